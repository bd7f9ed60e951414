package unnamed;

import kotlin.jvm.functions.Function1;

/** What the Photos grid does with a tapped tile outside selection mode: opens the media item. */
public final class GridStateHolder {
    public final Function1 onOpen;

    public GridStateHolder(Function1 onOpen) {
        this.onOpen = onOpen;
    }
}
