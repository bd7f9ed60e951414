package unnamed;

/** The selection-handle state a TextFieldEditor carries; nothing is called on it there. */
public interface HandleInfo {
}
