package unnamed;

/**
 * What is new in the installed version: its versionName (shown in the notice) and its release
 * notes (the notice is raised only when there is at least one).
 */
public final class WhatsNewInfo {
    public final String versionName;
    public final VersionInfo versionInfo;

    public WhatsNewInfo(String versionName, VersionInfo versionInfo) {
        this.versionName = versionName;
        this.versionInfo = versionInfo;
    }
}
