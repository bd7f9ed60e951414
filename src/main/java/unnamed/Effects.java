package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function1;

/**
 * DisposableEffect for the hand-lowered composables written in Kotlin, which cannot call a
 * composable with an explicit composer themselves.
 */
public final class Effects {
    private Effects() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }
}
