package unnamed;

/**
 * The one-element value LongValueSerializer reads and writes: its "value" element is this field.
 */
public final class LongValue {
    public long value;
}
