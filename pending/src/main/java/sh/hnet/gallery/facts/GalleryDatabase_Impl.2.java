// GalleryDatabase_Impl: the part of the first commit that waits (see the README, "What waits under pending/"). The build's
// createInvalidationTracker hands its maps and table names on to room-runtime's InvalidationTracker;
// below, that constructor as the first commit expanded it inline, with the imports it uses.

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AnimatableKt;
import unnamed.ByteLambda;
import unnamed.CleanupState;
import unnamed.CoroutineDispatcher;
import unnamed.ComposableFactory;
import unnamed.InvalidationTracker;
import unnamed.LockState;
import unnamed.TrackerCallback;
import unnamed.TrackerConnection;

    // createInvalidationTracker(), after its two maps:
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
