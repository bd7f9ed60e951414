package unnamed;

public final class TimestampOverlayLambda implements SuspendFunction2 {
    public final byte variant;
    public long time;
    public TileLayout layout;
    public ComposableSlot content;

    public TimestampOverlayLambda(byte b) {
        this.variant = b;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Both variants make the same call with the same fields and flags.
        switch (this.variant) {
            case 0:
                Checks.timedContent(this.time, this.layout, this.content, composer, ComposeHelpers.updateChangedFlags(385));
                return unit;
            default:
                Checks.timedContent(this.time, this.layout, this.content, composer, ComposeHelpers.updateChangedFlags(385));
                return unit;
        }
    }
}
