package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import sh.hnet.gallery.GalleryApplication;

/**
 * The root scaffold's content (its inner padding first): the destination the bottom bar chose
 * (GalleryComponents.destination); in the Photos timeline a tap opens the item in the root
 * screen's viewer; over it, the options sheet while overflowMenuState is true (OptionsSheet), its
 * ⋮ only while no item is open.
 * The other fields are the root screen's states the full destinations share (bars, menus,
 * selection and lookup maps, transitions, snackbars).
 */
public final class MainContentLambda implements Function3<PaddingValues, Composer, Integer, Unit> {
    public FiniteAnimationSpec fadeInSpec;
    public FiniteAnimationSpec fadeOutSpec;
    public LazyGridState gridState;
    public SettingsLoader preferences;
    public MutableState pickerState;
    public MutableState menuState;
    public LinkedHashMap selectionMap;
    public LinkedHashMap photoMap;
    public LinkedHashMap albumMap;
    public FiniteAnimationSpec slideSpec;
    public int slideDistance;
    public MutableState openedMediaState;
    public GalleryApplication application;
    public SnackbarHostState snackbarState;
    public CoroutineScope coroutineScope;
    public MutableState primaryBarState;
    public MutableState secondaryBarState;
    public MutableState hintVisible;
    public MutableState toolbarMenuState;
    public MutableState sortMenuState;
    public MutableState filterMenuState;
    public MutableState overflowMenuState;

    @Override
    public final Unit invoke(PaddingValues padding, Composer composer, Integer changedArg) {
        int changed = changedArg;
        if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            GalleryComponents.destination(padding, pickerState, application, gridState, openedMediaState, composer, changed & 14);
            OptionsSheet.optionsSheet(padding, pickerState, openedMediaState, overflowMenuState, application, composer, changed & 14);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
