package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

/** An action awaiting confirmation (GalleryScreenLambda kind 17): null when none. */
public final class ConfirmState {
    public final MutableState pending = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public final void request(Function0 onConfirm) {
        pending.setValue(onConfirm);
    }
}
