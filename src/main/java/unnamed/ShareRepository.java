package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import androidx.exifinterface.media.ExifInterface;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The share service (ServiceFactory kind 8): copies for sharing go under shareDir
 * (cacheDir/share, served by the FileProvider authority <pkg>.files); state carries the copy
 * progress, null while no share is being prepared.
 */
public final class ShareRepository {
    public Context context;
    public ContentResolver resolver;
    public File shareDir;
    public MutableStateFlow<ShareProgress> mutableState;
    public StateFlow state;

    /** Copies the original bytes of item (location included when granted) into dir under its display name. */
    public File copyToCache(MediaItem item, File dir) throws IOException {
        File file = new File(dir, item.displayName);
        try (InputStream in = resolver.openInputStream(item.originalUri())) {
            if (in == null) {
                throw new IOException("cannot open " + item.uri);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
        }
        return file;
    }

    /**
     * Takes the GPS position out of the copy in file: a video's location atoms are freed in place
     * (Mp4Atoms, the length stays), a photo's EXIF GPS tags are cleared.
     */
    public static void stripLocation(MediaItem item, File file) throws IOException {
        if (item.isVideo) {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
                Mp4Atoms.stripLocation(new Mp4File(randomAccessFile), new Ref.IntRef(), 0L, randomAccessFile.length());
            }
            return;
        }
        ExifInterface exif = new ExifInterface(file);
        for (String tag : LOCATION_TAGS) {
            exif.setAttribute(tag, null);
        }
        exif.saveAttributes();
    }

    private static final String[] LOCATION_TAGS = {
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
        ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
        ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP,
        ExifInterface.TAG_GPS_PROCESSING_METHOD, ExifInterface.TAG_GPS_AREA_INFORMATION,
        ExifInterface.TAG_GPS_SPEED, ExifInterface.TAG_GPS_SPEED_REF,
        ExifInterface.TAG_GPS_TRACK, ExifInterface.TAG_GPS_TRACK_REF,
        ExifInterface.TAG_GPS_IMG_DIRECTION, ExifInterface.TAG_GPS_IMG_DIRECTION_REF,
        ExifInterface.TAG_GPS_DEST_LATITUDE, ExifInterface.TAG_GPS_DEST_LATITUDE_REF,
        ExifInterface.TAG_GPS_DEST_LONGITUDE, ExifInterface.TAG_GPS_DEST_LONGITUDE_REF,
        ExifInterface.TAG_GPS_DEST_BEARING, ExifInterface.TAG_GPS_DEST_BEARING_REF,
        ExifInterface.TAG_GPS_DEST_DISTANCE, ExifInterface.TAG_GPS_DEST_DISTANCE_REF,
        ExifInterface.TAG_GPS_SATELLITES, ExifInterface.TAG_GPS_STATUS,
        ExifInterface.TAG_GPS_MEASURE_MODE, ExifInterface.TAG_GPS_DOP,
        ExifInterface.TAG_GPS_MAP_DATUM, ExifInterface.TAG_GPS_DIFFERENTIAL,
        ExifInterface.TAG_GPS_H_POSITIONING_ERROR, ExifInterface.TAG_GPS_VERSION_ID,
    };
}
