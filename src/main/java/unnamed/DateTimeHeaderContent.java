/*
 * Compose content lambda whose byte type picks one of three bodies; its four fields carry that
 * body's arguments. Types 0 and 1 just forward the fields to a list-item or an intent-item
 * composable. Every other type lays out a column with a title line and an optional subtitle line
 * for a media item. The title is the item's display name for a local, non-placeholder item;
 * otherwise it is a formatted date-and-time string. The subtitle starts from a geo-data lookup and
 * may then be replaced by a placeholder string, a source title or a local-item string. Per-item
 * metadata comes from a map held in a mutable state and keyed by item id.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.MaterialTheme;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.format.DateFormat;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DateTimeHeaderContent implements Function2 {
    /**
     * The following fields are shared slots whose meaning depends on $$type; each branch of invoke
     * casts them to the types it expects.
     */
    public boolean isPlaceholder;
    public Object item;
    public Object payload;
    public Object source;
    public final byte $$type;

    public DateTimeHeaderContent(byte type) {
        this.$$type = type;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final byte type = this.$$type;
        Unit unit = Unit.INSTANCE;
        final Composer composer = (Composer) obj;

        switch (type) {
            case 0: {
                final Function0 progressCallback = (Function0) this.item;
                boolean isPlaceholder = this.isPlaceholder;
                final Modifier modifier = (Modifier) this.payload;
                final ItemAction action = (ItemAction) this.source;
                ListItemViews.listItem(progressCallback, isPlaceholder, modifier, action, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                return unit;
            }
            case 1: {
                final Intent intent = (Intent) this.payload;
                boolean isPlaceholder2 = this.isPlaceholder;
                final Function0 oneTimeQuery2 = (Function0) this.item;
                final Function1 dispatcherHolder = (Function1) this.source;
                IntentViews.intentItem(intent, isPlaceholder2, oneTimeQuery2, dispatcherHolder, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            default: {
                MediaItem mediaItem = (MediaItem) this.item;
                boolean isPlaceholder = this.isPlaceholder;
                final Folder channelKey = (Folder) this.payload;
                final MutableState mutableState = (MutableState) this.source;
                // The second argument is the Compose changed-bits word. When shouldExecute reports
                // nothing to redo, the group is skipped and the previous output stays.
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeFields.top, ComposeFields.start, composer, 0);
                    int compoundHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    final CompositionLocalMap scope2 = composer.getCurrentCompositionLocalMap();
                    final Modifier effect = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                    ComposeUiNode.Companion.getClass();
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeFields.nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The node's measure policy, composition locals, key hash and modifier are set
                    // before any child text is emitted.
                    NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, columnPolicy);
                    NodeUpdates.set(ComposeFields.setLocals, composer, scope2);
                    Integer hashValue = compoundHash;
                    NodeUpdates.set(ComposeFields.setKeyHash, composer, hashValue);
                    NodeUpdates.set(ComposeFields.setModifier, composer, effect);
                    boolean hasName = mediaItem.isLocal();
                    long itemId = mediaItem.id;
                    ItemConfig noMetadata = null;
                    String string = null;
                    String str;
                    // Only a local item that is not a placeholder shows its display name; every
                    // other case builds the date-time title. The empty replace group still marks
                    // this branch's position in the composition.
                    if (hasName && !isPlaceholder) {
                        composer.startReplaceGroup(2080716733);
                        composer.endReplaceGroup();
                        str = mediaItem.displayName;
                    } else {
                        composer.startReplaceGroup(2080717087);
                        Map map = (Map) mutableState.getValue();
                        ItemConfig itemConfig;
                        if (map != null) {
                            // A missing map entry, or a missing map, leaves itemConfig null, and
                            // the zone then falls back to the device zone below.
                            itemConfig = (ItemConfig) map.get(itemId);
                        } else {
                            itemConfig = null;
                        }
                        Comparator ordering = MediaItem.DEFAULT_ORDER;
                        Set imageMimeTypes = ImageMimeResolver.SUPPORTED_MIME_TYPES;
                        Context context = (Context) composer.consume(ComposeFields.context);
                        Locale locale = ((Configuration) composer.consume(ComposeFields.configuration)).getLocales().get(0);
                        Number utcOffsetMinutes;
                        ZoneId zoneId;
                        // Use the item's recorded UTC offset when known, otherwise the device zone
                        if (itemConfig == null || (utcOffsetMinutes = itemConfig.offsetMinutes) == null
                                || (zoneId = ZoneOffset.ofTotalSeconds(utcOffsetMinutes.intValue() * 60)) == null) {
                            // This fallback is taken when there is no metadata or no recorded
                            // offset. With an offset of 330 minutes, the condition instead yields
                            // a fixed zone of 19800 seconds, +05:30.
                            zoneId = ZoneId.systemDefault();
                        }
                        Instant instantFromMillis = Instant.ofEpochMilli(mediaItem.dateTaken);
                        ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(instantFromMillis, zoneId);
                        // Today is computed in the system default zone and compared with the
                        // item's local date in the chosen zone.
                        LocalDate today = LocalDate.now();
                        LocalDate localDate = zonedDateTime.toLocalDate();
                        String monthString;
                        // A date equal to today or to yesterday selects a fixed string resource.
                        // Any other date gets a locale pattern for day and full month name.
                        if (Intrinsics.areEqual(localDate, today)) {
                            monthString = StringUtils.groupString(composer, -1969083147, 2131427661, composer, false);
                        } else if (Intrinsics.areEqual(localDate, today.minusDays(1L))) {
                            monthString = StringUtils.groupString(composer, -1969080999, 2131427671, composer, false);
                        } else {
                            composer.startReplaceGroup(-911907164);
                            composer.endReplaceGroup();
                            // The year is added only when it differs from the current one: a date
                            // in this year uses the skeleton dMMMM, an older date uses dMMMMy.
                            String bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, zonedDateTime.getYear() == today.getYear() ? "dMMMM" : "dMMMMy");
                            monthString = DateTimeFormatter.ofPattern(bestDateTimePattern, locale).format(zonedDateTime);
                        }
                        // The time follows the device's 24-hour setting; in an English locale H:mm
                        // gives 14:05, while h:mm a gives 2:05 PM.
                        String timePattern = DateFormat.is24HourFormat(context) ? "H:mm" : "h:mm a";

                        String timeString = DateTimeFormatter.ofPattern(timePattern, locale).format(zonedDateTime);
                        Object[] args = new Object[]{monthString, timeString};
                        // The date part and the time part fill a formatted string resource, and
                        // the result becomes the title.
                        str = ComposeForms.stringResource(2131427583, args, composer);
                        composer.endReplaceGroup();
                    }
                    TextComposables.text(str, null, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium(), composer, 0, 24960, 110590);
                    // The subtitle starts as the geo-data resolution of the item's metadata in the
                    // current name style. It stays null when no geo data is available.
                    GeoDataReader formatter = Pointers.rememberGeoData(composer);
                    if (formatter == null) {
                        composer.startReplaceGroup(77990671);
                    } else {
                        composer.startReplaceGroup(2080725810);
                        Map map = (Map) mutableState.getValue();
                        string = PlaceHelpers.resolve(formatter, map != null ? (ItemConfig) map.get(Long.valueOf(itemId)) : noMetadata, Pointers.currentNameStyle(composer), false);
                    }
                    composer.endReplaceGroup();
                    // These overrides run after the geo lookup. A placeholder always shows a fixed
                    // string, and a local item shows another fixed string. A non-local item shows
                    // its source title only when a folder is given; otherwise it keeps the geo
                    // string.
                    if (isPlaceholder) {
                        string = StringUtils.groupString(composer, 2080729789, 2131427668, composer, false);
                    } else if (!mediaItem.isLocal()) {
                        if (channelKey != null) {
                            composer.startReplaceGroup(2080734958);
                            string = UiUtils.sourceTitle(channelKey, composer);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(2080736542);
                            composer.endReplaceGroup();
                        }
                    } else {
                        string = StringUtils.groupString(composer, 2080732135, 2131427643, composer, false);
                    }
                    // The subtitle is emitted only when it is non-null, in the small body style
                    // and the on-surface-variant colour.
                    if (string != null) {
                        composer.startReplaceGroup(78389642);
                        TextStyle style3 = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                        TextComposables.text(string, null, ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, 0L, null, 0L, 2, false, 1, 0, style3, composer, 0, 24960, 110586);
                    } else {
                        composer.startReplaceGroup(78542441);
                    }
                    composer.endReplaceGroup();
                    // Closes the column node opened by startReusableNode.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
