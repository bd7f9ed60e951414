/*
 * Adapts the button rendering call to Compose's two-argument function form: when invoked with a
 * Composer and an Integer flags object, it forwards every stored field to ButtonLayouts.render and
 * returns Unit.INSTANCE. The fields are read on each invoke, so they must all be set before the
 * first call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ButtonInvoker implements Function2 {
    public boolean enabled;
    public Function0 content;
    public ComposableLambda modifier;
    public ComposableLambda contentModifier;
    public ComposableLambda trailingModifier;
    public MutableInteractionSource interactionState;
    public Shape colors;
    public ShapeSet shapes;
    public TypographySet typography;
    public BorderSpec border;
    public InsetSpec insets;
    public ElevationSpec elevation;

    @Override
    public final Object invoke(Object composer, Object flags) {
        // composer must be a Composer, or this cast throws ClassCastException.
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // The incoming flags value is only null-checked and never forwarded; render always gets
        // updateChangedFlags applied to the fixed 12779911, so the same changed bits go out on
        // every call.
        ButtonLayouts.render(
                this.content,
                this.modifier,
                this.interactionState,
                this.enabled,
                this.contentModifier,
                this.trailingModifier,
                this.colors,
                this.shapes,
                this.typography,
                this.elevation,
                this.border,
                this.insets,
                composer2,
                RecomposeScopeImplKt.updateChangedFlags(12779911)
        );
        return Unit.INSTANCE;
    }
}
