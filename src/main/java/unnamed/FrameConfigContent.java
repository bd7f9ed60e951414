package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import sh.hnet.gallery.widget.FrameConfigActivity;

/**
 * Content of FrameConfigActivity (kind 0, set as its composable lambda): the frame widget
 * configuration for appWidgetId, starting from the saved frame (null for a new widget). Choosing a
 * source and a WidgetOption runs WidgetConfigAction kind 0, which saves the frame, refreshes the
 * widgets and finishes the activity with RESULT_OK.
 */
public final class FrameConfigContent implements Function2 {
    public final byte kind;
    public WidgetState frame;
    public FrameConfigActivity activity;
    public int appWidgetId;

    public FrameConfigContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The save handler is created once, for this activity and widget id.
            Object onSave = composer.rememberedValue();
            if (onSave == Composer.Companion.getEmpty()) {
                WidgetConfigAction action = new WidgetConfigAction((byte) 0);
                action.target = this.activity;
                action.appWidgetId = this.appWidgetId;
                onSave = action;
                composer.updateRememberedValue(onSave);
            }
            FrameConfigScreen.FrameConfigScreen(this.frame, (Function2) onSave, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
