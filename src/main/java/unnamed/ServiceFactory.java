/*
 * Acts as a no-argument factory whose kind byte, fixed at construction, picks which gallery
 * service invoke() builds from the application: settings flows, the bundled place-data reader,
 * state flows shared in app.scope, Room-backed repositories, the share, backup, vault and media
 * stores, and two background sync engines. Several cases pull other services through
 * app.databaseLazy, app.storageLazy or app getters, so those must be obtainable when the matching
 * kind is invoked. Each case fills its result and runs a store-store fence before returning it.
 * Throwables escape unchecked through sneakyThrow, while place-data failures in case 1 become
 * null.
 */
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
import androidx.room.Room;
import kotlin.LazyKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import androidx.room.coroutines.FlowUtil;
import kotlin.collections.MapsKt;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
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
    /**
     * Selects the switch case in invoke(). Values 0 through 14 each have their own case, and any
     * other value falls to default.
     */
    public final byte kind;
    public GalleryApplication application;

    public ServiceFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke() {
        // The outer catch takes every Throwable so that checked exceptions can leave invoke()
        // without being declared. For example, the package lookup in case 1 runs before that
        // case's own try, so a failed lookup propagates from here.
        try {
            // This empty map is passed to MediaIndexSync in case 12 as its knownFiles argument. It
            // is created for every kind but used only there.
            Map knownFiles = MapsKt.emptyMap();
            // Eager sharing is used by cases 3, 5, 6 and 7. Case 4 shares only while subscribed
            // instead.
            SharingStarted defaultStart = SharingStarted.Companion.getEagerly();
            switch (this.kind) {
                case 0: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    SettingsLoader settings = new SettingsLoader();
                    settings.context = app;
                    // Each settings field gets its own MappedFlow over a fresh data() flow; the
                    // byte picks the mapping, so fields gridStepFlow to slideSecondsFlow use 4 to 12, and
                    // slideTransitionFlow and vaultLockDelayFlow use 2 and 3.
                    Flow prefStore = SettingsStores.INSTANCE.of(app).getData();
                    MappedFlow dataStore = new MappedFlow((byte) 4);
                    dataStore.upstream = prefStore;
                    // Orders the upstream write before the MappedFlow is passed to
                    // distinctUntilChanged, so any later holder of it sees upstream set.
                    VarHandle.storeStoreFence();
                    // Drops repeats, so a preference write that leaves this mapped value unchanged
                    // emits nothing to collectors.
                    settings.gridStepFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 5);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.newFoldersFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 6);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.albumSortFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 7);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.shareWithoutLocationFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 8);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.placeNamesFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 9);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.collectionsOrderFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 10);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.mediaOffersFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 11);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.autoplayMotionFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 12);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.slideSecondsFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 2);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.slideTransitionFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    prefStore = SettingsStores.INSTANCE.of(app).getData();
                    dataStore = new MappedFlow((byte) 3);
                    dataStore.upstream = prefStore;
                    VarHandle.storeStoreFence();
                    settings.vaultLockDelayFlow = FlowKt.distinctUntilChanged((Flow) dataStore);
                    // All eleven flow fields are written before the reference to settings is stored
                    // anywhere.
                    VarHandle.storeStoreFence();
                    return settings;
                }
                case 1: {
                    Context context = this.application;
                    int constant = GalleryApplication.FLAGS;
                    // The copy sits under the no-backup directory, so Android backup does not
                    // include it.
                    File dir = context.getNoBackupFilesDir();
                    File placesDir = new File(dir, "places");
                    placesDir.mkdirs();
                    // Naming the file after the package's lastUpdateTime ties each extracted copy
                    // to one install. For example, a lastUpdateTime of 42 gives places-42.bin, and
                    // after an update the new name is missing, which forces a fresh copy.
                    String filename = "places-"
                            + context.getPackageManager()
                                    .getPackageInfo(context.getPackageName(), 0)
                                    .lastUpdateTime
                            + ".bin";
                    File raw = new File(placesDir, filename);

                    try {
                        // The bundled asset is copied once per app update, older copies are removed
                        if (!raw.exists()) {
                            // Deletes every file in the folder, including older copies and any
                            // leftover places.part. listFiles returns null if the folder cannot be
                            // listed, and then the loop is skipped.
                            File[] files = placesDir.listFiles();
                            if (files != null) {
                                for (File old : files) {
                                    old.delete();
                                }
                            }
                            // Copying under a temporary name and renaming afterwards means raw
                            // exists only after a complete copy. A crash mid-copy therefore leads
                            // to a new attempt on the next call.
                            File tmp = new File(placesDir, "places.part");
                            InputStream in = context.getAssets().open("places.bin");
                            try {
                                FileOutputStream out = new FileOutputStream(tmp);
                                try {
                                    // The copy uses a 262144-byte buffer.
                                    ByteStreamsKt.copyTo(in, out, 262144);
                                } catch (Throwable e) {
                                    // closeFinally closes the stream while keeping the copy
                                    // failure as the thrown exception, and attaches any close
                                    // error as suppressed.
                                    CloseableKt.closeFinally(out, e);
                                    throw e;
                                }
                                out.close();
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(in, e);
                                throw e;
                            }
                            in.close();
                            // A failed rename returns null instead of a reader. The temporary file
                            // stays until the next attempt's cleanup deletes it.
                            if (!tmp.renameTo(raw)) {
                                return null;
                            }
                        }
                        // A MappedByteBuffer stays valid after its file and channel are closed, so
                        // the reader can keep using the buffer after file.close() below.
                        RandomAccessFile file = new RandomAccessFile(raw, "r");
                        GeoDataReader reader;
                        try {
                            MappedByteBuffer buffer = file.getChannel()
                                    .map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
                            reader = new GeoDataReader(Objects.requireNonNull(buffer));
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(file, e);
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
                    // Logger placeNamesFlow events are wrapped in a ContextFlow holding the application and
                    // collected on the io dispatcher.
                    Flow logs = app.getLogger().placeNamesFlow;
                    ContextFlow errorLogger = new ContextFlow((byte) 3);
                    errorLogger.upstream = logs;
                    errorLogger.context = app;
                    VarHandle.storeStoreFence();
                    CoroutineDispatcher background = DefaultScheduler.INSTANCE;
                    // flowOn moves collection of the logger flow and the ContextFlow wrapper onto
                    // the io scheduler, while the downstream collector keeps its own context.
                    return FlowKt.flowOn(errorLogger, DefaultIoScheduler.INSTANCE);
                }
                case 3: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    // Reading storageLazy runs its initializer on first use.
                    Flow storage = (Flow) app.storageLazy.getValue();
                    CoroutineScope scope = app.scope;
                    // Eager sharing in app.scope starts collecting at once and holds null until
                    // storage emits its first value.
                    return FlowKt.stateIn(storage, scope, defaultStart, null);
                }
                case 4: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    // combine emits only after all three sources have emitted, and runs
                    // CombineBlock on the default scheduler. WhileSubscribed(0, Long.MAX_VALUE)
                    // stops upstream as soon as the last subscriber leaves, but keeps the last
                    // value rather than resetting it to null.
                    return FlowKt.stateIn(
                            FlowKt.flowOn(
                                    FlowKt.combine(
                                            app.getImageLoader(),
                                            app.getPreferences().getMutex(),
                                            app.getThumbnailCache(),
                                            new CombineBlock(4, null, (byte) 0)),
                                    DefaultScheduler.INSTANCE),
                            app.scope,
                            SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE),
                            null);
                }
                case 5: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    GalleryRepository dao = ((GalleryDatabase) app.databaseLazy.getValue()).getSourceDao();
                    CoroutineScope scope = app.scope;
                    // Room's createFlow re-runs the QueryBlock query when the source table
                    // changes. false means the query is not wrapped in a transaction.
                    Flow sources = FlowUtil.createFlow(dao.database, false, new String[] {"source"},
                            new QueryBlock(2, null, (byte) 13));
                    MappedQueryFlow remote = new MappedQueryFlow((byte) 6);
                    remote.upstream = sources;
                    VarHandle.storeStoreFence();
                    // PageCacheSync receives the DAO plus an eagerly shared state of the mapped
                    // rows, which is null until the first query result arrives.
                    PageCacheSync runner = new PageCacheSync(dao, FlowKt.stateIn(remote, scope, defaultStart, null));
                    VarHandle.storeStoreFence();
                    return runner;
                }
                case 6: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    // Follows the same combine and flowOn pattern as case 4 with MergeBlock, but
                    // shares eagerly, so collection starts now and runs for as long as app.scope
                    // is active.
                    return FlowKt.stateIn(
                            FlowKt.flowOn(
                                    FlowKt.combine(
                                            app.getNetworkClient().getMediaFlow(),
                                            app.getStorage().getStore(),
                                            app.getLogger().getNewFoldersFlow(),
                                            new MergeBlock(4, null)),
                                    DefaultScheduler.INSTANCE),
                            app.scope,
                            defaultStart,
                            null);
                }
                case 7: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    GalleryDao dao = ((GalleryDatabase) app.databaseLazy.getValue()).getAlbumDao();
                    CoroutineScope scope = app.scope;
                    AlbumItemRepository repository = new AlbumItemRepository();
                    repository.database = dao;
                    GalleryDatabase db = dao.database;
                    // Each table gets its own eager StateFlow, so album and album_item rows are
                    // queried as soon as the repository is built. Each flow stays null until its
                    // first result.
                    repository.albumCache = FlowKt.stateIn(
                            (Flow) FlowUtil.createFlow(db, false, new String[] {"album"}, new QueryBlock(2, null, (byte) 2)),
                            scope, defaultStart, null);
                    repository.mediaCache = FlowKt.stateIn(
                            (Flow) FlowUtil.createFlow(db, false, new String[] {"album_item"}, new QueryBlock(2, null, (byte) 3)),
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
                    // The share folder is only named here and is not created.
                    cache = new File(cache, "share");
                    repository.shareDir = cache;
                    // The repository writes through mutableState, while state exposes a read-only
                    // view of the same flow. Both start at null.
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
                    long tmp = store.getLong("last_backup", 0L);
                    // A stored 0, which is also the default when the key is absent, and any
                    // negative value map to null. For example, last_backup = 0 gives null, while
                    // 1234 gives 1234.
                    MutableStateFlow state = StateFlowKt.MutableStateFlow(tmp > 0L ? tmp : null);
                    StateFlow holder = FlowKt.asStateFlow(state);
                    BackupRestorer backup = new BackupRestorer(app, state, holder, store, app.getContentResolver());
                    VarHandle.storeStoreFence();
                    return backup;
                }
                case 10: {
                    GalleryApplication app = this.application;
                    CoroutineScope scope = app.scope;
                    VaultStorage vault = new VaultStorage();
                    vault.scopeHolder = scope;
                    Context context = app.getApplicationContext();
                    vault.context = context;
                    vault.resolver = context.getContentResolver();
                    File dir = context.getNoBackupFilesDir();
                    File backupDir = new File(dir, "vault");
                    vault.dir = backupDir;
                    // The key and index files are placed inside the vault folder, which is not
                    // created here.
                    vault.keyFile = new File(backupDir, "key");
                    vault.indexFile = new File(backupDir, "index");
                    vault.random = new SecureRandom();
                    vault.mutex = MutexKt.Mutex(false);
                    // The vault begins in LockedState before updateState() runs.
                    MutableStateFlow state = StateFlowKt.MutableStateFlow(LockedState.INSTANCE);
                    vault.state = state;
                    Object obj = new Object();
                    vault.lock = obj;
                    AtomicInteger counter = new AtomicInteger();
                    vault.operationCount = counter;

                    VaultIndex entries = new VaultIndex();
                    vault.index = entries;
                    // This plain LruCache counts each entry as size 1, so it keeps at most 200
                    // entries and evicts the least recently used ones beyond that.
                    LruCache cache = new LruCache(200);
                    vault.cache = cache;
                    // Runs after every field above is set; lazyValue is still null during
                    // updateState().
                    vault.updateState();

                    // Kotlin's default lazy is synchronized, so LazyBlock runs at most once, on
                    // the first read of lazyValue, and not here.
                    LazyBlock initializer = new LazyBlock((byte) 15);
                    vault.lazyValue = LazyKt.lazy(initializer);
                    VarHandle.storeStoreFence();
                    return vault;
                }
                case 11: {
                    Context context = this.application;
                    int constant = GalleryApplication.FLAGS;
                    // Holds only the context and its resolver, and starts no flows.
                    MediaRepository repository = new MediaRepository();
                    repository.context = context;
                    ContentResolver resolver = context.getContentResolver();
                    repository.resolver = resolver;
                    VarHandle.storeStoreFence();
                    return repository;
                }
                case 12: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    MediaRepository owner = app.getFactRepository();
                    CoroutineScope scope = app.scope;
                    // level is seeded with the permission level at build time, and current and
                    // pending start at null. Each mutable flow is passed alongside its read-only
                    // view.
                    MutableStateFlow level = StateFlowKt.MutableStateFlow(owner.getPermissionLevel());
                    MutableStateFlow current = StateFlowKt.MutableStateFlow(null);
                    MutableStateFlow pending = StateFlowKt.MutableStateFlow(null);
                    MediaIndexSync media = new MediaIndexSync(owner, scope,
                            level, FlowKt.asStateFlow(level),
                            current, FlowKt.asStateFlow(current),
                            pending, FlowKt.asStateFlow(pending),
                            MutexKt.Mutex(false), knownFiles);
                    CoroutineDispatcher background = DefaultScheduler.INSTANCE;
                    // The sync task is launched in app.scope on the io scheduler before invoke()
                    // returns, so it may already be running when the caller receives media.
                    Async.launch(scope, DefaultIoScheduler.INSTANCE, new SyncTask(media, null, (byte) 0), 2);
                    VarHandle.storeStoreFence();
                    return media;
                }
                case 13: {
                    Context context = this.application;
                    int constant = GalleryApplication.FLAGS;
                    Context applicationContext = context.getApplicationContext();
                    // Room's own builder: journal mode AUTOMATIC gives TRUNCATE on low-RAM devices
                    // and write-ahead logging on all others; queries run on the io dispatcher.
                    return Room.databaseBuilder(applicationContext, GalleryDatabase.class, "gallery.db")
                            .setQueryCoroutineContext(Dispatchers.getIO())
                            .build();
                }
                case 14: {
                    GalleryApplication app = this.application;
                    int constant = GalleryApplication.FLAGS;
                    Object indexerDefaults = GeoPageCache.Companion;
                    FactDao dao = ((GalleryDatabase) app.databaseLazy.getValue()).getFactDao();
                    Object loaderDefaults = ImageMimeResolver.SUPPORTED_MIME_TYPES;
                    ContentResolver resolver = app.getContentResolver();
                    ImageMimeResolver loader = new ImageMimeResolver();
                    loader.contentResolver = resolver;
                    VarHandle.storeStoreFence();
                    CoroutineScope scope = app.scope;
                    MediaRepository permission = app.getFactRepository();
                    // canLocate is passed as a bound reference to the permission repository, so
                    // GeoPageCache checks it at call time rather than taking a one-time value.
                    BoundFunctionRef repository =
                            new BoundFunctionRef(0, permission, MediaRepository.class, "canLocate", "canLocate()Z", 0, (byte) 14);
                    Flow storage = (Flow) app.storageLazy.getValue();
                    MutableStateFlow current = StateFlowKt.MutableStateFlow(null);
                    MutableStateFlow pending = StateFlowKt.MutableStateFlow(null);
                    // Three fresh null-valued flows are passed: current and pending with their
                    // read-only views, plus a third for which no view is made here.
                    GeoPageCache engine = new GeoPageCache(dao, loader, repository, storage,
                            current, FlowKt.asStateFlow(current),
                            pending, FlowKt.asStateFlow(pending),
                            StateFlowKt.MutableStateFlow(null));
                    CoroutineDispatcher background = DefaultScheduler.INSTANCE;
                    IndexTask syncInputs = new IndexTask(engine, null, (byte) 5);
                    // As in case 12, the index task starts in app.scope on the io scheduler before
                    // the engine is returned.
                    Async.launch(scope, DefaultIoScheduler.INSTANCE, syncInputs, 2);
                    VarHandle.storeStoreFence();
                    return engine;
                }
                default: {
                    // Any kind outside 0 to 14 returns a Boolean that is true for every permission
                    // level except NONE.
                    MediaRepository repository = this.application.getFactRepository();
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
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), but the method
        // never returns.
        throw (T) thrown;
    }
}
