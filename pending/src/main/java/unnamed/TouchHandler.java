package unnamed;

/**
 * By default both release and onReset just call onDetached.
 */
public interface TouchHandler extends Resource {

    void update(final PointerEventClassifier pointerState, final DispatcherKind kind, final long timestamp);

    default void onStart() { }

    @Override
    default void release() { onDetached(); }

    default boolean canDrop() { return false; }

    void onDetached();

    default void onReset() { onDetached(); }

    /**
     * The default minimum size packs four zeros.
     */
    default long getMinSize() {
        return PointerInput.packInts(0, 0, 0, 0);
    }
}
