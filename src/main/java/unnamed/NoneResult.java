package unnamed;

/** Timeline state when the app may read no media at all. */
public final class NoneResult {
    public static final NoneResult INSTANCE = new NoneResult();

    private NoneResult() {
    }
}
