package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function0;

/** Click actions over a context, chosen by kind. Kind 2 (ContextLambda's settings row): opens the app's page in the system settings. */
public final class ClickLambda implements Function0 {
    public Context context;
    public final byte kind;

    public ClickLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new DispatchAction((byte) 6).invoke(this.context);
    }
}
