package unnamed;

import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewConfiguration;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Popup content of ComposeHelpers.DirectionalBox (a selection handle): SelectionCalls.handleContent
 * with the view configuration, minimum touch target (packed DpSize), side, semantics modifier and
 * position provider it was given.
 */
public final class DirectionalUpdate implements Function2 {
    public ViewConfiguration viewConfiguration;
    public long minTouchTargetSize;
    public boolean pointsLeft;
    public Modifier modifier;
    public OffsetProvider state;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SelectionCalls.handleContent(this.viewConfiguration, this.minTouchTargetSize, this.pointsLeft, this.modifier, this.state, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
