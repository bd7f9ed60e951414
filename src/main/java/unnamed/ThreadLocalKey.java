package unnamed;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality goes through Intrinsics.areEqual on the two ThreadLocal fields. hashCode calls
 * threadLocal directly, so a null field makes it throw.
 */
public final class ThreadLocalKey implements Key {
    public ThreadLocal threadLocal;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadLocalKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.threadLocal, ((ThreadLocalKey) obj).threadLocal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
