package unnamed;

/** A start or end offset of a PaintStyle, compared with equals. */
public interface OffsetValue {
}
