/*
 * Builds one scored ItemComparator for each format in a track group, for use in track selection. A
 * first pass finds the smallest pixel count among formats that still cover the viewport, or
 * maxSize, to within 98%; larger formats are then marked as over the limit. A second pass fills
 * each item with flags and ranks: limit checks, renderer support, language match, mime preference
 * order, role score, codec score and HDR. It ends with a kind of 0, 1 or 2. The four public fields
 * are read once at the start of create and must be set before it is called.
 */
package unnamed;

import android.graphics.Point;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.lang.invoke.VarHandle;

public final class CodecSelector implements TypedFactory {
    public SelectionParams parameters;
    public String preferredLanguage;
    public int[] formatIds;
    public Point maxSize;

    @Override
    public final ImmutableList create(int formatIndex, TrackGroup group, int[] formatSupport) {
        SelectionParams params = parameters;
        String preferredLanguage = this.preferredLanguage;
        int[] formatIds = this.formatIds;
        Point maxSize = this.maxSize;
        int formatId = formatIds[formatIndex];
        int width;
        int height;
        // A non-null maxSize takes the place of the viewport from params.
        if (maxSize != null) {
            width = maxSize.x;
            height = maxSize.y;
        } else {
            width = params.viewportWidth;
            height = params.viewportHeight;
        }
        boolean orientationMixed = params.viewportOrientationMayChange;
        Ordering order = TrackScoring.order;
        int bestPixelCount = Integer.MAX_VALUE;
        // A MAX_VALUE dimension means there is no viewport limit, so bestPixelCount stays
        // MAX_VALUE and no format is excluded.
        if (width != Integer.MAX_VALUE && height != Integer.MAX_VALUE) {
            int formatCount = group.length;
            for (int i = 0; i < formatCount; i++) {
                Format format = group.getFormat(i);
                if (format.width > 0 && format.height > 0) {
                    int scaledWidth;
                    int scaledHeight;
                    // When the orientation may change and the format's orientation differs from
                    // the viewport's, the viewport is swapped. Example: a 1080x1920 viewport is
                    // tested against a 1920x1080 format as 1920x1080.
                    if (orientationMixed && (format.width > format.height) != (width > height)) {
                        scaledWidth = height;
                        scaledHeight = width;
                    } else {
                        scaledWidth = width;
                        scaledHeight = height;
                    }
                    // Shrinks the viewport to the format's aspect ratio. Example: format 1920x1080
                    // with viewport 1280x1280 gives scaledHeight ceil(1080*1280/1920)=720. The
                    // format then passes if width>=1254 and height>=705, which 1920x1080 does.
                    if (format.width * scaledHeight >= format.height * scaledWidth) {
                        scaledHeight = Util.ceilDivide(format.height * scaledWidth, format.width);
                    } else {
                        scaledWidth = Util.ceilDivide(format.width * scaledHeight, format.height);
                    }
                    int candidatePixels = format.width * format.height;
                    boolean widthAllowed = format.width >= (int) (scaledWidth * 0.98F);
                    boolean heightAllowed = format.height >= (int) (scaledHeight * 0.98F);
                    // Keeps the smallest pixel count among formats that pass.
                    if (widthAllowed && heightAllowed && candidatePixels < bestPixelCount) {
                        bestPixelCount = candidatePixels;
                    }
                }
            }
        }
        ImmutableList.Builder selections = ImmutableList.builder();
        int formatCount = group.length;
        for (int i = 0; i < formatCount; i++) {
            int candidatePixels = group.getFormat(i).getPixelCount();
            // When no format passed, every format is within the limit. Otherwise a format of
            // unknown pixel count (-1) is excluded.
            boolean withinMax = bestPixelCount == Integer.MAX_VALUE || (candidatePixels != -1 && candidatePixels <= bestPixelCount);
            int support = formatSupport[i];

            ItemComparator item = new ItemComparator(formatIndex, group, i);
            item.data = params;
            boolean allowTunneling = params.mixedAdaptivenessAllowed;
            ImmutableList mimeTypes = params.mimeTypes;
            ImmutableList languages = params.languages;
            // Bit mask that the support value must intersect for kind 2: 24 when
            // mixedAdaptivenessAllowed is set, otherwise 16.
            int requiredSeekBits = allowTunneling ? 24 : 16;

            item.hasKey = false;
            Format format = item.format;
            // An unknown value (-1) passes each check.
            boolean withinBounds = withinMax &&
                    (format.width == -1 || format.width <= params.maxWidth) &&
                    (format.height == -1 || format.height <= params.maxHeight) &&
                    (format.frameRate == -1.0F || format.frameRate <= params.maxFrameRate) &&
                    (format.bitrate == -1 || format.bitrate <= params.maxBitrate);
            item.selected = withinBounds;

            // Same shape as withinBounds, with zero as every lower bound.
            boolean withinMin = withinMax &&
                    (format.width == -1 || format.width >= 0) &&
                    (format.height == -1 || format.height >= 0) &&
                    (format.frameRate == -1.0F || format.frameRate >= 0.0F) &&
                    (format.bitrate == -1 || format.bitrate >= 0);
            item.locked = withinMin;

            item.pinned = RendererCapabilities.isFormatSupported(support, false);
            int roleFlags = format.roleFlags;
            int bitrate = format.bitrate;
            boolean hasFramerate = format.frameRate != -1.0F;
            // True only when the frame rate is known and is at least 10.
            boolean validFramerate = hasFramerate && format.frameRate >= 10.0F;
            item.starred = validFramerate;
            item.index = bitrate;
            item.subRank = format.getPixelCount();

            int langIndex = Integer.MAX_VALUE;
            int langScore = 0;
            int langCount = languages.size();
            // Takes the first preferred language with a positive score. If none matches, count
            // stays MAX_VALUE and size stays 0.
            for (int k = 0; k < langCount; k++) {
                int score = TrackScoring.languageScore(format, (String) languages.get(k), false);
                if (score > 0) {
                    langIndex = k;
                    langScore = score;
                    break;
                }
            }
            item.count = langIndex;
            item.size = langScore;
            // evaluates to 0 for every flag value
            item.rank = roleFlags != 0 && roleFlags == 0 ? Integer.MAX_VALUE : 0;
            // True when the format has no role flags or has bit 1 set.
            item.archived = roleFlags == 0 || (roleFlags & 1) != 0;
            // The last argument is true when preferredLanguage does not normalize to a language.
            item.priority = TrackScoring.languageScore(format, preferredLanguage, TrackScoring.normalizeLanguage(preferredLanguage) == null);

            String mime;
            // Masks the two support bits 128 and 256. For 256 the alternative codec mime type is
            // used if one exists, else the sample mime type.
            int typeSupport = support & 384;
            if (typeSupport == 256) {
                String kind = MediaCodecUtil.getAlternativeCodecMimeType(format);
                mime = (kind == null) ? format.sampleMimeType : kind;
            } else {
                mime = format.sampleMimeType;
            }
            // Position of the mime type in the preferred list. It is MAX_VALUE when the mime is
            // null or not in the list.
            int allowedIndex = Integer.MAX_VALUE;
            int mimeCount = mimeTypes.size();
            for (int k = 0; k < mimeCount; k++) {
                if (mime != null && mime.equals(mimeTypes.get(k))) {
                    allowedIndex = k;
                    break;
                }
            }
            item.order = allowedIndex;
            item.timestamp = TrackScoring.roleFlagScore(format, params.roleFlags);

            boolean trackCodecs = typeSupport == 128;
            item.enabled = trackCodecs || (typeSupport == 256);
            item.visible = typeSupport == 128;
            item.expanded = (support & 64) == 64;
            item.key = mime;
            item.level = (byte) codecScore(mime);
            item.checked = trackCodecs && ColorInfo.isTransferHdr(format.colorInfo);

            boolean rendererSupported = RendererCapabilities.isFormatSupported(support, params.exceedCapabilitiesAllowed);
            boolean fallbackPlayability = item.selected || params.exceedLimitsAllowed;
            // Kind 0 when role bit 16384 is set, the renderer rejects the format, or the format
            // exceeds the limits and exceeding is not allowed. Otherwise kind 2 needs both bound
            // checks, a known bitrate, no forced lowest bitrate, a bit in the mask and strict
            // support; anything else gets kind 1.
            if ((roleFlags & 16384) != 0 || !rendererSupported || !fallbackPlayability) {
                item.kind = 0;
            } else {
                boolean strictFallback = item.locked && item.selected && bitrate != -1
                        && !params.forceLowestBitrate && (support & requiredSeekBits) != 0;
                item.kind = strictFallback && RendererCapabilities.isFormatSupported(support, false) ? (byte) 2 : (byte) 1;
            }
            // The fence orders the item's field writes before it is added to the list.
            VarHandle.storeStoreFence();
            selections.add(item);
        }
        return selections.build();
    }

    /**
     * Ranks codecs: dolby-vision 5, av01 4, hevc 3, vp9 2, avc 1, and 0 for null or any other mime
     * type.
     */
    private static int codecScore(String mimeType) {
        if (mimeType == null) return 0;
        switch (mimeType) {
            case "video/av01": return 4;
            case "video/avc": return 1;
            case "video/dolby-vision": return 5;
            case "video/hevc": return 3;
            case "video/x-vnd.on2.vp9": return 2;
            default: return 0;
        }
    }
}
