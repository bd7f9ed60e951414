package unnamed

import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

object CacheLoader {
    val mutex = Mutex()
    
    @Volatile
    var lastKey: GeoDataReader? = null
    
    @Volatile
    var cache: Map<Any?, Any?> = emptyMap()
    
    suspend fun load(key: GeoDataReader, callback: ResultCallback) {
        mutex.lock()
        try {
            // Reuse the cached map when it was built for this reader and is complete
            // (one entry per name entry and per region entry, the two LoadBlock passes)
            if (lastKey === key && cache.size >= key.countryCount + key.regionCount) {
                callback.onResult(cache)
                return
            }
            
            val temp = HashMap<Any?, Any?>()
            
            withContext(Dispatchers.Default, LoadBlock(key, temp, null, 0))
            
            // Pass callers a copy, so the second pass can keep filling temp without changing the
            // map they already hold.
            callback.onResult(HashMap(temp))
            
            withContext(Dispatchers.Default, LoadBlock(key, temp, null, 1))
            
            // Published only after both passes, so the reuse check never sees a half-filled map.
            cache = temp
            lastKey = key
            
            callback.onResult(temp)
        } finally {
            mutex.unlock(null)
        }
    }
}
