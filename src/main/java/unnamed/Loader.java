package unnamed;

/** The loader SourceHolder holds; nothing reads a member of it. */
public interface Loader {
}
