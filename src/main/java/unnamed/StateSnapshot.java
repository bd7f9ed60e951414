package unnamed;

/** A single state snapshot as StateHolder3 holds it; nothing is called on it. */
public interface StateSnapshot {
}
