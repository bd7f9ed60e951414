package unnamed;

/** The timeline a ServiceBundle carries; nothing is called on it there. */
public interface TimelineHolder {
}
