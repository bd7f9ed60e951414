package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;

/**
 * Layout values the screens read as fields: each holds the library value it is named after
 * (Alignment and Arrangement constants, the full-size modifiers, shapes and the Fit scale).
 */
public final class LayoutValues {
    public static final Alignment topStart = Alignment.Companion.getTopStart();
    public static final Alignment topCenter = Alignment.Companion.getTopCenter();
    public static final Alignment center = Alignment.Companion.getCenter();
    public static final Alignment bottomCenter = Alignment.Companion.getBottomCenter();
    public static final Alignment.Vertical top = Alignment.Companion.getTop();
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Alignment.Horizontal end = Alignment.Companion.getEnd();
    public static final Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
    public static final Arrangement.Vertical arrangeTop = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Horizontal arrangeStart = Arrangement.INSTANCE.getStart();
    public static final Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
    public static final Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
    public static final Shape rectangle = RectangleShapeKt.getRectangleShape();
    public static final Shape circle = RoundedCornerShapeKt.getCircleShape();
    public static final ContentScale fit = ContentScale.Companion.getFit();

    private LayoutValues() {
    }

    /** Arrangement.aligned: children placed together at the given alignment. */
    public static Arrangement.Horizontal aligned(Alignment.Horizontal alignment) {
        return Arrangement.INSTANCE.aligned(alignment);
    }

    /** fillMaxSize with the whole fraction (the library default). */
    public static Modifier fillMaxSize(Modifier modifier) {
        return SizeKt.fillMaxSize(modifier, 1.0F);
    }
}
