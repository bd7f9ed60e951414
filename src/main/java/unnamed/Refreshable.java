package unnamed;

/** Something that reloads its content on request (ScreenStateHolder). */
public interface Refreshable {
    void refresh();
}
