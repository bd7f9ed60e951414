package unnamed;

import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotDoubleStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import java.util.List;

/**
 * Camera of the places map (SuspendWorker kind 2 places it once the view has a width): the centre
 * x/y in the Web Mercator unit square (the MapPoint units), the zoom level (at zoom z the world is
 * 256 * 2^z px wide) and the view size in px, packed width << 32 | height. invalidate() bumps
 * version so a draw reading it runs again.
 */
public final class PathController {
    /** Zoom used to show a single location. */
    public static final double LOCATION_ZOOM = 15.0;
    public static final double MAX_ZOOM = 18.0;

    public final MutableDoubleState zoomState = SnapshotDoubleStateKt.mutableDoubleStateOf(0.0);
    public final MutableIntState version = SnapshotIntStateKt.mutableIntStateOf(0);
    public long size;
    public double x = 0.5;
    public double y = 0.5;

    public final long packedSize() {
        return this.size;
    }

    public final void setX(double x) {
        this.x = x;
    }

    public final void setY(double y) {
        this.y = y;
    }

    /** Centres the map on latitude/longitude at LOCATION_ZOOM. */
    public final void moveTo(double latitude, double longitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        this.x = (longitude + 180.0) / 360.0;
        this.y = 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
        this.zoomState.setDoubleValue(LOCATION_ZOOM);
        invalidate();
    }

    /** Centres the map on the MapPoints and zooms so that all of them fit the view. */
    public final void fit(List points) {
        double minX = 1.0, minY = 1.0, maxX = 0.0, maxY = 0.0;
        for (Object o : points) {
            MapPoint point = (MapPoint) o;
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        this.x = (minX + maxX) / 2.0;
        this.y = (minY + maxY) / 2.0;
        int width = (int) (this.size >> 32);
        int height = (int) this.size;
        double spanX = (maxX - minX) * 256.0;
        double spanY = (maxY - minY) * 256.0;
        double zoom = MAX_ZOOM;
        if (spanX > 0.0) {
            zoom = Math.min(zoom, Math.log(width / spanX) / Math.log(2.0));
        }
        if (spanY > 0.0) {
            zoom = Math.min(zoom, Math.log(height / spanY) / Math.log(2.0));
        }
        this.zoomState.setDoubleValue(Math.max(0.0, spanX > 0.0 || spanY > 0.0 ? zoom : LOCATION_ZOOM));
        invalidate();
    }

    public final void invalidate() {
        this.version.setIntValue(this.version.getIntValue() + 1);
    }
}
