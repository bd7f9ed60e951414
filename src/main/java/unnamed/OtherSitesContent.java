package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Item content of the places list (UiActionLambda 3), kind 1: the block of the other places
 * (state.otherSites), shown as one entry that runs action when clicked.
 */
public final class OtherSitesContent implements Function3 {
    public SiteListState state;
    public Function0 action;
    public final byte kind;

    public OtherSitesContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            PlacesListItems.otherPlaces(this.state.otherSites.size(), this.action, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
