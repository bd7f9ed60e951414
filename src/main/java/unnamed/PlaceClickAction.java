package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The click of a place card (kind 4, ListItemComposable 1): hands the card's entry to the click
 * handler. The fields are set by the caller before the lambda is handed on.
 */
public final class PlaceClickAction implements Function0 {
    public Function1 handler;
    public PlaceEntry entry;
    public final byte kind;

    public PlaceClickAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        handler.invoke(entry);
        return Unit.INSTANCE;
    }
}
