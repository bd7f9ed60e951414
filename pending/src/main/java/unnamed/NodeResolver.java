package unnamed;

public interface NodeResolver {
    /**
     * A single interface constant, created once and shared by every implementor.
     */
    TimelineAdapter EMPTY = new TimelineAdapter((byte) 7);

    ResolvedNode createNode(NodeRequest request);

    boolean accepts(NodeRequest request);

    int priority(NodeRequest request);
}
