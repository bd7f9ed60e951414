package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

/**
 * Snapshot-backed mutable state that can also be written to a Parcel.
 */
public final class ParcelableMutableState extends FlagHolder implements Parcelable, SnapshotStateObject {
    public static final Creator<ParcelableMutableState> CREATOR = new StateCreator((byte) 0);
    public final MutationPolicy policy;
    public ValueRecord firstStateRecord;

    public ParcelableMutableState(Object value, MutationPolicy policy) {
        this.policy = policy;
        SnapshotFrame current = SnapshotHolder.currentSnapshot();
        ValueRecord snapshotMutableState = new ValueRecord(current.getId(), value);
        // Inside a non-global snapshot, a second record with id 1 carries the same initial value.
        // This lets readers outside the creating snapshot find a value.
        if (!(current instanceof GlobalSnapshotImpl)) {
            snapshotMutableState.next = new ValueRecord(1L, value);
        }
        this.firstStateRecord = snapshotMutableState;
    }

    @Override
    public final StateRecordBase getFirstStateRecord() {
        return this.firstStateRecord;
    }

    @Override
    public final StateRecordBase mergeRecords(StateRecordBase previous, StateRecordBase current, StateRecordBase applied) {
        ValueRecord state = (ValueRecord) previous;
        ValueRecord currentRecord = (ValueRecord) current;
        ValueRecord appliedRecord = (ValueRecord) applied;
        Object current1 = currentRecord.value;
        Object applied1 = appliedRecord.value;
        // The merge succeeds only if the current and applied values are equivalent under the
        // policy. Null reports an unresolved conflict. The previous record is not consulted.
        if (this.policy.equivalent(current1, applied1)) {
            return current;
        }
        return null;
    }

    @Override
    public final void setFirstStateRecord(StateRecordBase value) {
        this.firstStateRecord = (ValueRecord) value;
    }

    @Override
    public final MutationPolicy getPolicy() {
        return this.policy;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Object getValue() {
        return ((ValueRecord) SnapshotHolder.readable(this.firstStateRecord, this)).value;
    }

    @Override
    public final void setValue(Object object) {
        ValueRecord firstStateRecord = (ValueRecord) SnapshotHolder.current(this.firstStateRecord, this);
        // An equivalent value returns early: no new record and no write notification.
        if (this.policy.equivalent(firstStateRecord.value, object)) {
            return;
        }
        ValueRecord firstStateRecord1 = this.firstStateRecord;
        SnapshotFrame current;
        // The writable record is obtained and filled under the snapshot lock. notifyWrite runs
        // after the lock is released.
        synchronized (SnapshotHolder.lock) {
            current = SnapshotHolder.currentSnapshot();
            ValueRecord snapshotMutableState = (ValueRecord) SnapshotHolder.writable(firstStateRecord1, this, current, firstStateRecord);
            snapshotMutableState.value = object;
        }
        SnapshotHolder.notifyWrite(current, this);
    }

    @Override
    public final String toString() {
        ValueRecord firstStateRecord = (ValueRecord) SnapshotHolder.current(this.firstStateRecord, this);
        Object value = firstStateRecord.value;
        int id = hashCode();
        return "MutableState(value=" + value + ")@" + id;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Object value = getValue();
        dest.writeValue(value);
        JobKey referentialEqualityPolicy = JobKey.referentialPolicy;
        MutationPolicy policy = this.policy;
        // The policy is written as an index so it can be restored on read
        int type;
        if (Intrinsics.areEqual(policy, referentialEqualityPolicy)) {
            type = 0;
        } else if (Intrinsics.areEqual(policy, MutationPolicies.structuralPolicy)) {
            type = 1;
        } else {
            if (!Intrinsics.areEqual(policy, MutationPolicies.neverEqualPolicy)) {
                Log2.error("Only known types of MutableState's SnapshotMutationPolicy are supported");
                return;
            }
            type = 2;
        }
        dest.writeInt(type);
    }
}
