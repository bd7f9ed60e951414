package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileUtils {

    /** The lock TrackedSnapshot copies its set and modification count under. */
    public static final Object stateLock = new Object();

    /** MainActivity's content: the gallery's root screen. */
    public static final ComposableLambda cardKey = ComposableLambdaKt.composableLambdaInstance(-1708526571, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    GalleryRoot.GalleryRoot(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    /** The rating bar of an item; hands on to the composable RatingBar.showRatingBar (lowered form). */
    public static void showRatingBar(MediaItem item, int count, boolean enabled, RowState state, float scale,
            Function0 layout, Composer composer, int changed, int defaults) {
        RatingBar.showRatingBar(item, count, enabled, state, scale, layout, composer, changed, defaults);
    }

    /** Relative luminance of linear RGB values (Rec. 709 weights). */
    public static double luminance(double[] rgb) {
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }
}
