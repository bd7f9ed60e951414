package unnamed;

import android.content.Context;
import androidx.compose.runtime.MutableState;

/**
 * The action of ContextLambda's open-settings button, by kind. Kind 1: opens the app's page in
 * the system settings from the context the button hands over (initial when it hands none).
 * setter is the state the caller shows beside it.
 */
public final class SettingsOpenAction implements ResultMapper {
    public MutableState setter;
    public Context initial;
    public final byte kind;

    public SettingsOpenAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object input) {
        Context context = input != null ? (Context) input : this.initial;
        return new DispatchAction((byte) 6).invoke(context);
    }
}
