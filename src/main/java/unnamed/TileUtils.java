/*
 * Draws shapes and text labels read from a GeoDataReader on a Compose Canvas, with optional
 * pointer input. DrawTiles remembers state for each reader: a TimestampCollector drained by a
 * LaunchedEffect, bound arrays read straight from the reader's buffer, produced position and name
 * states, and label layout caches. It hands all of this to a TileLayerRenderer, which is the
 * Canvas draw callback. addVisibleTile places one label at a time, greedily: it needs a produced
 * position, must fit the area's width, and is skipped if it is off-screen or overlaps an earlier
 * label. computeCenterKey, packKey and buildPath turn integer coordinates in units of 1/10000
 * degree into packed keys and normalised Web Mercator points, while tileInputModifier and
 * restartJob drive touch handling and a cancellable animation job.
 */
package unnamed;

import kotlin.collections.EmptyList;
import androidx.compose.material3.Typography;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import kotlin.jvm.functions.Function0;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextMeasurerHelperKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Pair;
import androidx.compose.runtime.SnapshotIntStateKt;
import kotlinx.coroutines.Job;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.State;

public abstract class TileUtils {

    /**
     * Five (Double, Long) pairs whose first value rises from 5.0 to 300.0 while the second falls
     * from Long.MAX_VALUE to 100000. ArraysKt.asList wraps the array, so the list has a fixed
     * size.
     */
    public static final List< Pair > entries = ArraysKt.asList( new Pair[] { new Pair( Double.valueOf( 5.0 ), Long.valueOf( Long.MAX_VALUE ) ), new Pair( Double.valueOf( 15.0 ), Long.valueOf( 5000000L ) ), new Pair( Double.valueOf( 40.0 ), Long.valueOf( 1000000L ) ), new Pair( Double.valueOf( 100.0 ), Long.valueOf( 300000L ) ), new Pair( Double.valueOf( 300.0 ), Long.valueOf( 100000L ) ) } );

    /**
     * Three decreasing doubles, from 0.05 down to 0.003.
     */
    public static final double[] thresholds = { 0.05, 0.01, 0.003 };

    /**
     * Composable entry point. projection, reader and language feed every remembered object below,
     * z turns on pointer input through tileInputModifier, and i5 carries the caller's change bits,
     * which are merged into dirty. The rememberedValue calls must happen in the same order on
     * every pass, because the composer hands out slots by position.
     */
    public static final void DrawTiles(Projection projection, GeoDataReader reader, NameLanguage language, Modifier modifier, boolean z, Function0 actionHandler, Composer composer, int i5) {
        int readerFlag;
        Modifier companion = Modifier.Companion;
        Object marker = Composer.Companion.getEmpty();
        // Opens a restart group so this function can be recomposed on its own. endRestartGroup
        // closes it after whichever branch runs.
        composer = composer.startRestartGroup(947201692);
        // reader is marked 32 when its instance changed since the last pass and 16 when it did
        // not. language is compared by ordinal: 256 for changed, 128 for the same.
        if (composer.changedInstance(reader)) {
            readerFlag = 32;
        } else {
            readerFlag = 16;
        }
        int dirty = i5 | readerFlag | (composer.changed(language.ordinal()) ? 256 : 128) | 196608;
        Function0 handler;
        // When shouldExecute reports nothing relevant changed, the else branch skips the whole
        // body and keeps what the group emitted last time.
        if (composer.shouldExecute((dirty & 74899) != 74898, dirty & 1)) {
            // The check looks only for the empty marker, so the same ActionLambda survives every
            // later pass. In this branch it, not the actionHandler argument, becomes handler.
            Object rememberedHandler = composer.rememberedValue();
            if (rememberedHandler == marker) {
                rememberedHandler = new ActionLambda((byte) 11);
                composer.updateRememberedValue(rememberedHandler);
            }
            handler = (Function0) rememberedHandler;
            ColorScheme palette = MaterialTheme.INSTANCE.getColorScheme(composer, 6);
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            TextMeasurer textMeasurer = TextMeasurerHelperKt.rememberTextMeasurer(0, composer, 0, 1);

            Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 6);
            TextStyle titleStyle = ComposeUtils.copyStyle(typography.getHeadlineSmall(), ThemeColors.onSurface(palette), FontWeight.Companion.getNormal(), null, TextUnitKt.getSp(1.5));
            Typography typography2 = MaterialTheme.INSTANCE.getTypography(composer, 6);
            TextStyle subtitleStyle = ComposeUtils.copyStyle(typography2.getBodyMedium(), ThemeColors.outline(palette), null, 1, 0L);
            // Only the first locale in the configuration's list is taken, and the renderer
            // receives it.
            Locale locale = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0);

