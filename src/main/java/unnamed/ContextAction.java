package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the system page where the app is allowed to manage media. Kind 28 (the manage-media
 * dialog) then runs the dialog's answer (second: a Function0); kind 29 (the hint snackbar's
 * action) hides the hint (second: the hint's state).
 */
public final class ContextAction implements Function0<Unit> {
    public final byte kind;
    public Context first;
    public Object second;

    public ContextAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_MANAGE_MEDIA, Uri.parse("package:" + first.getPackageName()));
        try {
            first.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // a device without the page keeps the app as it is
        }
        if (kind == 28) {
            ((Function0) second).invoke();
        } else {
            ((MutableState) second).setValue(false);
        }
        return Unit.INSTANCE;
    }
}
