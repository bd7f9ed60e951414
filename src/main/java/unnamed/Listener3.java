package unnamed;

/** Listener held by DependencyTracker.listener. */
public interface Listener3 {
}
