package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function2;

public final class ScreenStateHolder extends BaseScreen implements Refreshable, Selectable {
    public ParcelableMutableState selectionState;
    public ParcelableMutableState titleState;
    public Function2 updateAction;

    @Override
    public final void onSelectionChanged() {
        InitTask InitTask = new InitTask((byte) 0);
        InitTask.this$0 = this;
        // The fence keeps the this$0 store ordered before the task is handed to Fractions.launch,
        // so the launched task sees its owner.
        VarHandle.storeStoreFence();
        Fractions.launch(this, InitTask);
    }

    @Override
    public final void refresh() {
        InitTask InitTask = new InitTask((byte) 0);
        InitTask.this$0 = this;
        VarHandle.storeStoreFence();
        Fractions.launch(this, InitTask);
    }
}
