package unnamed;

/** Padding on the four sides of a list item, in dp (ContentComposer pads by it and reads top and bottom). */
public final class Insets {
    public float start;
    public float top;
    public float end;
    public float bottom;
}
