package unnamed;

/** No approval is needed (or there was nothing to write). */
public final class WriteRequestNotNeeded extends WriteRequestResult {
    public static final WriteRequestNotNeeded INSTANCE = new WriteRequestNotNeeded();

    private WriteRequestNotNeeded() {
    }
}
