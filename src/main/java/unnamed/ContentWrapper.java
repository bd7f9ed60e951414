/*
 * Composable body that reads its nine fields in one pass and forwards them to ThemeRenderer.render
 * with the given Composer; the caller fills the fields before invoking it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2 {
    public ResultMapper trailingIcon;
    public AnimationScope themeColors;
    public boolean darkTheme;
    public Function0 onClick;
    public ShapeSet shapes;
    public DoubleSize typography;
    public boolean enabled;
    public GradientSet gradients;
    public ResultMapper leadingIcon;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        AnimationScope themeColors = this.themeColors;
        DoubleSize typography = this.typography;
        ShapeSet shapes = this.shapes;
        boolean darkTheme = this.darkTheme;
        GradientSet gradients = this.gradients;
        Function0 onClick = this.onClick;
        ResultMapper leadingIcon = this.leadingIcon;
        ResultMapper trailingIcon = this.trailingIcon;
        boolean enabled = this.enabled;
        // The changed mask passed on is a fixed constant run through updateChangedFlags;
        // changedObject is never read, so the incoming change information does not reach the
        // renderer.
        ThemeRenderer.render(themeColors, typography, shapes, darkTheme, gradients, onClick, leadingIcon, trailingIcon, enabled, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(14385153));
        return Unit.INSTANCE;
    }
}
