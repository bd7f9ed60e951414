package unnamed;

/**
 * Keyboard options of a time field in the lowered default form ComposeContentLambda builds:
 * imeAction is the ImeAction value (6 Next, 7 Done); defaults is the mask of options left at their
 * defaults (115: all but the keyboard type and the IME action).
 */
public final class InputOptions {
    public final int imeAction;
    public final int defaults;

    public InputOptions(int imeAction, int defaults) {
        this.imeAction = imeAction;
        this.defaults = defaults;
    }
}
