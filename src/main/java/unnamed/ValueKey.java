package unnamed;

/**
 * The key a Resolver turns into a node (KeyedNodeElement): elements with equal keys and resolvers
 * are equal.
 */
public interface ValueKey {
}
