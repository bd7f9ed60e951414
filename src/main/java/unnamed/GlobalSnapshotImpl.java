/*
 * Acts as the global snapshot: it cannot be applied or track nested activations. It creates nested
 * snapshots by wrapping the given observers in a lambda holder, placing that in a
 * SnapshotFactoryLambdas of kind 8 and handing it to SnapshotFactoryLambdas.take. Disposal
 * releases the pinned snapshot under the shared snapshot lock, and object-initialization notices
 * go to SnapshotFactoryLambdas.global().
 */
package unnamed;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.ReadonlySnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotApplyResult;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import kotlin.jvm.functions.Function1;
import java.lang.invoke.VarHandle;

public final class GlobalSnapshotImpl extends MutableSnapshot {
	public GlobalSnapshotImpl(long id, SnapshotIdSet ids, Function1 callback, Function1 callback2) {
		super(id, ids, callback, callback2);
	}

	@Override
	public final void dispose() {
		// releasePinnedSnapshotLocked$runtime() runs while holding the SnapshotKt.lock lock.
		synchronized (SnapshotKt.getLock()) {
			releasePinnedSnapshotLocked$runtime();
		}
	}

	@Override
	public final SnapshotApplyResult apply() {
		// Every call throws, so callers never receive a SnapshotApplyResult from this snapshot.
		throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
	}

	@Override
	public final void notifyObjectsInitialized$runtime() {
		SnapshotFactoryLambdas.global().notifyObjectsInitialized$runtime();
	}

	@Override
	public final void nestedActivated$runtime(Snapshot snapshot) {
		// Both nested-activation hooks route to SnapshotStateMapKt.unsupported(), and neither
		// records the nested snapshot.
		SnapshotStateMapKt.unsupported();
		throw null;
	}

	@Override
	public final void nestedDeactivated$runtime(Snapshot snapshot) {
		SnapshotStateMapKt.unsupported();
		throw null;
	}

	@Override
	public final Snapshot takeNestedSnapshot(Function1 callback) {
		ObserverLambdas observer = new ObserverLambdas((byte) 0);
		observer.observer = callback;
		// Each fence orders the field writes before the object is handed on to SnapshotFactoryLambdas.take.
		VarHandle.storeStoreFence();
		SnapshotFactoryLambdas factory = new SnapshotFactoryLambdas((byte) 8);
		factory.delegate = observer;
		VarHandle.storeStoreFence();
		// The result is cast to ReadonlySnapshot, so take must return one for a factory holding a
		// single observer, or a ClassCastException follows.
		return (ReadonlySnapshot) (Snapshot) SnapshotFactoryLambdas.take(factory);
	}

	@Override
	public final MutableSnapshot takeNestedMutableSnapshot(Function1 callback, Function1 callback2) {
		ObserverPairLambdas observers = new ObserverPairLambdas((byte) 7);
		observers.first = callback;
		observers.second = callback2;
		VarHandle.storeStoreFence();
		SnapshotFactoryLambdas factory = new SnapshotFactoryLambdas((byte) 8);
		factory.delegate = observers;
		VarHandle.storeStoreFence();
		// Uses the same factory kind as the read-only path; only the delegate type differs, and
		// the result must be a MutableSnapshot.
		return (MutableSnapshot) (Snapshot) SnapshotFactoryLambdas.take(factory);
	}
}
