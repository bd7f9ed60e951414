package unnamed;

/**
 * The empty job state of the project's coroutine-job copy (kotlinx.coroutines Empty, which is
 * private to its library): no handlers yet, active or new.
 */
public final class FlagValue {
    public final boolean isActive;

    public FlagValue(boolean isActive) {
        this.isActive = isActive;
    }
}
