package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * A string resource read inside composition, in the (id, composer) form ScreenContentLambda calls;
 * hands on to Compose's stringResource(id, composer, changed).
 */
public final class MappedResources {
    private MappedResources() {
    }

    public static String get(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
