package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import kotlin.jvm.functions.Function2;

/**
 * CompositionLocalProvider for the hand-lowered composables written in Kotlin, which cannot call a
 * composable with an explicit composer themselves.
 */
public final class LocalProviders {
    private LocalProviders() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void provide(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }
}
