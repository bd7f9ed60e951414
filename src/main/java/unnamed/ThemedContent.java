/*
 * Composable lambdas, chosen by kind, that apply a theme around content. Kind 0 runs the theme
 * body with the given color and motion schemes, using defaults for null ones, plus fresh default
 * shapes and typography. Other kinds call provideTheme with the stored values and fixed changed
 * flags.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ThemedContent implements Function2 {
   public ColorScheme theme;
   public MotionScheme shape;
   public ComposableLambda content;
   public final byte kind;

   public ThemedContent(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            ColorScheme theme = this.theme;
            MotionScheme shape = this.shape;
            ComposableLambda content = this.content;
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            // Low bits equal to 2 mean the caller reports no changes, so the composer may skip;
            // changed 0 passes true and asks for the body to run.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // A null theme builds the expressive light color scheme from its fixed values; a null shape
               // (the motion scheme) falls back to the expressive motion scheme.
               ThemeDefaults.themedBody(theme == null
                     ? ColorSchemeKt.expressiveLightColorScheme() : theme, shape == null ? MotionScheme.Companion.expressive$material3() : shape, new Shapes(), new Typography(), content, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            ColorScheme theme = this.theme;
            MotionScheme shape = this.shape;
            ComposableLambda content = this.content;
            Composer composer = (Composer) first;
            ((Integer) second).getClass();
            ThemeDefaults.provideTheme(theme, shape, content, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
            return unit;
         }
      }
   }
}
