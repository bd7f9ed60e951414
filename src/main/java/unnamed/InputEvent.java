package unnamed;

/** An input event ByteDispatcher kinds 21 and 23 take and ignore. */
public interface InputEvent {
}
