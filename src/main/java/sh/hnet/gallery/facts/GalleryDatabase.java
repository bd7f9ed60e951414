package sh.hnet.gallery.facts;

import androidx.room.RoomDatabase;

import unnamed.FactDao;
import unnamed.GalleryDao;
import unnamed.GalleryRepository;

/**
 * The gallery's Room database. Room's own RoomDatabase holds the connection manager, the
 * invalidation tracker, the executors and the default hooks; the generated subclass supplies the
 * open delegate, the tracker and the DAOs.
 */
public abstract class GalleryDatabase extends RoomDatabase {
    public abstract GalleryDao getAlbumDao();

    public abstract FactDao getFactDao();

    public abstract GalleryRepository getSourceDao();
}
