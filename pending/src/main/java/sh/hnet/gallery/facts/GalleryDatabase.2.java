// GalleryDatabase: the parts of the first commit that wait (see the README, "What waits under pending/"). They copy room-runtime's
// RoomDatabase base (its fields, default hooks, tracker getter, performBlocking and constructor); the build's
// GalleryDatabase extends the real RoomDatabase instead. Below, those parts as the first commit wrote them,
// with the imports they use.

import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Continuation2;
import unnamed.CoroutineScopeHolder;
import unnamed.DatabaseConfig;
import unnamed.EmptyList;
import unnamed.EmptyMap;
import unnamed.EmptySet;
import unnamed.GalleryDatabaseSchema;
import unnamed.GeneratedOnlyException;
import unnamed.InvalidationTracker;
import unnamed.PoolErrors;
import unnamed.StringUtils;
import unnamed.SuspendCallable;
import unnamed.SuspendFunction;

    /**
     * Stays null until something assigns it; getInvalidationTracker reads it and fails, naming the
     * field, while it is still null.
     */
    public InvalidationTracker internalTracker;
    public boolean allowMainThreadQueries;
    public Executor queryExecutor;
    /**
     * Must be set before performBlocking runs, because every blocking call is handed to it and a
     * null value fails, naming "connectionManager".
     */
    public SuspendCallable connectionManager;
    public CoroutineScopeHolder openHelper;
    public LinkedHashMap typeConverters;
    public LinkedHashMap autoMigrationSpecs;
    public ThreadLocal suspendingTransactionId;
    public DatabaseConfig config;

    /**
     * Ignores the specs it is given and returns the shared empty list, so a database that declares
     * no auto migrations gets none.
     */
    public List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return EmptyList.INSTANCE;
    }

    /**
     * The base version only throws GeneratedOnlyException, so a subclass must override it before
     * anything asks for a tracker this way.
     */
    public InvalidationTracker createInvalidationTracker() {
        throw new GeneratedOnlyException("This function should be implemented by Room's generated database implementation.");
    }

    public GalleryDatabaseSchema createTransactionHelper() {
        throw new GeneratedOnlyException("This function should be implemented by Room's generated database implementation.");
    }

    /**
     * The else branch always ends in an exception: throwUninitializedProperty reports the name,
     * and if it returns, throw null raises a NullPointerException.
     */
    public final InvalidationTracker getInvalidationTracker() {
        InvalidationTracker tracker = this.internalTracker;
        if (tracker != null) {
            return tracker;
        } else {
            StringUtils.throwUninitializedProperty("internalTracker");
            throw null;
        }
    }

    /**
     * This default and the two below it return shared empty collections, so the base declares no
     * required auto migration specs, type converters or DAO converters.
     */
    public Set getRequiredAutoMigrationSpecs() {
        return EmptySet.INSTANCE;
    }

    public Map getRequiredTypeConverters() {
        return EmptyMap.INSTANCE;
    }

    public Map getRequiredDaoConverters() {
        return EmptyMap.INSTANCE;
    }

    /**
     * It first calls verifyNotInTransaction$default. Only then does it pass the read-only flag,
     * block and continuation to the connection manager's useConnection, and it returns that result
     * unchanged.
     */
    public final Object performBlocking(boolean isReadOnly, SuspendFunction block, Continuation2 continuation) {
        PoolErrors.verifyNotInTransaction$default(this);
        SuspendCallable manager = this.connectionManager;
        if (manager != null) {
            return manager.useConnection(isReadOnly, block, continuation);
        } else {
            StringUtils.throwUninitializedProperty("connectionManager");
            throw null;
        }
    }

    public GalleryDatabase() {
        // The counter starts at zero and both flags start false. The fence orders these stores
        // before config is published through the field, so a thread that reads this.config sees
        // them set.
        DatabaseConfig config = new DatabaseConfig((byte) 11);
        config.refCount = new AtomicInteger(0);
        config.closed = new AtomicBoolean(false);
        config.migrating = new AtomicBoolean(false);
        VarHandle.storeStoreFence();
        this.config = config;
        this.suspendingTransactionId = new ThreadLocal();
        this.typeConverters = new LinkedHashMap();
        this.autoMigrationSpecs = new LinkedHashMap();
        this.allowMainThreadQueries = true;
    }
