package unnamed;

/**
 * Receives the drag gestures of TaskBatchRunner. Points and deltas are packed Offsets
 * (Offset.packedValue).
 */
public interface InputTarget {
    void onDown(long point);

    void onUp();

    void onStart(long startPoint);

    void onDrag(long delta);

    void onStop();

    void onCancel();
}
