package unnamed;

/** How much of the media library the app may read: nothing, the items the user picked, or all. */
public enum PermissionLevel {
    NONE,
    PARTIAL,
    FULL
}
