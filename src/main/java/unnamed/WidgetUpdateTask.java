/*
 * Finishes a broadcast's PendingResult and returns Unit. Before that, kind selects which widget
 * class's DEFAULT_VALUE is read: 0 for FrameWidget, 1 for OnThisDayWidget, any other value for
 * WidgetSystemReceiver. pendingResult must be assigned before invoke runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.BroadcastReceiver;

import sh.hnet.gallery.widget.FrameWidget;
import sh.hnet.gallery.widget.OnThisDayWidget;
import sh.hnet.gallery.widget.WidgetSystemReceiver;
import kotlin.Unit;

public final class WidgetUpdateTask implements Function0 {

    public BroadcastReceiver.PendingResult pendingResult;
    public final byte kind;

    public WidgetUpdateTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                int defaultValue = FrameWidget.DEFAULT_VALUE;

                // finish() lets the system end the broadcast that was kept open. Calling it a
                // second time on the same PendingResult throws IllegalStateException, so each task
                // should run once.
                this.pendingResult.finish();
                return Unit.INSTANCE;

            case 1:
                int defaultValue2 = OnThisDayWidget.DEFAULT_VALUE;

                this.pendingResult.finish();
                return Unit.INSTANCE;

            default:
                int defaultValue3 = WidgetSystemReceiver.DEFAULT_VALUE;

                this.pendingResult.finish();
                return Unit.INSTANCE;

        }
    }
}
