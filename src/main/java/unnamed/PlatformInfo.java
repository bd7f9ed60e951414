package unnamed;

/** PlatformFactory's shared platform facts; it holds none of its own. */
public final class PlatformInfo {
}
