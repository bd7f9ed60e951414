package unnamed;

/**
 * Passes the source straight to BaseParams and adds nothing of its own.
 */
public final class ParamsWrapper extends BaseParams {
    public ParamsWrapper(final ParamsSource source) {
        super(source);
    }
}
