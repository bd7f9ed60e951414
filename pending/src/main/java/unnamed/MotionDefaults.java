package unnamed;

public abstract class MotionDefaults {
    /**
     * Built once when the class initialises and shared by every user.
     */
    public static final Motion2 defaultEase = ContinuationUtils.create(new Spec2((byte) 25));
}
