package sh.hnet.gallery.stubs

import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.ProxyFileDescriptorCallback
import android.os.storage.StorageManager
import android.system.ErrnoException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStorageManager
import java.io.File
import java.io.IOException
import java.util.concurrent.FutureTask

/**
 * Stand-in for the device's proxy file descriptor bridge (appfuse), which Robolectric lacks
 * ("Failed to mount proxy bridge"): the callback's bytes are read on its handler, as the
 * bridge would, into a file the descriptor serves; closing it releases the callback. Registered
 * for the tests and the start command in robolectric.properties.
 */
@Implements(StorageManager::class)
open class ProxyBridgeStandIn : ShadowStorageManager() {
    @Implementation
    protected fun openProxyFileDescriptor(mode: Int, callback: ProxyFileDescriptorCallback, handler: Handler): ParcelFileDescriptor {
        val file = File.createTempFile("proxy", null)
        val copy = FutureTask {
            file.outputStream().use { out ->
                val buffer = ByteArray(65536)
                var at = 0L
                while (at < callback.onGetSize()) {
                    val n = try { callback.onRead(at, buffer.size, buffer) } catch (e: ErrnoException) { throw IOException(e) }
                    if (n <= 0) break
                    out.write(buffer, 0, n)
                    at += n
                }
            }
        }
        handler.post(copy)
        copy.get()
        return ParcelFileDescriptor.open(file, mode, handler) { callback.onRelease(); file.delete() }
    }
}
