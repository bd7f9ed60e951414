package unnamed;

import java.util.ArrayList;

/** The media items the gallery content is built from. */
public final class MediaLibrary {
    public ArrayList<MediaItem> items;
}
