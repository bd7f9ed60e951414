package unnamed;

import kotlin.jvm.functions.Function1;

/** The read and write observers of a mutable snapshot SnapshotFactoryLambdas takes (kind 7). */
public final class ObserverPairLambdas {
    public final byte kind;
    public Function1 first;
    public Function1 second;

    public ObserverPairLambdas(byte kind) {
        this.kind = kind;
    }
}
