package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Kind 20: the index entry of a vault import item written under id with the given plain size
 * (capturedFirst = the MediaItemHelper: primary = name, secondary = last modified ms or null,
 * tertiary = mime type; capturedSecond = the shared metadata holder).
 */
public final class PropertyBundleC implements Function2<String, Long, IndexEntry> {
    public final byte kind;
    public MediaItemHelper capturedFirst;
    public Ref.ObjectRef capturedSecond;

    public PropertyBundleC(byte kind) {
        this.kind = kind;
    }

    @Override
    public IndexEntry invoke(String id, Long size) {
        MediaItemHelper helper = this.capturedFirst;
        ItemMetadata metadata = MediaItemHelper.loadMetadata(this.capturedSecond, helper);
        Long lastModified = (Long) helper.secondary;
        // Without a capture time the file's last-modified time stands in, then the import time.
        long modified = lastModified != null ? lastModified : System.currentTimeMillis();
        long dateTaken = metadata.dateTaken != null ? metadata.dateTaken : modified;
        return new IndexEntry(id, (String) helper.primary, (String) helper.tertiary, size, dateTaken, modified, metadata.width, metadata.height, metadata.duration, null, null, CollectionsKt.emptyList());
    }
}
