package unnamed

import android.app.job.JobParameters
import android.content.ContentResolver
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.security.KeyStore
import java.util.Arrays
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.widget.WidgetJob
import kotlin.jvm.internal.Ref

/**
 * Runs one of many suspend blocks chosen by label. The roles of firstArg, secondArg and caseId
 * depend on the label, and a value of the wrong type fails at its cast with ClassCastException.
 */
class OverscrollBlock private constructor(
    private val label: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val caseId: Any?,
    private val started: Boolean,
) : suspend (Any?) -> Any? {
    constructor(host: ActivityHost, block: StartBlock) : this(6, host, block, null, false)

    constructor(captured: Any?, label: Byte) : this(label.toInt(), null, captured, null, false)

    constructor(first: Any?, second: Any?, label: Byte) : this(label.toInt(), first, second, null, false)

    constructor(extra: Any?, first: Any?, second: Any?, label: Byte) :
        this(label.toInt(), first, second, extra, false)

    constructor(controller: SelectionController, pointerScope: PointerInputScope, started: Boolean) :
        this(12, controller, pointerScope, null, started)

    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(argument: Any?): Any? {
        // A label outside 0..22, including a negative one from the Byte constructors, falls to the
        // default case, which casts argument to CoroutineScope and firstArg to PointerInputScope.
        return when (label) {
            0 -> runCase0()
            1 -> runCase1()
            2 -> runCase2(argument as ProduceStateScope<Any?>)
            3 -> runCase3(secondArg as MutableState<BooleanState>, firstArg as DragState)
            4 -> runCase4(argument as Preferences)
            5 -> runCase5(argument as CoroutineScope)
            6 -> runCase6(argument as CoroutineScope)
            7 -> runCase7(argument as ScrollTarget)
            8 -> runCase8(argument as ScrollScope)
            9 -> runCase9(argument as CoroutineScope)
            10 -> runCase10(argument as SQLiteConnection)
            11 -> runCase11()
            12 -> runCase12(argument as CoroutineScope)
            13 -> runCase13()
            14 -> runCase14(secondArg as VaultStorage)
            15 -> runCase15()
            16 -> runCase16()
            17 -> runCase17()
            18 -> runCase18()
            19 -> runCase19()
            20 -> runCase20()
            21 -> runCase21()
            22 -> runCase22(argument as MutableState<Any?>, secondArg as CacheKey)
            else -> runDefaultCase(argument as CoroutineScope, firstArg as PointerInputScope)
        }
    }

    private suspend fun runCase0() {
        val order = secondArg as SortOrder
        val folderRepository = (caseId as GalleryViewModel).repositories.folderRepository()
        val folder = (firstArg as FolderSelection).folder
        val name = order.name
        // the default order is stored as null
        val sortName = if (order == SortOrder.NEWEST) null else name
        val dao = folderRepository.dao
        val folderId = folder.key()
        performSuspending(dao.database, false, true) { connection ->
            DataSuspendLambda(sortName, folderId, null, 10.toByte()).invoke(connection, null)
        }
    }

    private suspend fun runCase1() {
        val order = secondArg as SortOrder
        val albumRepository = (caseId as GalleryViewModel).repositories.getSettings()
        val albumId = (firstArg as AlbumSelection).albumId
        val name = order.name
        // As with folders, NEWEST is stored as null and any other order is stored by its enum
        // name.
        val sortName = if (order != SortOrder.NEWEST) name else null
        performSuspending(
            albumRepository.database.database,
            false,
            true,
            AlbumSortUpdate(sortName, albumId, 1),
        )
    }

    private suspend fun runCase2(holder: ProduceStateScope<Any?>) {
        val resolver = firstArg as ContentResolver
        val item = secondArg as MediaItem
        val image = withContext(Dispatchers.IO) {
            ThumbnailLoad(resolver, item, 11).invoke(this)
        } as ImageHandle?
        // a result that arrives after the holder is gone is released right away
        if (holder.isActive) {
            holder.value = image
        } else {
            image?.close()
        }
    }

    private suspend fun runCase3(state: MutableState<BooleanState>, drag: DragState) {
        // The drag is updated at least once. The 100 ms wait happens only while running, and the
        // loop stops once running reads false.
        do {
            drag.update((caseId as GestureHandler).source.frameTime())
            if (state.value.running) {
                delay(100L)
            }
        } while (state.value.running)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase4(preferences: Preferences): MutablePreferences {
        val transform = secondArg as suspend (MutablePreferences) -> Unit
        // The transform edits this copy, and the copy is the result.
        val mutable = preferences.toMutablePreferences()
        transform(mutable)
        return mutable
    }

    private suspend fun runCase5(scope: CoroutineScope) {
        (firstArg as StateCollector).collectInto(scope, secondArg as StateSink)
    }

    private suspend fun runCase6(scope: CoroutineScope) {
        val host = firstArg as ActivityHost
        val block = secondArg as StartBlock
        // Main.immediate skips a redispatch when the caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            MainThreadTask(host, scope, block).invoke(this)
        }
    }

    private suspend fun runCase7(target: ScrollTarget) {
        val flow = firstArg as Flow<*>
        val session = secondArg as ScrollSession
        val collector = TargetCollector(3)
        collector.first = target
        collector.second = session
        flow.collect(collector)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase8(scrollScope: ScrollScope) {
        val session = firstArg as ScrollSession
        // The scope is assigned before the callback runs, so the session holds it for the whole
        // call.
        session.scope = scrollScope
        val onTarget = secondArg as suspend (ScrollTarget) -> Unit
        onTarget(session.target)
    }

    private suspend fun runCase9(scope: CoroutineScope) {
        val reader = StateReader(23)
        reader.first = firstArg as State<*>
        val flow = snapshotFlow(reader)
        val collector = ValueCollector(9)
        collector.first = secondArg as ValueReceiver
        collector.second = scope
        flow.collect(collector)
    }

    private suspend fun runCase10(connection: SQLiteConnection) {
        (firstArg as FolderDao).inserter.insertAll(connection, secondArg as ArrayList<*>)
    }

    private suspend fun runCase11() {
        val controller = caseId as SelectionController
        val pointerScope = firstArg as PointerInputScope
        val layout = secondArg as TextLayoutHolder
        val pressObserver = PressObserver()
        pressObserver.owner = controller
        pressObserver.target = layout
        pressObserver.lastIndex = -1
        // packed pair of NaN floats: no position yet
        pressObserver.lastPosition = 9205357640488583168L
        pressObserver.enabled = true
        val dragObserver = DragObserver()
        dragObserver.owner = controller
        dragObserver.target = layout
        dragObserver.lastIndex = -1
        // This uses the same packed value as the press observer's last position.
        dragObserver.startPosition = 9205357640488583168L
        dragObserver.dragOffset = 0L
        dragObserver.handle = SelectionHandle.SelectionEnd
        dragObserver.enabled = true
        dragObserver.adjustment = SelectionAdjustments.defaultMode
        GestureDetectors.detectSelection(pointerScope, pressObserver, dragObserver)
    }

    private fun runCase12(scope: CoroutineScope): Job {
        val controller = firstArg as SelectionController
        val pointerScope = secondArg as PointerInputScope
        scope.launch { SelectionGestureTask(controller, pointerScope, 4).invoke(this) }
        // When this tracking job completes for any reason, including cancellation, SelectionReset
        // runs with the controller.
        val tracking = scope.launch { PointerTrackingTask(pointerScope, controller, started).invoke(this) }
        val reset = SelectionReset(2)
        reset.first = controller
        tracking.invokeOnCompletion(reset)
        // Only this last job is returned, so the two earlier coroutines are left to the scope.
        return scope.launch { PointerTrackingTask(controller, pointerScope, started).invoke(this) }
    }

    private suspend fun runCase13() {
        val synced = secondArg as SyncedValue
        // The listener is notified before the mutex is taken.
        synced.listener?.onChange(synced, CoroutineSupport.syncEvent, synced.key)
        val mutex = synced.mutex
        mutex.lock()
        try {
            synced.current = synced.source.value
            synced.pending?.complete(synced.source.value)
            // Clearing pending means a later run does not complete it a second time.
            synced.pending = null
        } finally {
            mutex.unlock()
        }
    }

    /**
     * The whole wipe holds the service mutex, so other holders of that mutex never see a
     * half-cleared state.
     */
    private suspend fun runCase14(service: VaultStorage) {
        val mutex = service.mutex
        mutex.lock()
        try {
            try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                keyStore.deleteEntry("vault")
            } catch (e: Exception) {
                // the key may already be gone
            }
            synchronized(service.lock) {
                // The field is cleared and the array zeroed inside the same lock, so code
                // synchronizing on it sees either the full key or null.
                val key = service.keyBytes
                service.keyBytes = null
                if (key != null) {
                    Arrays.fill(key, 0.toByte())
                }
            }
            service.index = VaultIndex()
            service.cache.evictAll()
            // listFiles returns null when the directory is missing or unreadable. Failed deletes
            // are ignored, and only direct children are removed.
            val files = service.dir.listFiles()
            if (files != null) {
                for (file in files) {
                    file.delete()
                }
            }
            // The state is updated only after the key, index, cache and files are all cleared.
            service.updateState()
        } finally {
            mutex.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase15() {
        val entries = firstArg as List<IndexEntry>
        val controller = caseId as VaultFileManager
        // The total is entries.size. The finally below clears progress on both success and
        // failure.
        controller.progress.value = TransferProgress(TransferKind.EXPORTING, 0, entries.size)
        val failures: List<String> = try {
            val connection = controller.vaultRepository
            val target = secondArg as Uri
            val callback = ImportListener(1)
            callback.owner = controller
            callback.items = entries
            withContext(Dispatchers.IO, SuspendWorker(connection, target, entries, callback, null, 5) as suspend CoroutineScope.() -> Any?) as List<String>
        } catch (e: Exception) {
            // every entry is reported as failed with the error type
            entries.map { it.displayName + ": " + e.javaClass.simpleName }
        } finally {
            controller.progress.value = null
        }
        // For example, 3 entries and an IOException give 3 lines of the form "name: IOException",
        // joined by newlines, and the title is given the count 3.
        if (!failures.isEmpty()) {
            val title = controller.activity.getString(2131427541, failures.size)
            controller.messenger.showMessage(title, failures.joinToString("\n"))
        } else {
            val title = controller.activity.getString(2131427782, entries.size)
            controller.messenger.showMessage(title, null)
        }
    }

    private suspend fun runCase16() {
        val albumRepository = (caseId as VaultFileManager).app.getSettings()
        val positions = firstArg as ArrayList<*>
        val items = secondArg as List<*>
        // The positions are indexes into items. An index out of range throws before anything is
        // removed.
        val ids = positions.map { (items[(it as Number).toInt()] as MediaItem).id }
        albumRepository.deleteItems(ids)
    }

    private suspend fun runCase17() {
        val connection = (caseId as VaultFileManager).vaultRepository
        connection.storeAll(firstArg as List<*>, secondArg as SecretKeySpec)
    }

    private suspend fun runCase18() {
        val iterator = (firstArg as RestoreResult).albumItems.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Pair<*, *>
            // The key may be any Number and is narrowed to Long.
            val albumId = (entry.first as Number).toLong()
            val items = entry.second as List<*>
            val albumRepository = (secondArg as VaultFileManager).app.getSettings()
            albumRepository.addToAlbum(albumId, items)
        }
    }

    private suspend fun runCase19() {
        (caseId as Refresher).refresh()
        // The callback is read from the state only after the refresh finishes.
        val callback = (secondArg as MutableState<*>).value as SelectionCallback
        callback.accept((firstArg as SelectedItem).key)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase20() {
        val enabled = firstArg as MutableState<Boolean>
        if (enabled.value) {
            // The 300 ms wait happens only when enabled and the info is present and ready. If the
            // coroutine is cancelled during the wait, the flag stays unchanged.
            val info = caseId as ItemInfo?
            if (info != null && info.ready) {
                delay(300L)
                (secondArg as MutableState<Boolean>).value = true
            }
        }
    }

    private suspend fun runCase21() {
        val service = secondArg as WidgetJob
        val parameters = firstArg as JobParameters
        val application = caseId as GalleryApplication
        try {
            WidgetSync.sync(application)
        } finally {
            if (WidgetSync.hasWidgets(application)) {
                // Only job ids 1 and 2 are rescheduled, and only while widgets exist.
                if (parameters.jobId == 1) {
                    WidgetScheduler.reschedulePrimary(application)
                } else if (parameters.jobId == 2) {
                    WidgetScheduler.rescheduleSecondary(application)
                }
            }
            // false means no retry is requested for this run.
            service.jobFinished(parameters, false)
        }
    }

    private suspend fun runCase22(state: MutableState<Any?>, key: CacheKey) {
        // The load runs on Default, and the state is written back on the caller's context
        // afterwards.
        val value = withContext(Dispatchers.Default) { CacheLoadTask(key, 8).invoke(this) }
        state.value = value
    }

    private suspend fun runDefaultCase(owner: CoroutineScope, state: PointerInputScope) {
        val startRef = Ref.ObjectRef<Any?>()
        val currentRef = Ref.ObjectRef<Any?>()
        val startValue = Ref.LongRef()
        val currentValue = Ref.LongRef()
        currentValue.element = 0L
        val tracker = ZoomGestureLoop(currentRef, secondArg as TileLayout, startValue, startRef, currentValue, owner)
        state.awaitEachGesture(tracker)
    }
}
