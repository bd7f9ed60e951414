package unnamed;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;
import kotlin.jvm.functions.Function3;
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

    /** material3 TooltipDefaults plain tooltip position provider (spacing defaulted). */
    public static PopupPositionProvider tooltipPositionProvider(int defaults, Composer composer) {
        return TooltipCalls.tooltipPositionProvider(composer, 0);
    }

    /** material3 TooltipBox(positionProvider, tooltip, state, modifier, focusable, content). */
    public static void tooltipBox(PopupPositionProvider positionProvider, Function3 tooltip, TooltipState state, Modifier modifier,
            boolean focusable, Function2 content, Composer composer, int changed, int defaults) {
        TooltipCalls.tooltipBox(positionProvider, tooltip, state, modifier, focusable, content, composer, 0);
    }

    /** material3 Shapes of the current theme (MaterialTheme.shapes). */
    public static Shapes shapes(Composer composer) {
        return MaterialTheme.INSTANCE.getShapes(composer, 6);
    }

    /** The theme shape a material3 shape token stands for (ShapeKeyTokens.value). */
    public static Shape shapeToken(ShapeKeyTokens token, Composer composer) {
        return ShapesKt.getValue(token, composer, 6);
    }

    /** material3 PlainTooltip(content) in the tooltip scope. */
    public static void plainTooltip(TooltipScope scope, Function2 content, Composer composer) {
        TooltipCalls.plainTooltip(scope, content, composer, 0);
    }

    /** activity-compose rememberLauncherForActivityResult(contract, onResult). */
    public static <I, O> ManagedActivityResultLauncher<I, O> rememberLauncher(ActivityResultContract<I, O> contract, Function1 onResult, Composer composer) {
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, 0);
    }
}
