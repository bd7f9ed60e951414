package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.Animatable;

/**
 * Compose runtime calls in the argument lists the screens' code gives them: each hands on to the
 * one library call it is named after, with the library's defaults (no coroutine context, changed
 * bits 0, a tracked lambda with changed 54, the structural equality policy).
 */
public final class ComposeForms {
    private ComposeForms() {
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String stringResource(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    public static Painter painterResource(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    /**
     * The remembered lambda, typed as the caller's parameter takes it (ComposableLambda implements
     * Function2 to Function21 over Object parameters).
     */
    @SuppressWarnings("unchecked")
    public static <T> T rememberComposableLambda(int key, Object block, Composer composer) {
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    public static MutableState mutableStateOf(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static State collectAsState(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    public static State collectAsState(Flow flow, Object initial, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, initial, null, composer, 0, 2);
    }

    public static void launchedEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void launchedEffect(Object key1, Object key2, Object key3, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, block, composer, 0);
    }

    public static void launchedEffect(Object key1, Object key2, Object key3, Object key4, Function2 block,
            Composer composer) {
        EffectsKt.LaunchedEffect(new Object[]{key1, key2, key3, key4}, block, composer, 0);
    }

    /** The composer's composite key hash, the value the inlined layouts hash for their node. */
    public static long currentKeyHash(Composer composer) {
        return composer.getCompositeKeyHashCode();
    }

    /** rememberTooltipState with every parameter defaulted. */
    public static TooltipState rememberTooltipState(Composer composer) {
        return TooltipKt.rememberTooltipState(false, false, null, composer, 0, 7);
    }

    /** rememberPagerState at the given page, page offset defaulted. */
    public static PagerState rememberPagerState(int initialPage, Function0 pageCount, Composer composer) {
        return PagerStateKt.rememberPagerState(initialPage, 0.0F, pageCount, composer, 0, 2);
    }

    /** The composition's coroutine scope (no extra context), for a remembered slot. */
    public static CoroutineScope coroutineScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** LifecycleEventEffect; a null owner takes the local lifecycle owner (the library default). */
    public static void lifecycleEventEffect(Lifecycle.Event event, LifecycleOwner owner, Function0 onEvent,
            Composer composer, int changed) {
        LifecycleEffectKt.LifecycleEventEffect(event, owner, onEvent, composer, changed, owner == null ? 2 : 0);
    }

    public static MutableIntState mutableIntStateOf() {
        return SnapshotIntStateKt.mutableIntStateOf(0);
    }

    public static void sideEffect(Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /** Places the placeable at (x, y) with no z index. */
    public static void place(Placeable.PlacementScope scope, Placeable placeable, int x, int y) {
        scope.place(placeable, x, y, 0.0F);
    }

    /** Animatable(initialValue) with the default visibility threshold. */
    public static Animatable animatable(float initialValue) {
        return AnimatableKt.Animatable(initialValue, 0.01f);
    }

    /** Snapshot.current on this thread, or null (Snapshot.Companion.getCurrentThreadSnapshot). */
    public static Snapshot currentSnapshot() {
        return Snapshot.Companion.getCurrentThreadSnapshot();
    }

    /** Snapshot.Companion.makeCurrentNonObservable: the first half of withoutReadObservation. */
    public static Snapshot makeCurrentNonObservable(Snapshot snapshot) {
        return Snapshot.Companion.makeCurrentNonObservable(snapshot);
    }

    /** Snapshot.Companion.restoreNonObservable: the second half of withoutReadObservation. */
    public static void restoreNonObservable(Snapshot snapshot, Snapshot previous, Function1 readObserver) {
        Snapshot.Companion.restoreNonObservable(snapshot, previous, readObserver);
    }

    /**
     * The key-hash step of a Layout's node update in its outlined form: the hash, the composer,
     * the setter and the composer again (the outlined call takes it twice); hands hash to setter
     * as NodeUpdates.set does.
     */
    public static void updateKeyHash(int hash, Composer composer, Function2 setter, Composer applier) {
        NodeUpdates.set(setter, applier, Integer.valueOf(hash));
    }

    /** LaunchedEffect(*keys) { block }. */
    public static void launchedEffectKeys(Object[] keys, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(keys, block, composer, 0);
    }
}