            // readerBits == 32 means the reader is already flagged as changed; the composer is
            // consulted only when the caller marked the reader uncertain (bit 64), as every pass
            // must ask the composer the same questions. Every reader-keyed slot below uses this
            // same test.
            int readerBits = dirty & 112;
            boolean collectorChanged = readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader);
            Object rememberedCollector = composer.rememberedValue();
            // Any reader change replaces the collector, so its counter, pending keys, channel and
            // key set all start empty for the new reader. Channel with capacity Integer.MAX_VALUE
            // is the unlimited channel, so sends never wait for room.
            if (collectorChanged || rememberedCollector == marker) {
                TimestampCollector timestampCollector = new TimestampCollector();
                timestampCollector.reader = reader;
                timestampCollector.counter = SnapshotIntStateKt.mutableIntStateOf(0);
                timestampCollector.pendingKeys = new ConcurrentHashMap();
                timestampCollector.channel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
                timestampCollector.keys = ConcurrentHashMap.newKeySet();
                rememberedCollector = timestampCollector;
                composer.updateRememberedValue(rememberedCollector);
            }

            TimestampCollector collector = (TimestampCollector) rememberedCollector;
            // Keyed on the collector, so a new collector brings a new CollectLambda.
            // LaunchedEffect then cancels the previous coroutine and starts a new one with it.
            boolean effectChanged = composer.changed(collector);
            Object rememberedEffect = composer.rememberedValue();
            if (effectChanged || rememberedEffect == marker) {
                rememberedEffect = new CollectLambda(collector, null, (byte) 20);
                composer.updateRememberedValue(rememberedEffect);
            }
            EffectsKt.LaunchedEffect(collector, (Function2) rememberedEffect, composer, 0);

            boolean fillChanged = composer.changed(ThemeColors.primaryContainer(palette));
            Object rememberedFill = composer.rememberedValue();
            if (fillChanged || rememberedFill == marker) {
                // Paint(1) sets ANTI_ALIAS_FLAG. This fill paint is rebuilt only when the
                // primaryContainer colour changes; otherwise the same Paint object is reused
                // across passes.
                Paint paint = new Paint(1);
                rememberedFill = paint;
                paint.setColor(ColorOps.toArgb(ThemeColors.primaryContainer(palette)));
                paint.setStyle(Paint.Style.FILL);
                composer.updateRememberedValue(rememberedFill);
            }
            Paint fillPaint = (Paint) rememberedFill;

            boolean outlineChanged = composer.changed(ThemeColors.outline(palette));
            Object rememberedOutline = composer.rememberedValue();
            if (outlineChanged || rememberedOutline == marker) {
                Paint paint = new Paint(1);
                rememberedOutline = paint;
                paint.setColor(ColorOps.toArgb(ThemeColors.outline(palette)));
                paint.setStyle(Paint.Style.STROKE);
                // A stroke width of 0 makes Android draw a hairline one pixel wide, whatever
                // scaling the canvas applies.
                paint.setStrokeWidth(0.0F);
                composer.updateRememberedValue(rememberedOutline);
            }
            Paint outlinePaint = (Paint) rememberedOutline;

            boolean highlightChanged = composer.changed(ThemeColors.primary(palette));
            Object rememberedHighlight = composer.rememberedValue();
            // Same as the outline paint, but coloured from primary and rebuilt only when that
            // colour changes.
            if (highlightChanged || rememberedHighlight == marker) {
                Paint paint = new Paint(1);
                rememberedHighlight = paint;
                paint.setColor(ColorOps.toArgb(ThemeColors.primary(palette)));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(0.0F);
                composer.updateRememberedValue(rememberedHighlight);
            }
            Paint highlightPaint = (Paint) rememberedHighlight;

            int languageBits = dirty & 896;
            // Cleared whenever reader or language changes, so no layout stored for the previous
            // pair is reused.
            boolean placedLabelsChanged = (readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader)) | (languageBits == 256);
            Object rememberedPlacedLabels = composer.rememberedValue();
            if (placedLabelsChanged || rememberedPlacedLabels == marker) {
                rememberedPlacedLabels = new HashMap();
                composer.updateRememberedValue(rememberedPlacedLabels);
            }
            HashMap placedLabels = (HashMap) rememberedPlacedLabels;

            // Seeds the produced map with CacheLoader's cache only when that cache belongs to this
            // same reader, compared by identity. Otherwise the state starts as an empty map until
            // the producer fills it.
            Map cache = CacheLoader.INSTANCE.getLastKey() == reader ? CacheLoader.INSTANCE.getCache() : MapsKt.emptyMap();
            boolean tileProducerChanged = readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader);
            Object rememberedTileProducer = composer.rememberedValue();
            // CoroutineBody is rebuilt for each reader. produceState is also keyed on reader, so a
            // reader change restarts the production coroutine.
            if (tileProducerChanged || rememberedTileProducer == marker) {
                rememberedTileProducer = new CoroutineBody(reader, null, (byte) 21);
                composer.updateRememberedValue(rememberedTileProducer);
            }
            State tileState = SnapshotStateKt.produceState(cache, reader, (Function2) rememberedTileProducer, composer, 64 | readerBits);

            // Bounds (4 ints) of every name entry
            boolean tileBoundsChanged = readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader);
            Object rememberedTileBounds = composer.rememberedValue();
            if (tileBoundsChanged || rememberedTileBounds == marker) {
                // The row count comes from countryCount. Each entry's four bounds sit 12 bytes
                // into it, 4 bytes apart, at offsets +12, +16, +20 and +24.
                int tileRows = reader.countryCount;
                int[][] bounds = new int[tileRows][];
                rememberedTileBounds = bounds;
                for (int row = 0; row < tileRows; row++) {
                    // Example: if countryEntryOffset(2) is 1000, row 2 takes the ints at bytes
                    // 1012, 1016, 1020 and 1024 of buffer. k << 2 is k * 4, the step between
                    // consecutive ints.
                    int entryOffset = reader.countryEntryOffset(row) + 12;
                    int[] entryBounds = new int[4];
                    for (int k = 0; k < 4; k++) {
                        entryBounds[k] = reader.buffer.getInt(entryOffset + (k << 2));
                    }
                    bounds[row] = entryBounds;
                }
                composer.updateRememberedValue(rememberedTileBounds);
            }
            int[][] tileBounds = (int[][]) rememberedTileBounds;

            // Bounds (4 ints) of every region entry
            boolean regionBoundsChanged = readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader);
            Object rememberedRegionBounds = composer.rememberedValue();
            if (regionBoundsChanged || rememberedRegionBounds == marker) {
                // Region entries use the same four-int layout, but it begins 16 bytes in. With
                // regionEntryOffset(0) = 400, row 0 reads bytes 416, 420, 424 and 428.
                int labelRows = reader.regionCount;
                int[][] bounds = new int[labelRows][];
                rememberedRegionBounds = bounds;
                for (int row = 0; row < labelRows; row++) {
                    int entryOffset = reader.regionEntryOffset(row) + 16;
                    int[] entryBounds = new int[4];
                    for (int k = 0; k < 4; k++) {
                        entryBounds[k] = reader.buffer.getInt(entryOffset + (k << 2));
                    }
                    bounds[row] = entryBounds;
                }
                composer.updateRememberedValue(rememberedRegionBounds);
            }
            int[][] regionBounds = (int[][]) rememberedRegionBounds;

            boolean tileIndicesChanged = readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader);
            Object rememberedTileIndices = composer.rememberedValue();
            if (tileIndicesChanged || rememberedTileIndices == marker) {
                RowMapper tileMapper = new RowMapper((byte) 0);
                tileMapper.rows = tileBounds;
                // IntRange(0, length - 1) is empty when there are no rows, so the mapped list is
                // then empty. Otherwise the list has one element per row, in row order, produced
                // by RowMapper over tileBounds.
                rememberedTileIndices = CollectionsKt.map(new IntRange(0, tileBounds.length - 1), tileMapper);
                composer.updateRememberedValue(rememberedTileIndices);
            }
            List indices = (List) rememberedTileIndices;

            EmptyList collectedNames = EmptyList.INSTANCE;
            boolean regionProducerChanged = readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader);
            Object rememberedRegionProducer = composer.rememberedValue();
            if (regionProducerChanged || rememberedRegionProducer == marker) {
                // The region producer starts from an empty list and, because it is keyed on
                // reader, restarts when reader changes.
                rememberedRegionProducer = new ListProducer(reader, null, (byte) 22);
                composer.updateRememberedValue(rememberedRegionProducer);
            }
            State regionState = SnapshotStateKt.produceState(collectedNames, reader, (Function2) rememberedRegionProducer, composer, 70 | readerBits);

            TextStyle smallStyle = ComposeUtils.copyStyle(MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall(), ThemeColors.onSurface(palette), null, null, 0L);
            // A second layout cache, separate from placedLabels, that is reset on the same rule: a
            // reader or language change.
            boolean labelLayoutsChanged = (readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader)) | (languageBits == 256);
            Object rememberedLabelLayouts = composer.rememberedValue();
            if (labelLayoutsChanged || rememberedLabelLayouts == marker) {
                rememberedLabelLayouts = new HashMap();
                composer.updateRememberedValue(rememberedLabelLayouts);
            }
            HashMap labelLayouts = (HashMap) rememberedLabelLayouts;

            boolean regionIndicesChanged = readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader);
            Object rememberedRegionIndices = composer.rememberedValue();
            if (regionIndicesChanged || rememberedRegionIndices == marker) {
                RowMapper regionMapper = new RowMapper((byte) 1);
                regionMapper.rows = regionBounds;
                rememberedRegionIndices = CollectionsKt.map(new IntRange(0, regionBounds.length - 1), regionMapper);
                composer.updateRememberedValue(rememberedRegionIndices);
            }
            List noNameRegionIndices = (List) rememberedRegionIndices;

            // Each branch opens a replace group with its own key. The slots that tileInputModifier
            // remembers then live only in the z = true group, and toggling z does not shift the
            // slots that follow.
            if (z) {
                composer.startReplaceGroup(-272106443);
                companion = tileInputModifier(companion, projection, handler, composer, 438);
            } else {
                composer.startReplaceGroup(-272105468);
            }
            composer.endReplaceGroup();

            Object rememberedCallback = composer.rememberedValue();
            // Created only when the slot is empty, then reused on later passes. withLayoutCallback
            // attaches it to the caller's modifier.
            if (rememberedCallback == marker) {
                ProjectionSizeCallback callback = new ProjectionSizeCallback((byte) 13);
                rememberedCallback = callback;
                callback.projection = projection;
                composer.updateRememberedValue(rememberedCallback);
            }
            // The caller's modifier comes first, then the layout callback, then companion, which
            // is either plain Modifier or the pointer input added above.
            Modifier drawModifier = ComposeHelpers.withLayoutCallback(modifier, (ResultMapper) rememberedCallback).then(companion);

            // The non-short-circuit | makes every changed and changedInstance call run on each
            // pass; skipping one would shift the composer's slots. If any of these inputs changed,
            // a new TileLayerRenderer is built from the current values.
            boolean rendererChanged = composer.changed(palette) | composer.changed(collector) | (readerBits == 32 || (dirty & 64) != 0 && composer.changedInstance(reader))
                    | composer.changedInstance(tileBounds) | composer.changedInstance(fillPaint) | composer.changedInstance(outlinePaint)
                    | composer.changedInstance(regionBounds) | composer.changedInstance(highlightPaint) | composer.changed(tileState)
                    | composer.changedInstance(placedLabels) | composer.changed(textMeasurer) | composer.changed(locale)
                    | composer.changed(titleStyle) | composer.changed(subtitleStyle) | composer.changedInstance(indices)
                    | (languageBits == 256) | composer.changedInstance(noNameRegionIndices) | composer.changed(density)
                    | composer.changed(regionState) | composer.changedInstance(labelLayouts) | composer.changed(smallStyle);
            Object rememberedRenderer = composer.rememberedValue();
            if (rendererChanged || rememberedRenderer == marker) {
                // Fields receive references, not copies, so the renderer shares the remembered
                // caches, paints and states until one of their slots is replaced.
                TileLayerRenderer tileLayer = new TileLayerRenderer();
                rememberedRenderer = tileLayer;
                tileLayer.projection = projection;
                tileLayer.palette = palette;
                tileLayer.collector = collector;
                tileLayer.countryAreas = indices;
                tileLayer.countryBounds = tileBounds;
                tileLayer.regionAreas = noNameRegionIndices;
                tileLayer.regionBounds = regionBounds;
                tileLayer.density = density;
                tileLayer.townLayouts = labelLayouts;
                tileLayer.reader = reader;
                tileLayer.landPaint = fillPaint;
                tileLayer.borderPaint = outlinePaint;
                tileLayer.regionPaint = highlightPaint;
                tileLayer.language = language;
                tileLayer.labelLayouts = placedLabels;
                tileLayer.positions = tileState;
                tileLayer.textMeasurer = textMeasurer;
                tileLayer.locale = locale;
                tileLayer.countryStyle = titleStyle;
                tileLayer.regionStyle = subtitleStyle;
                tileLayer.towns = regionState;
                tileLayer.townStyle = smallStyle;
                composer.updateRememberedValue(rememberedRenderer);
            }

            // The remembered renderer is the Canvas draw callback, and drawModifier supplies the
            // layout callback and any pointer input.
            CanvasKt.Canvas(drawModifier, (ResultMapper) rememberedRenderer, composer, 0);
        } else {
            composer.skipToGroupEnd();
            // On a skipped pass, the caller's actionHandler is what reaches the restart lambda.
            handler = actionHandler;
        }
        // endRestartGroup returns null when the group needs no recompose scope. Otherwise the
        // scope gets a ScopeUpdateLambda holding the same arguments for a later restart.
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            ScopeUpdateLambda restartLambda = new ScopeUpdateLambda((byte) 2);
            restartLambda.projection = projection;
            restartLambda.reader = reader;
            restartLambda.language = language;
            restartLambda.modifier = modifier;
            restartLambda.enabled = z;
            restartLambda.handler = handler;
            scopeUpdateEndRestartGroup.updateScope(restartLambda);
        }
    }

    /**
     * Tries to draw one label. The position map and labelCache are both keyed by packKey(i, i2,
     * 0), and i == 0 selects uppercased text with textStyle. placedRects collects the rectangles
     * already drawn by earlier calls, so earlier calls win any overlap.
     */
    public static final void addVisibleTile(double d, HashMap labelCache, Projection projection, DrawScope surface2, ArrayList placedRects, State positions, TextMeasurer textMeasurer, Locale locale, TextStyle textStyle, TextStyle textStyle2, int i, int i2, int[] bounds, Function0 label) {

        // Example: bounds spanning 200000 units in x with d = 2.0 give mapX = 20.0 * 2.0 = 40.0,
        // so any label wider than 32 is dropped below.
        double mapX = (bounds[2] - bounds[0]) / 10000.0 * d;
        Offset duration = (Offset) ((Map) positions.getValue()).get(packKey(i, i2, 0));
        // With no produced position for this key yet, nothing is drawn; a later pass can try again
        // once positions holds one.
        if (duration == null) {
            return;
        }
        long j = duration.getPackedValue();
        Long lPackKey = packKey(i, i2, 0);
        Object obj = labelCache.get(lPackKey);
        // Each key's layout is measured once and then cached. For i == 0 the text is uppercased
        // with the given locale; under a Turkish locale, for example, 'i' becomes 'İ'.
        if (obj == null) {
            String name;
            TextStyle style;
            if (i == 0) {
                String text = (String) label.invoke();
                name = text.toUpperCase(locale);
                style = textStyle;
            } else {
                name = (String) label.invoke();
                style = textStyle2;
            }
            obj = ComposeUtils.measureText(textMeasurer, name, style);
            labelCache.put(lPackKey, obj);
        }

        TextLayoutResult layout = (TextLayoutResult) obj;
        long size = ComposeUtils.layoutSize(layout);
        // layoutSize packs the width into the high 32 bits and the height into the low 32, and
        // each is read back as an int.
        int iWidth = (int) (size >> 32);
        if (iWidth > mapX * 0.8) {
            return;
        }
        // The stored Offset holds x and y as float bits in its high and low halves. projection
        // maps them to surface coordinates, and the label rectangle is centred on that point.
        float centerX = projection.projectX(Float.intBitsToFloat((int) (j >> 32)));
        float centerY = projection.projectY(Float.intBitsToFloat((int) (j & 0xFFFFFFFFL)));
        float halfWidth = iWidth / 2.0f;
        float halfHeight = (int) (size & 0xFFFFFFFFL) / 2.0f;
        float left = centerX - halfWidth;
        float top = centerY - halfHeight;
        float right = halfWidth + centerX;
        float bottom = halfHeight + centerY;
        FloatRect floatRect = new FloatRect(left, top, right, bottom);

        // Skip labels that lie completely outside the surface
        if (right < 0.0f
                || left > Float.intBitsToFloat((int) (ComposeUtils.drawSize(surface2) >> 32))
                || bottom < 0.0f
                || top > Float.intBitsToFloat((int) (ComposeUtils.drawSize(surface2) & 0xFFFFFFFFL))) {
            return;
        }

        // The first placed rectangle that intersects ends the loop through break, and the label is
        // dropped. Reaching the end instead records the rectangle and draws the text at its
        // left-top corner.
        Iterator it = placedRects.iterator();

        while (true) {
            if (it.hasNext()) {
                if (((FloatRect) it.next()).intersects(floatRect)) break;
            } else {
                placedRects.add(floatRect);
                ComposeUtils.drawTextAt(surface2, layout, floatRect.packedLeftTop());
                return;
            }
        }
    }

    // Centre of the largest ring's bounding box (or of the given bounds) in normalised
    // Web Mercator coordinates, packed as two floats.
    public static final long computeCenterKey(Polygons tileShape, int[] iArr) {

        // Areas are compared only when there are two or more rings. A single ring is taken as it
        // is, and with no rings largestRing stays null.
        Iterator it = tileShape.rings.iterator();
        int maxX = Integer.MIN_VALUE;
        Object largestRing;
        if (!it.hasNext()) {
            largestRing = null;
        } else {
            largestRing = it.next();
            if (it.hasNext()) {
                int[] firstRing = (int[]) largestRing;
                int firstCount = firstRing.length / 2;
                int firstMaxX = Integer.MIN_VALUE;
                int firstMaxY = Integer.MIN_VALUE;
                int firstMinX = Integer.MAX_VALUE;
                int firstMinY = Integer.MAX_VALUE;
                for (int p = 0; p < firstCount; p++) {
                    int j = p << 1;
                    firstMinX = Math.min(firstMinX, firstRing[j]);
                    firstMaxX = Math.max(firstMaxX, firstRing[j]);
                    firstMinY = Math.min(firstMinY, firstRing[j + 1]);
                    firstMaxY = Math.max(firstMaxY, firstRing[j + 1]);
                }
                // Area is the bounding box's width times height, computed in long so wide spans
                // cannot overflow int. A later ring replaces the current one only if it is
                // strictly larger, so ties keep the earliest ring.
                long area = (long) (firstMaxX - firstMinX) * (firstMaxY - firstMinY);
                do {
                    Object next = it.next();
                    int[] candidate = (int[]) next;
                    int candidateCount = candidate.length / 2;
                    int candidateMaxX = Integer.MIN_VALUE;
                    int candidateMaxY = Integer.MIN_VALUE;
                    int candidateMinY = Integer.MAX_VALUE;
                    int candidateMinX = Integer.MAX_VALUE;
                    for (int p = 0; p < candidateCount; p++) {
                        int j = p << 1;
                        candidateMinX = Math.min(candidateMinX, candidate[j]);
                        candidateMaxX = Math.max(candidateMaxX, candidate[j]);
                        candidateMinY = Math.min(candidateMinY, candidate[j + 1]);
                        candidateMaxY = Math.max(candidateMaxY, candidate[j + 1]);
                    }
                    long area2 = (long) (candidateMaxX - candidateMinX) * (candidateMaxY - candidateMinY);
                    if (area < area2) {
                        largestRing = next;
                        area = area2;
                    }
                } while (it.hasNext());
            }
        }

        int[] ring = (int[]) largestRing;
        long xBits;
        int yBits;

        // A null or empty ring falls back to iArr, read as [minX, minY, maxX, maxY].
        if (ring != null && ring.length != 0) {
            int pointCount = ring.length / 2;
            int minX = Integer.MAX_VALUE;
            int maxY = Integer.MIN_VALUE;
            int minY = Integer.MAX_VALUE;
            for (int p = 0; p < pointCount; p++) {
                int j = p << 1;
                minX = Math.min(minX, ring[j]);
                maxX = Math.max(maxX, ring[j]);
                minY = Math.min(minY, ring[j + 1]);
                maxY = Math.max(maxY, ring[j + 1]);
            }
            // (minY + maxY) / 20000.0 is the midpoint divided by 10000, in degrees. Latitude is
            // clamped to ±85.05112878, the limit at which this Mercator y stays within 0 to 1.
            double latRad = Math.toRadians(RangesKt.coerceIn((minY + maxY) / 20000.0, -85.05112878, 85.05112878));
            double tan = Math.tan(latRad);
            // Example: a centre at latitude 0 gives log(1 + 0) = 0, so y = 0.5, and longitude 0
            // gives x = (0 + 180) / 360 = 0.5.
            float fcy = (float) ((1.0 - Math.log(1.0 / Math.cos(latRad) + tan) / Math.PI) / 2.0);
            xBits = Float.floatToRawIntBits((float) (((minX + maxX) / 20000.0 + 180.0) / 360.0));
            yBits = Float.floatToRawIntBits(fcy);
        } else {
            float fcx = (float) (((iArr[0] + iArr[2]) / 20000.0 + 180.0) / 360.0);
            double latRad = Math.toRadians(RangesKt.coerceIn((iArr[1] + iArr[3]) / 20000.0, -85.05112878, 85.05112878));
            double tan = Math.tan(latRad);
            float fcy = (float) ((1.0 - Math.log(1.0 / Math.cos(latRad) + tan) / Math.PI) / 2.0);
            xBits = Float.floatToRawIntBits(fcx);
            yBits = Float.floatToRawIntBits(fcy);
        }

        // x goes in the high 32 bits and y in the low 32. The mask stops a negative yBits from
        // sign-extending into x.
        return xBits << 32 | yBits & 0xFFFFFFFFL;
    }

    /**
     * Width times height of [minX, minY, maxX, maxY] bounds, computed in long. For example, [0, 0,
     * 20000, 10000] gives 200000000.
     */
    public static final long area(int[] iArr) {
        return (long) (iArr[2] - iArr[0]) * (iArr[3] - iArr[1]);
    }

    /**
     * Puts i from bit 40 up, i3 in bits 32 to 39 and i2 in the low 32 bits; for example,
     * packKey(1, 5, 0) = 2^40 + 5 = 1099511627781. The fields stay apart only while i3 is 0 to 255
     * and i2 is non-negative, because a negative int i2 sign-extends across the upper bits.
     */
    public static final long packKey(int i, int i2, int i3) {
        return ((long) i << 40) | ((long) i3 << 32) | i2;
    }

    /**
     * Remembers, in this order, a composition coroutine scope, a nullable Job state and a state
     * holding a Pair that starts at (0, boxOffset(0)). It then builds a PointerLambda from these
     * plus the density scale, projection and handler state, and passes it with projection to
     * pointerInputKeyed.
     */
    public static final Modifier tileInputModifier(Modifier modifier, Projection projection, Function0 actionHandler, Composer composer, int i) {
        // rememberUpdatedState keeps one State object and refreshes its value on each pass, so the
        // lambda reads the newest actionHandler without being rebuilt for it.
        State stateRememberUpdatedState = SnapshotStateKt.rememberUpdatedState(actionHandler, composer, 0);
        Object rememberedScope = composer.rememberedValue();
        Object marker = Composer.Companion.getEmpty();
        if (rememberedScope == marker) {
            rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(rememberedScope);
        }
        CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
        float scale = ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity();

        Object rememberedJob = composer.rememberedValue();
        if (rememberedJob == marker) {
            rememberedJob = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedJob);
        }
        MutableState mutableState = (MutableState) rememberedJob;

        Object rememberedDuration = composer.rememberedValue();
        if (rememberedDuration == marker) {
            rememberedDuration = SnapshotStateKt.mutableStateOf(new Pair(0L, Offsets.boxOffset(0L)), SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedDuration);
        }
        MutableState mutableState2 = (MutableState) rememberedDuration;

        // The lambda is rebuilt when the density, projection, scope or handler state
        // changes. Projection counts as changed either from the caller's bits or from a direct
        // check.
        boolean zChanged = composer.changed(scale)
                | (((i & 112) ^ 48) > 32 && composer.changed(projection) || (i & 48) == 32)
                | composer.changedInstance(coroutineScope)
                | composer.changed(stateRememberUpdatedState);

        // With the 438 that DrawTiles passes, i & 112 is 48, so neither projection test fires; in
        // that case only scale, the scope or the handler state can rebuild the lambda.
        Object rememberedHandler = composer.rememberedValue();
        if (zChanged || rememberedHandler == marker) {
            PointerLambda pointerLambda = new PointerLambda();
            pointerLambda.scale = scale;
            pointerLambda.projection = projection;
            pointerLambda.scope = coroutineScope;
            pointerLambda.jobState = mutableState;
            pointerLambda.durationState = mutableState2;
            pointerLambda.handlerState = stateRememberUpdatedState;
            rememberedHandler = pointerLambda;
            composer.updateRememberedValue(rememberedHandler);
        }
        return PointerInputModifiers.pointerInputKeyed(modifier, projection, (PointerInputEventHandler) rememberedHandler);
    }

    /**
     * Cancels the previously stored Job, if there is one, before launching a new one with f,
     * projection and j. The new Job is stored in mutableState, where the next call will cancel it.
     */
    public static final void restartJob(CoroutineScope coroutineScope, MutableState mutableState, Projection projection, float f, long j) {
        Job job = (Job) mutableState.getValue();
        if (job != null) {
            job.cancel(null);
        }
        mutableState.setValue(Async.launch(coroutineScope, null, new AlphaAnimator(f, projection, j, null), 3));
    }

    // Projects every ring to normalised Web Mercator coordinates
    public static final Path buildPath(Polygons tileShape) {
        // With EVEN_ODD fill, a point inside an even number of rings is left unfilled, so a ring
        // lying inside another becomes a hole.
        Path path = new Path();
        Path.FillType fillType = Path.FillType.EVEN_ODD;
        path.setFillType(fillType);
        Iterator it = tileShape.rings.iterator();
        while (it.hasNext()) {
            int[] ring = (int[]) it.next();
            int size = ring.length / 2;
            for (int i2 = 0; i2 < size; i2++) {
                int j = i2 << 1;
                // Example: the ring point (1800000, 0) maps to x = (180 + 180) / 360 = 1.0 and y =
                // 0.5.
                float x = (float) ((ring[j] / 10000.0 + 180.0) / 360.0);
                double latRad = Math.toRadians(RangesKt.coerceIn(ring[j + 1] / 10000.0, -85.05112878, 85.05112878));
                double tan = Math.tan(latRad);
                float y = (float) ((1.0 - Math.log(1.0 / Math.cos(latRad) + tan) / Math.PI) / 2.0);
                // Each ring starts a new contour at its first point and is closed back to it. A
                // ring with no points adds no points to the path.
                if (i2 == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }
        return path;
    }
}
