/*
 * Sorts media items into dated rows with headers and builds font families in static helpers, while
 * each instance acts as one of several adapters picked by its switching_field tag. As a Saver it
 * flattens a SpanGroup (tag 15) or a TrackEntry (other tags) into a list and rebuilds it. As a
 * SnapshotMutationPolicy it compares FrameCacheKey (tag 13) or DecoderKey values. As
 * SharingStarted it emits START at once (tag 1) or defers to LoaderFlowLambda. Its subtitle
 * factory accepts no format.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;
import java.util.Comparator;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.media3.common.Format;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.text.SubtitleParser;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class TimelineAdapter implements Saver, SnapshotMutationPolicy, SubtitleParser.Factory, SharingStarted, CoroutineContext.Key {
    public static TimelineAdapter instance;
    /**
     * Set once at construction. save and restore check for 15, equivalent for 13, command for 1,
     * and toString for 1, 2, 6, 23 and 24; every other value takes each method's default branch.
     */
    public final byte switching_field;

    public TimelineAdapter(byte b) {
        this.switching_field = b;
    }

    /**
     * Returns rows in which each header comes before the items of its month or day. For example,
     * grouping by month, two items in one month and one in the next give [header, item, item,
     * header, item], and the map sends their ids to 1, 2 and 4.
     */
    public static DateGroups invoke(List items, boolean byMonth, ZoneId timeZone, boolean reverse, ResultMapper offsetLookup) {
        // Pairs each item with its local date, using the minute offset from offsetLookup when it
        // maps the id to an Integer and the time zone when it gives null.
        List list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (MediaItem mediaItem : (List<MediaItem>) items) {
            list2.add(new Pair(mediaItem, toLocalDate2(mediaItem, timeZone, (Integer) offsetLookup.map(mediaItem.id))));
        }
        Comparator keyExtractor = MediaItem.DEFAULT_ORDER;
        CoroutineKey coroutineKey = new CoroutineKey((byte) 14);
        coroutineKey.comparator = keyExtractor;
        VarHandle.storeStoreFence();
        // sortedWith returns a new list and leaves items in place.
        List sortedWith = CollectionsKt.sortedWith(list2, coroutineKey);
        // Reversing happens before the header pass, so headers follow the reversed order too.
        if (reverse) {
            sortedWith = CollectionsKt.reversed(sortedWith);
        }
        // Capacity guess of one header per eight items: 16 items give 16 + 2 + 1 = 19. The list
        // still grows if there are more headers.
        ArrayList arrayList = new ArrayList(sortedWith.size() + (sortedWith.size() / 8) + 1);
        HashMap hashMap = new HashMap(sortedWith.size() * 2);
        // Both start null, so the first item always gets a header.
        LocalDate localDate = null;
        YearMonth yearMonth = null;
        // A header row is inserted whenever the month (or day) changes.
        for (Pair gainmapPair : (List<Pair>) sortedWith) {
            MediaItem mediaItem2 = (MediaItem) gainmapPair.getFirst();
            LocalDate localDate2 = (LocalDate) gainmapPair.getSecond();
            if (byMonth) {
                YearMonth from = YearMonth.from(localDate2);
                // Headers mark changes between consecutive items, so a month that the sort split
                // into two runs would get a second header.
                if (!Intrinsics.areEqual(from, yearMonth)) {
                    MonthHeader monthHeader = new MonthHeader();
                    monthHeader.month = from;
                    VarHandle.storeStoreFence();
                    arrayList.add(monthHeader);
                }
                yearMonth = from;
            } else {
                if (!Intrinsics.areEqual(localDate2, localDate)) {
                    DayHeader dayHeader = new DayHeader();
                    dayHeader.date = localDate2;
                    VarHandle.storeStoreFence();
                    arrayList.add(dayHeader);
                }
                localDate = localDate2;
            }
            // The size is read before the entry is added, so it is the ItemEntry's own row; for a
            // duplicate id only the last row is kept.
            hashMap.put(mediaItem2.id, Integer.valueOf(arrayList.size()));
            arrayList.add(new ItemEntry(mediaItem2, localDate2));
        }
        return new DateGroups(arrayList, hashMap, byMonth);
    }

    /**
     * Counts full hundreds of weight difference plus 2 for a slant mismatch. 400 upright against
     * 700 italic gives 3 + 2 = 5, while 400 against 450 gives 0 because of integer division.
     */
    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        return (Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100) + (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2);
    }

    /**
     * dateTaken is read as epoch milliseconds. An offset of 120 becomes 7200 seconds and the date
     * is taken in that offset; a null offset falls back to zoneId.
     */
    public static LocalDate toLocalDate2(MediaItem mediaItem, ZoneId zoneId, Integer num) {
        Instant ofEpochMilli = Instant.ofEpochMilli(mediaItem.dateTaken);
        if (num != null) {
            // The offset is given in minutes.
            return ofEpochMilli.atOffset(ZoneOffset.ofTotalSeconds(num.intValue() * 60)).toLocalDate();
        }
        return ofEpochMilli.atZone(zoneId).toLocalDate();
    }

    @Override
    public final Object restore(Object obj) {
        switch (this.switching_field) {
            case 15:
                {
                    List list = (List) obj;
                    int id = (Integer) list.get(0);
                    int startCount = (Integer) list.get(1);
                    int endCount = (Integer) list.get(2);
                    List startBuffer = CollectionsKt.createListBuilder();
                    // Each nested element goes through TrackEntry's own adapter, matching how save
                    // wrote it.
                    TimelineAdapter trackAdapter = TrackEntry.adapter;
                    int i = 3;
                    for (; i < startCount + 3; i++) {
                        startBuffer.add(trackAdapter.restore(list.get(i)));
                    }
                    List starts = CollectionsKt.build(startBuffer);
                    List endBuffer = CollectionsKt.createListBuilder();
                    for (; i < startCount + endCount + 3; i++) {
                        endBuffer.add(trackAdapter.restore(list.get(i)));
                    }
                    List ends = CollectionsKt.build(endBuffer);
                    return new SpanGroup(starts, ends, id);
                }
            default:
                {
                    List list = (List) obj;
                    Object trackAdapter = TrackEntry.adapter;
                    int id = (Integer) list.get(0);
                    String name = (String) list.get(1);
                    String language = (String) list.get(2);
                    int startHigh = (Integer) list.get(3);
                    // start and end are rebuilt by IntPacking.packLongs from the ints at positions
                    // 3 and 4 and at 5 and 6; position 7 must hold a Long.
                    long start = IntPacking.packLongs(startHigh, (Integer) list.get(4));
                    int endHigh = (Integer) list.get(5);
                    long end = IntPacking.packLongs(endHigh, (Integer) list.get(6));
                    long duration = (Long) list.get(7);
                    return new TrackEntry(id, name, language, start, end, duration, false, 64);
                }
        }
    }

    @Override
    public final boolean equivalent(Object old, Object object) {
        switch (this.switching_field) {
            case 13:
                FrameCacheKey frameCacheKey = (FrameCacheKey) old;
                FrameCacheKey frameCacheKey2 = (FrameCacheKey) object;
                if (frameCacheKey != null && frameCacheKey2 != null) {
                    // deepEquals compares data by content, so keys holding separate but equal
                    // arrays still count as equivalent.
                    return frameCacheKey.width == frameCacheKey2.width && frameCacheKey.height == frameCacheKey2.height && frameCacheKey.mode == frameCacheKey2.mode && Intrinsics.areEqual(frameCacheKey.tint, frameCacheKey2.tint) && Intrinsics.areEqual(frameCacheKey.shape, frameCacheKey2.shape) && Objects.deepEquals(frameCacheKey.data, frameCacheKey2.data);
                }
                // With exactly one null the XOR is true and the result false; with both null it is
                // false and the result true.
                return !(frameCacheKey == null ^ (frameCacheKey2 == null));
            default:
                DecoderKey decoderKey = (DecoderKey) old;
                DecoderKey decoderKey2 = (DecoderKey) object;
                if (decoderKey != null && decoderKey2 != null) {
                    return decoderKey.id == decoderKey2.id && Intrinsics.areEqual(decoderKey.name, decoderKey2.name) && decoderKey.count == decoderKey2.count && decoderKey.offset == decoderKey2.offset && decoderKey.flag == decoderKey2.flag;
                }
                return !(decoderKey == null ^ (decoderKey2 == null));
        }
    }

    /**
     * Reports an unknown duration as -1 without reading the input.
     */
    public final long getDurationUs(ExtractorInput defaultExtractorInput) {
        return -1L;
    }

    /**
     * The returned SeekMap cannot seek, matching isSeekable and the empty seekTo.
     */
    public final SeekMap init() {
        return new SeekMap.Unseekable(-9223372036854775807L);
    }

    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final SubtitleParser create(Format format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public final boolean supportsFormat(Format format) {
        return false;
    }

    @Override
    public final int getCueReplacementBehavior(Format format) {
        return 1;
    }

    @Override
    public final Flow command(StateFlow loaderParams) {
        switch (this.switching_field) {
            case 1:
                {
                    return FlowKt.flowOf(SharingCommand.START);
                }
            default:
                return FlowKt.flow(new LoaderFlowLambda(loaderParams, null, (byte) 0));
        }
    }

    public final void seekTo(long j) {
    }

    @Override
    public final Object save(SaverScope encodeContext, Object obj) {
        switch (this.switching_field) {
            case 15:
                {
                    SpanGroup spanGroup = (SpanGroup) obj;
                    List createBuffer = CollectionsKt.createListBuilder();
                    createBuffer.add(Integer.valueOf(spanGroup.id));
                    List starts = spanGroup.starts;
                    createBuffer.add(Integer.valueOf(starts.size()));
                    List ends = spanGroup.ends;
                    createBuffer.add(Integer.valueOf(ends.size()));
                    TimelineAdapter trackAdapter = TrackEntry.adapter;
                    List startItems = starts;
                    int startCount = startItems.size();
                    for (int i = 0; i < startCount; i++) {
                        createBuffer.add(trackAdapter.save(encodeContext, startItems.get(i)));
                    }
                    List endItems = ends;
                    int endCount = endItems.size();
                    for (int i = 0; i < endCount; i++) {
                        createBuffer.add(trackAdapter.save(encodeContext, endItems.get(i)));
                    }
                    return CollectionsKt.build(createBuffer);
                }
            default:
                {
                    // Eight elements: id, name, language, the high and low halves of start, the
                    // high and low halves of end, then duration.
                    Object[] objArr = new Object[8];
                    TrackEntry trackEntry = (TrackEntry) obj;
                    objArr[0] = trackEntry.id;
                    objArr[1] = trackEntry.name;
                    objArr[2] = trackEntry.language;
                    long j = trackEntry.start;
                    // Splits each long into two ints. 4294967301 gives high 1 and low 5, and -1
                    // gives high -1 and low -1, since the shift keeps the sign and the low cast
                    // wraps.
                    Integer startHigh = (int) (j >> 32);
                    Integer startLow = (int) (j & 4294967295L);
                    long j2 = trackEntry.end;
                    Integer endHigh = (int) (j2 >> 32);
                    Integer endLow = (int) (j2 & 4294967295L);
                    Long l = trackEntry.duration;
                    objArr[3] = startHigh;
                    objArr[4] = startLow;
                    objArr[5] = endHigh;
                    objArr[6] = endLow;
                    objArr[7] = l;
                    return ArraysKt.asList(objArr);
                }
        }
    }

    @Override
    public final String toString() {
        switch (this.switching_field) {
            case 1:
                return "SharingStarted.Eagerly";
            case 2:
                return "SharingStarted.Lazily";
            case 6:
                return "ReusedSlotId";
            case 23:
                {
                    int hashCode = hashCode();
                    CharsKt.checkRadix(16);
                    String num = Integer.toString(hashCode, 16);
                    return StringUtils.concat("CreationExtras.Key@", num, "<", Reflection.getOrCreateKotlinClass(Application.class).getSimpleName(), ">");
                }
            case 24:
                {
                    int hashCode = hashCode();
                    CharsKt.checkRadix(16);
                    String num2 = Integer.toString(hashCode, 16);
                    return StringUtils.concat("CreationExtras.Key@", num2, "<", Reflection.getOrCreateKotlinClass(String.class).getSimpleName(), ">");
                }
            default:
                return super.toString();
        }
    }

    /**
     * Picks the font nearest to weight 400 upright by styleDistance. Ties keep the earlier font,
     * since only a strictly smaller distance replaces it: fonts at 300 and 500 upright both score
     * 1, so the 300 font wins.
     */
    public static Font selectClosestFont(FontFamily fontFamily) {
        FontStyle fontStyle = new FontStyle(400, 0);
        // Starts from index 0, so the family must hold at least one font.
        Font font = fontFamily.getFont(0);
        int styleDistance = styleDistance(fontStyle, font.getStyle());
        for (int i = 1; i < fontFamily.getSize(); i++) {
            Font font2 = fontFamily.getFont(i);
            int styleDistance2 = styleDistance(fontStyle, font2.getStyle());
            if (styleDistance2 < styleDistance) {
                font = font2;
                styleDistance = styleDistance2;
            }
        }
        return font;
    }

    /**
     * Builds one family, in spec order, from the specs that load; the first loaded font seeds the
     * builder. Specs that fail are skipped, and if none load the result is null.
     */
    public static FontFamily buildFontFamily(FontSpec[] fontSpecArr, ContentResolver contentResolver) {
        Font build;
        FontFamily.Builder builder = null;
        for (FontSpec fontSpec : fontSpecArr) {
            Uri uri = fontSpec.uri;
            String variationSettings = fontSpec.variationSettings;
            // systemfont URIs name an installed family in their authority; any other URI is opened
            // through the ContentResolver.
            if (Objects.equals(uri.getScheme(), "systemfont")) {
                String authority = Objects.equals(uri.getScheme(), "systemfont") ? uri.getAuthority() : null;
                if (authority != null) {
                    Typeface create = Typeface.create(authority, 0);
                    Typeface base = Typeface.create(Typeface.DEFAULT, 0);
                    // A name that resolves to the same typeface as the default is treated as not
                    // found.
                    if (create != null && create.equals(base)) {
                        create = null;
                    }
                    if (create != null) {
                        build = TypefaceFonts.fromTypeface(create);
                        // Variation settings are applied by rebuilding the font; an IOException
                        // there drops this spec rather than keeping the font without them.
                        if (build != null && !TextUtils.isEmpty(variationSettings)) {
                            try {
                                build = new Font.Builder(build).setFontVariationSettings(variationSettings).build();
                            } catch (IOException e) {
                                Log.e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
                                build = null;
                            }
                        }
                    } else {
                        build = null;
                    }
                } else {
                    build = null;
                }
            } else {
                try {
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null);
                    if (openFileDescriptor != null) {
                        try {
                            // italic maps to slant 1 and upright to 0; weight and collection index
                            // come straight from the spec.
                            Font.Builder ttcIndex = new Font.Builder(openFileDescriptor).setWeight(fontSpec.weight).setSlant(fontSpec.italic ? 1 : 0).setTtcIndex(fontSpec.ttcIndex);
                            if (!TextUtils.isEmpty(variationSettings)) {
                                ttcIndex.setFontVariationSettings(variationSettings);
                            }
                            build = ttcIndex.build();
                        } catch (Throwable th) {
                            try {
                                openFileDescriptor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // Closed once the Font has been built from it.
                        openFileDescriptor.close();
                    } else {
                        if (openFileDescriptor != null) {
                            openFileDescriptor.close();
                        }
                        build = null;
                    }
                } catch (IOException e) {
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
                    build = null;
                }
            }
            if (build != null) {
                if (builder == null) {
                    builder = new FontFamily.Builder(build);
                } else {
                    builder.addFont(build);
                }
            }
        }
        if (builder == null) {
            return null;
        }
        return builder.build();
    }
}
