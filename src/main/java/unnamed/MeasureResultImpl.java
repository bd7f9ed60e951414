package unnamed;

import java.util.Map;

/** The measure result DelegatingMeasureScope.layout fills in: size, alignment lines and placement. */
public final class MeasureResultImpl implements LayoutResult {
    public int width;
    public int height;
    public Map alignmentLines;
    public Placement placement;
}
