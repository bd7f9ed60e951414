/*
 * Bodies of seventeen small coroutine lambdas that share one class. They cover SQLite table reads
 * over a connection, preference edits, a search-result builder, a date-suggestion builder, and
 * short predicates or statement steps. A caller invokes an instance with an argument and a
 * continuation. invoke has create make a fresh instance with the same selector byte that holds
 * that argument in arg0, then runs that instance's invokeSuspend, which switches on the byte again
 * to pick the body. No body suspends, so each one returns its value directly, and any throwable
 * escaping a body is rethrown unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Recomposer;
import kotlinx.coroutines.flow.SharingCommand;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.datastore.core.Final;
import androidx.datastore.core.State;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.Preferences.Key;
import kotlin.collections.EmptyList;
import unnamed.SettingsLoader.Companion;
import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

// One class for several suspend lambdas; the state byte picks which body runs.
public final class SuspendStep extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * Selects the lambda body. It is set once in the constructor and copied into every instance
     * that create makes, except that create turns any value outside 0–15 into 16.
     */
    public final byte state;

    /**
     * The lambda's single argument, stored by create before invokeSuspend reads it. Its runtime
     * type depends on the selector: a SQLiteConnection, a SQLiteStatement, a preferences object, a
     * search state, a triple, or a state enum.
     */
    public Object arg0;

    /**
     * paramCount goes to the base class unchanged; create always passes 2.
     */
    public SuspendStep(int paramCount, Continuation continuation, byte state) {
        super(paramCount, continuation);
        this.state = state;
    }

    /**
     * arg0 is the lambda argument and arg1 the continuation. Each branch casts the argument to the
     * type its body expects, so a wrong argument type fails here with ClassCastException before
     * any body runs. A fresh instance is made per call, so invoke never runs this instance's own
     * body or reads its arg0.
     */
    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (this.state) {
            case 0: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SQLiteConnection) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SQLiteConnection) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SQLiteConnection) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SQLiteConnection) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (State) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SQLiteConnection) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                // State 6 takes the search state. Its body reads the state's permission and
                // results fields and returns a result object rather than a list.
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (LookupTable) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 7: {
                // The three preference-editing bodies run for their side effect only. Whatever
                // invokeSuspend returns is dropped, and Unit is returned in its place.
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (MutablePreferences) arg0);
                step.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 8: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (MutablePreferences) arg0);
                step.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (MutablePreferences) arg0);
                step.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (Recomposer.State) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 11: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (Triple) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 12: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SQLiteConnection) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 13: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SQLiteConnection) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 14: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SharingCommand) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            case 15: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SQLiteStatement) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
            // Covers state 16, which create assigns to every byte outside 0–15. Its argument is a
            // SQLiteStatement, like state 15's.
            default: {
                SuspendStep step = (SuspendStep) create((Continuation) arg1, (SQLiteStatement) arg0);
                return step.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public Continuation create(Continuation continuation, Object arg1) {
        switch (this.state) {
            case 0: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)0);
                step.arg0 = arg1;
                return step;
            }
            case 1: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)1);
                step.arg0 = arg1;
                return step;
            }
            case 2: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)2);
                step.arg0 = arg1;
                return step;
            }
            case 3: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)3);
                step.arg0 = arg1;
                return step;
            }
            case 4: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)4);
                step.arg0 = arg1;
                return step;
            }
            case 5: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)5);
                step.arg0 = arg1;
                return step;
            }
            case 6: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)6);
                step.arg0 = arg1;
                return step;
            }
            case 7: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)7);
                step.arg0 = arg1;
                return step;
            }
            case 8: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)8);
                step.arg0 = arg1;
                return step;
            }
            case 9: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)9);
                step.arg0 = arg1;
                return step;
            }
            case 10: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)10);
                step.arg0 = arg1;
                return step;
            }
            case 11: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)11);
                step.arg0 = arg1;
                return step;
            }
            case 12: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)12);
                step.arg0 = arg1;
                return step;
            }
            case 13: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)13);
                step.arg0 = arg1;
                return step;
            }
            case 14: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)14);
                step.arg0 = arg1;
                return step;
            }
            case 15: {
                SuspendStep step = new SuspendStep(2, continuation, (byte)15);
                step.arg0 = arg1;
                return step;
            }
            default: {
                // Any selector outside 0–15 lands here and becomes 16, so the new instance's
                // default branches in invoke and invokeSuspend handle it.
                SuspendStep step = new SuspendStep(2, continuation, (byte)16);
                step.arg0 = arg1;
                return step;
            }
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            switch (this.state) {
                case 0: {
                    // Reads every album row into a list, one TimestampedEntry per row, in the
                    // order the statement yields them. An empty table gives an empty list.
                    SQLiteConnection connection = (SQLiteConnection) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    SQLiteStatement cursor = connection.prepare("SELECT * FROM album");
                    try {
                        // Column positions are resolved by name once, before stepping, so the loop
                        // does not depend on the table's column order. A missing column throws
                        // here, before any row is read.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "name");
                        int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        int lastAddedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastAddedAt");
                        int pinnedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "pinnedAt");
                        int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "sort");
                        ArrayList<TimestampedEntry> list = new ArrayList<>();
                        // step returns false once the rows run out, which ends the loop. The
                        // statement is not reset, so it is read exactly once.
                        while (cursor.step()) {
                            long id = cursor.getLong(idIndex);
                            String name = cursor.getText(nameIndex);
                            long createdAt = cursor.getLong(createdIndex);
                            long lastAddedAt = cursor.getLong(lastAddedIndex);
                            // pinnedAt and sort are nullable columns. isNull is checked first so
                            // that a SQL NULL becomes a Java null rather than whatever the getter
                            // would return for it.
                            Long pinnedAt;
                            if (cursor.isNull(pinnedIndex)) {
                                pinnedAt = null;
                            } else {
                                long pinnedRaw = cursor.getLong(pinnedIndex);
                                pinnedAt = new Long(pinnedRaw);
                            }
                            String sort = cursor.isNull(sortIndex) ? null : cursor.getText(sortIndex);
                            list.add(new TimestampedEntry(id, name, createdAt, lastAddedAt, pinnedAt, sort));
                        }
                        return list;
                    } finally {
                        // Closes the statement whether the loop finishes normally or a column read
                        // throws partway through.
                        cursor.close();
                    }
                }
                // Same read pattern over album_item, with one AlbumLink per row. Every column here
                // is read without a null check, so none of them is treated as nullable.
                case 1: {
                    SQLiteConnection connection = (SQLiteConnection) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    SQLiteStatement cursor = connection.prepare("SELECT * FROM album_item");
                    try {
                        int albumIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "albumId");
                        int mediaIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "mediaId");
                        int fingerprintIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "fingerprint");
                        int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "addedAt");
                        int volumeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "volume");
                        ArrayList<AlbumLink> list = new ArrayList<>();
                        while (cursor.step()) {
                            long albumId = cursor.getLong(albumIdIndex);
                            long mediaId = cursor.getLong(mediaIdIndex);
                            String fingerprint = cursor.getText(fingerprintIndex);
                            long addedAt = cursor.getLong(addedAtIndex);
                            String volume = cursor.getText(volumeIndex);
                            list.add(new AlbumLink(albumId, mediaId, fingerprint, addedAt, volume));
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                // Same as state 0: a separate lambda with the same album query and the same row
                // mapping.
                case 2: {
                    SQLiteConnection connection = (SQLiteConnection) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    SQLiteStatement cursor = connection.prepare("SELECT * FROM album");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "name");
                        int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        int lastAddedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastAddedAt");
                        int pinnedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "pinnedAt");
                        int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "sort");
                        ArrayList<TimestampedEntry> list = new ArrayList<>();
                        while (cursor.step()) {
                            long id = cursor.getLong(idIndex);
                            String name = cursor.getText(nameIndex);
                            long createdAt = cursor.getLong(createdIndex);
                            long lastAddedAt = cursor.getLong(lastAddedIndex);
                            Long pinnedAt;
                            if (cursor.isNull(pinnedIndex)) {
                                pinnedAt = null;
                            } else {
                                long pinnedRaw = cursor.getLong(pinnedIndex);
                                pinnedAt = new Long(pinnedRaw);
                            }
                            String sort = cursor.isNull(sortIndex) ? null : cursor.getText(sortIndex);
                            list.add(new TimestampedEntry(id, name, createdAt, lastAddedAt, pinnedAt, sort));
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                // Same as state 1: reads all album_item rows into AlbumLink values.
                case 3: {
                    SQLiteConnection connection = (SQLiteConnection) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    SQLiteStatement cursor = connection.prepare("SELECT * FROM album_item");
                    try {
                        int albumIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "albumId");
                        int mediaIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "mediaId");
                        int fingerprintIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "fingerprint");
                        int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "addedAt");
                        int volumeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "volume");
                        ArrayList<AlbumLink> list = new ArrayList<>();
                        while (cursor.step()) {
                            long albumId = cursor.getLong(albumIdIndex);
                            long mediaId = cursor.getLong(mediaIdIndex);
                            String fingerprint = cursor.getText(fingerprintIndex);
                            long addedAt = cursor.getLong(addedAtIndex);
                            String volume = cursor.getText(volumeIndex);
                            list.add(new AlbumLink(albumId, mediaId, fingerprint, addedAt, volume));
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 4: {
                    State holder = (State) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // True for every holder except a Final.
                    // (DataStore data flow takeWhile: the states before the final one.)
                    return (boolean) (!(holder instanceof Final));
                }
                // Reads every fact row into an ItemConfig. Of its fourteen columns, seven are
                // nullable and are checked with isNull before reading: offsetMinutes, latitude,
                // longitude, motionLength, settlement, region and country.
                case 5: {
                    SQLiteConnection connection = (SQLiteConnection) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    SQLiteStatement cursor = connection.prepare("SELECT * FROM fact");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "id");
                        int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "generation");
                        int parserIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "parser");
                        int locatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "located");
                        int offsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "offsetMinutes");
                        int latIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "latitude");
                        int lngIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "longitude");
                        int motionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "motion");
                        int motionLenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "motionLength");
                        int gainmapIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "gainmap");
                        int settlementIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "settlement");
                        int regionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "region");
                        int countryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "country");
                        int placesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "places");
                        ArrayList<ItemConfig> list = new ArrayList<>();
                        while (cursor.step()) {
                            long id = cursor.getLong(idIndex);
                            long generation = cursor.getLong(generationIndex);
                            // Integer columns are read as long and narrowed with an int cast,
                            // which keeps only the low 32 bits. A stored 4294967297 would come
                            // back as 1.
                            int parser = (int) (cursor.getLong(parserIndex));
                            // Flags are stored as integers and narrowed before the test. Any value
                            // whose low 32 bits are nonzero reads as true, while a stored
                            // 4294967296 reads as false, because the cast leaves 0.
                            boolean located = ((int) (cursor.getLong(locatedIndex))) != 0;
                            Integer offset;
                            if (cursor.isNull(offsetIndex)) {
                                offset = null;
                            } else {
                                int offsetRaw = (int) (cursor.getLong(offsetIndex));
                                offset = new Integer(offsetRaw);
                            }
                            Double lat;
                            if (cursor.isNull(latIndex)) {
                                lat = null;
                            } else {
                                double latRaw = cursor.getDouble(latIndex);
                                lat = new Double(latRaw);
                            }
                            Double lng;
                            if (cursor.isNull(lngIndex)) {
                                lng = null;
                            } else {
                                double lngRaw = cursor.getDouble(lngIndex);
                                lng = new Double(lngRaw);
                            }
                            boolean motion = ((int) (cursor.getLong(motionIndex))) != 0;
                            Long motionLen;
                            if (cursor.isNull(motionLenIndex)) {
                                motionLen = null;
                            } else {
                                long motionLenRaw = cursor.getLong(motionLenIndex);
                                motionLen = new Long(motionLenRaw);
                            }
                            boolean gainmap = ((int) (cursor.getLong(gainmapIndex))) != 0;
                            Integer settlement;
                            if (cursor.isNull(settlementIndex)) {
                                settlement = null;
                            } else {
                                int settlementRaw = (int) (cursor.getLong(settlementIndex));
                                settlement = new Integer(settlementRaw);
                            }
                            Integer region;
                            if (cursor.isNull(regionIndex)) {
                                region = null;
                            } else {
                                int regionRaw = (int) (cursor.getLong(regionIndex));
                                region = new Integer(regionRaw);
                            }
                            Integer country;
                            if (cursor.isNull(countryIndex)) {
                                country = null;
                            } else {
                                int countryRaw = (int) (cursor.getLong(countryIndex));
                                country = new Integer(countryRaw);
                            }
                            int places = (int) (cursor.getLong(placesIndex));
                            // The constructor receives the fourteen values in column order, with
                            // the nullable ones passed as boxed values or null.
                            list.add(new ItemConfig(id, generation, parser, located, offset, lat, lng, motion, motionLen, gainmap, settlement, region, country, places));
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                // Turns the current search state into a UI result. Permission NONE yields
                // NoneResult whatever the results hold. Any other permission with no bundle yet
                // yields NoBundleResult. Otherwise the body builds a SearchOutcome from the
                // bundle.
                case 6: {
                    LookupTable searchState = (LookupTable) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    PermissionLevel permission = searchState.permission;
                    MediaBundle results = searchState.results;
                    Object value;
                    if (permission == PermissionLevel.NONE) {
                        value = NoneResult.INSTANCE;
                    } else if (results == null) {
                        value = NoBundleResult.INSTANCE;
                    } else {
                        // Keeps only the standalone items whose isTrashed flag is false. The
                        // trashed ones take no part in any of the counts below.
                        ArrayList standalones = results.mediaItems;
                        ArrayList<MediaItem> unbundled = new ArrayList<>();
                        for (Object element : standalones) {
                            MediaItem item = (MediaItem) element;
                            if (!item.isTrashed) {
                                unbundled.add(item);
                            }
                        }
                        ArrayList photos = results.photos;
                        // The zone is read once, so both layouts group photos in the same zone
                        // even if the system default changes in between.
                        ZoneId zone = ZoneId.systemDefault();

                        // The two layouts are built from the same photos and search state. They
                        // differ only in the second argument to TimelineAdapter.invoke and in the
                        // selector byte of their IndexLookup.
                        IndexLookup allLookup = new IndexLookup((byte)0);
                        allLookup.table = searchState;
                        // Orders the write of table before the lookup object is passed on, so any
                        // thread that receives the object also sees that field set.
                        VarHandle.storeStoreFence();
                        DateGroups combinedLayout = TimelineAdapter.invoke(photos, false, zone, false, allLookup);

                        IndexLookup photosLookup = new IndexLookup((byte)1);
                        photosLookup.table = searchState;
                        VarHandle.storeStoreFence();
                        DateGroups photosLayout = TimelineAdapter.invoke(photos, true, zone, false, photosLookup);

                        // Without photos, count the distinct group keys of the remaining items instead.
                        int sections = 0;
                        // For example, three remaining items in folders A, A and B give 2
                        // sections. When photos is non-empty, the count stays 0.
                        if (photos.isEmpty()) {
                            HashSet<Object> keys = new HashSet<>();
                            for (MediaItem item : unbundled) {
                                keys.add(item.folder());
                            }
                            sections = keys.size();
                        }

                        // The unfinished count is set only under PARTIAL permission, where it
                        // equals the number of untrashed standalone items. Any other permission
                        // leaves it null.
                        Integer unfinished = (searchState.permission == PermissionLevel.PARTIAL) ? ((Integer)unbundled.size()) : null;

                        // hasItems depends on the untrashed standalone items alone; photos don't
                        // affect it.
                        boolean hasItems = !unbundled.isEmpty();
                        SearchOutcome combined = new SearchOutcome();
                        combined.combinedLayout = combinedLayout;
                        combined.photosLayout = photosLayout;
                        combined.unfinishedCount = unfinished;
                        combined.hasItems = hasItems;
                        combined.sectionCount = sections;
                        // Orders the five field writes before the outcome is returned to the
                        // caller.
                        VarHandle.storeStoreFence();
                        value = combined;
                    }
                    return value;
                }
                case 7: {
                    MutablePreferences store = (MutablePreferences) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // Only loads the companion; the key itself is read as a static field.
                    Companion firstKey = SettingsLoader.Companion;
                    // Sets the offers counter straight to 2, the ceiling that state 8 clamps to.
                    store.set(SettingsLoader.MEDIA_MANAGEMENT_OFFERS, (Integer)2);
                    return Unit.INSTANCE;
                }
                case 8: {
                    MutablePreferences store = (MutablePreferences) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    Companion firstKey = SettingsLoader.Companion;
                    Key target = SettingsLoader.MEDIA_MANAGEMENT_OFFERS;
                    // An absent key counts as 0. The first call stores 1, the second stores 2, and
                    // every later call leaves the value at 2.
                    Integer rawCurrent = (Integer)store.get(target);
                    int current = rawCurrent != null ? rawCurrent : 0;
                    int next = current + 1;
                    if (next > 2) {
                        next = 2;
                    }
                    store.set(target, (Integer)next);
                    return Unit.INSTANCE;
                }
                case 9: {
                    MutablePreferences store = (MutablePreferences) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // Clears every preference except this one. The current value is read first,
                    // the whole map is wiped, and the value is written back only if it existed, so
                    // an absent key stays absent.
                    Key target = SettingsLoader.MEDIA_MANAGEMENT_OFFERS;
                    Integer current = (Integer)store.get(target);
                    // The frozen check runs explicitly here because the clear below goes to the
                    // backing map directly rather than through set.
                    store.checkNotFrozen$datastore_preferences_core();
                    store.getPreferencesMap$datastore_preferences_core().clear();
                    if (current != null) {
                        store.set(target, (Integer)current.intValue());
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    Recomposer.State worker = (Recomposer.State) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // True once the recomposer has reached ShutDown; every other state gives
                    // false.
                    return worker == Recomposer.State.ShutDown;
                }
                case 11: {
                    // Builds date suggestions for a search query. The triple holds the query, an
                    // optional filter and the previously handled query.
                    Triple parts = (Triple) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    String query = (String) parts.getFirst();
                    SearchFilter filter = (SearchFilter)parts.getSecond();
                    String previous = (String) parts.getThird();
                    Iterable counts = EmptyList.INSTANCE;

                    // The result is an empty list unless a filter is present, the query is not
                    // blank and it differs from the previous query. Otherwise the result is a list
                    // of pairs, each pairing a date token with the filter's count for it.
                    if (filter != null && !StringsKt.isBlank(query) && !Intrinsics.areEqual(previous, query)) {
                        LocalDate today = LocalDate.now();
                        // The filter builds its date parser relative to today's date, so the same
                        // query can give different suggestions on different days.
                        DateParser parser = filter.buildSections(today);
                        IntRange yearRange = DateParser.yearRange;
                        // Only the first word of the query is used. If there is no first word, or
                        // it normalizes to null or an empty string, no tokens are collected and
                        // the pair list below ends up empty.
                        String typed = (String) CollectionsKt.firstOrNull(ResultUtils.splitWords(query));
                        if (typed != null) {
                            String lookupWord = TextNormalizer.normalize(typed);
                            if (lookupWord != null) {
                                boolean blank2 = lookupWord.length() == 0;
                                if (!blank2) {
                                    // A LinkedHashSet keeps the parser's own results first and
                                    // matching entry tokens after them, in entry order. Any token
                                    // that is already present is not added a second time.
                                    AbstractCollection analyzed = new LinkedHashSet<>();
                                    analyzed.addAll(parser.parse(CollectionsKt.listOf(lookupWord), false));
                                    // Scans every entry of the parser, not only those returned by
                                    // parse, so a word that is part of a longer key still finds
                                    // that key's token.
                                    for (Object element : parser.entries) {
                                        ListEntry entry = (ListEntry) element;
                                        // Case-sensitive substring match of the normalized word
                                        // against each entry key. The parser results added above
                                        // are not subject to this test.
                                        boolean matched = StringsKt.contains(entry.key, lookupWord, false);
                                        if (matched) {
                                            analyzed.add(entry.token);
                                        }
                                    }
                                    // The key function and the parser's clock are captured by the
                                    // selector, which then serves as the filter predicate.
                                    ItemKeyFn keyFn = new ItemKeyFn((byte)24);
                                    VarHandle.storeStoreFence();
                                    Function1 clock = parser.clock;

                                    Selector selector = new Selector();
                                    selector.keyFn = keyFn;
                                    selector.clock = clock;
                                    VarHandle.storeStoreFence();
                                    // The selector decides which tokens survive. At most the first
                                    // 8 survivors are kept, in set order.
                                    List classified = CollectionsKt.filter(analyzed, selector);
                                    counts = CollectionsKt.take(classified, 8);
                                }
                            }
                        }

                        // Gives the list's initial capacity: the size of counts when it is a
                        // collection, otherwise 10. An empty token list gives 0.
                        int capacity = CollectionsKt.collectionSizeOrDefault(counts, 10);
                        ArrayList pairs = new ArrayList<>(capacity);
                        for (DateToken item : (Iterable<DateToken>) counts) {
                            // Each surviving token is paired with the filter's count for it.
                            // counts is then replaced by these pairs, so the returned list holds
                            // pairs, not bare tokens.
                            int count = filter.countOf(item);
                            pairs.add(new Pair(item, (Integer)count));
                        }
                        counts = pairs;
                    }

                    return counts;
                }
                case 12: {
                    SQLiteConnection connection = (SQLiteConnection) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    SQLiteStatement cursor = connection.prepare("SELECT * FROM source");
                    try {
                        // Reads every source row into a SourceRow. pinnedAt and sort may be null.
                        // chosenByUser is an integer flag whose low 32 bits decide it, as for the
                        // fact flags.
                        int keyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "key");
                        int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "state");
                        int chosenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "chosenByUser");
                        int pinnedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "pinnedAt");
                        int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "sort");
                        int lastSeenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastSeenAt");
                        ArrayList<SourceRow> list = new ArrayList<>();
                        while (cursor.step()) {
                            String key = cursor.getText(keyIndex);
                            String state = cursor.getText(stateIndex);
                            boolean chosen = ((int) (cursor.getLong(chosenIndex))) != 0;
                            Long pinned;
                            if (cursor.isNull(pinnedIndex)) {
                                pinned = null;
                            } else {
                                long value = cursor.getLong(pinnedIndex);
                                pinned = new Long(value);
                            }
                            String sort = cursor.isNull(sortIndex) ? null : cursor.getText(sortIndex);
                            // lastSeenAt is read without a null check, so it is treated as always
                            // present.
                            long lastSeen = cursor.getLong(lastSeenIndex);
                            list.add(new SourceRow(key, state, chosen, pinned, sort, lastSeen));
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                // Same as state 12: the same source query and row mapping.
                case 13: {
                    SQLiteConnection connection = (SQLiteConnection) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    SQLiteStatement cursor = connection.prepare("SELECT * FROM source");
                    try {
                        int keyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "key");
                        int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "state");
                        int chosenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "chosenByUser");
                        int pinnedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "pinnedAt");
                        int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "sort");
                        int lastSeenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastSeenAt");
                        ArrayList<SourceRow> list = new ArrayList<>();
                        while (cursor.step()) {
                            String key = cursor.getText(keyIndex);
                            String state = cursor.getText(stateIndex);
                            boolean chosen = ((int) (cursor.getLong(chosenIndex))) != 0;
                            Long pinned;
                            if (cursor.isNull(pinnedIndex)) {
                                pinned = null;
                            } else {
                                long value = cursor.getLong(pinnedIndex);
                                pinned = new Long(value);
                            }
                            String sort = cursor.isNull(sortIndex) ? null : cursor.getText(sortIndex);
                            long lastSeen = cursor.getLong(lastSeenIndex);
                            list.add(new SourceRow(key, state, chosen, pinned, sort, lastSeen));
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 14: {
                    SharingCommand phase = (SharingCommand) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // True for every sharing command except START, so it also holds for STOP and
                    // STOP_AND_RESET_REPLAY_CACHE.
                    return (boolean) (phase != SharingCommand.START);
                }
                case 15: {
                    SQLiteStatement cursor = (SQLiteStatement) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // Advances the statement by one row and reports whether a row was there. This
                    // body neither reads the row nor closes the statement.
                    return (boolean) (cursor.step());
                }
                default: {
                    SQLiteStatement cursor = (SQLiteStatement) (this.arg0);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // Collects column 0 of each remaining row, narrowed to int, into an int array.
                    // Rows are read from the statement's current position, and no rows give an
                    // empty array. The statement is not closed here.
                    ArrayList rows = new ArrayList();
                    while (cursor.step()) {
                        int value = (int) (cursor.getLong(0));
                        rows.add(new Integer(value));
                    }
                    return CollectionsKt.toIntArray(rows);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable leaves the method unchanged, checked or not. sneakyThrow never
            // returns; the throw keyword here only makes this branch end under Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the cursor API without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
