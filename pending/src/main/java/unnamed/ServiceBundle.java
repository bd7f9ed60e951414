package unnamed;

public final class ServiceBundle {

    /**
     * Plain holder of four collaborators; it has no behavior of its own.
     */
    public TrackGroups trackGroups;
    public TimelineHolder timeline;
    public ModifierChain playbackParams;
    public SuspendFunction renderer;
}
