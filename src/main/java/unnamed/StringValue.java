package unnamed;

/**
 * The one-element value StringValueSerializer reads and writes: its "value" element is this field.
 */
public final class StringValue {
    public String value;
}
