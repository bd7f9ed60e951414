/*
 * Immutable description of an output surface: its size, a right-angle orientation and a mirror
 * flag, with value equality over all five fields.
 */
package unnamed;

import android.view.Surface;
import androidx.media3.common.util.Assertions;

public final class SurfaceConfig {
    public final Surface surface;
    public final int width;
    public final int height;
    public final int orientationDegrees;
    public final boolean mirrored;

    public SurfaceConfig(Surface surface, int width, int height, int orientationDegrees, boolean mirrored) {
        // Throws IllegalArgumentException for any other angle, for example 45, -90 or 360; width
        // and height are stored without checks.
        Assertions.checkArgument(orientationDegrees == 0 || orientationDegrees == 90 || orientationDegrees == 180 || orientationDegrees == 270, "orientationDegrees must be 0, 90, 180, or 270");
        this.surface = surface;
        this.width = width;
        this.height = height;
        this.orientationDegrees = orientationDegrees;
        this.mirrored = mirrored;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SurfaceConfig)) return false;
        SurfaceConfig cfg = (SurfaceConfig) o;
        if (this.width == cfg.width) {
            if (this.height == cfg.height) {
                if (this.orientationDegrees == cfg.orientationDegrees) {
                    if (this.mirrored == cfg.mirrored) {
                        // The surface is compared last with equals, after the cheaper int and
                        // boolean checks.
                        if (this.surface.equals(cfg.surface)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A 31-based polynomial over surface, width, height, orientation and mirrored, in that
        // order, matching the fields equals compares; int overflow just wraps.
        int base = this.surface.hashCode() * 31;
        int pow2 = base + this.width;
        int pow3 = (31 * pow2) + this.height;
        int pow4 = (31 * pow3) + this.orientationDegrees;
        return (31 * pow4) + (this.mirrored ? 1 : 0);
    }
}
