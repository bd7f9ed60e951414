package unnamed;

public final class IllegalStateWrapper extends WrapperBase {
    /**
     * Passes the exception and info straight to WrapperBase and adds no state of its own.
     */
    public IllegalStateWrapper(final IllegalStateException exception, final WrapperInfo wrapperInfo) {
        super(exception, wrapperInfo);
    }
}
