/*
 * Keeps decoded thumbnails in one process-wide LRU cache and loads missing ones on a small IO
 * pool. Each cache key combines the item id, its generation and a size bucket. loadImage first
 * asks getFromCache, which tries the "#square" variant and then the plain key, and returns Pending
 * when the key sits in pendingKeys. Only on a miss does loadImage run an ImageLoadTask under
 * withContext. findAnySize serves whatever bucket is cached as a fallback. nearestSize rounds
 * every decode size up to a bucket, so nearby requests share one entry.
 */
package unnamed;

import androidx.compose.ui.graphics.AndroidImageBitmap;
import kotlin.collections.EmptyList;
import unnamed.CacheResult.Pending;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class BitmapMemoryCache {

    public static final BitmapLruCache memoryCache;
    /**
     * Read only while holding the set's own monitor, as getFromCache does.
     */
    public static final HashSet pendingKeys = new HashSet();
    public static final CoroutineDispatcher dispatcher;
    /**
     * Must stay ascending: nearestSize takes the first bucket that fits, and findAnySize reverses
     * the array to go from largest to smallest.
     */
    public static final int[] sizeBuckets = {128, 256, 384, 512, 768};

    /**
     * Example: id 42, generation 3 and decodeSize 300 give "42.3@384". The square variant appends
     * "#square" to this key.
     */
    public static String cacheKey(MediaItem item, int decodeSize) {
        return item.id + "." + item.generation + "@" + nearestSize(decodeSize);
    }

    /**
     * A square request tries the "#square" entry first. The plain bitmap is used only if it needs
     * no re-crop. Returns Pending while a load for the key is in flight, otherwise null.
     */
    public static CacheResult getFromCache(MediaItem item, int decodeSize, boolean square) {
        if (square) {
            Bitmap sq = (Bitmap) memoryCache.get(cacheKey(item, decodeSize) + "#square");
            if (sq != null) {
                ImageBitmap image = new AndroidImageBitmap(sq);
                CachedBitmap result = new CachedBitmap();
                result.image = image;
                // The fence orders the write of image before the result object is handed out.
                VarHandle.storeStoreFence();
                return result;
            }
        }
        String key = cacheKey(item, decodeSize);
        Bitmap cached = (Bitmap) memoryCache.get(key);
        if (cached != null) {
            // A plain bitmap that would need a re-crop counts as a miss, not as Pending, so the
            // caller goes on to load a square one.
            if (square && ThumbnailCrop.needsRecrop(cached, item, decodeSize)) return null;
            ImageBitmap image = new AndroidImageBitmap(cached);
            CachedBitmap result = new CachedBitmap();
            result.image = image;
            VarHandle.storeStoreFence();
            return result;
        }
        boolean pending;
        synchronized (pendingKeys) {
            pending = pendingKeys.contains(key);
        }
        return pending ? Pending.INSTANCE : null;
    }

    /**
     * Walks the buckets 768, 640's neighbours down to 128, largest first. At each size a
     * non-square request takes the square crop before the plain bitmap. A square request takes
     * only plain bitmaps and skips the re-crop check. Returns null when nothing is cached at any
     * size.
     */
    public static CachedBitmap findAnySize(MediaItem item, boolean square) {
        List sizes;
        if (sizeBuckets.length == 0) {
            sizes = EmptyList.INSTANCE;
        } else {
            ArrayList reversed = new ArrayList(sizeBuckets.length);
            for (int bucket : sizeBuckets) {
                reversed.add(Integer.valueOf(bucket));
            }
            Collections.reverse(reversed);
            sizes = reversed;
        }
        int size = sizes.size();
        for (int i = 0; i < size; i++) {
            int s = ((Number) sizes.get(i)).intValue();

            if (!square) {
                Bitmap sq = (Bitmap) memoryCache.get(cacheKey(item, s) + "#square");
                if (sq != null) {
                    ImageBitmap image = new AndroidImageBitmap(sq);
                    CachedBitmap result = new CachedBitmap();
                    result.image = image;
                    VarHandle.storeStoreFence();
                    return result;
                }
            }

            Bitmap cached = (Bitmap) memoryCache.get(cacheKey(item, s));
            if (cached != null) {
                ImageBitmap image = new AndroidImageBitmap(cached);
                CachedBitmap result = new CachedBitmap();
                result.image = image;
                VarHandle.storeStoreFence();
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the smallest bucket that is at least decodeSize. Example: 300 gives 384 and 0 gives
     * 128. Anything above 768, such as 1000, falls back to the largest bucket, 768.
     */
    public static int nearestSize(int decodeSize) {
        Integer sizeIt = null;
        for (int i : sizeBuckets) {
            if (i >= decodeSize) {
                sizeIt = i;
                break;
            }
        }
        if (sizeIt != null) return sizeIt;

        if (sizeBuckets.length != 0) {
            return sizeBuckets[sizeBuckets.length - 1];
        }

        // Reached only if sizeBuckets is empty.
        Failures.noSuchElement("Array is empty.");
        return 0;
    }

    public static Object loadImage(ContentResolver resolver, MediaItem item, int decodeSize, boolean square, Continuation scope) {
        CacheResult cache = getFromCache(item, decodeSize, square);
        if (cache != null) return cache;

        String key = cacheKey(item, decodeSize);
        // The task gets both the bucketed size and the raw decodeSize, along with the key that
        // getFromCache checked.
        return BuildersKt.withContext(dispatcher, new ImageLoadTask(key, item, resolver, nearestSize(decodeSize), square, decodeSize, null), scope);
    }

    static {
        // Capacity is half the heap limit that maxMemory reports in bytes.
        int cap = (int) (Runtime.getRuntime().maxMemory() / 2);
        memoryCache = new BitmapLruCache(cap, (byte) 0);
        CoroutineDispatcher dispatcherRef = Dispatchers.getDefault();
        // Runs at most four loads at once on IO threads.
        dispatcher = Dispatchers.getIO().limitedParallelism(4, null);
    }

}
