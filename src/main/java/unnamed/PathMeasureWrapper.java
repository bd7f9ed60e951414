/*
 * Adapts Compose AndroidPath objects to the platform PathMeasure kept in pathMeasure, which must
 * be set before either method is called.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import androidx.compose.ui.graphics.AndroidPath;

public final class PathMeasureWrapper {
   public PathMeasure pathMeasure;

   public final boolean getSegment(float startDistance, float stopDistance, AndroidPath destination) {
      PathMeasure pathMeasure = this.pathMeasure;
      // Only a wrapper around a platform path can receive the segment.
      if (!(destination instanceof AndroidPath)) {
         // A null destination also fails here, since instanceof is false for null.
         throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
      }
      return pathMeasure.getSegment(startDistance, stopDistance, destination.getInternalPath(), true);
   }

   public final void setPath(AndroidPath source) {
      PathMeasure pathMeasure = this.pathMeasure;
      Path path = source != null ? source.getInternalPath() : null;
      // A null source clears the measured path; the path is measured open, not force-closed.
      pathMeasure.setPath(path, false);
   }
}
