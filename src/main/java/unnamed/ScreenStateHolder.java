package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class ScreenStateHolder extends ViewModel implements Refreshable, Selectable {
    public MutableState selectionState;
    public MutableState titleState;
    public Function2 updateAction;

    @Override
    public final void onSelectionChanged() {
        InitTask InitTask = new InitTask((byte) 0);
        InitTask.this$0 = this;
        // The fence keeps the this$0 store ordered before the task is handed to launch,
        // so the launched task sees its owner.
        VarHandle.storeStoreFence();
        Async.launch(ViewModelKt.getViewModelScope(this), null, InitTask, 3);
    }

    @Override
    public final void refresh() {
        InitTask InitTask = new InitTask((byte) 0);
        InitTask.this$0 = this;
        VarHandle.storeStoreFence();
        Async.launch(ViewModelKt.getViewModelScope(this), null, InitTask, 3);
    }
}
