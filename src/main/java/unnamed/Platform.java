package unnamed;

/** The platform PlatformFactory selects for the running SDK (LegacyPlatform or ModernPlatform). */
public interface Platform {
}
