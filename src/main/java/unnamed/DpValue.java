package unnamed;

/** A dp amount as a value (ComposeContentLambda reads value after of). */
public final class DpValue {
    public final float value;

    private DpValue(float value) {
        this.value = value;
    }

    public static DpValue of(float value) {
        return new DpValue(value);
    }
}
