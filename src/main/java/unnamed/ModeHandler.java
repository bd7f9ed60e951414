package unnamed;

/** A mode handler chosen by kind (PlatformFactory gives LegacyPlatform kind 1); nothing calls it. */
public final class ModeHandler {
    public final byte kind;

    public ModeHandler(byte kind) {
        this.kind = kind;
    }
}
