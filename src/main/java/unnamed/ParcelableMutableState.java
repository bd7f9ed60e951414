/*
 * Holds one value as a Compose snapshot state object that can also be written to a Parcel. Reads
 * resolve the record visible in the current snapshot. Writes overwrite a record under the snapshot
 * lock and then notify the snapshot. mergeRecords uses the equality policy to decide whether two
 * conflicting writes can be reconciled. writeToParcel stores the value followed by an index for
 * the policy.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateObjectImpl;
import androidx.compose.runtime.snapshots.StateRecord;

public final class ParcelableMutableState extends StateObjectImpl implements Parcelable, SnapshotStateObject {
    public static final Creator<ParcelableMutableState> CREATOR = new StateCreator((byte) 0);
    public final SnapshotMutationPolicy policy;
    public ValueRecord firstStateRecord;

    public ParcelableMutableState(Object value, SnapshotMutationPolicy policy) {
        this.policy = policy;
        Snapshot current = SnapshotKt.currentSnapshot();
        ValueRecord snapshotMutableState = new ValueRecord(current.getId(), value);
        if (!(current instanceof GlobalSnapshot)) {
            // Outside the global snapshot, a second record with the same value and id 1 is chained
            // behind the first, so other snapshots than the creating one also find a readable
            // record.
            snapshotMutableState.setNext$runtime(new ValueRecord(1L, value));
        }
        this.firstStateRecord = snapshotMutableState;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.firstStateRecord;
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        ValueRecord state = (ValueRecord) previous;
        ValueRecord currentRecord = (ValueRecord) current;
        ValueRecord appliedRecord = (ValueRecord) applied;
        Object current1 = currentRecord.value;
        Object applied1 = appliedRecord.value;
        // A conflict merges only when both writes hold equivalent values under the policy, and
        // then the current record wins; null reports that the records cannot be merged.
        if (this.policy.equivalent(current1, applied1)) {
            return current;
        }
        return null;
    }

    @Override
    public final void prependStateRecord(StateRecord value) {
        // The given record becomes the head of the chain that getValue, setValue and toString
        // start from.
        this.firstStateRecord = (ValueRecord) value;
    }

    @Override
    public final SnapshotMutationPolicy getPolicy() {
        return this.policy;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Object getValue() {
        // readable picks the record valid for the current snapshot and registers the read against
        // this state object.
        return ((ValueRecord) SnapshotKt.readable(this.firstStateRecord, this)).value;
    }

    @Override
    public final void setValue(Object object) {
        ValueRecord firstStateRecord = (ValueRecord) SnapshotKt.current(this.firstStateRecord);
        // An equivalent value causes no write and no notification, so setting the same value again
        // changes nothing.
        if (this.policy.equivalent(firstStateRecord.value, object)) {
            return;
        }
        ValueRecord firstStateRecord1 = this.firstStateRecord;
        Snapshot current;
        // The snapshot is fetched and the record overwritten while holding the global snapshot
        // lock, so the record chain is not modified concurrently.
        synchronized (SnapshotKt.getLock()) {
            current = SnapshotKt.currentSnapshot();
            ValueRecord snapshotMutableState = (ValueRecord) SnapshotKt.overwritableRecord(firstStateRecord1, this, current, firstStateRecord);
            snapshotMutableState.value = object;
        }
        // Observers are notified after the lock is released.
        SnapshotKt.notifyWrite(current, this);
    }

    @Override
    public final String toString() {
        ValueRecord firstStateRecord = (ValueRecord) SnapshotKt.current(this.firstStateRecord);
        Object value = firstStateRecord.value;
        int id = hashCode();
        return "MutableState(value=" + value + ")@" + id;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // getValue reads through the current snapshot, so the parceled value is the one visible to
        // the caller.
        Object value = getValue();
        dest.writeValue(value);
        SnapshotMutationPolicy referentialEqualityPolicy = SnapshotStateKt.referentialEqualityPolicy();
        SnapshotMutationPolicy policy = this.policy;
        // The policy is written as an index so it can be restored on read
        int type;
        // Mapping: referential equality is 0, structural equality 1, never-equal 2.
        if (Intrinsics.areEqual(policy, referentialEqualityPolicy)) {
            type = 0;
        } else if (Intrinsics.areEqual(policy, SnapshotStateKt.structuralEqualityPolicy())) {
            type = 1;
        } else {
            if (!Intrinsics.areEqual(policy, SnapshotStateKt.neverEqualPolicy())) {
                // Any other policy goes to throwIllegalState, and no index is written.
                Intrinsics.throwIllegalState("Only known types of MutableState's SnapshotMutationPolicy are supported");
                return;
            }
            type = 2;
        }
        dest.writeInt(type);
    }
}
