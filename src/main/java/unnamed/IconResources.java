package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * A drawable resource as a Painter, in the (id, changed, composer) form ScreenContentLambda calls;
 * hands on to Compose's painterResource(id, composer, changed).
 */
public final class IconResources {
    private IconResources() {
    }

    public static Painter resolveIcon(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
