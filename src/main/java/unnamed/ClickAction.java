package unnamed;

/**
 * Plays the click sound of whatever it is bound to (ViewClickSound plays it on a view).
 */
public interface ClickAction {
    void playClickSound();
}
