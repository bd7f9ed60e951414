package unnamed;

import kotlin.jvm.functions.Function1;

/** The read observer of a read-only snapshot SnapshotFactoryLambdas takes (kind 0). */
public final class ObserverLambdas {
    public final byte kind;
    public Function1 observer;

    public ObserverLambdas(byte kind) {
        this.kind = kind;
    }
}
