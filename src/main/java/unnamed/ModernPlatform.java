package unnamed;

/** The platform for SDK 34 and above (PlatformFactory). */
public final class ModernPlatform implements Platform {
}
