/*
 * Base for Compose modifier elements that describe a styled node through abstract getters for two
 * colors, two offsets, spread, width and radius. equals and hashCode compare those seven values,
 * so two elements with equal settings count as equal. applyTo copies each changed value onto a
 * StyledNode and fires only the callbacks that change affects. Colors fire onColorChanged, offsets
 * and spread fire onShapeChanged, and width and radius fire both onSizeChanged and onShapeChanged.
 */
package unnamed;

import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.internal.Intrinsics;

abstract class PaintStyle<N extends StyledNode> extends ModifierNodeElement {

    public abstract long getColor();
    public abstract long getBackground();

    public abstract OffsetValue getOffsetStart();

    public abstract OffsetValue getOffsetEnd();

    public abstract float getSpread();
    public abstract float getWidth();
    public abstract float getRadius();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaintStyle)) return false;
        PaintStyle<?> other = (PaintStyle<?>) o;
        // Colors are compared with sameLong, Dp values with dpEquals, and offsets with areEqual,
        // which also accepts two nulls.
        if (!ImageGeometryUtilsKt.sameLong(getColor(), other.getColor())) return false;
        if (!ImageGeometryUtilsKt.sameLong(getBackground(), other.getBackground())) return false;
        if (!Intrinsics.areEqual(getOffsetStart(), other.getOffsetStart())) return false;
        if (!Intrinsics.areEqual(getOffsetEnd(), other.getOffsetEnd())) return false;
        if (!DpMath.dpEquals(getSpread(), other.getSpread())) return false;
        if (!DpMath.dpEquals(getWidth(), other.getWidth())) return false;
        return DpMath.dpEquals(getRadius(), other.getRadius());
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order equals checks them, scaling by 31 between steps. Both
        // offsets are dereferenced here, so they must be non-null for hashing.
        int result = HashUtils.combine(Long.hashCode(getColor()) * 31, 31, getBackground());
        result = (getOffsetStart().hashCode() + result) * 31;
        result = (getOffsetEnd().hashCode() + result) * 31;
        result = HashUtils.combine(getSpread(), result, 31);
        result = HashUtils.combine(getWidth(), result, 31);
        return Float.hashCode(getRadius()) + result;
    }

    /**
     * Each value is compared with the node's current one, so applying an unchanged element fires
     * no callback. Each change fires its own callbacks, so several changes can call onShapeChanged
     * more than once.
     */
    public final void applyTo(StyledNode node) {
        long color = getColor();
        boolean colorChanged = !ImageGeometryUtilsKt.sameLong(node.color, color);
        if (colorChanged) {
            node.color = color;
            node.onColorChanged();
        }
        long background = getBackground();
        boolean backgroundChanged = !ImageGeometryUtilsKt.sameLong(node.background, background);
        if (backgroundChanged) {
            node.background = background;
            node.onColorChanged();
        }
        OffsetValue offsetStart = getOffsetStart();
        boolean startChanged = !Intrinsics.areEqual(node.offsetStart, offsetStart);
        if (startChanged) {
            node.offsetStart = offsetStart;
            node.onShapeChanged();
        }
        OffsetValue offsetEnd = getOffsetEnd();
        boolean endChanged = !Intrinsics.areEqual(node.offsetEnd, offsetEnd);
        if (endChanged) {
            node.offsetEnd = offsetEnd;
            node.onShapeChanged();
        }
        float spread = getSpread();
        boolean spreadChanged = !DpMath.dpEquals(node.spread, spread);
        if (spreadChanged) {
            node.spread = spread;
            node.onShapeChanged();
        }
        float width = getWidth();
        boolean widthChanged = !DpMath.dpEquals(node.width, width);
        if (widthChanged) {
            node.width = width;
            // A width change reports the new size before the new shape.
            node.onSizeChanged();
            node.onShapeChanged();
        }
        float radius = getRadius();
        boolean radiusChanged = !DpMath.dpEquals(node.radius, radius);
        if (radiusChanged) {
            node.radius = radius;
            node.onSizeChanged();
            node.onShapeChanged();
        }
    }

    public PaintStyle() {}

}
