/*
 * Cache-draw step that renders a shape bitmap, builds a color filter from tint with blend mode 5,
 * and registers a PaintOperation that draws the content using that shape, filter, shader and
 * useAlpha.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.ImageBitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

import java.lang.invoke.VarHandle;

public final class TintedDrawOperation implements ResultMapper {

    public long tint;
    public Function0 shader;
    public boolean useAlpha;
    
    @Override
    public final Object map(final Object o) {
        final long tint = this.tint;
        final Function0 action = this.shader;
        final boolean useAlpha = this.useAlpha;
        final CacheDrawScope drawScope = (CacheDrawScope) o;
        // The packed draw size keeps the width as a float in its high 32 bits; half of that width
        // is passed to renderToBitmap.
        final ImageBitmap shape = ComposeHelpers.renderToBitmap(drawScope, Float.intBitsToFloat((int) (ComposeUtils.drawSize(drawScope) >> 32)) / 2.0f);
        final int heightInt = ColorOps.toArgb(tint);
        final BlendMode blendMode = StructureEncoder.blendModeOf(5);
        final BlendModeColorFilter blendModeColorFilter = new BlendModeColorFilter(heightInt, blendMode);
        final ColorFilterHolder colorFilterHolder = new ColorFilterHolder();
        colorFilterHolder.filter = blendModeColorFilter;
        colorFilterHolder.color = tint;
        // kind records the same blend mode number that the filter was built with.
        colorFilterHolder.kind = 5;
        VarHandle.storeStoreFence();
        final PaintOperation paintOperation = new PaintOperation((byte) 0);
        paintOperation.shader = action;
        paintOperation.useAlpha = useAlpha;
        paintOperation.shape = shape;
        paintOperation.paint = colorFilterHolder;
        // Orders the operation's field writes before it is handed to onDrawWithContent.
        VarHandle.storeStoreFence();
        return drawScope.onDrawWithContent(paintOperation);
    }
}
