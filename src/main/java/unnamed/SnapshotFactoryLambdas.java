package unnamed;

import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

/**
 * The snapshot factory GlobalSnapshotImpl takes a nested snapshot with (kind 8): a read-only one
 * from an ObserverLambdas delegate, a mutable one from an ObserverPairLambdas delegate. The
 * runtime's takeNewSnapshot, its snapshot ids and advanceGlobalSnapshot are private, so take and
 * global hand on to the runtime's own global snapshot, which runs them.
 */
public final class SnapshotFactoryLambdas {
    public final byte kind;
    public Object delegate;

    public SnapshotFactoryLambdas(byte kind) {
        this.kind = kind;
    }

    /** The runtime's global snapshot: Snapshot.global clears the thread's snapshot, so the current one is it. */
    public static GlobalSnapshot global() {
        return (GlobalSnapshot) Snapshot.Companion.global(Snapshot.Companion::getCurrent);
    }

    /** A new snapshot nested in the global one, with the delegate's observers. */
    public static Snapshot take(SnapshotFactoryLambdas factory) {
        if (factory.delegate instanceof ObserverPairLambdas) {
            ObserverPairLambdas observers = (ObserverPairLambdas) factory.delegate;
            return global().takeNestedMutableSnapshot(observers.first, observers.second);
        }
        return global().takeNestedSnapshot(((ObserverLambdas) factory.delegate).observer);
    }
}
