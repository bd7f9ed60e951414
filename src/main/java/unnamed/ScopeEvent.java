package unnamed;

/** An event a ByteDispatcher or DispatchFunction kind takes and ignores. */
public interface ScopeEvent {
}
