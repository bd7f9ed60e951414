package unnamed

import android.app.ActivityManager
import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/*
 * The image-loader setup MultiEncoder.buildImageLoader fills in: a memory cache sized from the
 * device's memory class, the component registry and the deferred disk-cache factory.
 */

/** What buildImageLoader returns: the memory cache, components and disk cache of the loader. */
class ImageLoaderConfig {
    var memory: MemoryCacheConfig? = null
    var components: Components? = null
    var diskCache: DiskCacheHolder? = null
}

/** The memory cache of the loader, at most [maxSize] bytes. */
class MemoryCacheConfig {
    var maxSize: Int = 0
}

/** Sizes the memory cache from the device. */
object MemorySizer {
    /** Half of the app's memory class in bytes, the budget GalleryApplication gives BitmapMemoryCache. */
    fun calculate(context: Context): Int {
        val mb = context.getSystemService(ActivityManager::class.java)!!.memoryClass
        return (mb shl 20) / 2
    }
}

/** The loader's component registry; DEFAULT is the one with no added components. */
class Components {
    companion object {
        val DEFAULT = Components()
    }
}

/** Extra coroutine context elements of the loader's scope; DEFAULT adds none. */
object ContextElements {
    val DEFAULT: CoroutineContext = EmptyCoroutineContext
}

/** Holds the factory that creates the disk cache when it is first needed. */
class DiskCacheHolder {
    var factory: DiskCacheLambda? = null
}

/** The deferred disk-cache factory, kind 15 = the loader's default disk cache. */
class DiskCacheLambda(val kind: Int)
