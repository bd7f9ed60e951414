/*
 * Compose slot lambda that receives a boxed packed color, the Composer and the change flags, and
 * draws whatever diff holds, with kind choosing how. Kinds 0 and 1 both draw diff as a Drawable
 * through DrawableRenderer.DEFAULT. Any other kind paints the painter of a DrawableHolder in diff
 * using the passed color. diff is set after construction and must hold the type its kind casts it
 * to.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class DrawableLambda implements Function3 {
    public Object diff;
    public final byte kind;

    public DrawableLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                long packedColor = ColorOps.unbox(p1);
                Composer composer = (Composer) p2;
                int intValue = ((Number) p3).intValue();
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    Drawable drawable = (Drawable) this.diff;
                    DrawableRenderer.DEFAULT.draw(drawable, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                long packedColor = ColorOps.unbox(p1);
                Composer composer = (Composer) p2;
                int intValue = ((Number) p3).intValue();
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    Drawable drawable = (Drawable) this.diff;
                    DrawableRenderer.DEFAULT.draw(drawable, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                long packedColor = ColorOps.unbox(p1);
                Composer composer = (Composer) p2;
                int intValue = ((Number) p3).intValue();
                // Without caller change info for the color, it is compared here; 4 means changed
                // and 2 means unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(packedColor) ? 4 : 2;
                }
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    DrawableHolder drawableHolder = (DrawableHolder) this.diff;
                    // Shifting by 3 moves the color's change bits from bits 1-3 to bits 4-6, the
                    // second parameter's slot of paint; for example, flags 4 become 32.
                    PainterRenderer.paint(drawableHolder.painter, packedColor, composer, (intValue << 3) & 112);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
