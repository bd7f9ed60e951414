/*
 * Builds a ContextState from four arguments, cast in order to a CoroutineContext, an Android
 * Context, a SelectedTextType and a LocaleList and stored as given. It then adds an unlocked
 * mutex, a snapshot state that starts at null and uses structural equality, and its own lock
 * object.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.text.intl.LocaleList;
import java.lang.invoke.VarHandle;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.sync.MutexKt;

public final class ContextStateFactory implements Function4 {

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        CoroutineContext modifier = (CoroutineContext) p1;
        Context context = (Context) p2;
        SelectedTextType target = (SelectedTextType) p3;
        LocaleList host = (LocaleList) p4;
        ContextState state = new ContextState();
        state.modifier = modifier;
        state.context = context;
        state.target = target;
        state.host = host;
        state.dispatcher = MutexKt.Mutex(false);
        state.state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        state.lock = new Object();
        // Stops the field writes above from being reordered past later stores, such as a store
        // that hands the result to another thread.
        VarHandle.storeStoreFence();
        return state;
    }
}
