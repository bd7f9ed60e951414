package unnamed;

/** A state that records which kinds of reader read it; DependencyTracker uses flag 2. */
public interface HasFlags {
    boolean hasFlag(int flag);

    void setFlag(int flag);
}
