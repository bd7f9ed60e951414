package unnamed;

/** A measure result made by MeasuringScope.layout. */
public interface LayoutResult {
}
