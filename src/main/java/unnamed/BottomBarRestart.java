/*
 * Stores each argument of the last MediaBottomBar call in a public field and replays them when its
 * recompose scope invokes it. The caller fills all seventeen fields before handing the object
 * over. invoke only copies them back in position, so a field left unset reaches MediaBottomBar as
 * null or false.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of GalleryComposablesKt.MediaBottomBar: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class BottomBarRestart implements Function2<Composer, Integer, Unit> {
    /**
     * The fields follow MediaBottomBar's parameter order. A parameter that is added there or moved
     * must change here and in the call below in the same way.
     */
    public MediaItem item;
    public Function0 onFirstAction;
    public boolean selected;
    public Function1 onSelectedChange;
    public Function0 onSecondAction;
    public Function0 onThirdAction;
    public Function0 onFourthAction;
    public Function0 onFifthAction;
    public Function0 onSixthAction;
    public String label;
    public Function0 onSeventhAction;
    public Function0 onEighthAction;
    public Function0 onNinthAction;
    public Function0 onTenthAction;
    public Function0 onEleventhAction;
    public Function0 onTwelfthAction;
    public Function0 onThirteenthAction;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The incoming changed value is ignored. updateChangedFlags(1) sets only the force bit, so
        // MediaBottomBar runs its body again rather than skipping on arguments it thinks are
        // unchanged.
        GalleryComposablesKt.MediaBottomBar(this.item, this.onFirstAction, this.selected, this.onSelectedChange, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.onSixthAction, this.label, this.onSeventhAction, this.onEighthAction, this.onNinthAction, this.onTenthAction, this.onEleventhAction, this.onTwelfthAction, this.onThirteenthAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
