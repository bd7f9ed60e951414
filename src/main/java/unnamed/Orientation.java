/*
 * Holds a rotation in degrees plus a mirror flag, and maps sizes and boxes through them.
 * rotateSize swaps width and height unless degrees is a multiple of 180. mapRect mirrors each of
 * the two corners across the rotated width, turns each by the matching degrees case, and rebuilds
 * an ordered Box from the min and max coordinates. equals and hashCode use both fields.
 */
package unnamed;

import android.graphics.PointF;

public final class Orientation {
    public static final Orientation IDENTITY = new Orientation(0, false);
    public final short degrees;
    public final boolean mirrored;

    public Orientation(int degrees, boolean mirrored) {
        // Stored as a short. mapRect matches only 90, 180 and 270 exactly, so any other value,
        // including 0 or 360, leaves the corners unrotated apart from mirroring.
        this.degrees = (short) degrees;
        this.mirrored = mirrored;
    }

    public final FloatSize rotateSize(FloatSize size) {
        size.getClass();
        return degrees % 180 == 0 ? size : new FloatSize(size.height, size.width);
    }

    public final Box mapRect(Box rect, FloatSize size) {
        size.getClass();
        float inputLeft = rect.left;
        float inputTop = rect.top;
        float imgHeight = size.height;
        float imgWidth = size.width;

        FloatSize rotatedSize = rotateSize(size);
        if (mirrored) {
            // Mirroring uses the rotated width and happens before rotation, so the edges are
            // flipped in the rotated frame.
            inputLeft = rotatedSize.width - inputLeft;
        }

        PointF topLeft;
        switch (degrees) {
            case 90:
                // For example, with no mirroring, width 400 and height 300, a corner at left 50,
                // top 20 turned 90 degrees lands at (20, 250).
                topLeft = new PointF(inputTop, imgHeight - inputLeft);
                break;
            case 180:
                topLeft = new PointF(imgWidth - inputLeft, imgHeight - inputTop);
                break;
            case 270:
                topLeft = new PointF(imgWidth - inputTop, inputLeft);
                break;
            default:
                topLeft = new PointF(inputLeft, inputTop);
                break;
        }

        float inputRight = rect.right;
        float inputBottom = rect.bottom;
        FloatSize rotatedSize2 = rotateSize(size);
        if (mirrored) {
            inputRight = rotatedSize2.width - inputRight;
        }

        PointF bottomRight;
        switch (degrees) {
            case 90:
                bottomRight = new PointF(inputBottom, imgHeight - inputRight);
                break;
            case 180:
                bottomRight = new PointF(imgWidth - inputRight, imgHeight - inputBottom);
                break;
            case 270:
                bottomRight = new PointF(imgWidth - inputBottom, inputRight);
                break;
            default:
                bottomRight = new PointF(inputRight, inputBottom);
                break;
        }

        float p1x = topLeft.x;
        float p1y = topLeft.y;
        float p2x = bottomRight.x;
        float p2y = bottomRight.y;

        // After a 180 degree turn the first corner ends up below and to the right of the second,
        // so min and max restore the left, top, right, bottom order.
        return new Box(Math.min(p1x, p2x), Math.min(p1y, p2y), Math.max(p1x, p2x), Math.max(p1y, p2y));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Orientation)) {
            return false;
        }
        Orientation orientation = (Orientation) obj;
        return degrees == orientation.degrees && mirrored == orientation.mirrored;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(mirrored) +
                (Integer.hashCode(degrees) * 31);
    }

    @Override
    public final String toString() {
        return "Orientation(degrees=" + (int) degrees + ", mirrored=" + mirrored + ")";
    }
}
