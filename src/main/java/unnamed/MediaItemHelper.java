/*
 * Holds six untyped fields whose meaning depends on the method that reads them, alongside static
 * helpers for media-period matching. findCurrent and matchesItem pick, from a list of
 * MediaPeriodId candidates, the one matching the player's current period and ad state.
 * updateLookup treats items as a list of period ids and primary, secondary and tertiary as single
 * ids, and rebuilds lookup as a map from each id that can still be resolved to a Timeline.
 * loadMetadata instead reads context, items, tertiary and lookup as a Context, Uri, mime type and
 * ContentResolver, and extracts size, duration, date and a JPEG thumbnail for one item. The
 * six-argument constructor stores codec setup objects in the same fields.
 */
package unnamed;

import com.google.common.collect.ImmutableMap.Builder;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import androidx.media3.common.Timeline.Period;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import android.content.ContentResolver;
import androidx.exifinterface.media.ExifInterface;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import kotlin.jvm.internal.Ref;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.source.MediaSource;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public final class MediaItemHelper {
    /**
     * Each field is cast to whatever type the calling method expects, so an instance must be
     * filled for one role; a value of another type fails with ClassCastException at the cast.
     */
    public Object context;
    public Object items;
    public Object lookup;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public MediaItemHelper() {
    }

    /**
     * Returns the first candidate that matches the player's current state. periodKey is considered
     * only when the candidate list is empty, and is returned only if it also matches; otherwise
     * the result is null. period is scratch storage that getPeriod fills.
     */
    public static MediaPeriodId findCurrent(Player playerSnapshot, ImmutableList channelMaskSet, MediaPeriodId periodKey, Period period) {
        Timeline currentTimeline = playerSnapshot.getCurrentTimeline();
        int currentPeriodIndex = playerSnapshot.getCurrentPeriodIndex();
        // An empty timeline has no periods, so the uid stays null and no candidate's uid can equal
        // it.
        Object uidOfPeriod = currentTimeline.isEmpty() ? null : currentTimeline.getUidOfPeriod(currentPeriodIndex);
        // The next ad group index is -1 during an ad or on an empty timeline. Otherwise it is the
        // first ad group after the content position turned into µs, less the period's offset in
        // its window.
        int contentPeriodPositionMsInAd = (playerSnapshot.isPlayingAd() || currentTimeline.isEmpty()) ? -1 : currentTimeline.getPeriod(currentPeriodIndex, period, false).getAdGroupIndexAfterPositionUs(Util.msToUs(playerSnapshot.getContentPosition()) - period.positionInWindowUs);
        for (int i = 0; i < channelMaskSet.size(); i++) {
            MediaPeriodId candidate = (MediaPeriodId) channelMaskSet.get(i);
            if (matchesItem(candidate, uidOfPeriod, playerSnapshot.isPlayingAd(), playerSnapshot.getCurrentAdGroupIndex(), playerSnapshot.getCurrentAdIndexInAdGroup(), contentPeriodPositionMsInAd)) {
                return candidate;
            }
        }
        // Reached only when no candidate matched.
        if (!channelMaskSet.isEmpty() || periodKey == null || !matchesItem(periodKey, uidOfPeriod, playerSnapshot.isPlayingAd(), playerSnapshot.getCurrentAdGroupIndex(), playerSnapshot.getCurrentAdIndexInAdGroup(), contentPeriodPositionMsInAd)) {
            periodKey = null;
        }
        return periodKey;
    }

    /**
     * The result is memoized in loaded.element. Videos are read with MediaMetadataRetriever,
     * everything else with ImageDecoder plus Exif. Most read failures give zero or null fields
     * instead of throwing.
     */
    public static final ItemMetadata loadMetadata(ObjectRef loaded, MediaItemHelper helper) {
        try {
            // A cached result is returned without touching helper, so later calls skip all I/O.
            ItemMetadata itemMetadata = (ItemMetadata) loaded.element;
            if (itemMetadata != null) {
                return itemMetadata;
            }
            Uri uri = (Uri) helper.items;
            ItemMetadata loadMetadata;
            // tertiary holds the mime type; only a case-sensitive video/ prefix takes the
            // retriever path.
            if (StringsKt.startsWith((String) helper.tertiary, "video/", false)) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource((Context) helper.context, uri);
                    String rotationText = mediaMetadataRetriever.extractMetadata(24);
                    // Missing or non-numeric values become 0 instead of failing, and the same
                    // holds for width, height and duration below.
                    Integer rotationValue = rotationText == null ? null : StringsKt.toIntOrNull(rotationText);
                    int rotation = rotationValue == null ? 0 : rotationValue.intValue();
                    String widthText = mediaMetadataRetriever.extractMetadata(18);
                    Integer widthValue = widthText == null ? null : StringsKt.toIntOrNull(widthText);
                    int width = widthValue == null ? 0 : widthValue.intValue();
                    String heightText = mediaMetadataRetriever.extractMetadata(19);
                    Integer heightValue = heightText == null ? null : StringsKt.toIntOrNull(heightText);
                    int height = heightValue == null ? 0 : heightValue.intValue();
                    // A quarter-turn rotation swaps the displayed width and height
                    if (rotation % 180 != 0) {
                        int swap = height;
                        height = width;
                        width = swap;
                    }
                    String durationText = mediaMetadataRetriever.extractMetadata(9);
                    Long durationValue = durationText == null ? null : StringsKt.toLongOrNull(durationText);
                    long duration = durationValue == null ? 0L : durationValue.longValue();
                    String dateText = mediaMetadataRetriever.extractMetadata(5);
                    // Date text is parsed by ResultUtils.parseDate; when there is no text the date
                    // stays null.
                    Long parseDate = dateText == null ? null : ResultUtils.parseDate(dateText);
                    Bitmap bitmap;
                    // A failed frame extraction only drops the thumbnail; the size, duration and
                    // date already read are kept.
                    try {
                        // The frame is requested scaled to fit within 512 by 512.
                        bitmap = mediaMetadataRetriever.getScaledFrameAtTime(0L, 2, 512, 512);
                    } catch (Exception ignored) {
                        bitmap = null;
                    }
                    byte[] thumbnail = null;
                    if (bitmap != null) {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // JPEG at quality 85; the bitmap is recycled once its bytes are copied
                        // out.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                        thumbnail = outputStream.toByteArray();
                        bitmap.recycle();
                    }
                    // The video path never sets a zone offset or a gain-map flag.
                    loadMetadata = new ItemMetadata(width, height, duration, parseDate, null, false, thumbnail);
                } catch (Exception ignored) {
                    // Any failure while reading the source gives an all-zero result, which is
                    // still cached below.
                    loadMetadata = new ItemMetadata(0, 0, 0L, null, null, false, null);
                } finally {
                    // The retriever is released on every path, including after a failure.
                    mediaMetadataRetriever.release();
                }
            } else {
                ContentResolver contentResolver = (ContentResolver) helper.lookup;
                // The IntRef cells let HeaderListener write the width and height that end up in
                // the result; they stay 0 if it never writes them.
                IntRef widthState = new IntRef();
                IntRef heightState = new IntRef();
                boolean hasGainmap = false;
                byte[] thumbnail;
                try {
                    ImageDecoder.Source createSource = ImageDecoder.createSource(contentResolver, uri);
                    HeaderListener headerListener = new HeaderListener();
                    headerListener.widthHolder = widthState;
                    headerListener.heightHolder = heightState;
                    // Orders the listener's field writes before it is handed to the decoder.
                    VarHandle.storeStoreFence();
                    Bitmap decodeBitmap = ImageDecoder.decodeBitmap(createSource, headerListener);
                    // Orient the header size like the decoded bitmap
                    if ((decodeBitmap.getWidth() > decodeBitmap.getHeight()) != (widthState.element > heightState.element)) {
                        int swap = widthState.element;
                        widthState.element = heightState.element;
                        heightState.element = swap;
                    }
                    hasGainmap = decodeBitmap.hasGainmap();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    decodeBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                    thumbnail = outputStream.toByteArray();
                    decodeBitmap.recycle();
                } catch (Exception ignored) {
                    // After a decode failure the thumbnail is null and the gain-map flag stays
                    // false, while any sizes the listener already wrote are kept.
                    thumbnail = null;
                }
                Long dateTaken = null;
                Integer parseOffset = null;
                try {
                    // Exif is read from a second stream, separate from the decode, so its failures
                    // never affect the size or the thumbnail.
                    InputStream openInputStream = contentResolver.openInputStream(uri);
                    if (openInputStream != null) {
                        try {
                            ExifInterface exifReader = new ExifInterface(openInputStream);
                            String offsetAttribute = exifReader.getAttribute("OffsetTimeOriginal");
                            // OffsetTimeOriginal is preferred with OffsetTime as the fallback, and
                            // DateTimeOriginal is likewise preferred over DateTime below.
                            if (offsetAttribute == null) {
                                offsetAttribute = exifReader.getAttribute("OffsetTime");
                            }
                            parseOffset = offsetAttribute == null ? null : MetadataParsers.parseOffsetMinutes(offsetAttribute);
                            String dateAttribute = exifReader.getAttribute("DateTimeOriginal");
                            if (dateAttribute == null) {
                                dateAttribute = exifReader.getAttribute("DateTime");
                            }
                            if (dateAttribute != null) {
                                try {
                                    // Locale.ROOT keeps the parsing of digits independent of the
                                    // device locale.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ROOT);
                                    TimeZone timeZone;
                                    // The offset is in minutes; without one the device zone applies
                                    if (parseOffset == null || (timeZone = TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(parseOffset.intValue() * 60))) == null) {
                                        timeZone = TimeZone.getDefault();
                                    }
                                    // Example: an offset of 120 minutes gives a fixed zone of 7200
                                    // seconds, two hours ahead of UTC.
                                    simpleDateFormat.setTimeZone(timeZone);
                                    // Surrounding whitespace is trimmed first; a parse failure is
                                    // swallowed, leaving dateTaken null while the offset is kept.
                                    Date parse = simpleDateFormat.parse(StringsKt.trim(dateAttribute).toString());
                                    if (parse != null) {
                                        dateTaken = Long.valueOf(parse.getTime());
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Throwable failure) {
                            // On an Exif error the stream is closed with the failure kept and the
                            // error is rethrown; an Exception is then dropped by the outer catch,
                            // leaving date and offset as they were.
                            CloseableKt.closeFinally(openInputStream, failure);
                            throw failure;
                        }
                        // Closes the stream on the success path.
                        openInputStream.close();
                    }
                } catch (Exception ignored) {
                }
                // Images never carry a duration.
                loadMetadata = new ItemMetadata(widthState.element, heightState.element, 0L, dateTaken, parseOffset, hasGainmap, thumbnail);
            }
            // Stored before returning, so the next call with the same holder hits the cache.
            loaded.element = loadMetadata;
            return loadMetadata;
        } catch (Throwable thrown) {
            // Only a Throwable that escaped the inner catches reaches here; it is rethrown
            // unchanged and nothing is cached.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The uid must match. During an ad, the ad group and ad index must match. For content, the
     * key's ad group index must be -1 and its next ad group index equal.
     */
    public static boolean matchesItem(MediaPeriodId periodKey, Object uid, boolean playingAd, int windowIndex, int adIndex, int position) {
        Object keyUid = periodKey.periodUid;
        int keyWindowIndex = periodKey.adGroupIndex;
        // equals is called on the key's uid, so a null uid never matches.
        if (!keyUid.equals(uid)) {
            return false;
        }
        return (playingAd && keyWindowIndex == windowIndex && periodKey.adIndexInAdGroup == adIndex) || (!playingAd && keyWindowIndex == -1 && periodKey.nextAdGroupIndex == position);
    }

    /**
     * Reads this.lookup as the previous map, so lookup must already be an ImmutableMap before the
     * first call.
     */
    public final void addItemIfPresent(Builder immutableMapBuilder, MediaPeriodId periodKey, Timeline timeline) {
        if (periodKey == null) {
            return;
        }
        // The given timeline is preferred when it still contains the key's period.
        if (timeline.getIndexOfPeriod(periodKey.periodUid) != -1) {
            immutableMapBuilder.put(periodKey, timeline);
            return;
        }
        // Otherwise the timeline recorded in the previous lookup is carried over; if there is
        // none, the key is dropped.
        Timeline storedTimeline = (Timeline) ((ImmutableMap) this.lookup).get(periodKey);
        if (storedTimeline != null) {
            immutableMapBuilder.put(periodKey, storedTimeline);
        }
    }

    /**
     * The new map is built while the old lookup is still being read by addItemIfPresent, and
     * replaces it only at the end.
     */
    public final void updateLookup(Timeline timeline) {
        ImmutableMap.Builder immutableMapBuilder = ImmutableMap.builder();
        // With a non-empty items list, every listed id is added, plus primary when it is not
        // already listed.
        if (!((ImmutableList) this.items).isEmpty()) {
            for (int i = 0; i < ((ImmutableList) this.items).size(); i++) {
                addItemIfPresent(immutableMapBuilder, (MediaPeriodId) ((ImmutableList) this.items).get(i), timeline);
            }
            if (!((ImmutableList) this.items).contains((MediaPeriodId) this.primary)) {
                addItemIfPresent(immutableMapBuilder, (MediaPeriodId) this.primary, timeline);
            }
        } else {
            // With no items, secondary, tertiary and primary are added in that order, each skipped
            // if it equals one already added.
            addItemIfPresent(immutableMapBuilder, (MediaPeriodId) this.secondary, timeline);
            MediaPeriodId tertiaryKey = (MediaPeriodId) this.tertiary;
            MediaPeriodId secondaryKey = (MediaPeriodId) this.secondary;
            // These equality checks keep the same id from being put twice, which would make
            // buildOrThrow throw IllegalArgumentException.
            if (!Objects.equals(tertiaryKey, secondaryKey)) {
                addItemIfPresent(immutableMapBuilder, (MediaPeriodId) this.tertiary, timeline);
            }
            if (!Objects.equals((MediaPeriodId) this.primary, secondaryKey) && !Objects.equals((MediaPeriodId) this.primary, (MediaPeriodId) this.tertiary)) {
                addItemIfPresent(immutableMapBuilder, (MediaPeriodId) this.primary, timeline);
            }
        }
        this.lookup = immutableMapBuilder.buildOrThrow();
    }

    /**
     * Stores codec setup objects in the shared fields; an instance built this way holds none of
     * the types the other methods cast those fields to.
     */
    public MediaItemHelper(MediaCodecInfo codecInfo, MediaFormat mediaFormat, Format trackFormat, Surface surface, MediaCrypto mediaCrypto, LoudnessCodecController codecController) {
        this.context = codecInfo;
        this.items = mediaFormat;
        this.lookup = trackFormat;
        this.primary = surface;
        this.secondary = mediaCrypto;
        this.tertiary = codecController;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so any Throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
