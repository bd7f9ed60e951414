package unnamed;

/**
 * Adds no members to Listener.
 */
public interface EventCallback extends Listener {}
