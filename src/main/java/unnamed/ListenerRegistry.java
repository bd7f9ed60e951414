package unnamed;

import kotlin.jvm.functions.Function1;

/** Delivers an event to listeners one at a time (ActionDispatcher2 24). */
public final class ListenerRegistry {
    public final Function1 event;

    public ListenerRegistry(Function1 event) {
        this.event = event;
    }

    public final void dispatch(Object listener) {
        this.event.invoke(listener);
    }
}
