package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Context actions chosen by kind. Kind 6 (ScreenContentLambda 28, the button under a
 * permission explanation): opens the app's page in the system settings.
 */
public final class DispatchAction implements Function1 {
    public final byte kind;

    public DispatchAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object contextArg) {
        Context context = (Context) contextArg;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
