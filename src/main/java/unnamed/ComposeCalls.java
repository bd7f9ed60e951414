package unnamed;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec_androidKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollableDefaults;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Library composables for Kotlin code that passes the composer by hand: Kotlin refuses to call a
 * {@code @Composable} function from such code, Java calls its compiled form (arguments, composer,
 * changed bits, default mask). Each method hands on to the one library call it is named after.
 */
public final class ComposeCalls {
    private ComposeCalls() {
    }

    /**
     * LazyVerticalGrid. changed uses the library's bit layout (3 bits a parameter, reverseLayout
     * at position 4, always false here); defaults bit 4 state, 128 fling, 256 userScrollEnabled,
     * 512 overscroll. A null state, padding or fling behaviour takes the library default.
     */
    public static void lazyVerticalGrid(GridCells columns, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content, Composer composer, int changed, int defaults) {
        int mask = defaults & (4 | 16 | 128 | 256 | 512);
        if (state == null) mask |= 4;
        if (contentPadding == null) mask |= 8;
        if (flingBehavior == null) mask |= 128;
        LazyGridDslKt.LazyVerticalGrid(columns, modifier, state, contentPadding, false, verticalArrangement, horizontalArrangement,
                flingBehavior, userScrollEnabled, overscrollEffect, content, composer, changed & 0x3fffffff, 0, mask);
    }

    public static DecayAnimationSpec<Float> rememberSplineBasedDecay(Composer composer) {
        return SplineBasedFloatDecayAnimationSpec_androidKt.rememberSplineBasedDecay(composer, 0);
    }

    public static FlingBehavior flingBehavior(Composer composer) {
        return ScrollableDefaults.INSTANCE.flingBehavior(composer, 0);
    }

    public static OverscrollEffect rememberOverscrollEffect(Composer composer) {
        return OverscrollKt.rememberOverscrollEffect(composer, 0);
    }

    public static <T> State<T> rememberUpdatedState(T value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    public static void launchedEffect(Object key, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    public static void disposableEffect(Object key1, Object key2, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, key2, effect, composer, 0);
    }

    /** AndroidView(factory, modifier, update). */
    public static void androidView(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed) {
        AndroidView_androidKt.AndroidView(factory, modifier, update, composer, changed, 0);
    }
}
