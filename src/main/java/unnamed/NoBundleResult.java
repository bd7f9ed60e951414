package unnamed;

/** Timeline state while the media are not loaded yet. */
public final class NoBundleResult {
    public static final NoBundleResult INSTANCE = new NoBundleResult();

    private NoBundleResult() {
    }
}
