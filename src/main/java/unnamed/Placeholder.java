package unnamed;

/** The value ByteDispatcher kind 8 returns in place of Unit. */
public final class Placeholder {
    public static final Placeholder INSTANCE = new Placeholder();

    private Placeholder() {
    }
}
