package unnamed;

import java.time.LocalDate;

/** Item row of a DateGroups timeline: the media item and its local date. */
public final class ItemEntry {
    public final MediaItem item;
    public final LocalDate date;

    public ItemEntry(MediaItem item, LocalDate date) {
        this.item = item;
        this.date = date;
    }
}
