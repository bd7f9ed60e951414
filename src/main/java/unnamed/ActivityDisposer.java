package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.functions.Function1;

/**
 * DisposableEffects over the activity, chosen by kind. Kind 2 (the slideshow) keeps the screen in
 * the orientation it has while the slideshow shows, so turning the device does not recreate the
 * activity under it, and gives back the orientation asked for before when it leaves. Without an
 * activity nothing changes.
 */
public final class ActivityDisposer implements Function1<DisposableEffectScope, DisposableEffectResult> {
    public final byte kind;
    public Activity activity;

    public ActivityDisposer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final DisposableEffectResult invoke(DisposableEffectScope scope) {
        if (this.kind != 2) {
            throw new IllegalStateException("ActivityDisposer kind " + this.kind);
        }
        final Activity activity = this.activity;
        final int previous = activity != null ? activity.getRequestedOrientation() : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        return new DisposableEffectResult() {
            @Override
            public void dispose() {
                if (activity != null) {
                    activity.setRequestedOrientation(previous);
                }
            }
        };
    }
}
