package unnamed;

/** The implementation a BridgeHolder holds; nothing calls a member of it. */
public interface Bridge {
}
