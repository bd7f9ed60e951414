/*
 * Holds the last arguments of GalleryComposablesKt.MediaOptionsMenu: the expanded flag, dismiss
 * callback, label and eight option callbacks. When its recompose scope restarts, it calls the menu
 * again with them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of GalleryComposablesKt.MediaOptionsMenu: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class MenuRestart implements Function2<Composer, Integer, Unit> {
    public boolean expanded;
    public Function0 onDismiss;
    public String label;
    public Function0 onFirstOption;
    public Function0 onSecondOption;
    public Function0 onThirdOption;
    public Function0 onFourthOption;
    public Function0 onFifthOption;
    public Function0 onSixthOption;
    public Function0 onSeventhOption;
    public Function0 onEighthOption;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // updateChangedFlags(1) sets the force bit, so the menu recomposes instead of skipping;
        // the changed value the scope passes in is ignored.
        GalleryComposablesKt.MediaOptionsMenu(this.expanded, this.onDismiss, this.label, this.onFirstOption, this.onSecondOption, this.onThirdOption, this.onFourthOption, this.onFifthOption, this.onSixthOption, this.onSeventhOption, this.onEighthOption, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
