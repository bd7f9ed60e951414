package unnamed;

import kotlin.jvm.functions.Function1;
import java.lang.invoke.VarHandle;

public final class GlobalSnapshotImpl extends zt2 {
	public GlobalSnapshotImpl(long id, ja4 ids, Function1 callback, Function1 callback2) {
		super(id, ids, callback, callback2);
	}

	@Override
	public final void c() {
		// o() runs while holding the ma4.d lock.
		synchronized (ma4.d) {
			o();
		}
	}

	@Override
	public final vv2 w() {
		// Always throws; the global snapshot is advanced, never applied.
		throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
	}

	@Override
	public final void m() {
		ma4.c();
	}

	@Override
	public final void k() {
		// Always ends by throwing.
		mh2.j0();
		throw null;
	}

	@Override
	public final void l() {
		mh2.j0();
		throw null;
	}

	@Override
	public final fa4 u(Function1 callback) {
		ObserverLambdas observer = new ObserverLambdas((byte) 0);
		observer.observer = callback;
		// Each fence orders the field writes before the object is handed on to ma4.b.
		VarHandle.storeStoreFence();
		SnapshotFactoryLambdas factory = new SnapshotFactoryLambdas((byte) 8);
		factory.delegate = observer;
		VarHandle.storeStoreFence();
		return (bl3) (fa4) ma4.b(factory);
	}

	@Override
	public final zt2 C(Function1 callback, Function1 callback2) {
		ObserverPairLambdas observers = new ObserverPairLambdas((byte) 7);
		observers.first = callback;
		observers.second = callback2;
		VarHandle.storeStoreFence();
		SnapshotFactoryLambdas factory = new SnapshotFactoryLambdas((byte) 8);
		factory.delegate = observers;
		VarHandle.storeStoreFence();
		return (zt2) (fa4) ma4.b(factory);
	}
}
