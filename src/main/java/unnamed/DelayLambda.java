package unnamed;

/** The listener ItemSource.createItem takes; nothing reads a member of it. */
public interface DelayLambda {
}
