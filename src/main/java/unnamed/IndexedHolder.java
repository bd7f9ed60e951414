/*
 * Pairs a ViewCallbacks source with a fixed int index and exposes the source through
 * SourceProvider.
 */
package unnamed;

public class IndexedHolder implements SourceProvider {
    public final ViewCallbacks source;

    public final int index;

    public IndexedHolder(ViewCallbacks source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final ViewCallbacks getSource() {
        return this.source;
    }
}
