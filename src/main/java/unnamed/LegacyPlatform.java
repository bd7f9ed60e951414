package unnamed;

/** The platform for SDKs below 34 (PlatformFactory); handler is the ModeHandler set for it. */
public final class LegacyPlatform implements Platform {
    public ModeHandler handler;
}
