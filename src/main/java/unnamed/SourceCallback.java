package unnamed;

/**
 * A remembered callback bound to its source. kind 2 is the one ContentComposer builds: it holds
 * the item's key, and is rebuilt only when that key changes.
 */
public final class SourceCallback implements Action {
    public final byte kind;
    public KeySource source;

    public SourceCallback(byte kind) {
        this.kind = kind;
    }
}
