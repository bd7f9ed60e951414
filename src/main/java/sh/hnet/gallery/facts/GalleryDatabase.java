/*
 * Room database declaring accessors for its three DAOs, implemented by GalleryDatabase_Impl.
 */
package sh.hnet.gallery.facts;

import androidx.room.RoomDatabase;

import unnamed.FactDao;
import unnamed.GalleryDao;
import unnamed.GalleryRepository;

public abstract class GalleryDatabase extends RoomDatabase {
    public abstract GalleryDao getAlbumDao();

    public abstract FactDao getFactDao();

    public abstract GalleryRepository getSourceDao();
}
