package unnamed;

/** A feature ByteDispatcher kind 4 takes and ignores. */
public interface ResolvedFeature {
}
