/*
 * Draws the top bar's navigation button, and only for kind 25: an icon button with the app's close
 * icon and a localized label that calls onBack when pressed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Top bar slots chosen by kind. Kind 25: the navigation button of ComposeHelpers.MediaListScreen,
 * leaving the screen (the app's close icon and label).
 */
public final class MediaItemLambda implements Function2 {
    public final byte kind;
    public Function0 onBack;

    public MediaItemLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any other kind throws, since this class builds no other slot.
        if (this.kind != 25) {
            throw new IllegalStateException("MediaItemLambda kind " + this.kind);
        }
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // The body runs unless the changed bits say the slot may be skipped; in that case
        // skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            DialogHelper.iconButton(2130968596, StringResources_androidKt.stringResource(2131427425, composer, 0), this.onBack, false, null, composer, 0, 24);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
