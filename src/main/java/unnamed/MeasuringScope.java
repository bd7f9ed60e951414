package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.Map;

/** The project's form of Compose's MeasureScope: a layout direction and the measure result it makes. */
public interface MeasuringScope {
    LayoutDirection getLayoutDirection();

    LayoutResult layout(int width, int height, Map alignmentLines, Placement placement, ResultMapper placementBlock);
}
