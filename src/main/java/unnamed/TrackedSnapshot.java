/*
 * State record holding a persistent set and a version for use with Compose snapshots. assign
 * copies both fields from another record while holding ProfileUtils.stateLock. create builds a
 * record that shares the same set, is stamped with the current snapshot id or a given one, and
 * starts its version at 0.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.StateRecord;

public final class TrackedSnapshot extends StateRecord {

    public PersistentSet tracker;
    public int version;

    public TrackedSnapshot(final long n, final PersistentSet tracker) {
        super(n);
        this.tracker = tracker;
    }

    @Override
    public final void assign(final StateRecord snapshotBase) {
        synchronized (ProfileUtils.stateLock) {
            // The argument must be a non-null TrackedSnapshot, or NullPointerException or
            // ClassCastException is thrown.
            snapshotBase.getClass();
            this.tracker = ((TrackedSnapshot) snapshotBase).tracker;
            this.version = ((TrackedSnapshot) snapshotBase).version;
        }
    }

    @Override
    public final StateRecord create() {
        return new TrackedSnapshot(Snapshot.Companion.getCurrent().getSnapshotId(), this.tracker);
    }

    @Override
    public final StateRecord create(final long n) {
        return new TrackedSnapshot(n, this.tracker);
    }
}
