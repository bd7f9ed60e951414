package unnamed;

/**
 * The listener a LoopingSink hands each media item change on to.
 */
public interface DelegateSink extends MediaItemChangeListener {
}
