package unnamed;

public final class PhotoGridContent implements SuspendFunction2 {
    public SuspendLambdaBase layoutState;
    public FileHandle[] items;
    public long timestamp;
    public ComposableLambda footer;

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // Forwards the captured fields to PhotoGridLayout.render on each invocation.
        PhotoGridLayout.render(this.timestamp, this.layoutState, this.items, this.footer, (Composer) composer, Pixels.rememberKey(1));
        return Unit.INSTANCE;
    }
}
