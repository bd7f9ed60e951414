package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import sh.hnet.gallery.ui.pick.PickerActivity;

/**
 * Content of PickerActivity (kind 0, set as its composable lambda): the picker screen for request.
 * What the user picks goes to ActionDispatcher2 kind 28, which returns the items' URIs to the
 * calling app (or RESULT_CANCELED for an empty pick) and finishes the activity.
 */
public final class PickerContent implements Function2 {
    public final byte kind;
    public PickerRequest request;
    public PickerActivity activity;

    public PickerContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            render(0, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The picker screen over request. Restartable: its recompose scope (WidgetConfigAction kind 4)
     * calls it again with the changed flags of this call.
     */
    public final void render(int changed, Composer composer) {
        composer = composer.startRestartGroup(-1528406329);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            // The result handler is created once, for the activity this content belongs to.
            Object onPicked = composer.rememberedValue();
            if (onPicked == Composer.Companion.getEmpty()) {
                ActionDispatcher2 dispatcher = new ActionDispatcher2((byte) 28);
                dispatcher.target = this.activity;
                onPicked = dispatcher;
                composer.updateRememberedValue(onPicked);
            }
            PickerRequest request = this.request;
            PickerScreen.PickerScreen(request.mimeTypes, request.allowMultiple, (ResultMapper) onPicked, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            WidgetConfigAction restart = new WidgetConfigAction((byte) 4);
            restart.target = this;
            restart.appWidgetId = changed;
            scope.updateScope(restart);
        }
    }
}
