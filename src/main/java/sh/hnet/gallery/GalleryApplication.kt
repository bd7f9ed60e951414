/*
 * Holds one coroutine scope and a set of services that are built on first use. Each service comes
 * from a ServiceFactory given a byte code and this application, and the typed getters cast the
 * built value. onCreate sizes the bitmap memory cache and launches the startup jobs. It then
 * mirrors the vault lock delay setting into the executor, registers a screen-off receiver, starts
 * a widget update and requests a refresh. startWorkers launches three more jobs, at most once.
 * loadFactsByIds reads facts from the Room database in chunks and returns them keyed by id.
 */
package sh.hnet.gallery

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import sh.hnet.gallery.facts.GalleryDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import unnamed.AlbumItemRepository
import unnamed.BitmapMemoryCache
import unnamed.CollectionSizes
import unnamed.DelayOption
import unnamed.GeoPageCache
import unnamed.ItemConfig
import unnamed.MapSizing
import unnamed.MediaIndexSync
import unnamed.MediaRepository
import unnamed.PageCacheSync
import unnamed.PhotoMapFetcher
import unnamed.QueryLambda
import unnamed.ScreenOffReceiver
import unnamed.ServiceFactory
import unnamed.SettingsLoader
import unnamed.SyncRepository
import unnamed.SearchRepository
import unnamed.VaultStorage
import unnamed.WidgetUpdateAction
import unnamed.WidgetUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GalleryApplication : Application() {
    /**
     * The context has a Job but no dispatcher, so launches that name no dispatcher run on
     * Dispatchers.Default. Because the Job is a plain Job, a child that fails cancels the whole
     * scope and every other job launched on it.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(Job())

    /**
     * Each Lazy builds its service only when the matching getter first reads value, so the
     * application must be set at construction.
     */
    val loggerLazy              = lazy(ServiceFactory(0.toByte()).also { it.application = this })
    val factRepositoryLazy      = lazy(ServiceFactory(11.toByte()).also { it.application = this })
    val networkClientLazy       = lazy(ServiceFactory(12.toByte()).also { it.application = this })
    @JvmField
    val databaseLazy            = lazy(ServiceFactory(13.toByte()).also { it.application = this })
    val preferencesLazy         = lazy(ServiceFactory(14.toByte()).also { it.application = this })
    val cacheLazy               = lazy(ServiceFactory(1.toByte()).also { it.application = this })
    @JvmField
    val storageLazy             = lazy(ServiceFactory(2.toByte()).also { it.application = this })
    val thumbnailCacheLazy      = lazy(ServiceFactory(3.toByte()).also { it.application = this })
    val taskLazy                = lazy(ServiceFactory(4.toByte()).also { it.application = this })
    val storageHelperLazy       = lazy(ServiceFactory(5.toByte()).also { it.application = this })
    val imageLoaderLazy         = lazy(ServiceFactory(6.toByte()).also { it.application = this })
    val settingsLazy            = lazy(ServiceFactory(7.toByte()).also { it.application = this })

    /**
     * Each StateFlow keeps only its latest value, and setting a value equal to the current one
     * notifies no collector.
     */
    @JvmField val folderRequests: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val shareToggleRequests: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val widgetOpens: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val shareToggles: MutableStateFlow<Any?> = MutableStateFlow(null)

    val startWorkersLazy        = lazy(ServiceFactory(8.toByte()).also { it.application = this })
    val workerPoolLazy          = lazy(ServiceFactory(9.toByte()).also { it.application = this })
    val executorLazy            = lazy(ServiceFactory(10.toByte()).also { it.application = this })
    /**
     * The field exposes the Lazy itself, so callers read .value. Kotlin's default lazy is
     * synchronized, so the repository is built once even on concurrent first reads.
     */
    @JvmField val syncRepository = lazy { SyncRepository() }
    private val searchRepositoryLazy = lazy { SearchRepository() }

    /**
     * Set only by startWorkers and never reset here, so the worker jobs launch at most once per
     * application instance.
     */
    val started = AtomicBoolean(false)
    /** The pending refresh request; TitleUpdater clears it before it updates the title. */
    @JvmField val refreshState = AtomicReference<Any?>(null)

    /**
     * Each getter casts the built value, so a factory that yields another type throws
     * ClassCastException on the first read. Reading a getter is what triggers construction of its
     * service.
     */
    fun getSettings():         AlbumItemRepository = settingsLazy.value as AlbumItemRepository
    fun getPreferences():      GeoPageCache        = preferencesLazy.value as GeoPageCache
    fun getNetworkClient():    MediaIndexSync      = networkClientLazy.value as MediaIndexSync
    fun getImageLoader():      StateFlow<Any?>     = imageLoaderLazy.value as StateFlow<Any?>
    fun getFactRepository():   MediaRepository     = factRepositoryLazy.value as MediaRepository
    fun getThumbnailCache():   StateFlow<Any?>     = thumbnailCacheLazy.value as StateFlow<Any?>
    fun getLogger():           SettingsLoader      = loggerLazy.value as SettingsLoader
    fun getStorage():          PageCacheSync       = storageHelperLazy.value as PageCacheSync
    fun getExecutor():         VaultStorage        = executorLazy.value as VaultStorage
    fun getSearchRepository(): SearchRepository    = searchRepositoryLazy.value

    // Loads the facts in chunks of 500 ids and maps each fact id to its value.
    suspend fun loadFactsByIds(ids: ArrayList<Long>): Map<Long, Any?> =
        if (ids.isEmpty()) emptyMap()
        else ids.chunked(500)
            .let { chunks ->
                mutableListOf<Any?>().also { acc ->
                    for (chunk in chunks) {
                        // An empty id list returns an empty map without querying. Otherwise ids go
                        // 500 per statement to keep each IN list within SQLite's bound-parameter
                        // limit, so 1,200 ids run as 500, 500 and 200.
                        val dao = (databaseLazy.value as GalleryDatabase).getFactDao()
                        // For a chunk of three ids the finished statement is "SELECT * FROM fact
                        // WHERE id IN (?,?,?)", and the chunk's ids are bound to the placeholders.
                        val builder = StringBuilder()
                        builder.append("SELECT * FROM fact WHERE id IN (")
                        appendPlaceholders(builder, chunk.size)
                        val sql = builder.append(")").toString()
                        // The query runs read-only and outside a transaction. Rows from every
                        // chunk go into one list in chunk order. The LinkedHashMap built
                        // afterwards keeps that order, and a repeated id keeps its first position
                        // but holds the last row read.
                        acc.addAll(
                            performSuspending(dao.database, true, false, QueryLambda(sql, chunk, null, 4.toByte()))
                                    as Iterable<Any?>
                        )
                    }
                }
            }.let { rows ->
                MapSizing.capacityFor(CollectionSizes.sizeOrDefault(rows, 10)).let { n ->
                    LinkedHashMap<Long, Any?>(if (n < 16) 16 else n).also { m ->
                        for (r in rows as List<ItemConfig>) m[r.id] = r
                    }
                }
            }

    fun startWorkers() {
        // Only the first caller flips the flag from false to true; any later or concurrent call
        // finds it already true and does nothing.
        if (started.compareAndSet(false, true)) {
            scope.launch(block = PhotoMapFetcher(this, null, 6.toByte()))
            scope.launch(block = PhotoMapFetcher(this, null, 7.toByte()))
            scope.launch(block = PhotoMapFetcher(this, null, 8.toByte()))
        }
    }

    override fun onCreate() {
        super.onCreate()

        // memoryClass is the app's heap limit in megabytes. The !! throws if the ActivityManager
        // service is unavailable.
        val mb      = getSystemService(android.app.ActivityManager::class.java)!!.memoryClass
        // Half of the memory class, in bytes
        val budget  = (mb shl 20) / 2

        // With a memoryClass of 256, 256 shl 20 is 268,435,456 bytes, so the cache gets
        // 134,217,728 bytes. The shift overflows Int only from 2048 MB upward.
        BitmapMemoryCache.memoryCache.resize(budget)

        // These two jobs and the collector below run concurrently on the scope, so nothing here
        // waits for the first jobs before the setting is read.
        scope.launch(block = PhotoMapFetcher(this, null, 4.toByte()))
        scope.launch(block = PhotoMapFetcher(this, null, 5.toByte()))
        // vault_lock_delay in ms, read by MainActivity.onStop as the vault's lastTouched.
        scope.launch {
            getLogger().vaultLockDelayFlow.collect {
                // The when has no else branch, so it compiles only while these three cases cover
                // every DelayOption; a new option needs a branch here. For example, FIVE_MINUTES
                // gives 300,000 ms.
                getExecutor().lastTouched = when (it) {
                    DelayOption.AT_ONCE -> 0L
                    DelayOption.ONE_MINUTE -> 60_000L
                    DelayOption.FIVE_MINUTES -> 300_000L
                }
            }
        }

        // ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, which is why it
        // is registered here and not in the manifest.
        registerReceiver(
            ScreenOffReceiver(this, 1.toByte()),
            IntentFilter(Intent.ACTION_SCREEN_OFF),
            4
        )

        // The widget update runs on Dispatchers.IO. requestRefresh is called right after the
        // launch, without waiting for that job to finish.
        scope.launch(Dispatchers.IO, block = WidgetUpdateAction(this, null, 0.toByte()))
        WidgetUpdater.requestRefresh(this, null)
    }

    companion object {
        const val FLAGS = 0
    }
}
