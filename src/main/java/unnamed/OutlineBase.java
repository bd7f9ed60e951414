package unnamed;

/**
 * The project's copy of compose-ui Outline (sealed there, so Java cannot extend it): a shape's
 * outline with its bounding rectangle (ValueWrapper is its rectangle form).
 */
public abstract class OutlineBase {
    public abstract FloatRect getRect();
}
