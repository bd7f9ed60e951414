package unnamed;

import android.view.View;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.util.InlineClassHelperKt;
import kotlin.jvm.functions.Function1;

/**
 * One-value lambdas of the slideshow (GalleryComposables.renderGalleryContent), chosen by kind:
 * 20 is the size of a PlaceholderPreview for ComposeEffects.drawCanvas (packed float width and
 * height, whatever the argument), 21 the DisposableEffect that keeps the screen on through the
 * view while the slideshow shows and lets it go again afterwards.
 */
public final class ValueLambda implements Function1 {
    public final byte kind;
    public Object value;

    public ValueLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 20: {
                long size = ((PlaceholderPreview) this.value).size;
                return InlineClassHelperKt.packFloats((float) (int) (size >> 32), (float) (int) (size & 0xffffffffL));
            }
            case 21: {
                final View view = (View) this.value;
                view.setKeepScreenOn(true);
                return new DisposableEffectResult() {
                    @Override
                    public void dispose() {
                        view.setKeepScreenOn(false);
                    }
                };
            }
            default:
                throw new IllegalStateException("ValueLambda kind " + this.kind);
        }
    }
}
