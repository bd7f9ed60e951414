/*
 * Packs many small suspending tasks into one suspend function object. The label fixed at
 * construction picks which body invoke runs, and the slots firstArg, secondArg and caseId hold
 * that body's inputs, cast to whatever types the chosen body expects. A caller builds an instance
 * with the constructor that fills the slots its label reads, then invokes it with the value that
 * body takes as a parameter, such as a CoroutineScope, Preferences, a scroll scope or a database
 * connection. A slot holding the wrong type for its label fails with ClassCastException only when
 * invoked. The file-level suppression lets the code reach internal Compose members such as
 * TextFieldSelectionState's gesture functions and SeekableTransitionState's continuation fields.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.app.job.JobParameters
import android.content.ContentResolver
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.sqlite.SQLiteConnection
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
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
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.LongRef

/**
 * Every field is a val, so one instance can be invoked more than once with the same captures;
 * started is read only by case 12.
 */
class OverscrollBlock private constructor(
    private val label: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val caseId: Any?,
    private val started: Boolean,
) : suspend (Any?) -> Any? {
    /**
     * Binds label 6, which runs block against host on the main dispatcher; caseId stays null.
     */
    constructor(host: Lifecycle, block: suspend CoroutineScope.() -> Unit) : this(6, host, block, null, false)

    /**
     * Fills only secondArg, so this form suits labels whose body reads secondArg alone, such as 4
     * and 14.
     */
    constructor(captured: Any?, label: Byte) : this(label.toInt(), null, captured, null, false)

    /**
     * Fills firstArg and secondArg; labels that also read caseId (0, 1, 3, 11, 15, 16, 17, 19, 20,
     * 21) need the four-argument form.
     */
    constructor(first: Any?, second: Any?, label: Byte) : this(label.toInt(), first, second, null, false)

    constructor(extra: Any?, first: Any?, second: Any?, label: Byte) :
        this(label.toInt(), first, second, extra, false)

    /**
     * Fixes label 12 and carries started through to selectionHandleGestures.
     */
    internal constructor(controller: TextFieldSelectionState, pointerScope: PointerInputScope, started: Boolean) :
        this(12, controller, pointerScope, null, started)

    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(argument: Any?): Any? {
        // A label outside 0..22, including a negative one from the Byte constructors, falls to the
        // default case, which casts argument to CoroutineScope and firstArg to PointerInputScope.
        return when (label) {
            // Cases given a parameter take it from argument; the others ignore argument and read
            // only the captured slots.
            0 -> runCase0()
            1 -> runCase1()
            2 -> runCase2(argument as ProduceStateScope<Any?>)
            3 -> runCase3(secondArg as MutableState<BooleanState>, firstArg as DragState)
            4 -> runCase4(argument as Preferences)
            5 -> runCase5(argument as CoroutineScope)
            6 -> runCase6(argument as CoroutineScope)
            7 -> runCase7(argument as NestedScrollScope)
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

    /**
     * Writes the folder's chosen sort order through Room, handing it a connection lambda that runs
     * DataSuspendLambda with label 10 carrying sortName and folderId.
     */
    private suspend fun runCase0() {
        val order = secondArg as SortOrder
        val folderRepository = (caseId as GalleryViewModel).repositories.getStorage()
        val folder = (firstArg as FolderSelection).folder
        val name = order.name
        // the default order is stored as null
        val sortName = if (order == SortOrder.NEWEST) null else name
        val dao = folderRepository.source
        val folderId = folder.key()
        RoomCalls.performSuspending(
            { connection -> DataSuspendLambda(sortName, folderId, null, 10.toByte()).invoke(connection, null) },
            dao.database,
            false,
            true,
        )
    }

    /**
     * Album counterpart of case 0 with the same rule that NEWEST is stored as null, written
     * through AlbumSortUpdate against the settings repository's database.
     */
    private suspend fun runCase1() {
        val order = secondArg as SortOrder
        val albumRepository = (caseId as GalleryViewModel).repositories.getSettings()
        val albumId = (firstArg as AlbumSelection).albumId
        val name = order.name
        val sortName = if (order != SortOrder.NEWEST) name else null
        RoomCalls.performSuspending(
            AlbumSortUpdate(sortName, albumId, 1),
            albumRepository.database.database,
            false,
            true,
        )
    }

    private suspend fun runCase2(holder: ProduceStateScope<Any?>) {
        val resolver = firstArg as ContentResolver
        val item = secondArg as MediaItem
        // Casting the job to a receiver lambda runs it inline inside the IO block, so its result
        // comes back as the withContext value.
        val image = withContext(Dispatchers.IO) {
            (ContentDecoderJob(item, resolver, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        } as RegionDecoderHandle?
        // a result that arrives after the holder is gone is released right away
        if (holder.isActive) {
            holder.value = image
        } else {
            image?.close()
        }
    }

    /**
     * Updates the drag state with the handler's frame time every 100 ms while running; the
     * do-while makes one update even if running is already false, and the loop skips the final
     * delay once running turns false.
     */
    private suspend fun runCase3(state: MutableState<BooleanState>, drag: DragState) {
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
        val mutable = preferences.toMutablePreferences()
        transform(mutable)
        return mutable
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase5(scope: CoroutineScope) {
        // collectAsState on a given context: every value of the flow becomes the produced state's.
        val sink = secondArg as ProduceStateScope<Any?>
        (firstArg as Flow<Any?>).collect { sink.value = it }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase6(scope: CoroutineScope) {
        val host = firstArg as Lifecycle
        val block = secondArg as suspend CoroutineScope.() -> Unit
        withContext(Dispatchers.Main.immediate) {
            (GalleryTaskCoroutine2(host, scope, block, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }

    /**
     * Collects the flow with a TargetCollector that holds both the nested scroll target and the
     * session, so each emission can reach both.
     */
    private suspend fun runCase7(target: NestedScrollScope) {
        val flow = firstArg as Flow<*>
        val session = secondArg as ScrollSession
        val collector = TargetCollector(3)
        collector.first = target
        collector.second = session
        // Suspends until the flow completes or the caller is cancelled.
        flow.collect(collector)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase8(scrollScope: ScrollScope) {
        val session = firstArg as ScrollSession
        // The scroll scope must be stored before onTarget runs, so it is already set on the
        // session when onTarget gets the session's target.
        session.scope = scrollScope
        val onTarget = secondArg as suspend (NestedScrollScope) -> Unit
        onTarget(session.target)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase9(scope: CoroutineScope) {
        val state = firstArg as State<*>
        // snapshotFlow emits only when the read value changes, so equal offsets in a row start no
        // new animation.
        val flow = snapshotFlow { state.value }
        val animatable = secondArg as Animatable<Offset, AnimationVector2D>
        flow.collect { value ->
            // The selection magnifier follows its target: a move to another line jumps there,
            // any other move animates in its own job of the scope.
            val target = value as Offset
            // Example: moving from (10,20) to (40,20) animates; moving from (10,20) to (10,60)
            // snaps; if either offset is unspecified, it animates.
            if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                animatable.snapTo(target)
            } else {
                // A new animateTo cancels any animation still running on the same Animatable, so
                // only the latest target is reached.
                scope.launch { animatable.animateTo(target, MagnifierSpringSpec) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase10(connection: SQLiteConnection) {
        (firstArg as GalleryDao).albumItemAdapter.insert(connection, secondArg as ArrayList<AlbumLink>)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase11() {
        val controller = caseId as TextFieldSelectionState
        val pointerScope = firstArg as PointerInputScope
        val requestFocus = secondArg as () -> Unit
        // The text field's selection gestures: its mouse observer and its drag observer (start
        // index -1, no start position, acting handle SelectionEnd) are private classes of the
        // library's TextFieldSelectionState, so its own gesture loop builds them and runs them.
        with(controller) { pointerScope.textFieldSelectionGestures(requestFocus) }
    }

    /**
     * Not a suspend function: it returns the launched Job at once, so the caller can cancel the
     * handle gestures.
     */
    private fun runCase12(scope: CoroutineScope): Job {
        val controller = firstArg as TextFieldSelectionState
        val pointerScope = secondArg as PointerInputScope
        // The selection handle gestures of the text field (press tracking, handle drag, and the
        // reset when the drag ends) are private lambdas of the library's TextFieldSelectionState;
        // its selectionHandleGestures launches them, here in one job of the scope.
        return scope.launch { with(controller) { pointerScope.selectionHandleGestures(started) } }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase13() {
        val synced = secondArg as SeekableTransitionState<Any?>
        // The total duration is observed before the mutex is taken.
        synced.observeTotalDuration()
        val mutex = synced.compositionContinuationMutex
        mutex.lock()
        try {
            synced.composedTargetState = synced.targetState
            // With a null continuation nothing is waiting, and only composedTargetState changes.
            synced.compositionContinuation?.resume(synced.targetState)
            // Clearing the continuation means a later run does not resume it a second time.
            synced.compositionContinuation = null
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Wipes the vault under its mutex: keystore entry, in-memory key, index, cache, stored files,
     * then the published state; the finally unlocks even if a step throws.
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
            // The key is detached under service.lock and then zeroed in place, so the old bytes do
            // not remain in the dropped array.
            synchronized(service.lock) {
                val key = service.keyBytes
                service.keyBytes = null
                if (key != null) {
                    Arrays.fill(key, 0.toByte())
                }
            }
            service.index = VaultIndex()
            service.cache.evictAll()
            // listFiles returns null when dir is missing or unreadable; only its direct entries
            // are deleted, and a failed delete is ignored.
            val files = service.dir.listFiles()
            if (files != null) {
                for (file in files) {
                    file.delete()
                }
            }
            // Runs last so the published state reflects the emptied vault.
            service.updateState()
        } finally {
            mutex.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase15() {
        val entries = firstArg as List<IndexEntry>
        val controller = caseId as VaultFileManager
        controller.progress.value = TransferProgress(TransferKind.EXPORTING, 0, entries.size)
        // Holds one line per failed entry; the finally clears progress whether the export
        // succeeds, throws or is cancelled.
        val failures: List<String> = try {
            val connection = controller.vaultRepository
            val target = secondArg as Uri
            val callback = ImportListener(1)
            callback.owner = controller
            callback.items = entries
            withContext(Dispatchers.IO) {
                (SuspendWorker(connection, target, entries, callback, null, 5) as suspend CoroutineScope.() -> Any?).invoke(this)
            } as List<String>
        } catch (e: Exception) {
            // every entry is reported as failed with the error type
            entries.map { it.displayName + ": " + e.javaClass.simpleName }
        } finally {
            controller.progress.value = null
        }
        // Example: with 2 failures out of 5 entries, the failure title uses count 2 and the body
        // lists the two lines; with none, the success title uses count 5 and there is no body.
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
        // Maps each position to the id of the item at that index and deletes all ids in one call;
        // a position outside items throws before anything is deleted.
        val ids = positions.map { (items[(it as Number).toInt()] as MediaItem).id }
        albumRepository.deleteItems(ids)
    }

    private suspend fun runCase17() {
        val connection = (caseId as VaultFileManager).vaultRepository
        // Stores every element of firstArg in the vault repository using the given key spec.
        connection.storeAll(firstArg as List<*>, secondArg as SecretKeySpec)
    }

    private suspend fun runCase18() {
        val restored = firstArg as RestoreResult
        // For each restored pair of album id and item ids, re-adds the album's missing items,
        // stamped with the current time; an album with no matching items still gets a call with an
        // empty list.
        val iterator = restored.albumItems.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Pair<*, *>
            val albumId = (entry.first as Number).toLong()
            val items = entry.second as List<*>
            // The settings repository is looked up again on every pass.
            val albumRepository = (secondArg as VaultFileManager).app.getSettings()
            // The album links are rebuilt from the restored items with those ids.
            albumRepository.addMissingItems(albumId, restored.items.filter { it.id in items }, System.currentTimeMillis())
        }
    }

    private suspend fun runCase19() {
        (caseId as Refresher).refresh()
        // The callback is read from the state after refresh returns, so a callback swapped during
        // refresh is the one called.
        val callback = (secondArg as MutableState<*>).value as SelectionCallback
        callback.accept((firstArg as SelectedItem).key)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCase20() {
        // Sets the second flag 300 ms later only if the flag is enabled and the item info is ready
        // at the start; neither is checked again after the delay, and cancellation during the
        // delay leaves the flag unset.
        val enabled = firstArg as MutableState<Boolean>
        if (enabled.value) {
            val info = caseId as ItemInfo?
            if (info != null && info.ready) {
                delay(300L)
                (secondArg as MutableState<Boolean>).value = true
            }
        }
    }

    private suspend fun runCase21() {
        // Widget job body: syncs the widgets, then in the finally reschedules by job id while
        // widgets exist and reports the job finished without a retry.
        val service = secondArg as WidgetJob
        val parameters = firstArg as JobParameters
        val application = caseId as GalleryApplication
        try {
            WidgetSync.sync(application)
        } finally {
            if (WidgetSync.hasWidgets(application)) {
                // Job ids other than 1 and 2 finish without rescheduling.
                if (parameters.jobId == 1) {
                    WidgetScheduler.reschedulePrimary(application)
                } else if (parameters.jobId == 2) {
                    WidgetScheduler.rescheduleSecondary(application)
                }
            }
            // Runs even when sync throws, so the system is always told that the job ended.
            service.jobFinished(parameters, false)
        }
    }

    private suspend fun runCase22(state: MutableState<Any?>, key: CacheKey) {
        // Loads the key's value on Dispatchers.Default and assigns it on the caller's context; a
        // cancelled or failing load leaves state unchanged.
        val value = withContext(Dispatchers.Default) { CacheLoadTask(key, 8).invoke(this) }
        state.value = value
    }

    /**
     * Runs the tile zoom gesture loop, where awaitEachGesture calls the tracker once per gesture
     * and waits until all pointers are up before starting the next.
     */
    private suspend fun runDefaultCase(owner: CoroutineScope, state: PointerInputScope) {
        // The Ref holders are created once, outside the gesture loop, so the tracker's start and
        // current values persist from one gesture to the next.
        val startRef = Ref.ObjectRef<Any?>()
        val currentRef = Ref.ObjectRef<Any?>()
        val startValue = LongRef()
        val currentValue = LongRef()
        currentValue.element = 0L
        val tracker = ZoomGestureLoop(currentRef, secondArg as TileLayout, startValue, startRef, currentValue, owner)
        state.awaitEachGesture(tracker)
    }
}
