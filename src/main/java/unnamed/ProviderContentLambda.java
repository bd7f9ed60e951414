package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A shown screen's content (GalleryScreenLambda kind 8): the entry's (first) composable content.
 * The two states are the ones its caller shares with the screen.
 */
public final class ProviderContentLambda implements Function2 {
    public final byte kind;
    public ScreenEntry first;
    public MutableState second;
    public MutableState third;

    public ProviderContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            first.content.invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
