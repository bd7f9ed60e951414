package unnamed;

/**
 * The fast scroller while it is dragged: the finger's place along the grid's height, 0 (top) to 1
 * (bottom). Null in its state when the scroller is not dragged.
 */
public final class SheetTarget {
    public final float fraction;

    public SheetTarget(float fraction) {
        this.fraction = fraction;
    }
}
