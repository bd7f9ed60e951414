package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Lambdas chosen by kind. Kind 4 (ComposeHelpers.sharedKeyG, which nothing in the tree reads):
 * the note under the trash list's empty state. MediaGalleryLoader builds kinds 11 and 12 (its
 * folder-order mapper and filter), which are its owner's to write.
 */
public final class ListLambda implements Function2 {
    public final byte kind;

    public ListLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        if (this.kind != 4) {
            throw new IllegalStateException("ListLambda kind " + this.kind);
        }
        return EditorSlots.trashEmptyNote.invoke((Composer) composer, (Integer) changed);
    }
}
