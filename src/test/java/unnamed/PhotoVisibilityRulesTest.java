/*
 * Checks how storage folder paths map to a PhotoVisibility through the static
 * PhotoVisibilityRules.visibilityOf and buildVisibilityMap. The first test feeds relative folder
 * paths, each ending in a slash, with the new-folders flag set either way; the second builds a map
 * from two ordered path sets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The rules that seed a folder's visibility (J1, J5): the first matching rule wins. */
public class PhotoVisibilityRulesTest {
    /**
     * Shorthand so each assertion reads as path, flag, then expected visibility.
     */
    private static PhotoVisibility of(String path, boolean newFoldersInPhotos) {
        return PhotoVisibilityRules.visibilityOf(path, newFoldersInPhotos);
    }

    @Test
    public void folderPathsGetTheirVisibility() {
        assertEquals(PhotoVisibility.IN_PHOTOS, of("DCIM/Camera/", false));
        assertEquals(PhotoVisibility.IN_PHOTOS, of("Pictures/Stickers/", false)); // Pictures wins over Stickers
        // The flag is true yet the result is HIDDEN, so a matching rule outranks the flag.
        assertEquals(PhotoVisibility.HIDDEN, of("Ringtones/", true));
        assertEquals(PhotoVisibility.HIDDEN, of("Download/WhatsApp Stickers/", true));
        assertEquals(PhotoVisibility.HIDDEN, of("Android/media/com.example.game/Shots/", true));
        assertEquals(PhotoVisibility.ALBUM_ONLY, of("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/", false));
        assertEquals(PhotoVisibility.ALBUM_ONLY, of("Movies/Screen recordings/", true));
        // Download/ gives IN_PHOTOS with the flag true and ALBUM_ONLY with it false: here the flag
        // alone decides.
        assertEquals(PhotoVisibility.IN_PHOTOS, of("Download/", true));
        assertEquals(PhotoVisibility.ALBUM_ONLY, of("Download/", false));
    }

    @Test
    public void albumOnlyWinsWhenAPathIsInBothLists() {
        // Map.of equality ignores entry order, so only the pairs count: "b/" sits in both sets and
        // comes out ALBUM_ONLY, "a/" only in the first and comes out IN_PHOTOS.
        Map map = PhotoVisibilityRules.buildVisibilityMap(
                new LinkedHashSet<>(List.of("a/", "b/")), new LinkedHashSet<>(List.of("b/")));
        assertEquals(Map.of("a/", PhotoVisibility.IN_PHOTOS, "b/", PhotoVisibility.ALBUM_ONLY), map);
    }
}
