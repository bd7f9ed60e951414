package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;

/**
 * Timed entry that carries a double weight.
 */
public final class TimedValue extends StateRecord {
    public double weight;

    public TimedValue(long timestamp, double weight) {
        super(timestamp);
        this.weight = weight;
    }

    @Override
    public final StateRecord create() {
        return create(getSnapshotId$runtime());
    }

    @Override
    public final StateRecord create(long newTime) {
        return new TimedValue(newTime, this.weight);
    }

    @Override
    public final void assign(StateRecord source) {
        // Only weight is copied and the timestamp stays. A null source fails here, and a source of
        // another StateRecord type fails on the cast.
        source.getClass();
        this.weight = ((TimedValue) source).weight;
    }
}
