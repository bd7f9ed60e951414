package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.invoke.VarHandle;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import sh.hnet.gallery.GalleryApplication;
import sh.hnet.gallery.facts.GalleryDatabase;
import kotlin.LazyKt;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.MutexKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one service per kind; every case reads this.application, so it must be set before
 * invoke() is called.
 */
public final class ServiceFactory implements Function0 {
    public final byte kind;
    public GalleryApplication application;

    public ServiceFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke() {
        // Any Throwable, including checked ones such as a failed package lookup in case 1, leaves
        // through sneakyThrow without being wrapped.
        try {
            Map knownFiles = EmptyMapHolder.instance;
            SharingStarted defaultStart = SharingStarted.Companion.getEagerly();
            // A kind with no case, including any negative byte, falls through to the permission
            // check at the end.
            switch (this.kind) {
                case 0: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    SettingsLoader settings = new SettingsLoader();
                    settings.context = app;
                    // Each settings field gets its own MappedFlow over a fresh data() flow; the
                    // byte picks the mapping, so fields prefStore2 to prefStore10 use 4 to 12, and
                    // prefStore11 and prefStore12 use 2 and 3.
                    Flow prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    MappedFlow dataStore = new MappedFlow((byte) 4);
                    dataStore.upstream = prefStore;
                    // Orders the upstream write before the wrapper is handed on, so a reader on
                    // another thread never sees it with a null upstream.
                    VarHandle.storeStoreFence();
                    settings.prefStore2 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 5);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore3 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 6);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore4 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 7);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore5 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 8);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore6 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 9);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore7 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 10);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore8 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 11);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore9 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 12);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore10 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 2);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore11 = FlowOps.derive(dataStore);
                    prefStore = ((SettingsStore) SettingsStoreProvider.get(app).store).data();
                    dataStore = new MappedFlow((byte) 3);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.prefStore12 = FlowOps.derive(dataStore);
                    // All twelve fields are written before the reference to settings is stored
                    // anywhere.
                    VarHandle.storeStoreFence();
                    return settings;
                }
                case 1: {
                    Context context = this.application;
                    int constant = GalleryApplication.FLAGS;
                    // The copy lives in the no-backup directory, so it is left out of automatic
                    // backups.
                    File dir = context.getNoBackupFilesDir();
                    File placesDir = new File(dir, "places");
                    // The result is ignored; if the directory cannot be made, the copy below fails
                    // and the case returns null.
                    placesDir.mkdirs();
                    // The name carries the install's lastUpdateTime, so each update yields a new
                    // name and forces one fresh copy.
                    String filename = "places-"
                            + context.getPackageManager()
                                    .getPackageInfo(context.getPackageName(), 0)
                                    .lastUpdateTime
                            + ".bin";
                    File raw = new File(placesDir, filename);

                    try {
                        // The bundled asset is copied once per app update, older copies are removed
                        if (!raw.exists()) {
                            // listFiles returns null on an I/O error; nothing is deleted then and
                            // the copy still runs.
                            File[] files = placesDir.listFiles();
                            if (files != null) {
                                // This also removes a places.part left by an interrupted copy.
                                for (File old : files) {
                                    old.delete();
                                }
                            }
                            // The asset is written under a temporary name and renamed only once
                            // complete, so a partial copy never has the final name.
                            File tmp = new File(placesDir, "places.part");
                            InputStream in = context.getAssets().open("places.bin");
                            try {
                                FileOutputStream out = new FileOutputStream(tmp);
                                try {
                                    // Copies in 262144-byte (256 KiB) chunks.
                                    StreamUtils.copy(in, out, 262144);
                                } catch (Throwable e) {
                                    // Closes out on failure before rethrowing e.
                                    Flows.closeFinally(out, e);
                                    throw e;
                                }
                                out.close();
                            } catch (Throwable e) {
                                Flows.closeFinally(in, e);
                                throw e;
                            }
                            in.close();
                            // A failed rename yields no reader; the next call sees no final file
                            // and copies again.
                            if (!tmp.renameTo(raw)) {
                                return null;
                            }
                        }
                        // The mapping stays valid after the file is closed, so the reader keeps
                        // using the buffer after close().
                        RandomAccessFile file = new RandomAccessFile(raw, "r");
                        GeoDataReader reader;
                        try {
                            MappedByteBuffer buffer = file.getChannel()
                                    .map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
                            reader = new GeoDataReader(Objects.requireNonNull(buffer));
                        } catch (Throwable e) {
                            Flows.closeFinally(file, e);
                            throw e;
                        }
                        file.close();
                        return reader;
                    } catch (Exception e) {
                        Log.w("Places", "No place data: " + e);
                        return null;
                    }
                }
                case 2: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    // Logger events are wrapped in a ContextFlow holding the application and
                    // collected on the io dispatcher.
                    Flow logs = app.getLogger().events;
                    ContextFlow errorLogger = new ContextFlow((byte) 3);
                    errorLogger.upstream = logs;
                    errorLogger.context = app;
                    VarHandle.storeStoreFence();
                    CoroutineDispatcher background = Dispatchers.getDefault();
                    return FlowKt.flowOn(errorLogger, Dispatchers.getIO());
                }
                case 3: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    Flow storage = (Flow) app.storageLazy.getValue();
                    CoroutineScope scope = app.scope;
                    // Shares the storage flow in the application scope with the default start
                    // policy and null as the last argument.
                    return FlowKt.stateIn(storage, scope, defaultStart, null);
                }
                case 4: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    // The three sources are combined on the background dispatcher, using start
                    // policy 2 rather than the default.
                    return FlowKt.stateIn(
                            FlowKt.flowOn(
                                    TransformUtils.combine(
                                            app.getImageLoader(),
                                            app.getPreferences().state,
                                            app.getThumbnailCache(),
                                            new CombineBlock(4, null, (byte) 0)),
                                    Dispatchers.getDefault()),
                            app.scope,
                            SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE),
                            null);
                }
                case 5: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    GalleryRepository dao = ((GalleryDatabase) app.databaseLazy.getValue()).getSourceDao();
                    CoroutineScope scope = app.scope;
                    // The source flow is built only after runner.source is set.
                    PageCacheSync runner = new PageCacheSync();
                    runner.source = dao;
                    // Only the "source" table is named for this observation.
                    QueryFlow sources = Queries.observe(dao.database, new String[] {"source"},
                            new QueryBlock(2, null, (byte) 13));
                    MappedQueryFlow remote = new MappedQueryFlow((byte) 6);
                    remote.upstream = sources;
                    VarHandle.storeStoreFence();
                    // The stateIn result runs in the application scope, so the flow lives as long
                    // as that scope.
                    runner.store = FlowKt.stateIn(remote, scope, defaultStart, null);
                    VarHandle.storeStoreFence();
                    return runner;
                }
                case 6: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    return FlowKt.stateIn(
                            FlowKt.flowOn(
                                    TransformUtils.combine(
                                            app.getNetworkClient().state,
                                            app.getStorage().state,
                                            app.getLogger().state,
                                            new MergeBlock(4, null)),
                                    Dispatchers.getDefault()),
                            app.scope,
                            defaultStart,
                            null);
                }
                case 7: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    AlbumItemDao dao = ((GalleryDatabase) app.databaseLazy.getValue()).getAlbumDao();
                    CoroutineScope scope = app.scope;
                    AlbumItemRepository repository = new AlbumItemRepository();
                    repository.dao = dao;
                    GalleryDatabase db = dao.database;
                    // Albums and album items are observed as two separate state flows sharing the
                    // same scope and start policy.
                    repository.albums = FlowKt.stateIn(
                            Queries.observe(db, new String[] {"album"}, new QueryBlock(2, null, (byte) 2)),
                            scope, defaultStart, null);
                    repository.albumItems = FlowKt.stateIn(
                            Queries.observe(db, new String[] {"album_item"}, new QueryBlock(2, null, (byte) 3)),
                            scope, defaultStart, null);
                    VarHandle.storeStoreFence();
                    return repository;
                }
                case 8: {
                    Context context = this.application;
                    int constant = GalleryApplication.FLAGS;
                    ShareRepository repository = new ShareRepository();
                    repository.context = context;
                    repository.resolver = context.getContentResolver();
                    File cache = context.getCacheDir();
                    // The share directory is only named here; it is not created.
                    cache = new File(cache, "share");
                    repository.shareDir = cache;
                    MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
                    repository.mutableState = state;
                    StateFlow holder = FlowKt.asStateFlow(state);
                    repository.state = holder;
                    VarHandle.storeStoreFence();
                    return repository;
                }
                case 9: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences store = app.getSharedPreferences("stamps", 0);
                    BackupTracker backup = new BackupTracker();
                    backup.application = app;
                    backup.preferences = store;
                    backup.resolver = app.getContentResolver();
                    long tmp = store.getLong("last_backup", 0L);
                    // A stored stamp of 0 or less is read as "no backup yet" and starts the state
                    // at null.
                    MutableStateFlow state = StateFlowKt.MutableStateFlow(tmp > 0L ? tmp : null);
                    backup.mutableState = state;
                    StateFlow holder = FlowKt.asStateFlow(state);
                    backup.state = holder;
                    VarHandle.storeStoreFence();
                    return backup;
                }
                case 10: {
                    GalleryApplication app = this.application;
                    CoroutineScope scope = app.scope;
                    VaultStorage vault = new VaultStorage();
                    vault.scope = scope;
                    Context context = app.getApplicationContext();
                    vault.context = context;
                    vault.resolver = context.getContentResolver();
                    // Key and index sit in the no-backup directory, so they are left out of
                    // automatic backups.
                    File dir = context.getNoBackupFilesDir();
                    File backupDir = new File(dir, "vault");
                    vault.directory = backupDir;
                    vault.keyFile = new File(backupDir, "key");
                    vault.indexFile = new File(backupDir, "index");
                    // Randomness for the vault comes from SecureRandom.
                    vault.random = new SecureRandom();
                    vault.mutex = MutexKt.Mutex(false);
                    // The vault starts in LockedState.
                    MutableStateFlow state = StateFlowKt.MutableStateFlow(LockedState.INSTANCE);
                    vault.mutableState = state;
                    StateFlow holder = FlowKt.asStateFlow(state);
                    vault.state = holder;
                    Object obj = new Object();
                    vault.lock = obj;
                    AtomicInteger counter = new AtomicInteger();
                    vault.counter = counter;

                    VaultEntries entries = new VaultEntries();
                    vault.entries = entries;
                    // With the default per-entry size of 1, this caps the cache at 200 entries.
                    LruCache cache = new LruCache(200);
                    vault.cache = cache;
                    // Runs after every field above is set; lazyValue is still null during
                    // initialize().
                    vault.initialize();

                    LazyBlock initializer = new LazyBlock((byte) 15);
                    vault.lazyValue = LazyKt.lazy(initializer);
                    VarHandle.storeStoreFence();
                    return vault;
                }
                case 11: {
                    Context context = this.application;
                    int constant = GalleryApplication.FLAGS;
                    MediaFileRepository repository = new MediaFileRepository();
                    repository.context = context;
                    ContentResolver resolver = context.getContentResolver();
                    repository.resolver = resolver;
                    VarHandle.storeStoreFence();
                    return repository;
                }
                case 12: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    MediaFileRepository owner = app.getFactRepository();
                    CoroutineScope scope = app.scope;
                    MediaIndexSync media = new MediaIndexSync();
                    media.repository = owner;
                    media.scope = scope;
                    // The level state starts from the permission level at build time; current and
                    // pending start at null.
                    MutableStateFlow state = StateFlowKt.MutableStateFlow(owner.getPermissionLevel());
                    media.mutableLevel = state;
                    media.level = FlowKt.asStateFlow(state);
                    state = StateFlowKt.MutableStateFlow(null);
                    media.mutableCurrent = state;
                    media.current = FlowKt.asStateFlow(state);
                    state = StateFlowKt.MutableStateFlow(null);
                    media.mutablePending = state;
                    media.pending = FlowKt.asStateFlow(state);
                    media.mutex = MutexKt.Mutex(false);
                    media.entries = knownFiles;
                    CoroutineDispatcher background = Dispatchers.getDefault();
                    // The sync task is launched only after every field is set, because it may
                    // start running before this method returns.
                    Async.launch(scope, Dispatchers.getIO(), new SyncTask(media, null, (byte) 0), 2);
                    VarHandle.storeStoreFence();
                    return media;
                }
                case 13: {
                    Context context = this.application;
                    int constant = GalleryApplication.FLAGS;
                    Context applicationContext = context.getApplicationContext();
                    GalleryDatabase database = null;
                    // A blank name is rejected; an in-memory database needs its own builder.
                    if (!StringChecks.isBlank("gallery.db")) {
                        TypeRef type = ClassRefs.of(GalleryDatabase.class);
                        ArrayList callbacks = new ArrayList<>();
                        ArrayList typeConverters = new ArrayList<>();
                        ArrayList providedObjects = new ArrayList<>();
                        JournalSetting requestedMode = JournalSetting.TRUNCATE;
                        MigrationRegistry migrationRegistry = new MigrationRegistry((byte) 3);
                        migrationRegistry.migrations = new LinkedHashMap<>();
                        VarHandle.storeStoreFence();
                        Set migrationsNotRequiredFrom = new LinkedHashSet<>();
                        LinkedHashSet migrationStartAndEndVersions = new LinkedHashSet<>();
                        ArrayList autoMigrationSpecs = new ArrayList<>();
                        DriverFactory driverFactory = new DriverFactory((byte) 11);
                        DatabaseDefaults defaults = DatabaseDefaults.DEFAULT;

                        // A version excluded from migrations may not also start or end a migration
                        for (Object version : migrationStartAndEndVersions) {
                            int startVersion = ((Number) version).intValue();
                            if (migrationsNotRequiredFrom.contains(startVersion)) {
                                Intrinsics.throwIllegalArgument(Texts.concat(
                                        "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                                        startVersion));
                                return null;
                            }
                        }

                        JournalSetting resolvedDefault = JournalSetting.TRUNCATE;
                        Object service = applicationContext.getSystemService("activity");
                        ActivityManager am;
                        if (service instanceof ActivityManager) {
                            am = (ActivityManager) service;
                        } else {
                            am = null;
                        }
                        JournalSetting journal;
                        // Low-RAM devices use TRUNCATE journaling; all others use write-ahead
                        // logging.
                        if (am != null && am.isLowRamDevice()) {
                            journal = JournalSetting.TRUNCATE;
                        } else {
                            journal = JournalSetting.WRITE_AHEAD_LOGGING;
                        }
                        if (journal != JournalSetting.TRUNCATE) {
                            VarHandle.storeStoreFence();
                        }

                        CoroutineDispatcher background = Dispatchers.getDefault();
                        CoroutineDispatcher queryContext = Dispatchers.getIO();
                        DatabaseConfig config = new DatabaseConfig();
                        config.context = applicationContext;
                        config.migrationRegistry = migrationRegistry;
                        config.journalMode = journal;
                        config.migrationsNotRequiredFrom = migrationsNotRequiredFrom;
                        config.typeConverters = typeConverters;
                        config.providedObjects = providedObjects;

                        // If direct instantiation yields null, the class held by the TypeRef is
                        // tried instead.
                        database = (GalleryDatabase) RuntimeSupport.instantiate(GalleryDatabase.class);
                        if (database == null) {
                            Class javaClass = type.javaClass;
                            database = (GalleryDatabase) RuntimeSupport.instantiate(javaClass);
                        }
                        database.configured = true;
                        OpenDelegate openDelegate = database.createOpenDelegate();
                        StaticFunctionRef transactionRunner = new StaticFunctionRef(2, database,
                                TransactionSupport.class, "withTransactionContext",
                                "withTransactionContext(Landroidx/room3/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                1, (byte) 3);
                        // The connection manager needs the config, open delegate and callbacks
                        // before it is wrapped by the driver below.
                        ConnectionManager connectionManager = new ConnectionManager();
                        connectionManager.config = config;
                        connectionManager.openDelegate = openDelegate;
                        connectionManager.callbacks = callbacks;
                        // The database file name passed here is "gallery.db", the same name
                        // checked at the start of this case.
                        OpenDriver openDriver = new OpenDriver(connectionManager, driverFactory, "gallery.db", null,
                                (byte) 1);
                        PooledDriver pooledDriver = new PooledDriver();
                        pooledDriver.driver = openDriver;
                        pooledDriver.transactionRunner = transactionRunner;
                        // The pool gets both a ReentrantLock and a Mutex.
                        pooledDriver.lock = new ReentrantLock();
                        pooledDriver.mutex = MutexKt.Mutex(false);
                        pooledDriver.connections = new PoolState((byte) 12);
                        // Orders the pool's field writes before it is attached to the connection
                        // manager.
                        VarHandle.storeStoreFence();
                        connectionManager.driver = pooledDriver;
                        // The connection manager is complete before the database refers to it.
                        VarHandle.storeStoreFence();
                        database.connectionManager = connectionManager;
                        // The tracker is created only after connectionManager is attached.
                        database.tracker = database.createTracker();

                        // Every auto migration spec the database requires must be supplied exactly once
                        LinkedHashMap specMap = new LinkedHashMap<>();
                        Set specClasses = database.getAutoMigrationSpecClasses();
                        int size = autoMigrationSpecs.size();
                        boolean[] used = new boolean[size];
                        for (Object element : specClasses) {
                            TypeRef specClass = (TypeRef) element;
                            int foundIndex = -1;
                            // Searches from the last supplied spec backwards, so when several
                            // instances match one class, the latest one wins.
                            for (int index = autoMigrationSpecs.size() - 1; index >= 0; index--) {
                                if (specClass.isInstance(autoMigrationSpecs.get(index))) {
                                    used[index] = true;
                                    foundIndex = index;
                                    break;
                                }
                            }
                            if (foundIndex < 0) {
                                Intrinsics.throwIllegalArgument(Texts.surround("A required auto migration spec (",
                                        specClass.qualifiedName(), ") is missing in the database configuration."));
                                return null;
                            }
                            // Each required spec class maps to exactly one supplied instance.
                            specMap.put(specClass, autoMigrationSpecs.get(foundIndex));
                        }
                        // Any supplied spec that no required class matched is rejected.
                        for (int index = autoMigrationSpecs.size() - 1; index >= 0; index--) {
                            if (index >= size || !used[index]) {
                                Intrinsics.throwIllegalState("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                return null;
                            }
                        }

                        // An auto migration is added only when no migration from the same start to
                        // the same end is already registered, so registered migrations take
                        // precedence.
                        for (SchemaMigration migration : (List<SchemaMigration>) database.createAutoMigrations(specMap)) {
                            // Start and end versions are bytes widened to int keys; the same
                            // widening must be used when looking them up.
                            byte start = migration.startVersion;
                            byte end = migration.endVersion;
                            LinkedHashMap migrations = migrationRegistry.migrations;
                            boolean containsKey;
                            if (migrations.containsKey((int) start)) {
                                Map targets = (Map) migrations.get((int) start);
                                if (targets == null) {
                                    targets = knownFiles;
                                }
                                containsKey = targets.containsKey((int) end);
                            } else {
                                containsKey = false;
                            }
                            if (!containsKey) {
                                Integer key = (int) migration.startVersion;
                                Object targets = migrations.get(key);
                                if (targets == null) {
                                    // Targets per start version are kept in a TreeMap, so end
                                    // versions stay sorted.
                                    targets = new TreeMap<>();
                                    migrations.put(key, targets);
                                }
                                TreeMap targetMap = (TreeMap) targets;
                                if (targetMap.containsKey((int) end)) {
                                    Log.w("ROOM", "Overriding migration " + targetMap.get(Integer.valueOf(end))
                                            + " with " + migration);
                                }
                                targetMap.put((int) end, migration);
                            }
                        }

                        // Type converters and provided objects are both checked against the
                        // classes the database declares, with message kinds 19/27 and 18/26 for a
                        // missing or extra item.
                        Map typeConverterClasses = database.getTypeConverterClasses();
                        List configuredConverters = (List) config.typeConverters;
                        MissingItemMessage missingConverter = new MissingItemMessage((byte) 19);
                        ExtraItemMessage extraConverter = new ExtraItemMessage((byte) 27);
                        DatabaseBinder converterBinder = new DatabaseBinder((byte) 1);
                        converterBinder.database = database;
                        VarHandle.storeStoreFence();
                        ConfigValidation.checkRequired(typeConverterClasses, configuredConverters, missingConverter,
                                extraConverter, converterBinder);
                        Map providedObjectClasses = database.getProvidedObjectClasses();
                        List configuredObjects = (List) config.providedObjects;
                        MissingItemMessage missingObject = new MissingItemMessage((byte) 18);
                        ExtraItemMessage extraObject = new ExtraItemMessage((byte) 26);
                        DatabaseBinder objectBinder = new DatabaseBinder((byte) 0);
                        objectBinder.database = database;
                        VarHandle.storeStoreFence();
                        ConfigValidation.checkRequired(providedObjectClasses, configuredObjects, missingObject,
                                extraObject, objectBinder);

                        Job parentJob = (Job) queryContext.get(Job.Key);
                        // The database scope joins the io query context with a ChildJob built from
                        // that context's job.
                        database.scope = CoroutineScopeKt.CoroutineScope(queryContext.plus(JobKt.Job(parentJob)));
                        CoroutineContext.Element interceptor = queryContext.get(ContinuationInterceptor.Key);
                        CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                        ExecutorCoroutineDispatcher executorDispatcher = null;
                        if (dispatcher instanceof ExecutorCoroutineDispatcher) {
                            executorDispatcher = (ExecutorCoroutineDispatcher) dispatcher;
                        }
                        // Use the dispatcher's own executor, else wrap the dispatcher
                        Executor executor;
                        // The dispatcher's own executor is reused only when it has one; otherwise
                        // tasks are handed to the dispatcher through a wrapper.
                        if (executorDispatcher == null || (executor = executorDispatcher.getExecutor()) == null) {
                            DispatcherExecutor wrapper = new DispatcherExecutor();
                            executor = wrapper;
                            wrapper.dispatcher = dispatcher;
                            VarHandle.storeStoreFence();
                        }
                        database.executor = executor;
                        return database;
                    } else {
                        Intrinsics.throwIllegalState("Cannot build a database with empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().");
                    }
                    return database;
                }
                case 14: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    Object indexerDefaults = PlaceIndexer.DEFAULT;
                    PlaceDao dao = ((GalleryDatabase) app.databaseLazy.getValue()).getPlaceDao();
                    Object loaderDefaults = MediaLoader.DEFAULT;
                    ContentResolver resolver = app.getContentResolver();
                    MediaLoader loader = new MediaLoader();
                    loader.resolver = resolver;
                    VarHandle.storeStoreFence();
                    CoroutineScope scope = app.scope;
                    MediaFileRepository permission = app.getFactRepository();
                    BoundFunctionRef repository =
                            new BoundFunctionRef(0, permission, MediaFileRepository.class, "canLocate", "canLocate()Z", 0, (byte) 14);
                    Flow storage = (Flow) app.storageLazy.getValue();
                    PlaceIndexer engine = new PlaceIndexer();
                    engine.dao = dao;
                    engine.loader = loader;
                    engine.canLocate = repository;
                    engine.settings = storage;
                    MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
                    engine.mutableCurrent = state;
                    StateFlow holder = FlowKt.asStateFlow(state);
                    engine.current = holder;
                    state = StateFlowKt.MutableStateFlow(null);
                    engine.mutablePending = state;
                    holder = FlowKt.asStateFlow(state);
                    engine.pending = holder;
                    engine.mutableStatus = StateFlowKt.MutableStateFlow(null);
                    CoroutineDispatcher background = Dispatchers.getDefault();
                    IndexTask syncInputs = new IndexTask(engine, null, (byte) 5);
                    Async.launch(scope, Dispatchers.getIO(), syncInputs, 2);
                    VarHandle.storeStoreFence();
                    return engine;
                }
                default: {
                    // Returns a Boolean: true unless the permission level is NONE.
                    MediaFileRepository repository = this.application.getFactRepository();
                    PermissionLevel level = repository.getPermissionLevel();
                    return level != PermissionLevel.NONE;
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original Throwable is rethrown as is; the method never
        // returns, and its return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
