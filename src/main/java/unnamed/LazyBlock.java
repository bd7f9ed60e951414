package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initialisers chosen by kind. Kind 15 (VaultStorage.lazyValue): the Handler on its own
 * thread that serves the reads of VaultProvider's proxy file descriptors.
 */
public final class LazyBlock implements Function0<Object> {
    public final byte kind;

    public LazyBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                HandlerThread thread = new HandlerThread("vault");
                thread.start();
                return new Handler(thread.getLooper());
            }
        }
    }
}
