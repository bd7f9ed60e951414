package sh.hnet.gallery.facts;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AnimatableKt;
import unnamed.ByteLambda;
import unnamed.CleanupState;
import unnamed.CoroutineDispatcher;
import unnamed.DatabaseInitializer;
import unnamed.DatabaseMigration;
import unnamed.ComposableFactory;
import unnamed.FactDao;
import unnamed.GalleryDao;
import unnamed.GalleryDatabaseSchema;
import unnamed.GalleryRepository;
import unnamed.InvalidationTracker;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LockState;
import unnamed.TrackerCallback;
import unnamed.TrackerConnection;
import unnamed.TypeKey;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

@SuppressWarnings("unchecked")
public final class GalleryDatabase_Impl extends GalleryDatabase {
    public final Lazy factDaoLazy;
    public final Lazy sourceDaoLazy;
    public final Lazy openHelperLazy;

    /**
     * Each DAO is built lazily on first getValue; the owner is set and fenced before the
     * initializer is published.
     */
    public GalleryDatabase_Impl() {
        DatabaseInitializer factDaoInit = new DatabaseInitializer((byte) 0);
        factDaoInit.owner = this;
        VarHandle.storeStoreFence();
        this.factDaoLazy = LazyKt.lazy(factDaoInit);
        DatabaseInitializer sourceDaoInit = new DatabaseInitializer((byte) 1);
        sourceDaoInit.owner = this;
        VarHandle.storeStoreFence();
        this.sourceDaoLazy = LazyKt.lazy(sourceDaoInit);
        DatabaseInitializer openHelperInit = new DatabaseInitializer((byte) 2);
        openHelperInit.owner = this;
        VarHandle.storeStoreFence();
        this.openHelperLazy = LazyKt.lazy(openHelperInit);
    }

    @Override
    public final GalleryDao createOpenHelper() {
        return (GalleryDao) this.openHelperLazy.getValue();
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // Migrations step one version at a time, so a version 1 database runs all three to reach
        // 4.
        List<DatabaseMigration> result = new ArrayList<>();
        result.add(new DatabaseMigration(1, 2, (byte) 0));
        result.add(new DatabaseMigration(2, 3, (byte) 1));
        result.add(new DatabaseMigration(3, 4, (byte) 2));
        return result;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap shadowTablesMap = new LinkedHashMap();
        LinkedHashMap viewTables = new LinkedHashMap();
        // Array order fixes the table ids: fact 0, source 1, album 2, album_item 3. The loop bound
        // 4 and the per-table arrays below depend on this count.
        String[] tables = new String[]{"fact", "source", "album", "album_item"};
        InvalidationTracker tracker = new InvalidationTracker();
        tracker.database = this;
        Object defaultLock = TrackerConnection.DEFAULT_LOCK;
        boolean allowMainThread = this.allowMainThreadQueries;
        TrackerConnection connection = new TrackerConnection();
        connection.database = this;
        connection.views = viewTables;
        connection.allowMainThread = allowMainThread;
        connection.running = new AtomicBoolean(false);
        connection.callback = new ByteLambda((byte) 23);
        LinkedHashMap tableIdMap = new LinkedHashMap();
        connection.tableIds = tableIdMap;
        String[] tableNames = new String[4];

        for (int i = 0; i < 4; ++i) {
            // Lowercasing uses Locale.ROOT so table names do not change with the device locale.
            Locale locale = Locale.ROOT;
            String tableName = tables[i].toLowerCase(locale);
            tableIdMap.put(tableName, i);
            // shadowTablesMap is empty here, so every name stays the lowercase table name and the
            // alias loop below adds nothing.
            String shadowName = (String) shadowTablesMap.get(tables[i]);
            String lowerShadowName = null;
            if (shadowName != null) {
                lowerShadowName = shadowName.toLowerCase(locale);
            }

            if (lowerShadowName != null) {
                tableName = lowerShadowName;
            }

            tableNames[i] = tableName;
        }

        connection.tableNames = tableNames;

        // Map each shadow table alias to the id of the table it shadows
        for (Map.Entry entry : (Set<Map.Entry>) shadowTablesMap.entrySet()) {
            Locale locale = Locale.ROOT;
            String target = ((String) entry.getValue()).toLowerCase(locale);
            // Aliases whose target is not a known table are skipped.
            if (!tableIdMap.containsKey(target)) {
                continue;
            }

            String alias = ((String) entry.getKey()).toLowerCase(locale);
            tableIdMap.put(alias, ComposableFactory.lookupIndex(target, tableIdMap));
        }

        LockState lockState = new LockState();
        lockState.lock = new ReentrantLock();
        // times and dirty have one slot per table id.
        lockState.times = new long[4];
        lockState.dirty = new boolean[4];
        lockState.dispatcher = new CoroutineDispatcher();
        VarHandle.storeStoreFence();
        connection.lockState = lockState;
        CleanupState cleanupState = new CleanupState();
        cleanupState.counters = AnimatableKt.wrap(new int[4]);
        VarHandle.storeStoreFence();
        connection.cleanupState = cleanupState;
        VarHandle.storeStoreFence();
        tracker.connection = connection;
        tracker.pendingCount = new AtomicInteger(0);
        TrackerCallback observerCallback = new TrackerCallback((byte) 0);
        observerCallback.owner = tracker;
        VarHandle.storeStoreFence();
        tracker.observerCallback = observerCallback;
        TrackerCallback refreshCallback = new TrackerCallback((byte) 1);
        refreshCallback.owner = tracker;
        VarHandle.storeStoreFence();
        tracker.refreshCallback = refreshCallback;
        tracker.lock = new Object();
        TrackerCallback connectionCallback = new TrackerCallback((byte) 2);
        connectionCallback.owner = tracker;
        VarHandle.storeStoreFence();
        connection.callback = connectionCallback;
        VarHandle.storeStoreFence();
        return tracker;
    }

    @Override
    public final GalleryDatabaseSchema createTransactionHelper() {
        GalleryDatabaseSchema schema = new GalleryDatabaseSchema();
        schema.database = this;
        VarHandle.storeStoreFence();
        return schema;
    }

    @Override
    public final FactDao getFactDao() {
        return (FactDao) this.factDaoLazy.getValue();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new LinkedHashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list: none of them needs a type converter.
        Map converters = new LinkedHashMap();
        TypeKey factDaoKey = Reflection.getOrCreateKotlinClass(FactDao.class);
        List empty = CollectionsKt.emptyList();
        converters.put(factDaoKey, empty);
        converters.put(Reflection.getOrCreateKotlinClass(GalleryRepository.class), empty);
        converters.put(Reflection.getOrCreateKotlinClass(GalleryDao.class), empty);
        return converters;
    }

    @Override
    public final Map getRequiredDaoConverters() {
        Map converters = new LinkedHashMap();
        TypeKey factDaoKey = Reflection.getOrCreateKotlinClass(FactDao.class);
        List empty = CollectionsKt.emptyList();
        converters.put(factDaoKey, empty);
        converters.put(Reflection.getOrCreateKotlinClass(GalleryRepository.class), empty);
        converters.put(Reflection.getOrCreateKotlinClass(GalleryDao.class), empty);
        return converters;
    }

    @Override
    public final GalleryRepository getSourceDao() {
        return (GalleryRepository) this.sourceDaoLazy.getValue();
    }
}
