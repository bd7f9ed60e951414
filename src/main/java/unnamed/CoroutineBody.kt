// The file-wide suppression is for androidx.room.TransactionElement (kind 3) and the foundation
// text-field internals of kinds 1 and 2 (platformSpecificTextInputSession, toImeOptions, the
// magnifier centre and spring): library members internal to Kotlin callers, reached only under a
// file-level suppression with the import.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshotFlow
import androidx.core.view.WindowInsetsControllerCompat
import sh.hnet.gallery.GalleryApplication
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.room.TransactionElement

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.platform.compositionContext
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.text.input.internal.platformSpecificTextInputSession
import androidx.compose.foundation.text.input.internal.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import kotlinx.coroutines.launch
import androidx.compose.runtime.IntState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import java.io.File
/**
 * Suspend lambda shared by several call sites; [kind] selects which body runs.
 * [started] is set once the body has suspended and is resumed.
 */
class CoroutineBody private constructor(
    @JvmField val kind: Byte,
    @JvmField var receiver: Any?,
    @JvmField var started: Boolean,
    @JvmField val payload: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Constructor used by kinds 14 and 16: the window becomes the receiver and the flag is stored
     * in started, which those two kinds read as a mode switch (show or hide bars, HDR allowed or
     * not) rather than as a marker that a suspension has been resumed.
     */
    constructor(window: Window?, flag: Boolean, payload: Any?, completion: Continuation<Any?>?, kind: Byte) :
        this(kind, window, flag, payload, completion)

    /**
     * Constructor for kinds whose receiver is only known when the lambda is invoked; create sets
     * receiver right after construction, and started begins false so invokeSuspend takes the
     * first-entry branch.
     */
    constructor(payload: Any?, completion: Continuation<Any?>?, kind: Byte) :
        this(kind, null, false, payload, completion)

    /**
     * Constructor for kinds whose receiver is captured up front (the repository, application, job,
     * recomposer or tile layout); create passes it on to each new instance unchanged.
     */
    constructor(receiver: Any?, payload: Any?, completion: Continuation<Any?>?, kind: Byte) :
        this(kind, receiver, false, payload, completion)

    /**
     * Kind 4 keeps only whether expected is zero, folded into started; kind 4 then compares the
     * state against 1 when started is true and against 0 otherwise, so expected 1 gives started
     * true and a comparison with 1.
     */
    constructor(source: IntState, expected: Int, trigger: () -> Unit, completion: Continuation<Any?>?) :
        this(4.toByte(), source, expected != 0, trigger, completion)

    /**
     * Kind 12 carries multiSelect in started; that kind finishes in a single step and never sets
     * started, so the flag survives as data.
     */
    constructor(application: GalleryApplication, intent: Intent?, multiSelect: Boolean, completion: Continuation<Any?>?) :
        this(12.toByte(), application, multiSelect, intent, completion)

    /**
     * Each call builds a fresh instance through create, with p1 as the receiver value and p2 as
     * the caller's continuation, then runs its first step. Kinds 0 and 1 report
     * COROUTINE_SUSPENDED and kinds 4, 14 and 16 report Unit whatever that step returned; every
     * other kind hands back invokeSuspend's own result, which is either a finished value or the
     * suspension marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = kotlin.Unit
        return when (kind.toInt()) {
            1 -> { (create(p2 as Continuation<Any?>, p1 as PlatformTextInputSessionScope) as CoroutineBody).invokeSuspend(Result.success(unit)); COROUTINE_SUSPENDED }
            0 -> { (create(p2 as Continuation<Any?>, p1 as FlowCollector<Any?>) as CoroutineBody).invokeSuspend(Result.success(unit)); COROUTINE_SUSPENDED }
            14, 16 -> { (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as CoroutineBody).invokeSuspend(Result.success(unit)); unit }
            4 -> { (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as CoroutineBody).invokeSuspend(Result.success(unit)); unit }
            5 -> (create(p2 as Continuation<Any?>, p1 as ProducerScope<Any?>) as CoroutineBody).invokeSuspend(Result.success(unit))
            7 -> (create(p2 as Continuation<Any?>, p1) as CoroutineBody).invokeSuspend(Result.success(unit))
            21 -> (create(p2 as Continuation<Any?>, p1 as ProduceStateScope<Any?>) as CoroutineBody).invokeSuspend(Result.success(unit))
            else -> (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as CoroutineBody).invokeSuspend(Result.success(unit))
        }
    }

    /**
     * A new instance per invocation gives every run its own started flag and receiver, so
     * concurrent runs of one lambda do not share state. For kinds 0, 1, 2, 3, 5, 7 and 21 the
     * incoming value (the scope or collector) becomes the receiver; the remaining kinds copy the
     * receiver captured at construction and ignore value.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = when (kind.toInt()) {
        0, 1, 2, 3, 5, 7, 21 -> CoroutineBody(payload, completion, kind).also { it.receiver = value }
        // started is turned back into 1 or 0 so the IntState constructor re-encodes it to the same
        // boolean.
        4 -> CoroutineBody(receiver as IntState, if (started) 1 else 0, payload as () -> Unit, completion)
        12 -> CoroutineBody(receiver as GalleryApplication, payload as Intent?, started, completion)
        14, 16 -> CoroutineBody(receiver as Window?, started, payload, completion, kind)
        else -> CoroutineBody(receiver, payload, completion, kind)
    }

    /**
     * Suspending kinds follow one pattern: the first entry (started false) reads its inputs, sets
     * started to true just before the suspending call and passes this as the continuation; when
     * that call resumes, the body re-enters with started true and the call's outcome, which is
     * checked for failure and returned or replaced by Unit. Kinds 4, 12, 14 and 16 complete in one
     * step and read started as data.
     */
    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // The result's raw value, as the state machine reads and checks it.
        val result = outcome.value
        val unit = kotlin.Unit
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            // Kind 0 forwards the payload flow to the receiving collector, dropping consecutive
            // duplicates.
            0 -> {
                // Entered again only after the upstream collection has resumed this body; a
                // failure from collection is rethrown here.
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    Failures.noReturn()
                    null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = receiver as FlowCollector<Any?>
                    // The holder keeps the last value passed on and first forces the very first
                    // value through regardless of what the holder starts with; for upstream values
                    // 1, 1, 2, 2, 1 the collector receives 1, 2, 1.
                    val holder = ValueHolder()
                    val flow = payload as Flow<Any?>
                    // Each value is passed on unless it equals the previous one.
                    var first = true
                    val lambda = FlowCollector<Any?> { value ->
                        if (first || holder.value != value) {
                            first = false
                            holder.value = value
                            collector.emit(value)
                        }
                    }
                    // started must be set before collect, so that the resumption after a
                    // suspension goes to the other branch instead of collecting a second time.
                    started = true
                    flow.collect(lambda, this)
                    suspended
                }
            }
            // Kind 1 runs the text field's platform input session with the node's text state,
            // layout state, IME options, content-receiving configuration, stylus trigger and view
            // configuration.
            1 -> {
                val node = payload as TextFieldNode
                val session = receiver as PlatformTextInputSessionScope?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    Failures.noReturn()
                    null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val fieldState = node.textFieldState
                    val layoutState = node.textLayoutState
                    // The IME options combine the node's keyboard options with its single-line
                    // setting.
                    val imeConfig = node.keyboardOptions.toImeOptions(node.singleLine)
                    // IME actions and selection updates are routed back to the node through these
                    // two callbacks, so the session itself holds no field logic.
                    val onImeAction: (ImeAction) -> Unit = { action -> node.onImeActionPerformed(action) }
                    val content = node.receiveContentConfiguration
                    val trigger = node.stylusHandwritingTrigger
                    val viewConfig = node.currentValueOf(LocalViewConfiguration)
                    val callbackLambda: () -> Unit = { node.updateSelectionState() }
                    // The session scope was already copied into a local, so clearing receiver
                    // drops this instance's own reference to it while the session runs.
                    receiver = null
                    started = true
                    // The platform input session never returns; it ends by cancellation.
                    suspend {
                        session!!.platformSpecificTextInputSession(
                            fieldState, layoutState, imeConfig, content, onImeAction, callbackLambda,
                            trigger, viewConfig
                        )
                    }.startCoroutineUninterceptedOrReturn(this)
                    suspended
                }
            }
            // Kind 2 keeps the selection magnifier's animated centre in step with the text field's
            // selection, collecting in the receiver scope.
            2 -> {
                val node = payload as ObservingNode
                val scope = receiver as CoroutineScope?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The magnifier centre follows the selection; a move to another line
                    // animates (launched in the scope, so a new target keeps the velocity),
                    // any other change snaps.
                    val changes = snapshotFlow {
                        // Reads the field, selection, layout and magnifier size inside the
                        // snapshot flow, so a change to any of those snapshot states produces a
                        // new centre.
                        calculateSelectionMagnifierCenterAndroid(
                            node.textFieldState, node.textFieldSelectionState, node.textLayoutState,
                            node.magnifierSize.value
                        )
                    }
                    // Example: with the animated centre at (10, 20), a target at (40, 20) stays on
                    // the same line and snaps, while (40, 60) changes y and animates with the
                    // spring; an unspecified current or target value also snaps.
                    val collector = FlowCollector<Offset> { target ->
                        val animatable = node.animatable
                        if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                            scope!!.launch { animatable.animateTo(target, MagnifierSpringSpec) }
                        } else {
                            animatable.snapTo(target)
                        }
                    }
                    receiver = null
                    started = true
                    // collect reports suspension while it waits for the next change; if it ever
                    // completes without suspending, the body finishes with Unit.
                    if (changes.collect(collector, this) === suspended) suspended else unit
                }
            }
            // Kind 3 runs the payload block only when the receiver scope's context carries a Room
            // TransactionElement, and returns the block's result.
            3 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Without the element, error throws an IllegalStateException with this
                    // message, so the block never runs outside a transaction context.
                    if ((receiver as CoroutineScope).coroutineContext.get(TransactionElement.Key) != null) {
                        val block = payload as suspend () -> Any?
                        started = true
                        // A block that finishes without suspending returns its result directly
                        // from here; otherwise the value arrives on resumption and is returned by
                        // the started branch.
                        block.startCoroutineUninterceptedOrReturn(this)
                    } else {
                        kotlin.error("Expected a TransactionElement in the CoroutineContext but none was found.")
                        null
                    }
                }
            }
            // Kind 4 runs the trigger when the observed IntState equals the expected value; with
            // expected 1, a state of 1 invokes it and a state of 0 does nothing.
            4 -> {
                ResultChecks.throwOnFailure(result)
                if ((receiver as IntState).intValue == (if (started) 1 else 0)) {
                    (payload as () -> Unit).invoke()
                }
                unit
            }
            // Kind 5 copies the payload flow into the receiving producer scope's channel; send
            // suspends while the channel cannot take another element, which slows collection of
            // the flow.
            5 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as ProducerScope<Any?>
                    val registry = payload as Flow<Any?>
                    started = true
                    // Every value of the flow is sent into the producer scope.
                    suspend { registry.collect { scope.send(it) } }.startCoroutineUninterceptedOrReturn(this)
                }
            }
            // Kind 6 only releases the semaphore and never acquires it, so the permit is expected
            // to be held when it starts. Each path releases it once: the catch blocks on failure,
            // or the release after the branches on normal completion.
            6 -> {
                val lock = payload as Semaphore
                if (started) {
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        lock.release()
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val registry = receiver as Flow<Any?>
                        started = true
                        // The flow is collected to its end while the permit is held.
                        if (registry.collect(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        lock.release()
                        throw e
                    }
                }
                lock.release()
                unit
            }
            // Kind 7 emits the single receiver value to the payload collector.
            7 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val value = receiver
                    val collector = payload as FlowCollector<Any?>
                    started = true
                    if (collector.emit(value, this) === suspended) suspended else unit
                }
            }
            // Kind 8 deletes the listed items by id; a list with MediaItems whose ids are 5 and 9
            // becomes deleteItems([5, 9]), and any element that is not a MediaItem fails the cast.
            8 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = receiver as AlbumItemRepository
                    val ids = (payload as List<*>).map { (it as MediaItem).id }
                    started = true
                    if (dao.deleteItems(ids, this) === suspended) suspended else unit
                }
            }
            // Kind 9 reconciles the given items on the database's query context and returns what
            // reconcileMediaItems returns.
            9 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = receiver as AlbumItemRepository
                    // The query context comes from the repository's database, so the
                    // reconciliation runs where that database runs its queries.
                    val context = repository.database.database.getQueryContext()
                    val items = payload as ArrayList<MediaItem>
                    started = true
                    suspend { withContext(context) { repository.reconcileMediaItems(items) } }.startCoroutineUninterceptedOrReturn(this)
                }
            }
            // Kind 10 runs an EncryptedStoreRefresher over the executor's store and the given
            // cipher on the IO dispatcher; its result is discarded and the body finishes with
            // Unit.
            10 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val store = (receiver as GalleryApplication).getExecutor()
                    val cipher = payload as Cipher
                    started = true
                    val outcome = Async.withContext(
                        Dispatchers.IO, EncryptedStoreRefresher(store, cipher, 0.toByte()) as Function2<Any?, Any?, Any?>, this
                    )
                    if (outcome === suspended) suspended else unit
                }
            }
            // Kind 11 writes the chosen DelayOption into the settings data store, using a
            // LoadSettingsBlock as the edit action.
            11 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val settings = (receiver as GalleryApplication).getLogger()
                    val value = payload as DelayOption
                    started = true
                    val store = SettingsStores.of(settings.context)
                    if (SuspendCalls.edit(store, LoadSettingsBlock(value, null, 20.toByte()), this) === suspended) suspended else unit
                }
            }
            // Kind 12 turns an opened or shared intent into a MediaSelection of ids, current id
            // and items, or null when nothing can be resolved; it never suspends.
            12 -> {
                ResultChecks.throwOnFailure(result)
                val app = receiver as GalleryApplication
                val intent = payload as Intent?
                val multiSelect = started
                // A null intent yields no selection.
                if (intent == null) return null
                // The URI comes from the intent's data, else from the first clip item; if neither
                // provides one the result is null.
                var uri = intent.data
                if (uri == null) {
                    uri = intent.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri
                    if (uri == null) return null
                }
                // Looks the URI up among indexed media; a miss is handled as an external item
                // below.
                val item = app.getFactRepository().resolveUri(uri)
                if (item == null) {
                    // Only a VIEW intent gets a synthetic item for an unindexed URI; for any other
                    // action an unresolved URI gives null.
                    if (intent.action == "android.intent.action.VIEW") {
                        // Item is not indexed: describe it from the content provider instead
                        val repository = app.getFactRepository()
                        var mimeType = intent.type
                        val resolver = repository.resolver
                        // The default name keeps only the text after the last '/', so a last
                        // segment of dir/b.jpg gives b.jpg, and a URI with no path gives an empty
                        // name.
                        var displayName = uri.lastPathSegment?.substringAfterLast('/') ?: ""
                        var size = 0L
                        try {
                            // Columns are read by position in the order requested, 0 for the name
                            // and 1 for the size; use closes the cursor even if reading throws.
                            resolver.query(uri, arrayOf("_display_name", "_size"), null, null, null)?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    val name = cursor.getString(0)
                                    if (name != null) {
                                        displayName = name
                                    }
                                    // A null size column counts as 0.
                                    size = if (!cursor.isNull(1)) cursor.getLong(1) else 0L
                                }
                            }
                        } catch (e: Exception) {
                            // Provider metadata is optional; keep the defaults
                        }
                        var resolvedType: String? = null
                        try {
                            resolvedType = resolver.getType(uri)
                        } catch (e: Exception) {
                            // Fall back to the intent's type
                        }
                        mimeType = resolvedType ?: mimeType ?: "image/*"
                        // Negative ids keep external items apart from indexed ones
                        val externalId = -(uri.toString().hashCode().toLong() and 0x7fffffffL) - 1L
                        // The video flag comes from the MIME prefix and the timestamp is the
                        // current time; the other fields take defaults.
                        val external = MediaItem(
                            externalId, mimeType.startsWith("video/"), mimeType, System.currentTimeMillis(),
                            displayName, 0L, "", "", size, 0, 0, 0L, false, false, 0L, false, 0L, 0L,
                            uri.toString()
                        )
                        // An external item forms a selection on its own, holding just itself.
                        return MediaSelection(listOf(externalId), externalId, listOf(external))
                    }
                    return null
                }
                val currentId = item.id
                // With multi-select, the opened item plus every clip item that resolves to an
                // indexed item make up the selection.
                if (multiSelect) {
                    val collected = buildList {
                        add(item)
                        val clip = intent.clipData
                        if (clip != null) {
                            val count = clip.itemCount
                            for (index in 0 until count) {
                                val itemUri = clip.getItemAt(index).uri
                                // Clip items without a URI, or whose URI does not resolve, are
                                // skipped rather than failing the whole selection.
                                if (itemUri != null) {
                                    val other = app.getFactRepository().resolveUri(itemUri)
                                    if (other != null) {
                                        add(other)
                                    }
                                }
                            }
                        }
                    }
                    // distinctBy keeps the first occurrence, so the opened item, added first, wins
                    // over a duplicate from the clip. The final order comes from DEFAULT_ORDER,
                    // not from the clip.
                    val items = collected.distinctBy { it.id }.filter { !it.isExcluded }.sortedWith(MediaItem.DEFAULT_ORDER)
                    // The current id stays the opened item's id.
                    return MediaSelection(items.map { it.id }, currentId, items)
                }
                // With no overrides yet the map is empty, so every folder falls back to the path
                // default.
                val overrides = app.getStorage().store.value as Map<String, String>? ?: emptyMap()
                val folder = item.folder()
                var visibilityKey: String? = null
                // A stored preference for this folder's key takes the place of the rule-based
                // default.
                val preference = overrides[folder.key()]
                if (preference != null) {
                    visibilityKey = preference
                }
                // When no stored value gives a visibility, the rules decide from the folder path.
                var visibility = PhotoVisibility.fromStored(visibilityKey)
                if (visibility == null) {
                    visibility = PhotoVisibilityRules.visibilityOf(folder.path, false)
                }
                // A visible, non-excluded item opens among the non-excluded items in the same
                // volume and relative path; a hidden folder or excluded item opens alone.
                if (visibility != PhotoVisibility.HIDDEN && !item.isExcluded) {
                    var siblings = MediaRepository.query(app.getFactRepository(), null, item.volumeName, null, item.relativePath, 5)
                        .filter { !it.isExcluded }
                        .sortedWith(MediaItem.DEFAULT_ORDER)
                    // The opened item must be in the list it is shown in; if the query missed it,
                    // it is put first, so siblings [A, B] without C become [C, A, B].
                    if (siblings.none { it.id == currentId }) {
                        siblings = listOf(item) + siblings
                    }
                    MediaSelection(siblings.map { it.id }, currentId, siblings)
                } else {
                    MediaSelection(listOf(currentId), currentId, listOf(item))
                }
            }
            // Kind 13 waits for the receiver job to finish and then runs the payload callback.
            13 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val work = receiver as Job
                    started = true
                    if (work.join(this) === suspended) {
                        return suspended
                    }
                }
                (payload as Function0<Any?>).invoke()
                unit
            }
            // Kind 14 sets the window's colour mode from the mode flag in started and the state in
            // payload.
            14 -> {
                ResultChecks.throwOnFailure(result)
                // A null window is ignored and the body still finishes with Unit.
                val window = receiver as Window?
                if (window != null) {
                    // 2 requests HDR, 0 the default color mode
                    var colorMode = 2
                    if (started) {
                        if ((payload as MutableState<Any?>).value as Boolean) {
                            colorMode = 0
                        }
                    } else {
                        colorMode = 0
                    }
                    window.colorMode = colorMode
                }
                unit
            }
            // Kind 15 stores a single import source through the executor, using the key spec the
            // store itself requires.
            15 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val store = (receiver as GalleryApplication).getExecutor()
                    val entries = listOf(payload as ImportSource)
                    started = true
                    if (store.storeAll(entries, store.requireKeySpec(), this) === suspended) suspended else unit
                }
            }
            // Kind 16 shows the system bars when started is true and hides them otherwise, with
            // bars that reappear transiently on a swipe.
            16 -> {
                ResultChecks.throwOnFailure(result)
                val window = receiver as Window?
                if (window != null) {
                    val view = payload as View
                    // The compat controller picks the implementation for the API level (a separate
                    // one from 35); the behavior is applied before the bars are shown or hidden.
                    val impl = WindowInsetsControllerCompat(window, view)
                    val controller = window.insetsController as WindowInsetsController
                    impl.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    // 519 covers the system bars
                    if (started) {
                        controller.show(519)
                    } else {
                        controller.hide(519)
                    }
                }
                unit
            }
            // Kind 17 waits for the receiver Deferred, then runs the payload callback; the awaited
            // value is discarded, and a failed Deferred rethrows on resumption before the callback
            // can run.
            17 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val task = receiver as Deferred<*>
                    started = true
                    if (task.await(this) === suspended) {
                        return suspended
                    }
                }
                (payload as Function0<Any?>).invoke()
                unit
            }
            // Kind 18 finds the MediaStore entry for a file path and returns it as the result,
            // which is whatever findByPath returns.
            18 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val app = receiver as GalleryApplication
                    // Only the path is captured, so the File object is not kept for the lookup.
                    val path = (payload as File).path
                    started = true
                    // The MediaStore item at the path, looked up on the IO dispatcher.
                    suspend { withContext(Dispatchers.IO) { app.getFactRepository().findByPath(path) } }.startCoroutineUninterceptedOrReturn(this)
                }
            }
            // Kind 19 waits for the recomposer to finish and then clears the view's tag entry, on
            // success and on failure alike.
            19 -> {
                val runner = receiver as Recomposer
                val view = payload as View
                if (started) {
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // The tag is cleared only while it still names this recomposer, so an
                        // entry that already belongs to another recomposer is left untouched.
                        if (ViewCompositions.owner(view) === runner) {
                            view.setTag(2131034155, null)
                        }
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        started = true
                        if (runner.join(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (ViewCompositions.owner(view) === runner) {
                            view.setTag(2131034155, null)
                        }
                        throw e
                    }
                }
                // Drop the view's reference to this runner once it has finished
                if (ViewCompositions.owner(view) === runner) {
                    view.setTag(2131034155, null)
                }
                unit
            }
            // Kind 20 writes to settings at most once per flag: when the flag is already true the
            // body ends at once; otherwise the flag is set before the write, so a later run that
            // sees it set skips the write.
            20 -> {
                val flag = payload as MutableState<Any?>
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (!(flag.value as Boolean)) {
                        flag.value = true
                        val settings = (receiver as GalleryApplication).getLogger()
                        started = true
                        val store = SettingsStores.of(settings.context)
                        if (SuspendCalls.edit(store, SuspendStep(2, null, 8.toByte()), this) === suspended) {
                            return suspended
                        }
                    }
                    unit
                }
            }
            // Kind 21 loads the payload reader through CacheLoader with an InputLambda handler
            // whose owner is the produce-state scope; receiver is cleared once the handler holds
            // that scope.
            21 -> {
                val scope = receiver as ProduceStateScope<Any?>?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = payload as GeoDataReader
                    val handler = InputLambda(14.toByte())
                    handler.owner = scope
                    receiver = null
                    started = true
                    if (suspend { CacheLoader.load(source, handler) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else unit
                }
            }
            else -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val controller = receiver as TileLayout
                    val tapPosition = (payload as Offset).packedValue
                    started = true
                    val zoom = controller.scaleState
                    // Zoom in towards the tap when at (about) fit scale, otherwise back to fit
                    val targetScale: Float
                    // A scale of 1.01 or less counts as fit, so tiny drift from 1.0 still zooms
                    // in.
                    if (!(zoom.get() > 1.01f)) {
                        val viewport = controller.containerSize()
                        val content = controller.contentSize()
                        val fit = OffsetMath.fitScale(viewport, content)
                        val fittedWidth = content.width * fit
                        val fittedHeight = content.height * fit
                        if (!(fittedWidth <= 0.0f || fittedHeight <= 0.0f)) {
                            // The zoom that makes the fitted content fill the viewport; content
                            // fitted to 1000×750 in a 1000×2000 viewport gives max(1.0, 2.667) =
                            // 2.667.
                            var scale = Math.max(viewport.width / fittedWidth, viewport.height / fittedHeight)
                            // When the content already nearly fills the viewport (ratio under 1.1,
                            // e.g. 1.05), a fixed zoom of 2 is used instead.
                            if (scale < 1.1f) {
                                scale = 2.0f
                            }
                            val fitAgain = OffsetMath.fitScale(viewport, content)
                            var maxScale = 10.0f
                            if (!(fitAgain <= 0.0f)) {
                                // The cap is at least 10, or the inverse of the fit scale when
                                // that is larger; a fit of 0.05 allows up to 20.
                                maxScale = Math.max(1.0f / fitAgain, 10.0f)
                            }
                            if (scale > maxScale) {
                                scale = maxScale
                            }
                            targetScale = scale
                        } else {
                            targetScale = 1.0f
                        }
                    } else {
                        targetScale = 1.0f
                    }
                    // Zooming back to fit resets the offset to zero (0L packs to Offset(0, 0));
                    // zooming in keeps the tapped point in place and then clamps so the content
                    // stays within the container.
                    val targetOffset = if (targetScale == 1.0f) 0L else
                        OffsetMath.clamp(
                            OffsetMath.zoomAround(
                                Offset(controller.offset()), zoom.get(), targetScale,
                                Offset(tapPosition), controller.containerSize()
                            ),
                            targetScale, controller.containerSize(), controller.contentSize()
                        ).packedValue
                    // Start values are taken after the target is computed, so the animation begins
                    // from the current scale and offset.
                    val startScale = zoom.get()
                    val startOffset = controller.offset()
                    val spec = tween<Float>(250)
                    // The frame lambda receives progress from 0 to 1 for 250 ms together with the
                    // start and target scale and offset, and applies them to the controller on
                    // each frame.
                    val frame = ZoomAnimationLambda()
                    frame.controller = controller
                    frame.startScale = startScale
                    frame.targetScale = targetScale
                    frame.startOffset = startOffset
                    frame.targetOffset = targetOffset
                    if (suspend { animate(0.0f, 1.0f, animationSpec = spec, block = frame) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else unit
                }
            }
        }
    }
}
