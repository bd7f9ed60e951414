package unnamed;

import androidx.compose.ui.Modifier;

/**
 * A node drawn in a PaintStyle: PaintStyle.applyTo writes the changed values here and calls the
 * matching hooks, which the node defines.
 */
public abstract class StyledNode extends Modifier.Node {
    public long color;
    public long background;
    public OffsetValue offsetStart;
    public OffsetValue offsetEnd;
    public float spread;
    public float width;
    public float radius;

    public abstract void onColorChanged();

    public abstract void onShapeChanged();

    public abstract void onSizeChanged();
}
