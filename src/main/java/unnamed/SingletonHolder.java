/*
 * Builds one shared instance at class initialization, with a store fence before publishing it.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE;

    static {
        SingletonHolder local = new SingletonHolder();
        VarHandle.storeStoreFence();
        INSTANCE = local;
    }
}
