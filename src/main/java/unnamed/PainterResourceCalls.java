package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * ui's painterResource(id) with the changed bits before the composer, the order ContentLambda and
 * ComposableBox call it in. Hands on to the library composable.
 */
public final class PainterResourceCalls {
    private PainterResourceCalls() {
    }

    public static Painter painterResource(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
