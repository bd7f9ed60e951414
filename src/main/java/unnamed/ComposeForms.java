package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The short call forms the Java screens use for Compose runtime and ui calls whose Java forms take
 * a policy, a tracked flag or a changed int the screens never vary. Each hands on to the library
 * call with those fixed values.
 */
public final class ComposeForms {
    private ComposeForms() {
    }

    /** mutableStateOf(value) with the structural equality policy. */
    public static MutableState mutableStateOf(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** rememberUpdatedState(value) at this point of the composition. */
    public static State rememberUpdatedState(Object value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** Animatable(initialValue) with the default visibility threshold. */
    public static Animatable animatable(float initialValue) {
        return AnimatableKt.Animatable(initialValue, 0.01f);
    }

    /** collectAsState() of flow, in the composition's own context. */
    public static State collectAsState(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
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

    /** stringResource(id) read in the composition. */
    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** stringResource(id, formatArgs) read in the composition. */
    public static String stringResource(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /**
     * rememberComposableLambda(key, tracked = true, block): the composable slot for block, typed as
     * the slot parameter it fills (a ComposableLambda is every FunctionN the slots take).
     */
    @SuppressWarnings("unchecked")
    public static <T> T rememberLambda(int key, Object block, Composer composer) {
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** The coroutine scope rememberCoroutineScope() remembers, bound to the composition. */
    public static CoroutineScope compositionScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** LaunchedEffect(key) { block }. */
    public static void launchedEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** SideEffect { effect }. */
    public static void sideEffect(Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /** DisposableEffect(key) { effect }. */
    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /**
     * The key-hash step of a Layout's node update in its outlined form: the hash, the composer,
     * the setter and the composer again (the outlined call takes it twice); hands hash to setter
     * as NodeUpdates.set does.
     */
    public static void updateKeyHash(int hash, Composer composer, Function2 setter, Composer applier) {
        NodeUpdates.set(setter, applier, Integer.valueOf(hash));
    }
}
