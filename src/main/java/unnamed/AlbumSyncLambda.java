package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of ComposeHelpers.MediaListScreen (the trash), chosen by kind. Kind 2: the second button
 * of the selection bar, deleting the selected items for good; it only opens the confirmation
 * dialog (result = ItemsLoaded of the items), whose confirm button does the deletion.
 */
public final class AlbumSyncLambda implements Function0 {
    public final byte kind;
    public ArrayList items;
    public MutableState result;

    public AlbumSyncLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 2) {
            throw new IllegalStateException("AlbumSyncLambda kind " + this.kind);
        }
        this.result.setValue(new ItemsLoaded(this.items));
        return Unit.INSTANCE;
    }
}
