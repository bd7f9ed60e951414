/*
 * Holds every argument of one MediaViewerScreen call and, when invoked with a new Composer, calls
 * MediaViewerScreen again with them in the same positional order. The constructor only stores
 * values and invoke only reads them, so the fields never change after construction. Any parameter
 * added to or reordered in MediaViewerScreen must be added or reordered in the fields, the
 * constructor and the call together, or arguments land in the wrong slots.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.material3.SnackbarHostState;

/**
 * Restart block of GalleryComposablesKt.MediaViewerScreen: its recompose scope runs it to call the
 * composable again with the arguments of the last call, including the changed and default masks.
 */
public final class ViewerScreenRestart implements Function2<Composer, Integer, Unit> {
    /**
     * Stored as a reference, not copied, so changes the caller makes to this list later are seen
     * by the replayed call; extraItems behaves the same way.
     */
    private final List mediaIds;
    private final long initialId;
    private final SnackbarHostState snackbarState;
    private final CoroutineScope scope;
    private final boolean trashMode;
    private final Long albumId;
    private final boolean showControls;
    private final boolean viewOnly;
    private final String header;
    private final boolean searchMode;
    private final List extraItems;
    private final boolean extraActionsEnabled;
    private final Function1 onItemAction;
    private final Function1 onOptionalAction;
    private final Function1 onPageChanged;
    private final Function2 onPageEvent;
    private final Function0 onClose;
    private final Function2 onDismissRequest;
    private final Function1 onDetailsAction;
    private final Function2 onDetailsSecondaryAction;
    private final Function1 onExtraAction;
    /**
     * changed and changed1 are the two change-flag words of the stored call; defaults is the
     * default-argument mask, replayed untouched so that parameters left at their defaults take
     * their defaults again.
     */
    private final int changed;
    private final int changed1;
    private final int defaults;

    public ViewerScreenRestart(List mediaIds, long initialId, SnackbarHostState snackbarState, CoroutineScope scope,
            boolean trashMode, Long albumId, boolean showControls, boolean viewOnly, String header,
            boolean searchMode, List extraItems, boolean extraActionsEnabled, Function1 onItemAction,
            Function1 onOptionalAction, Function1 onPageChanged, Function2 onPageEvent, Function0 onClose,
            Function2 onDismissRequest, Function1 onDetailsAction, Function2 onDetailsSecondaryAction,
            Function1 onExtraAction, int changed, int changed1, int defaults) {
        this.mediaIds = mediaIds;
        this.initialId = initialId;
        this.snackbarState = snackbarState;
        this.scope = scope;
        this.trashMode = trashMode;
        this.albumId = albumId;
        this.showControls = showControls;
        this.viewOnly = viewOnly;
        this.header = header;
        this.searchMode = searchMode;
        this.extraItems = extraItems;
        this.extraActionsEnabled = extraActionsEnabled;
        this.onItemAction = onItemAction;
        this.onOptionalAction = onOptionalAction;
        this.onPageChanged = onPageChanged;
        this.onPageEvent = onPageEvent;
        this.onClose = onClose;
        this.onDismissRequest = onDismissRequest;
        this.onDetailsAction = onDetailsAction;
        this.onDetailsSecondaryAction = onDetailsSecondaryAction;
        this.onExtraAction = onExtraAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The Integer passed in by the recompose scope is not used; the stored words are. The
        // first word gets its lowest bit set before updateChangedFlags, which forces the replayed
        // call to run instead of being skipped. changed1 goes through updateChangedFlags without
        // that bit.
        GalleryComposablesKt.MediaViewerScreen(this.mediaIds, this.initialId, this.snackbarState, this.scope,
                this.trashMode, this.albumId, this.showControls, this.viewOnly, this.header, this.searchMode,
                this.extraItems, this.extraActionsEnabled, this.onItemAction, this.onOptionalAction,
                this.onPageChanged, this.onPageEvent, this.onClose, this.onDismissRequest, this.onDetailsAction,
                this.onDetailsSecondaryAction, this.onExtraAction, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
