package unnamed;

/** The track groups a ServiceBundle carries; nothing is called on them there. */
public interface TrackGroups {
}
