package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * kind 0 renders themed content; other kinds forward to provideTheme.
 */
public final class ThemedContent implements Function2 {
   public TextStyleSpec theme;
   public ShapeHolder shape;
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
            TextStyleSpec theme = this.theme;
            ShapeHolder shape = this.shape;
            ComposableLambda content = this.content;
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // A null theme builds a default color set from a few fixed RGB values; a null shape
               // falls back to ShapeDefaults.DEFAULT.
               ThemeDefaults.themedBody(theme == null
                     ? TextStyleFactory.create(0L, 0L, 0L, RgbaUtils.rgb(79, 55, 139), 0L, 0L, 0L, 0L, RgbaUtils.rgb(74, 68, 88), 0L, 0L, 0L,
                     RgbaUtils.rgb(99, 59, 72), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, RgbaUtils.rgb(140, 29, 24), 0L, 0L, 0L,
                     0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -33558793,
                     65535) : theme, shape == null ? ShapeDefaults.DEFAULT : shape, new ContentColors(), new ContentTypography(), content, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            TextStyleSpec theme = this.theme;
            ShapeHolder shape = this.shape;
            ComposableLambda content = this.content;
            Composer composer = (Composer) first;
            ((Integer) second).getClass();
            // The incoming changed value is ignored and fixed flags are passed.
            ThemeDefaults.provideTheme(theme, shape, content, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
            return unit;
         }
      }
   }
}
