package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The icon of a visibility option (first): the album icon for Album only, the folder icon
 * otherwise; kind 3, shown while the option is selected, in the primary colour.
 */
public final class OptionContentLambda implements Function2 {
    public final byte kind;
    public PhotoVisibility first;

    public OptionContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            int icon = first == PhotoVisibility.ALBUM_ONLY ? 2130968647 : 2130968620;
            long tint = kind == 3 ? ThemeColors.primary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)) : 0L;
            CardFactory.Icon(PainterResources_androidKt.painterResource(icon, composer, 0), null, null, tint, composer, 48, kind == 3 ? 4 : 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
