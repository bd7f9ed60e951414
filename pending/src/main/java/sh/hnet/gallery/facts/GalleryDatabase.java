package sh.hnet.gallery.facts;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScope;
import unnamed.DatabaseConfig;
import unnamed.FactDao;
import unnamed.GalleryDao;
import unnamed.GalleryDatabaseSchema;
import unnamed.GalleryRepository;
import unnamed.GeneratedOnlyException;
import unnamed.InvalidationTracker;
import unnamed.PoolErrors;
import unnamed.StringUtils;
import unnamed.SuspendCallable;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;

/**
 * Base database: the overridable hooks default to no migrations and no converters, and the tracker
 * and transaction helpers must come from a subclass.
 */
public abstract class GalleryDatabase {
    public InvalidationTracker internalTracker;
    public boolean allowMainThreadQueries;
    public Executor queryExecutor;
    public SuspendCallable connectionManager;
    public CoroutineScope openHelper;
    public LinkedHashMap typeConverters;
    public LinkedHashMap autoMigrationSpecs;
    public ThreadLocal suspendingTransactionId;
    public DatabaseConfig config;

    public abstract GalleryDao createOpenHelper();

    public List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return CollectionsKt.emptyList();
    }

    public InvalidationTracker createInvalidationTracker() {
        // Calling this on the base class always throws; a subclass has to override it.
        throw new GeneratedOnlyException("This function should be implemented by Room's generated database implementation.");
    }

    public GalleryDatabaseSchema createTransactionHelper() {
        throw new GeneratedOnlyException("This function should be implemented by Room's generated database implementation.");
    }

    public abstract FactDao getFactDao();

    public abstract GalleryRepository getSourceDao();

    /**
     * Throws when internalTracker has not been assigned yet.
     */
    public final InvalidationTracker getInvalidationTracker() {
        InvalidationTracker tracker = this.internalTracker;
        if (tracker != null) {
            return tracker;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("internalTracker");
            throw null;
        }
    }

    public Set getRequiredAutoMigrationSpecs() {
        return SetsKt.emptySet();
    }

    public Map getRequiredTypeConverters() {
        return MapsKt.emptyMap();
    }

    public Map getRequiredDaoConverters() {
        return MapsKt.emptyMap();
    }

    public final Object performBlocking(boolean isReadOnly, Function2 block, Continuation continuation) {
        // This check runs before a connection is borrowed.
        PoolErrors.verifyNotInTransaction$default(this);
        SuspendCallable manager = this.connectionManager;
        if (manager != null) {
            return manager.useConnection(isReadOnly, block, continuation);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
            throw null;
        }
    }

    public GalleryDatabase() {
        // The fence publishes the refCount, closed and migrating fields before config becomes
        // reachable through this.
        DatabaseConfig config = new DatabaseConfig((byte) 11);
        config.refCount = new AtomicInteger(0);
        config.closed = new AtomicBoolean(false);
        config.migrating = new AtomicBoolean(false);
        VarHandle.storeStoreFence();
        this.config = config;
        this.suspendingTransactionId = new ThreadLocal();
        this.typeConverters = new LinkedHashMap();
        this.autoMigrationSpecs = new LinkedHashMap();
        // Main-thread queries are allowed by default; this flag is copied into the tracker
        // connection.
        this.allowMainThreadQueries = true;
    }
}
