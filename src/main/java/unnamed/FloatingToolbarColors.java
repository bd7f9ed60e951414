package unnamed;

/** Colours of a selection toolbar (SelectionBars.floatingToolbar): container and content, packed. */
public final class FloatingToolbarColors {
    public final long containerColor;
    public final long contentColor;

    public FloatingToolbarColors(long containerColor, long contentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }
}
