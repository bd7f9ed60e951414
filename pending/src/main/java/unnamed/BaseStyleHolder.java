package unnamed;

/**
 * Declares no members of its own; it is an abstract subtype of BaseStyle only.
 */
public abstract class BaseStyleHolder extends BaseStyle {
}
