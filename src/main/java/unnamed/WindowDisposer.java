package unnamed;

import android.view.View;
import android.view.Window;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.jvm.functions.Function1;

/**
 * DisposableEffect of the slideshow over its window: the system bars are hidden while it shows
 * (a swipe brings them back for a moment) and shown again when it leaves. Without a window
 * nothing changes.
 */
public final class WindowDisposer implements Function1<DisposableEffectScope, DisposableEffectResult> {
    public Window window;
    public View view;

    @Override
    public final DisposableEffectResult invoke(DisposableEffectScope scope) {
        final WindowInsetsControllerCompat controller = this.window != null ? new WindowInsetsControllerCompat(this.window, this.view) : null;
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
        return new DisposableEffectResult() {
            @Override
            public void dispose() {
                if (controller != null) {
                    controller.show(WindowInsetsCompat.Type.systemBars());
                }
            }
        };
    }
}
