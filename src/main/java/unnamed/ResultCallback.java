package unnamed;

import java.util.Map;

/**
 * Single-method callback that receives a Map, usable as a lambda target.
 * The map is the place-label map CacheLoader.load builds.
 */
public interface ResultCallback {
    void onResult(Map result);
}
