package unnamed;

import java.util.Map;

/**
 * Single-method callback that receives the place-label map CacheLoader.load builds, usable as a
 * lambda target.
 */
public interface ResultCallback {
    void onResult(Map result);
}
