package unnamed;

import java.util.List;

/**
 * A folder as the gallery load lists it (MediaGalleryLoader variant 0): its bucket, item count,
 * first items, newest generation, pin time and whether it is on a removable volume.
 */
public final class TimestampSourceA {
    public Folder bucket;
    public int count;
    public List preview;
    public long latestModified;
    public Long updatedAt;
    public boolean removable;
}
