package unnamed;

/** Something that hands out its ViewCallbacks source. */
public interface SourceProvider {
    ViewCallbacks getSource();
}
