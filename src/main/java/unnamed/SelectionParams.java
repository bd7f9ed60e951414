package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * The video track selection limits and preferences CodecSelector reads. Integer.MAX_VALUE for a
 * viewport side means no viewport limit.
 */
public final class SelectionParams {
    public int viewportWidth;
    public int viewportHeight;
    public boolean viewportOrientationMayChange;
    public boolean mixedAdaptivenessAllowed;
    public ImmutableList mimeTypes;
    public ImmutableList languages;
    public int maxWidth;
    public int maxHeight;
    public float maxFrameRate;
    public int maxBitrate;
    public int roleFlags;
    public boolean exceedCapabilitiesAllowed;
    public boolean exceedLimitsAllowed;
    public boolean forceLowestBitrate;
}
