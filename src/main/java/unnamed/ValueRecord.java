package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;

/**
 * One snapshot record of a ParcelableMutableState: the value as seen by the snapshot whose id it
 * carries.
 */
public final class ValueRecord extends StateRecord {
    public Object value;

    public ValueRecord(long snapshotId, Object value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final StateRecord create() {
        return create(getSnapshotId$runtime());
    }

    @Override
    public final StateRecord create(long snapshotId) {
        return new ValueRecord(snapshotId, this.value);
    }

    @Override
    public final void assign(StateRecord source) {
        this.value = ((ValueRecord) source).value;
    }
}
