package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lambdas chosen by kind. Kind 4 (ComposeHelpers.sharedKeyG, which nothing in the tree reads):
 * the note under the trash list's empty state. MediaGalleryLoader builds kinds 11 and 12 (its
 * folder-order mapper and filter): kind 11 turns a stored folder key ("volume:path") into its
 * Folder, null when it has no volume; kind 12 keeps the non-null ones.
 */
public final class ListLambda implements Function1, Function2 {
    public final byte kind;

    public ListLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 11) {
            String key = (String) value;
            int colon = key.indexOf(':');
            return colon < 0 ? null : new Folder(key.substring(0, colon), key.substring(colon + 1));
        }
        return value != null;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        if (this.kind != 4) {
            throw new IllegalStateException("ListLambda kind " + this.kind);
        }
        return EditorSlots.trashEmptyNote.invoke((Composer) composer, (Integer) changed);
    }
}
