package unnamed;

/** The key ContentComposer remembers its key callback and its draw callback by; only named. */
public interface KeySource {
}
