package unnamed;

/** What ContentComposer remembers for its key and hands on in an ActionWrapper; only named. */
public interface Action {
}
