package unnamed;

/** Marker interface of NullStrategy; it declares no members. */
public interface Item {
}
