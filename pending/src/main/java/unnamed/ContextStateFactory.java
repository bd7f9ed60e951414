package unnamed;

import android.content.Context;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function4;

/**
 * Each call builds a fresh ContextState, so dispatcher, state and lock are never shared between
 * results.
 */
public final class ContextStateFactory implements Function4 {

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        ModifierChain modifier = (ModifierChain) p1;
        Context context = (Context) p2;
        LayoutTarget target = (LayoutTarget) p3;
        HostView host = (HostView) p4;
        ContextState state = new ContextState();
        state.modifier = modifier;
        state.context = context;
        state.target = target;
        state.host = host;
        state.dispatcher = new EventDispatcher();
        state.state = MutableStateFactory.newState(null);
        state.lock = new Object();
        // Orders the field writes above before any later store that publishes the state. A thread
        // that gets the reference that way cannot see it before those fields are set.
        VarHandle.storeStoreFence();
        return state;
    }
}
