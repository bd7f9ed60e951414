/*
 * Builds the database file "gallery.db" step by step. It gathers empty builder lists, picks a
 * journal mode from the device's RAM class, fills a DatabaseConfig, creates the GalleryDatabase
 * instance and wires its connection manager onto a pooled driver over an open driver. It then
 * creates the tracker. Before returning, it matches required auto migration specs, registers the
 * database's auto migrations and checks type converters and provided objects against what the
 * database declares. Last, it gives the database a coroutine scope and executor taken from the IO
 * dispatcher. Any failed check ends the call through an error call instead of returning a
 * database.
 */
package unnamed;

// ServiceFactory.create(), case 13, as the first commit wrote it after its first three lines
// (context, constant, applicationContext, which stay in the build): an inlined copy of Room's
// RoomDatabase.Builder.build() over Room internals. The build hands on to
// Room.databaseBuilder(applicationContext, GalleryDatabase.class, "gallery.db")
// .setQueryCoroutineContext(Dispatchers.getIO()).build() instead.
                    GalleryDatabase database = null;
                    /**
                     * A blank file name skips all of the setup and falls through to the illegal
                     * state error at the end, which points to the in-memory builder.
                     */
                    if (!StringChecks.isBlank("gallery.db")) {
                        TypeRef type = ClassRefs.of(GalleryDatabase.class);
                        ArrayList callbacks = new ArrayList<>();
                        ArrayList typeConverters = new ArrayList<>();
                        ArrayList providedObjects = new ArrayList<>();
                        JournalSetting requestedMode = JournalSetting.TRUNCATE;
                        // The registry's map goes from a start version to a map of end versions
                        // and their migrations; the auto migration loop further down adds to it.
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
                            // The check runs per version. With migrations touching versions 2 and
                            // 3 and destructive fallback from 3, version 3 triggers the
                            // inconsistency error and the call returns null.
                            int startVersion = ((Number) version).intValue();
                            if (migrationsNotRequiredFrom.contains(startVersion)) {
                                Errors.illegalArgument(Texts.concat(
                                        "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                                        startVersion));
                                return null;
                            }
                        }

                        JournalSetting resolvedDefault = JournalSetting.TRUNCATE;
                        Object service = applicationContext.getSystemService("activity");
                        ActivityManager am;
                        // The activity service is used only if it really is an ActivityManager;
                        // any other value counts as absent.
                        if (service instanceof ActivityManager) {
                            am = (ActivityManager) service;
                        } else {
                            am = null;
                        }
                        JournalSetting journal;
                        // Only a device that reports itself as low on RAM gets TRUNCATE. A normal
                        // device, or a missing ActivityManager, leads to write-ahead logging.
                        if (am != null && am.isLowRamDevice()) {
                            journal = JournalSetting.TRUNCATE;
                        } else {
                            journal = JournalSetting.WRITE_AHEAD_LOGGING;
                        }
                        if (journal != JournalSetting.TRUNCATE) {
                            VarHandle.storeStoreFence();
                        }

                        PoolDispatcher background = JobStatus.background;
                        TaskDispatcher queryContext = ioDispatcher2.io;
                        DatabaseConfig config = new DatabaseConfig();
                        config.context = applicationContext;
                        config.migrationRegistry = migrationRegistry;
                        config.journalMode = journal;
                        config.migrationsNotRequiredFrom = migrationsNotRequiredFrom;
                        config.typeConverters = typeConverters;
                        config.providedObjects = providedObjects;

                        // The database is created reflectively from GalleryDatabase.class. If that
                        // yields null, a second attempt uses the class held by type.
                        database = (GalleryDatabase) RuntimeSupport.instantiate(GalleryDatabase.class);
                        if (database == null) {
                            Class javaClass = type.javaClass;
                            database = (GalleryDatabase) RuntimeSupport.instantiate(javaClass);
                        }
                        database.configured = true;
                        // The database's open delegate goes into the connection manager, together
                        // with the config and the callback list.
                        OpenDelegate openDelegate = database.createOpenDelegate();
                        StaticFunctionRef transactionRunner = new StaticFunctionRef(2, database,
                                TransactionSupport.class, "withTransactionContext",
                                "withTransactionContext(Landroidx/room3/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                1, (byte) 3);
                        ConnectionManager connectionManager = new ConnectionManager();
                        connectionManager.config = config;
                        connectionManager.openDelegate = openDelegate;
                        connectionManager.callbacks = callbacks;
                        // The open driver binds the manager, the driver factory and the file name.
                        // The pooled driver wraps it with its own lock, mutex and pool state, plus
                        // a runner that refers to TransactionSupport.withTransactionContext.
                        OpenDriver openDriver = new OpenDriver(connectionManager, driverFactory, "gallery.db", null,
                                (byte) 1);
                        PooledDriver pooledDriver = new PooledDriver();
                        pooledDriver.driver = openDriver;
                        pooledDriver.transactionRunner = transactionRunner;
                        pooledDriver.lock = new ReentrantLock();
                        pooledDriver.mutex = new AsyncLock();
                        pooledDriver.connections = new PoolState((byte) 12);
                        VarHandle.storeStoreFence();
                        connectionManager.driver = pooledDriver;
                        VarHandle.storeStoreFence();
                        // The manager is fully wired and fenced before it is stored on the
                        // database, and createTracker is called only after that store.
                        database.connectionManager = connectionManager;
                        database.tracker = database.createTracker();

                        // Every auto migration spec the database requires must be supplied exactly once
                        LinkedHashMap specMap = new LinkedHashMap<>();
                        Set specClasses = database.getAutoMigrationSpecClasses();
                        int size = autoMigrationSpecs.size();
                        boolean[] used = new boolean[size];
                        // For each required spec class, the supplied specs are searched from the
                        // last index down; the first instance found wins and is marked used. If no
                        // instance is found, the error names the missing class.
                        for (Object element : specClasses) {
                            TypeRef specClass = (TypeRef) element;
                            int foundIndex = -1;
                            for (int index = autoMigrationSpecs.size() - 1; index >= 0; index--) {
                                if (specClass.isInstance(autoMigrationSpecs.get(index))) {
                                    used[index] = true;
                                    foundIndex = index;
                                    break;
                                }
                            }
                            if (foundIndex < 0) {
                                Errors.illegalArgument(Texts.surround("A required auto migration spec (",
                                        specClass.qualifiedName(), ") is missing in the database configuration."));
                                return null;
                            }
                            specMap.put(specClass, autoMigrationSpecs.get(foundIndex));
                        }
                        // Any supplied spec that no required class claimed is rejected. With specs
                        // [A, B] and only A's class required, B stays unmarked and the
                        // unexpected-spec error fires.
                        for (int index = autoMigrationSpecs.size() - 1; index >= 0; index--) {
                            if (index >= size || !used[index]) {
                                Errors.illegalState("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                return null;
                            }
                        }

                        // The database builds its auto migrations from the matched spec map. Each
                        // one is added under its start version only if that start-to-end pair is
                        // not in the registry yet, so an already registered migration for the pair
                        // is kept.
                        for (SchemaMigration migration : (List<SchemaMigration>) database.createAutoMigrations(specMap)) {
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
                                    // A start version with no inner map gets a new TreeMap, which
                                    // keeps its end versions sorted.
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

                        // The declared type converter classes are checked against the configured
                        // list, each with its own missing and extra messages; converterBinder
                        // carries this database into the check.
                        Map typeConverterClasses = database.getTypeConverterClasses();
                        List configuredConverters = (List) config.typeConverters;
                        MissingItemMessage missingConverter = new MissingItemMessage((byte) 19);
                        ExtraItemMessage extraConverter = new ExtraItemMessage((byte) 27);
                        DatabaseBinder converterBinder = new DatabaseBinder((byte) 1);
                        converterBinder.database = database;
                        VarHandle.storeStoreFence();
                        ConfigValidation.checkRequired(typeConverterClasses, configuredConverters, missingConverter,
                                extraConverter, converterBinder);
                        // Provided objects get the same check, with their own message kinds and a
                        // binder of kind 0.
                        Map providedObjectClasses = database.getProvidedObjectClasses();
                        List configuredObjects = (List) config.providedObjects;
                        MissingItemMessage missingObject = new MissingItemMessage((byte) 18);
                        ExtraItemMessage extraObject = new ExtraItemMessage((byte) 26);
                        DatabaseBinder objectBinder = new DatabaseBinder((byte) 0);
                        objectBinder.database = database;
                        VarHandle.storeStoreFence();
                        ConfigValidation.checkRequired(providedObjectClasses, configuredObjects, missingObject,
                                extraObject, objectBinder);

                        TaskJob parentJob = (TaskJob) queryContext.get(JobKey.JOB);
                        // The scope combines the IO query context with a ChildJob made from the
                        // job that context holds, which may be null.
                        database.scope = Scopes.of(RuntimeSupport.combine(queryContext, new ChildJob(parentJob)));
                        ContextElement interceptor = queryContext.get(JobKey.INTERCEPTOR);
                        TaskDispatcher dispatcher = (TaskDispatcher) interceptor;
                        ExecutorDispatcher executorDispatcher = null;
                        if (dispatcher instanceof ExecutorDispatcher) {
                            executorDispatcher = (ExecutorDispatcher) dispatcher;
                        }
                        // Use the dispatcher's own executor, else wrap the dispatcher
                        Executor executor;
                        // executor() can return null even for an executor-backed dispatcher, and
                        // that case also leads to the wrapper.
                        if (executorDispatcher == null || (executor = executorDispatcher.executor()) == null) {
                            DispatcherExecutor wrapper = new DispatcherExecutor();
                            executor = wrapper;
                            wrapper.dispatcher = dispatcher;
                            VarHandle.storeStoreFence();
                        }
                        database.executor = executor;
                        // This is reached only after every check above has passed, and it is the
                        // one path that returns a configured database.
                        return database;
                    } else {
                        Errors.illegalState("Cannot build a database with empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().");
                    }
                    /**
                     * database is never assigned on this path, so it is still null here.
                     */
                    return database;
