package unnamed;

/**
 * Adds no members of its own beyond Density.
 */
public interface Payload extends Density {
}
