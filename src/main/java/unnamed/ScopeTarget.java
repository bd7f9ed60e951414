package unnamed;

/** A target ByteDispatcher kinds 1 and 6 take and ignore. */
public interface ScopeTarget {
}
