package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Decides where a media file shows up from its relative folder path. Every pattern ignores case.
 */
public abstract class PhotoVisibilityRules {

    public static final FolderPattern nonPhotoFolders = new FolderPattern(
            "(Music|Audiobooks|Podcasts|Ringtones|Notifications|Alarms|Recordings)/.*",
            PatternFlag.IGNORE_CASE
    );

    public static final FolderPattern stickersPattern = new FolderPattern(
            "(.*/)?[^/]*Stickers/.*",
            PatternFlag.IGNORE_CASE
    );

    public static final FolderPattern androidMediaPattern = new FolderPattern(
            "Android/media/[^/]+/.*",
            PatternFlag.IGNORE_CASE
    );

    public static final FolderPattern messagingAppPattern = new FolderPattern(
            ".*/(WhatsApp Images|WhatsApp Video|WhatsApp Animated Gifs|WhatsApp Business Images|WhatsApp Business Video|Telegram Images|Telegram Video|Signal)/.*",
            PatternFlag.IGNORE_CASE
    );

    public static final FolderPattern screenRecordingPattern = new FolderPattern(
            "(Movies|DCIM)/(Screen ?recordings?|ScreenRecords?|ScreenRecorder)/",
            PatternFlag.IGNORE_CASE
    );

    /**
     * Rules are tried in order and the first match wins. Camera and pictures folders therefore
     * stay in photos even when a later hide rule would also match them.
     */
    public static PhotoVisibility visibilityOf(String relativePath, boolean isImage) {
        if (Bits.cameraPattern.matches(relativePath)) return PhotoVisibility.IN_PHOTOS;
        if (Bits.picturesPattern.matches(relativePath)) return PhotoVisibility.IN_PHOTOS;

        if (nonPhotoFolders.matches(relativePath)) return PhotoVisibility.HIDDEN;

        if (stickersPattern.matches(relativePath)) return PhotoVisibility.HIDDEN;

        // Folders under Android/media are hidden, except messaging app image and video folders,
        // which fall through to the later rules.
        if (androidMediaPattern.matches(relativePath) && !messagingAppPattern.matches(relativePath)) return PhotoVisibility.HIDDEN;

        if (screenRecordingPattern.matches(relativePath)) return PhotoVisibility.ALBUM_ONLY;

        // A path that no rule claims goes to photos if it is an image and to albums only
        // otherwise.
        return isImage ? PhotoVisibility.IN_PHOTOS : PhotoVisibility.ALBUM_ONLY;
    }

    public static LinkedHashMap buildVisibilityMap(Set inPhotosPaths, Set inAlbumsPaths) {
        int photosCapacity = MapSupport.mapCapacity(IterableSupport.collectionSizeOrDefault(inPhotosPaths, 10));
        // The capacity is never below 16, even for an empty set.
        Map inPhotos = new LinkedHashMap<>(photosCapacity < 16 ? 16 : photosCapacity);
        for (Object path : inPhotosPaths) {
            inPhotos.put(path, PhotoVisibility.IN_PHOTOS);
        }

        int albumsCapacity = MapSupport.mapCapacity(IterableSupport.collectionSizeOrDefault(inAlbumsPaths, 10));
        Map inAlbums = new LinkedHashMap<>(albumsCapacity < 16 ? 16 : albumsCapacity);
        for (Object path : inAlbumsPaths) {
            inAlbums.put(path, PhotoVisibility.ALBUM_ONLY);
        }

        // Entries of the album-only map win over the in-photos map for the same path
        return MapSupport.plus(inPhotos, inAlbums);
    }
}
