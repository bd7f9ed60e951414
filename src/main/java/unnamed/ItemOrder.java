package unnamed;

import java.util.Comparator;

/**
 * Orders of ContentLoadFunction: kind 17 media items by file name, kind 18 album links by the time
 * they were added, oldest first.
 */
public final class ItemOrder implements Comparator {
    public final byte kind;

    public ItemOrder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 17:
                return ((MediaItem) a).displayName.compareTo(((MediaItem) b).displayName);
            default:
                return Long.compare(((AlbumLink) a).addedAt, ((AlbumLink) b).addedAt);
        }
    }
}
