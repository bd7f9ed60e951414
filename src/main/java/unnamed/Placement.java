package unnamed;

/** What a measure result places by, as MeasuringScope.layout takes it. */
public interface Placement {
}
