package unnamed;

/** Holds a {@link Bridge}; the no-argument form holds none. */
public class BridgeHolder {
    public final Bridge bridge;

    public BridgeHolder(Bridge bridge) {
        this.bridge = bridge;
    }

    public BridgeHolder() {
        this(null);
    }
}
