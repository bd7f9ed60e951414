package unnamed;

/** Something that holds a state snapshot (StateHolder3); it declares no members. */
public interface StateProvider {
}
