package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Content of a trash grid cell (ComposeHelpers.AlbumCountLabel, inside SelectionComponents.ToggleLayout's
 * box): the item's thumbnail, cropped to fill the square cell. index and columnCount are the
 * cell's place in the grid, selectionMode whether a selection is active.
 */
public final class TextLabelLambda implements Function3 {
    public MediaItem item;
    public int columnCount;
    public boolean selectionMode;
    public int index;

    @Override
    public final Object invoke(Object boxScope, Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            Pixels.mediaThumbnail(this.item, 256, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ContentScale.Companion.getCrop(), composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
