/*
 * Maps a media item's relative path to IN_PHOTOS, HIDDEN or ALBUM_ONLY. Each rule is a
 * case-insensitive regex that must match the whole path, the rules are tried in a fixed order, the
 * first match wins, and a caller-supplied setting decides any path no rule matches. It also merges
 * two path sets into one insertion-ordered visibility map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class PhotoVisibilityRules {

    /**
     * Matches DCIM/Camera/ or a DCIM folder whose name starts with three digits, for example
     * DCIM/100ANDRO/IMG.jpg.
     */
    public static final Regex cameraPattern = new Regex(
            "DCIM/(Camera|\\d{3}[^/]*)/.*",
            RegexOption.IGNORE_CASE
    );

    public static final Regex picturesPattern = new Regex(
            "Pictures/.*",
            RegexOption.IGNORE_CASE
    );

    public static final Regex nonPhotoFolders = new Regex(
            "(Music|Audiobooks|Podcasts|Ringtones|Notifications|Alarms|Recordings)/.*",
            RegexOption.IGNORE_CASE
    );

    public static final Regex stickersPattern = new Regex(
            "(.*/)?[^/]*Stickers/.*",
            RegexOption.IGNORE_CASE
    );

    public static final Regex androidMediaPattern = new Regex(
            "Android/media/[^/]+/.*",
            RegexOption.IGNORE_CASE
    );

    public static final Regex messagingAppPattern = new Regex(
            ".*/(WhatsApp Images|WhatsApp Video|WhatsApp Animated Gifs|WhatsApp Business Images|WhatsApp Business Video|Telegram Images|Telegram Video|Signal)/.*",
            RegexOption.IGNORE_CASE
    );

    /** Screenshot folders (Pictures/Screenshots, DCIM/Screenshots ...), for the screenshots search. */
    public static final Regex screenshotsPattern = new Regex(
            "(.*/)?Screenshots/.*",
            RegexOption.IGNORE_CASE
    );

    public static final Regex screenRecordingPattern = new Regex(
            "(Movies|DCIM)/(Screen ?recordings?|ScreenRecords?|ScreenRecorder)/",
            RegexOption.IGNORE_CASE
    );

    /**
     * Order matters here: the two photo rules run before the hiding rules, so
     * Pictures/Recordings/a.m4a and Pictures/Stickers/s.webp return IN_PHOTOS even though later
     * patterns would hide them.
     */
    public static PhotoVisibility visibilityOf(String relativePath, boolean newFoldersInPhotos) {
        if (PhotoVisibilityRules.cameraPattern.matches(relativePath)) return PhotoVisibility.IN_PHOTOS;
        if (PhotoVisibilityRules.picturesPattern.matches(relativePath)) return PhotoVisibility.IN_PHOTOS;

        if (nonPhotoFolders.matches(relativePath)) return PhotoVisibility.HIDDEN;

        if (stickersPattern.matches(relativePath)) return PhotoVisibility.HIDDEN;

        // A path under Android/media/<package>/ is hidden unless it also contains one of the
        // messaging folders listed in messagingAppPattern; such a path falls through to the later
        // rules.
        if (androidMediaPattern.matches(relativePath) && !messagingAppPattern.matches(relativePath)) return PhotoVisibility.HIDDEN;

        if (screenRecordingPattern.matches(relativePath)) return PhotoVisibility.ALBUM_ONLY;

        // A path that no rule claims follows the "new folders in Photos" setting: photos when it
        // is on, albums only otherwise.
        return newFoldersInPhotos ? PhotoVisibility.IN_PHOTOS : PhotoVisibility.ALBUM_ONLY;
    }

    /**
     * Each map starts at the capacity that mapCapacity gives for its set's size, with a floor of
     * 16: 20 paths give 27, and 5 paths give 7, which is raised to 16. Two empty sets give an
     * empty map. A path in both sets keeps its position from the in-photos map, because putting an
     * existing key again does not change LinkedHashMap order.
     */
    public static LinkedHashMap buildVisibilityMap(Set inPhotosPaths, Set inAlbumsPaths) {
        int photosCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(inPhotosPaths, 10));
        Map inPhotos = new LinkedHashMap<>(photosCapacity < 16 ? 16 : photosCapacity);
        for (Object path : inPhotosPaths) {
            inPhotos.put(path, PhotoVisibility.IN_PHOTOS);
        }

        int albumsCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(inAlbumsPaths, 10));
        Map inAlbums = new LinkedHashMap<>(albumsCapacity < 16 ? 16 : albumsCapacity);
        for (Object path : inAlbumsPaths) {
            inAlbums.put(path, PhotoVisibility.ALBUM_ONLY);
        }

        // Entries of the album-only map win over the in-photos map for the same path
        return (LinkedHashMap) MapsKt.plus(inPhotos, inAlbums);
    }
}
