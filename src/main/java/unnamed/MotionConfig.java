package unnamed;

/** The animation spec a motion is given (ActionDispatcher2 18). */
public final class MotionConfig {
    public final Object spec;

    public MotionConfig(Object spec) {
        this.spec = spec;
    }
}
