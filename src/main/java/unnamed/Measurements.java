package unnamed;

import androidx.compose.runtime.IntState;

/** The two values DataSuspendLambda kind 13 reads on each run (primary recorded, secondary added up). */
public final class Measurements {
    public final IntState primary;
    public final IntState secondary;

    public Measurements(IntState primary, IntState secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
