package unnamed;

/**
 * The base EmptyElementSubclass extends without adding anything; the first commit names it only
 * as that supertype.
 */
public abstract class BaseElement {
}
