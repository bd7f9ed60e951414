package unnamed;

/** Something animated that takes its spec from a MotionConfig (ActionDispatcher2 18). */
public interface Motion {
    void apply(Object spec);
}
