package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLayouts {

    /**
     * The button ButtonInvoker restarts, in the lowered form its caller uses (one changed int);
     * hands on to the composable ButtonLayoutsKt.button, whose twelve parameters take a second
     * changed int (0: nothing known to be unchanged).
     */
    public static void render(Function0 onClick, Function2 label, MutableInteractionSource interactionSource,
            boolean enabled, Function2 leading, Function2 trailing, Shape shape, ShapeSet shapes,
            TypographySet typography, ElevationSpec elevation, BorderSpec border, InsetSpec insets,
            Composer composer, int changed) {
        ButtonLayoutsKt.button(onClick, label, interactionSource, enabled, leading, trailing, shape, shapes,
                typography, elevation, border, insets, composer, changed, 0);
    }
}
