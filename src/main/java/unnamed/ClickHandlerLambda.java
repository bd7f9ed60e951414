package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.LocaleList;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 6: picks the app language (LanguageOption in first) for the context in second and marks it
 * selected (third). Kind 26: opens the link source's page (third, a URL) from the context in
 * first. Kind 29: shares the items in second through the ActionSink in first and clears the
 * selection (third).
 */
public final class ClickHandlerLambda implements Function0 {
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;

    public ClickHandlerLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 6: {
                LanguageOption option = (LanguageOption) first;
                Context context = (Context) second;
                context.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(option.code));
                ((MutableState) third).setValue(option.code);
                break;
            }
            case 26: {
                Context context = (Context) first;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) third)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                ((ActionSink) first).share((List) second);
                ((SelectionState) third).clear();
        }
        return Unit.INSTANCE;
    }
}
