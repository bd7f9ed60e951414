package unnamed;

/**
 * Stateless marker type with no members of its own.
 */
public final class SpacerMarker implements LayoutScope {}
