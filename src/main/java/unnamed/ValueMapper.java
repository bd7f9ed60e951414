/*
 * Applies a small per-variant transform chosen at construction: reading a field from the argument,
 * copying Rect edges into a FloatRect, thresholding a float, or applying semantics configuration.
 * Variants 2 to 5 and 7 return Unit without touching the argument, variant 15 returns its argument
 * as it is, and any variant above 16 also returns Unit.
 */
package unnamed;

import android.graphics.Rect;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ValueMapper implements ResultMapper {
    public final byte variant;

    public ValueMapper(byte b) {
        this.variant = b;
    }

    @Override
    public final Object map(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Rect rectInfo = (Rect) obj;
                // Copies the four edges in left, top, right, bottom order.
                return new FloatRect(rectInfo.left, rectInfo.top, rectInfo.right, rectInfo.bottom);
            case 1:
                return ((Holder) obj).value;
            case 2:
                return unit;
            case 3:
                return unit;
            case 4:
                return unit;
            case 5:
                return unit;
            case 6:
                Function0 actionHandler = (Function0) obj;
                // The argument is invoked for its side effect, and its result is dropped.
                actionHandler.invoke();
                return unit;
            case 7:
                return unit;
            case 8:
                float floatValue = (Float) obj;
                // Both bounds are inclusive: 0.5 gives 1.0, while 0.1, 0.95 and 0.05 each give
                // 0.0.
                return Float.valueOf((floatValue <= 0.1f || floatValue >= 0.95f) ? 0.0f : 1.0f);
            case 9:
                SemanticsPropertyReceiver block = (SemanticsPropertyReceiver) obj;
                NodeUtils.configure(block);
                return unit;
            case 10:
                MediaItem mediaItem = (MediaItem) obj;
                // Wraps the item's `flags` through `Bits.from` rather than returning the raw
                // field.
                return Bits.from(mediaItem.flags);
            case 11:
                return ((GeometryInfo) obj).bounds;
            case 12:
                return ((GeometryInfo) obj).offset;
            case 13:
                return ((GeometryInfo) obj).origin;
            case 14:
                return ((GeometryInfo) obj).extent;
            case 15:
                return obj;
            case 16:
                // Same effect as variant 9.
                NodeUtils.configure((SemanticsPropertyReceiver) obj);
                return unit;
            default:
                return unit;
        }
    }
}
