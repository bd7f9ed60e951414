package unnamed;

/**
 * A value holder that tells a listener about each update (ActionDispatcher2 6).
 */
public final class StateProxy {
    public Object value;
    public ResultMapper listener;

    public final void update(Object update) {
        this.value = update;
    }
}
