package unnamed;

/**
 * The one-element value FloatArrayValueSerializer reads and writes: its "value" element is this field.
 */
public final class FloatArrayValue {
    public float[] value;
}
