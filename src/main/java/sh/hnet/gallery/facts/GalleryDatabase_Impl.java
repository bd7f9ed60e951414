/*
 * Implements the Room database: each DAO is created lazily on first request by a
 * DatabaseInitializer given a selector byte and a back reference to this database. Room calls the
 * create methods to build the open delegate, the invalidation tracker and the auto-migrations.
 * Changes are tracked over four tables (fact, source, album and album_item), and clearAllTables
 * empties the same four. Auto-migrations step the schema one version at a time from 1 to 4.
 */
package sh.hnet.gallery.facts;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;
import unnamed.DatabaseInitializer;
import unnamed.DatabaseMigration;
import unnamed.FactDao;
import unnamed.GalleryDao;
import unnamed.GalleryDatabaseSchema;
import unnamed.GalleryRepository;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

@SuppressWarnings("unchecked")
public final class GalleryDatabase_Impl extends GalleryDatabase {
    public final Lazy factDaoLazy;
    public final Lazy sourceDaoLazy;
    public final Lazy openHelperLazy;

    /**
     * Each initializer gets its owner before the fence and the Lazy wrapper, so whichever thread
     * first reads the value sees the owner set. Selector 0 backs getFactDao, 1 backs getSourceDao
     * and 2 backs getAlbumDao.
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
    public final GalleryDao getAlbumDao() {
        // Served by the lazy built with selector 2, which creates the object once and returns the
        // same instance afterwards.
        return (GalleryDao) this.openHelperLazy.getValue();
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        // The migrations chain 1 to 2, 2 to 3 and 3 to 4, so a database at version 1 runs all
        // three in order; autoMigrationSpecs is not read.
        List<Migration> result = new ArrayList<>();
        result.add(new DatabaseMigration(1, 2, (byte) 0));
        result.add(new DatabaseMigration(2, 3, (byte) 1));
        result.add(new DatabaseMigration(3, 4, (byte) 2));
        return result;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap shadowTablesMap = new LinkedHashMap();
        LinkedHashMap viewTables = new LinkedHashMap();
        // Argument order fixes the table ids: fact 0, source 1, album 2, album_item 3.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "fact", "source", "album", "album_item");
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        GalleryDatabaseSchema schema = new GalleryDatabaseSchema();
        // The schema keeps a reference back to this database, published by the fence before Room
        // receives it.
        schema.database = this;
        VarHandle.storeStoreFence();
        return schema;
    }

    /** Lets the open delegate start table tracking when a connection opens. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        // Exposes the inherited internal method to callers outside the class.
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        // Deletes all rows from the four tracked tables.
        performClear(false, "fact", "source", "album", "album_item");
    }

    @Override
    public final FactDao getFactDao() {
        return (FactDao) this.factDaoLazy.getValue();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        // An empty set means no auto-migration spec classes have to be supplied.
        return new LinkedHashSet();
    }

    @Override
    public final Map getRequiredTypeConverterClasses() {
        // Each DAO class maps to an empty list, so none of them needs a type converter.
        Map converters = new LinkedHashMap();
        KClass factDaoKey = Reflection.getOrCreateKotlinClass(FactDao.class);
        EmptyList empty = EmptyList.INSTANCE;
        converters.put(factDaoKey, empty);
        converters.put(Reflection.getOrCreateKotlinClass(GalleryRepository.class), empty);
        converters.put(Reflection.getOrCreateKotlinClass(GalleryDao.class), empty);
        return converters;
    }

    /**
     * Builds the same map as getRequiredTypeConverterClasses.
     */
    public final Map getRequiredDaoConverters() {
        Map converters = new LinkedHashMap();
        KClass factDaoKey = Reflection.getOrCreateKotlinClass(FactDao.class);
        EmptyList empty = EmptyList.INSTANCE;
        converters.put(factDaoKey, empty);
        converters.put(Reflection.getOrCreateKotlinClass(GalleryRepository.class), empty);
        converters.put(Reflection.getOrCreateKotlinClass(GalleryDao.class), empty);
        return converters;
    }

    @Override
    public final GalleryRepository getSourceDao() {
        // Served by the lazy built with selector 1.
        return (GalleryRepository) this.sourceDaoLazy.getValue();
    }
}
