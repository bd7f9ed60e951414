package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * LruCache whose size unit is picked by kind. Kind 0 counts each bitmap by its allocation in
 * bytes, so maxSize is a byte budget.
 */
public final class BitmapLruCache extends LruCache {
    public final byte kind;

    public BitmapLruCache(int maxSize, byte kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        return ((Bitmap) value).getAllocationByteCount();
    }
}
