package unnamed;

import java.util.ArrayList;

/** The indexed media MediaGalleryLoader groups and searches (the index's items). */
public final class MediaFolder {
    public final ArrayList items;

    public MediaFolder(ArrayList items) {
        this.items = items;
    }
}
