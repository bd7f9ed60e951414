/*
 * Composable body that fills a vertically scrolling column with details about one media item. It
 * first builds a list of InfoRow values in display order: date and time, location or GPS status,
 * camera, video metadata, file name and size, source folder, details and motion length, each only
 * when its data or setting is present. It then draws every row with its index and the overall
 * count, followed by any extra items and a map when the current location state holds both
 * coordinates. Each conditional branch opens and closes its own replace group, so the composer's
 * group structure stays balanced whichever path runs.
 */
package unnamed;

import kotlin.collections.EmptyList;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.MaterialTheme;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.text.format.Formatter;

import java.lang.invoke.VarHandle;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Unit;
import kotlin.Pair;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoInfoContent
implements Function3
{
    public MediaItem file;
    public ItemConfig settings;
    public boolean showDetails;
    public ZonedDateTime dateTime;
    public Locale locale;
    public Function0 idSource;
    /**
     * Must be non-null: whether it is empty decides both the row count and whether the extra block
     * is drawn.
     */
    public List extraItems;
    public ResultMapper extraLayout;
    /**
     * Holds a MediaInfo or null; it is read three times per invoke, once for the rows and twice
     * for the map.
     */
    public MutableState locationState;
    /**
     * Only tested for non-null as one condition of the edit gesture; it is never invoked here.
     */
    public Function2 markerState;
    public MutableState sharedScope;
    /**
     * Handed to each LocationAction built for rows that carry coordinates.
     */
    public Function2 dragState;

    @Override 
    public final Object invoke ( Object  _scope , Object  _composer , Object  _changed )
    {
        MediaItem file = this.file;  ItemConfig settings = this.settings;
        boolean showDetails = this.showDetails;
        ZonedDateTime dateTime = this.dateTime;
        Locale locale = this.locale;
        Function0 idSource = this.idSource;
        List extraItems = this.extraItems;
        ResultMapper extraLayout = this.extraLayout;
        State locationState = this.locationState;
        Function2 markerState = this.markerState;
        MutableState sharedScope = this.sharedScope;
        Function2 dragState = this.dragState;
        Composer composer = (Composer)_composer;
        int changed = (Integer)_changed;
        // The body runs only when shouldExecute approves given the changed flags; otherwise
        // skipToGroupEnd keeps the previous output.
        if ( composer.shouldExecute((changed & 0x11) != 16, changed & 1) ) {
            // The scroll state is remembered starting at position 0 so it survives recomposition;
            // the scroll modifier is then padded.
            Modifier baseModifier = ModifierExtensions.padding( ScrollKt.verticalScroll( Modifier.Companion, ScrollKt.rememberScrollState( 0, composer, 0, 1 ), true, null, false ), 16.0F, 0.0F, 16.0F, 24.0F, 2 );
            // Children are spaced 2 dp apart and aligned to the start.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy( DpMath.spacedBy( 2.0F ), ComposeFields.start, composer, 6 );
            int keyHash = Long.hashCode( composer.getCompositeKeyHashCode() );
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, baseModifier );
            // A layout node is created on first insertion and reused afterwards; its measure
            // policy, locals, key hash and modifier are set before any child is emitted inside it.
            composer.startReusableNode();

            if ( composer.getInserting() ) composer.createNode(ComposeUiNode.Companion.getConstructor());
            else
                composer.useNode();
            NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, columnPolicy);
            NodeUpdates.set(ComposeFields.setLocals, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdates.set(ComposeFields.setKeyHash, composer, keyHashValue);
            NodeUpdates.set(ComposeFields.setModifier, composer, modifier);

            String title = ComposeForms.stringResource(2131427910, composer);
            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
            Modifier titleModifier = ModifierExtensions.padding( Modifier.Companion, 8.0F, 0.0F, 0.0F, 12.0F, 6 );
            // The semantics block is created once and kept in the slot table, so later
            // recompositions pass the same instance to the semantics modifier.
            Object semantics = composer.rememberedValue();
            if ( semantics == ComposeFields.EMPTY ) {
                semantics = new HeaderSemanticsBlock( (byte)0 );
                composer.updateRememberedValue( semantics ); }

            TextComposables.text( title, SemanticsModifierKt.semantics( titleModifier, false, (ResultMapper)semantics ), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131068 );
            // Reading the state during composition makes later changes to it recompose this
            // content.
            MediaInfo data = (MediaInfo)locationState.getValue();
            Context context = (Context)composer.consume( ComposeFields.context );
            // Rows are collected here first; the order of the adds below is their on-screen order.
            ArrayList items = new ArrayList<>(  );
            String label = ComposeForms.stringResource(2131427573, composer);
            LocalDate date = dateTime.toLocalDate();
            String val = UiUtils.formatDate( label, date, locale );
            // The time format follows the device's time setting and is moved into dateTime's zone,
            // so the time is shown in that zone rather than the device's.
            DateFormat format = android.text.format.DateFormat.getTimeFormat( context );
            format.setTimeZone( TimeZone.getTimeZone( dateTime.getZone() ) );
            long dateTaken = file.dateTaken;
            boolean isVideo = file.isVideo;
            int height = file.height;
            int width = file.width;
            // The time text comes from file.dateTaken in epoch milliseconds, while the date label
            // comes from dateTime.
            String value = format.format( new Date( dateTaken ) );
            // The device offset is taken at the same instant, so daylight saving is compared
            // correctly.
            ZoneOffset systemOffset = ZoneId.systemDefault().getRules().getOffset( dateTime.toInstant() );
            // the zone offset is only shown when it differs from the device's
            if ( !Intrinsics.areEqual( dateTime.getOffset(), systemOffset ) ) {
                composer.startReplaceGroup( 39217948 );
                int totalSeconds = dateTime.getOffset().getTotalSeconds();
                String zoneOffset = "UTC";
                if ( totalSeconds != 0 ) {
                    // Example: an offset of -19,800 seconds gives 330 minutes, a Unicode minus
                    // sign and "UTC−05:30"; the root locale keeps ASCII digits. An offset of
                    // exactly 0 stays "UTC".
                    int totalMin = Math.abs( totalSeconds ) / 60;
                    String sign = totalSeconds < 0 ? "\u2212" : "+";
                    Locale rootLocale = Locale.ROOT;
                    Object[] offsetParts = new Object[2];
                    offsetParts[0] = totalMin / 60;  offsetParts[1] = totalMin % 60;
                    zoneOffset = StringUtils.concat( "UTC", sign, String.format( rootLocale, "%02d:%02d", Arrays.copyOf( offsetParts, 2 ) ) ); }

                // With a differing offset, the time text is replaced by a resource string
                // combining it with the offset label.
                value = ComposeForms.stringResource(2131427581, new Object[] { value, zoneOffset }, composer); }
            else {
                composer.startReplaceGroup( 39220811 ); }
            composer.endReplaceGroup();

            List monospace = CollectionsKt.listOf( value );
            // The date row is always the first row.
            items.add( new InfoRow( 2130968587, val, monospace, null, null, 48 ) );
            Double latitude;
            Double longitude;
            if ( data != null ) { latitude = data.latitude;  longitude = data.longitude; }
            else { latitude = null;  longitude = null; }

            // This empty list stands for "no subtitle lines" in the rows below.
            List listOf = EmptyList.INSTANCE;
            if ( latitude != null && longitude != null ) {
                composer.startReplaceGroup( 1216049185 );
                double latValue = latitude;
                DecimalFormatSymbols latSymbols = DecimalFormatSymbols.getInstance( locale );
                // Coordinates show five decimals without a sign, which moves into a hemisphere
                // letter: latitude -33.8688 becomes "33.86880" and "S". Locale symbols choose the
                // decimal separator.
                String latToCoord = new DecimalFormat( "0.00000", latSymbols ).format( Math.abs( latValue ) );
                String latHemisphere = latitude.doubleValue() >= 0.0 ? "N" : "S";
                double lonValue = longitude;
                DecimalFormatSymbols lonSymbols = DecimalFormatSymbols.getInstance( locale );
                String lonToCoord = new DecimalFormat( "0.00000", lonSymbols ).format( Math.abs( lonValue ) );
                String coordinates = ComposeForms.stringResource(2131427571, new Object[] { latToCoord, latHemisphere, lonToCoord, longitude.doubleValue() >= 0.0 ? "E" : "W" }, composer);

                // Without a geodata reader no place name is looked up, and the coordinates become
                // the row title.
                GeoDataReader resolver = Pointers.rememberGeoData( composer );
                String placeName;
                if ( resolver == null ) { composer.startReplaceGroup( 1216390866 );  composer.endReplaceGroup();  placeName = null; }
                else { composer.startReplaceGroup( 39238415 );
                    placeName = PlaceHelpers.resolve( resolver, settings, Pointers.currentNameStyle( composer ), true );
                    composer.endReplaceGroup(); }

                InfoRow locationRow;
                // With a place name, the name is the title and the coordinates move to the
                // subtitle; both variants carry the latitude and longitude pair that later gives
                // the row a location action.
                if ( placeName != null ) {
                    List coordinateLines = CollectionsKt.listOf( coordinates );
                    Pair position = new Pair( latitude, longitude );
                    locationRow = new InfoRow( 2130968638, placeName, coordinateLines, null, position, 24 ); }
                else {
                    Pair position = new Pair( latitude, longitude );
                    locationRow = new InfoRow( 2130968638, coordinates, listOf, null, position, 24 ); }

                items.add( locationRow );  composer.endReplaceGroup(); }
            else if ( data != null ) {
                composer.startReplaceGroup( 1216663884 );
                int gpsResId;
                int gpsIconId;
                if ( !data.located ) { gpsResId = 39248693;  gpsIconId = 2131427504; }
                else if ( isVideo ) { gpsResId = 39251061;  gpsIconId = 2131427497; }
                else { gpsResId = 39253237;  gpsIconId = 2131427496; }
                String gpsText = StringUtils.groupString( composer, gpsResId, gpsIconId, composer, false );
                String gpsTitle = ComposeForms.stringResource(2131427921, composer);
                List gpsLines = CollectionsKt.listOf( gpsText );
                items.add( new InfoRow( 2130968637, gpsTitle, gpsLines, null, null, 56 ) );
                composer.endReplaceGroup(); }
            else { composer.startReplaceGroup( 1217017532 );  composer.endReplaceGroup(); }

            if ( data != null ) {
                // The camera row appears only when data.camera is set; its lines are the summary
                // and lens with nulls dropped, so it may have none.
                String place = data.camera;
                if ( place != null ) {
                    List addressLines = ArraysKt.filterNotNull( new String[] { data.summary, data.lens } );
                    items.add( new InfoRow( 2130968655, place, addressLines, null, null, 56 ) ); } }

            MediaInfoResult metadata;
            if ( data != null ) metadata = data.video;
            else metadata = null;
            if ( metadata == null ) { composer.startReplaceGroup( 1217294206 );  composer.endReplaceGroup(); }
            else {
                Integer hdrKind = metadata.hdrKind;
                long duration = metadata.duration;
                composer.startReplaceGroup( 1217294207 );
                Number frameRate = metadata.fps;
                String sval1;
                if ( frameRate != null ) {
                    float rate = frameRate.floatValue();
                    DecimalFormatSymbols rateSymbols = DecimalFormatSymbols.getInstance( locale );
                    // Frame rates keep at most two decimals: 29.97003 becomes "29.97" and 30.0
                    // becomes "30".
                    sval1 = new DecimalFormat( "0.##", rateSymbols ).format( Float.valueOf( rate ) ); }
                else sval1 = null;

                String resolution = metadata.width + " \u00d7 " + metadata.height;
                String res1;
                // With a frame rate, the title joins duration, resolution and rate through a
                // resource string; without one it is "duration, W × H".
                if ( sval1 != null ) {
                    composer.startReplaceGroup( 1472891597 );
                    res1 = ComposeForms.stringResource(2131427582, new Object[] { UiUtils.formatDuration( duration ), resolution, sval1 }, composer);
                    composer.endReplaceGroup(); }
                else {
                    composer.startReplaceGroup( 1472894623 );  composer.endReplaceGroup();
                    res1 = StringUtils.concat( UiUtils.formatDuration( duration ), ", ", resolution ); }

                int groupKey;
                int iconId;
                // An HDR kind of null or 0, of 1, and of any other value each select a different
                // label.
                if ( hdrKind != null && hdrKind.intValue() != 0 ) {
                    if ( hdrKind.intValue() == 1 ) { groupKey = 1472901276;  iconId = 2131427656; }
                    else { groupKey = 1472903262;  iconId = 2131427657; } }
                else { groupKey = 1472898874;  iconId = 2131427641; }

                String res2 = StringUtils.groupString( composer, groupKey, iconId, composer, false );
                // The channel count is shown only when positive.
                String codec = metadata.channels > 0 ? String.valueOf( metadata.channels ) : null;
                String sval2;
                if ( codec == null ) { composer.startReplaceGroup( -1584552550 );  composer.endReplaceGroup();  sval2 = null; }
                else { composer.startReplaceGroup( -1584552549 );
                    sval2 = ComposeForms.stringResource(2131427627, new Object[] { codec }, composer);
                    composer.endReplaceGroup(); }

                // The audio channels text comes first and then the HDR label, joined with ", " once nulls
                // are removed.
                List detailLines = CollectionsKt.listOf( CollectionsKt.joinToString( ArraysKt.filterNotNull( new String[] { sval2, res2 } ), ", ", "", "", -1, "...", null ) );
                items.add( new InfoRow( 2130968646, res1, detailLines, null, null, 56 ) );
                composer.endReplaceGroup(); }

            // Formatter.formatFileSize renders the byte count with the context's locale and units.
            String sizeText = Formatter.formatFileSize( context, file.size );
            String dimension;
            // Dimensions appear only when both sides are positive; otherwise the size text stands
            // alone.
            if ( width > 0 && height > 0 ) dimension = width + " \u00d7 " + height;
            else dimension = null;
            if ( dimension != null ) {
                composer.startReplaceGroup( 39298612 );
                Object[] sizeArgs = new Object[3];
                sizeArgs[0] = sizeText;  sizeArgs[1] = dimension;
                DecimalFormatSymbols pixelSymbols = DecimalFormatSymbols.getInstance( locale );
                // Megapixels use a long product so large images cannot overflow int: 4032 × 3024 =
                // 12,192,768 gives "12.2", and 4000 × 3000 gives "12".
                sizeArgs[2] = new DecimalFormat( "0.#", pixelSymbols ).format( (long)width * height / 1E06 );
                sizeText = ComposeForms.stringResource(2131427575, sizeArgs, composer); }
            else { composer.startReplaceGroup( 39302218 ); }
            composer.endReplaceGroup();

            String displayName = file.displayName;
            List sizeLines = CollectionsKt.listOf( sizeText );
            items.add( new InfoRow( 2130968606, displayName, sizeLines, null, null, 56 ) );
            // Files that are not local get a source row: writable ones use a fixed label, others
            // the folder title, with the folder subtitle below; only this row receives idSource.
            if ( !file.isLocal() ) {
                composer.startReplaceGroup( 1218594936 );
                String sourceTitle;
                if ( file.isWritable ) {
                    sourceTitle = StringUtils.groupString( composer, 39311664, 2131427654, composer, false ); }
                else {
                    composer.startReplaceGroup( 39313180 );
                    sourceTitle = UiUtils.sourceTitle( file.folder(), composer );
                    composer.endReplaceGroup(); }
                List sourceLines = CollectionsKt.listOf( UiUtils.sourceSubtitle( file.folder(), composer ) );
                items.add( new InfoRow( 2130968620, sourceTitle, sourceLines, idSource, null, 40 ) );
                composer.endReplaceGroup(); }
            else { composer.startReplaceGroup( 1218844796 );  composer.endReplaceGroup(); }

            // The details row is for photos only, shown when showDetails is true or the settings
            // enable gainmap.
            if ( !isVideo && (showDetails || settings != null && settings.gainmap) ) {
                composer.startReplaceGroup( 39319674 );
                String detailsTitle = ComposeForms.stringResource(2131427906, composer);
                List detailsLines = CollectionsKt.listOf( ComposeForms.stringResource(2131427667, composer) );
                items.add( new InfoRow( 2130968622, detailsTitle, detailsLines, null, null, 56 ) ); }
            else { composer.startReplaceGroup( 1219021372 ); }
            composer.endReplaceGroup();

            // The motion row appears whenever settings.motion is true, even without a duration, in
            // which case it has no lines.
            if ( settings != null && settings.motion ) {
                composer.startReplaceGroup( 1219060897 );
                Number durationMs;
                String durationText;
                if ( data != null && (durationMs = data.motionDuration) != null ) {
                    // Milliseconds become seconds with at most one decimal: 1500 gives "1.5 s" and
                    // 3000 gives "3 s".
                    double seconds = durationMs.longValue() / 1000.0;
                    DecimalFormatSymbols durationSymbols = DecimalFormatSymbols.getInstance( locale );
                    durationText = new DecimalFormat( "0.#", durationSymbols ).format( seconds ).concat( " s" ); }
                else durationText = null;

                String durationTitle = ComposeForms.stringResource(2131427916, composer);
                String durationLine;
                if ( durationText == null ) { composer.startReplaceGroup( 1219270115 );  composer.endReplaceGroup();  durationLine = null; }
                else { composer.startReplaceGroup( 1219270116 );
                    durationLine = ComposeForms.stringResource(2131427631, new Object[] { durationText }, composer);
                    composer.endReplaceGroup(); }

                List durationLines = durationLine != null ? CollectionsKt.listOf( durationLine ) : listOf;
                items.add( new InfoRow( 2130968645, durationTitle, durationLines, null, null, 56 ) );
                composer.endReplaceGroup(); }
            else { composer.startReplaceGroup( 1219332860 );  composer.endReplaceGroup(); }

            // The total counts the built rows plus one for the extra block when present; each row
            // call gets this total with its own index.
            int cnt = items.size() + (!extraItems.isEmpty() ? 1 : 0);
            composer.startReplaceGroup( 17992163 );
            int size = items.size();
            int position = 0;
            int index = 0;
            while ( position < size ) {
                Object item = items.get( position );
                position++;
                int nextIndex = index + 1;
                if ( index < 0 ) { CollectionsKt.throwIndexOverflow(); throw null; }

                InfoRow row = (InfoRow)item;
                Function2 gestureLambda;
                // An edit gesture goes only to editable rows of photos whose MIME type is in
                // EDITABLE_MIME_TYPES, and only when markerState is set; the action captures
                // sharedScope.
                if ( row.editable && markerState != null && !isVideo && InfoRows.EDITABLE_MIME_TYPES.contains( file.mimeType ) ) {
                    composer.startReplaceGroup( 641709499 );
                    ActionLambda action = new ActionLambda( (byte)6 );
                    action.state = sharedScope;
                    // The fence keeps the field write ordered before the action object is handed
                    // on to rememberComposableLambda.
                    VarHandle.storeStoreFence();
                    gestureLambda = ComposeForms.rememberComposableLambda(-251337096, action, composer);
                    composer.endReplaceGroup(); }
                else if ( row.onClick != null ) {
                    composer.startReplaceGroup( 641916579 );  composer.endReplaceGroup();
                    gestureLambda = InfoRows.DEFAULT_ACTION; }
                else {
                    composer.startReplaceGroup( 642069439 );  composer.endReplaceGroup();
                    gestureLambda = null; }

                Pair location = row.location;
                Function2 gestureResult;
                // Rows with a location pair get a LocationAction holding its coordinates and
                // dragState; other rows get none.
                if ( location == null ) {
                    composer.startReplaceGroup( 642123162 );
                    composer.endReplaceGroup();
                    gestureResult = null; }
                else {
                    composer.startReplaceGroup( 642123163 );
                    double lat = ((Number)location.getFirst()).doubleValue();
                    double lon = ((Number)location.getSecond()).doubleValue();
                    LocationAction locationAction = new LocationAction();
                    locationAction.latitude = lat;  locationAction.longitude = lon;
                    locationAction.handler = dragState;
                    VarHandle.storeStoreFence();
                    gestureResult = ComposeForms.rememberComposableLambda(911203085, locationAction, composer);
                    composer.endReplaceGroup(); }

                InfoRows.row( index, cnt, row, gestureLambda, gestureResult, composer, 0 );
                index = nextIndex; }

            composer.endReplaceGroup();
            if ( !extraItems.isEmpty() ) {
                composer.startReplaceGroup( 18025729 );
                // Extra rows continue numbering after the built rows and use the same total.
                InfoRows.extraRows( items.size(), cnt, extraItems, extraLayout, composer, 0 ); }
            else { composer.startReplaceGroup( 558843729 ); }
            composer.endReplaceGroup();

            // The map re-reads the current state instead of reusing data, and is drawn only when
            // both coordinates are present.
            MediaInfo latest = (MediaInfo)locationState.getValue();
            Double mapLatitude;
            if ( latest != null ) mapLatitude = latest.latitude;
            else { mapLatitude = null; }

            MediaInfo latest2 = (MediaInfo)locationState.getValue();
            Double mapLongitude;
            if ( latest2 != null ) mapLongitude = latest2.longitude;
            else { mapLongitude = null; }

            if ( mapLatitude != null && mapLongitude != null ) {
                composer.startReplaceGroup( 18031077 );
                InfoRows.locationMap( mapLatitude, mapLongitude, composer, 0 ); }
            else { composer.startReplaceGroup( 558982609 ); }
            composer.endReplaceGroup();

            // endNode() closes the reusable node opened by startReusableNode.
            composer.endNode(); } else composer.skipToGroupEnd();

        return Unit.INSTANCE;
    }
}
