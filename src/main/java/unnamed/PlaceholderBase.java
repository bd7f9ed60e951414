package unnamed;

/** Base of the placeholder types (EmptyPlaceholder); it has no members of its own. */
public abstract class PlaceholderBase {
}
