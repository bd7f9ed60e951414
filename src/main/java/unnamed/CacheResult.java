package unnamed;

/**
 * What BitmapMemoryCache.getFromCache finds for a request: a CachedBitmap when the bitmap is in
 * memory, or Pending.INSTANCE while a load for its key is still running.
 */
public abstract class CacheResult {

    public static final class Pending extends CacheResult {
        public static final Pending INSTANCE = new Pending();

        private Pending() {
        }
    }
}
