package unnamed;

/** The end of a drag on the trim bar (kind 5): positions are published again, from the range's start. */
public final class SeekEndLambda implements ResultMapper {
    public final byte kind;
    public ScrubState session;
    public PlaybackController controller;

    public SeekEndLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object map(Object input) {
        session.setScrubbing(false);
        controller.finishScrub();
        return null;
    }
}
