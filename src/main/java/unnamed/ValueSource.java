package unnamed;

/** A source of one long value (LongValueProvider). */
public interface ValueSource {
    long getValue();
}
