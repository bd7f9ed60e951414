package unnamed;

/** A timeline cell showing the media item a (CaseLambda kind 1). Only the members CaseLambda kind 1 uses; nothing in the build constructs that kind yet. */
public abstract class MediaCell extends TimelineCell {
    public MediaItem a;
}
