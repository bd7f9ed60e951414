package unnamed;

import android.graphics.HardwareBufferRenderer;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;
import kotlin.jvm.internal.Ref;

/**
 * Receives the result of one HardwareBufferRenderer draw: stores it in holder, then releases the
 * thread waiting on latch.
 */
public final class RenderResultCallback implements Consumer<HardwareBufferRenderer.RenderResult> {
    public Ref.ObjectRef holder;
    public CountDownLatch latch;

    @Override
    public void accept(HardwareBufferRenderer.RenderResult result) {
        holder.element = result;
        latch.countDown();
    }
}
