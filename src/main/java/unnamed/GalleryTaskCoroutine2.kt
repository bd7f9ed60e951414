/*
 * Packs many unrelated coroutine bodies into one suspend-lambda class. The kind byte picks the
 * body, and the receiver, the four Any? fields and a boolean carry each body's captured values.
 * invoke asks create for a fresh copy, which rebuilds it through the matching constructor so every
 * value lands back in the same field, then starts the copy's invokeSuspend with a successful Unit.
 * invokeSuspend is a resumable state machine: on first entry started is false, the body sets
 * started just before a call that may suspend, and a later entry with started true takes the
 * resume branch and reads the resumed value. Locals needed after a suspension are parked in
 * receiver or firstArg before suspending and read back from there on resume. The bodies cover
 * deleting albums with undo, text input sessions, caret visibility, saving edited images,
 * snackbars, settings, lifecycle and gesture work, vault storage, player looping and progress
 * polling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Matrix
import android.os.Environment
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import java.io.File
import java.util.ArrayList
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import sh.hnet.gallery.GalleryApplication
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.intercepted

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextRange
import androidx.media3.transformer.ProgressHolder
import androidx.media3.common.Player
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.foundation.text.input.internal.inputMethodManagerFactory
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.ObjectRef
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.State
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import androidx.compose.ui.graphics.ImageBitmap
/**
 * Coroutine body shared by several call sites; [kind] selects which body runs
 * and how the captured arguments are interpreted.
 */
class GalleryTaskCoroutine2 : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Fixed to 10, 4 and 5 by the constructors that take no kind parameter. The other constructors
     * store whatever kind they are given, and create passes the same kind on to every copy it
     * builds.
     */
    @JvmField val kind: Byte
    /**
     * What secondArg, thirdArg and fourthArg hold depends on kind. For example, secondArg is the
     * Lifecycle for kind 10, the result callback for kind 6 and the CancelFlag for kind 16. create
     * casts each one back to the type its kind expects.
     */
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val fourthArg: Any?
    @JvmField var receiver: Any? = null
    /**
     * For kinds 9 and 15, create puts the ProduceStateScope passed to invoke here, and for kind 16
     * the CoroutineScope. Those bodies move it to receiver or clear it before suspending.
     */
    @JvmField var firstArg: Any? = null
    /**
     * For most kinds this is the resume flag: false on first entry, true once the body has passed
     * a suspension point. Kinds 4 and 5 instead carry a captured boolean in it, the skip flag and
     * the flag passed to ImageEditor.saveEdited, and neither body checks it as resume state.
     */
    @JvmField var started: Boolean = false

    /**
     * Used only for kind 10. The lifecycle, scope and block go into secondArg to fourthArg so that
     * receiver and firstArg stay free for the job and observer refs the body parks there while
     * suspended.
     */
    constructor(lifecycle: Lifecycle?, scope: CoroutineScope?, block: (suspend CoroutineScope.() -> Unit)?, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 10
        secondArg = lifecycle
        thirdArg = scope
        fourthArg = block
    }

    /**
     * Used by create for kinds 1 and 12. The callback lands in secondArg, and receiver stays null
     * until create stores invoke's scope there.
     */
    constructor(first: Any?, callback: Function1<Any?, Any?>?, second: Any?, third: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        firstArg = first
        secondArg = callback
        thirdArg = second
        fourthArg = third
    }

    /**
     * Three-value form used for kinds 9, 15 and 16. firstArg is left null here and filled by
     * create with the scope given to invoke.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        secondArg = first
        thirdArg = second
        fourthArg = third
    }

    /**
     * General five-value form; receiver takes the first value and firstArg to fourthArg the rest
     * in order. create uses it for kinds 0, 2, 3, 8, 11, 13, 14 and the default kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        receiver = first
        firstArg = second
        secondArg = third
        thirdArg = fourth
        fourthArg = fifth
    }

    /**
     * Unlike the general form, the text goes to fourthArg, not firstArg. Kinds 6 and 7 read the
     * snackbar message or the settings key from fourthArg.
     */
    constructor(first: Any?, text: String?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        receiver = first
        fourthArg = text
        firstArg = second
        secondArg = third
        thirdArg = fourth
    }

    /**
     * Kind 4 only. The skip flag is stored in started, and progress and holder are crossed into
     * secondArg and firstArg. create passes the fields back in that crossed order, so every copy
     * keeps the same layout.
     */
    constructor(skip: Boolean, target: ActionTarget?, progress: Function0<Any?>?, holder: MutableState<Any?>?, callback: Function1<Any?, Any?>?, state: MutableState<Any?>?, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 4
        started = skip
        receiver = target
        secondArg = progress
        firstArg = holder
        thirdArg = callback
        fourthArg = state
    }

    /**
     * Kind 5 only. The flag lands in started, and the suffix and list are crossed into fourthArg
     * and thirdArg, matching the order create uses when it rebuilds the task.
     */
    constructor(editor: ImageEditor?, element: MediaItem?, params: EditParams?, flag: Boolean, suffix: String?, list: ArrayList<*>?, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 5
        receiver = editor
        firstArg = element
        secondArg = params
        started = flag
        fourthArg = suffix
        thirdArg = list
    }

    /**
     * Kind 1 always reports COROUTINE_SUSPENDED and kind 4 always reports Unit, whatever the body
     * returned. Kinds 9 and 15 take a ProduceStateScope as their first argument in place of a
     * CoroutineScope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind.toInt()) {
        // Each call runs a new copy built by create, so this instance keeps its fields as the
        // template and any number of invocations start with started false.
        1 -> {
            (create(p2 as Continuation<Any?>, p1 as CoroutineScope?) as GalleryTaskCoroutine2).invokeSuspend(Result.success(Unit))
            COROUTINE_SUSPENDED
        }
        4 -> {
            (create(p2 as Continuation<Any?>, p1 as CoroutineScope?) as GalleryTaskCoroutine2).invokeSuspend(Result.success(Unit))
            Unit
        }
        // These two kinds run under produceState, so invoke's first argument is cast to
        // ProduceStateScope and create stores it in the copy's firstArg.
        9, 15 -> (create(p2 as Continuation<Any?>, p1 as ProduceStateScope<Any?>?) as GalleryTaskCoroutine2).invokeSuspend(Result.success(Unit))
        else -> (create(p2 as Continuation<Any?>, p1 as CoroutineScope?) as GalleryTaskCoroutine2).invokeSuspend(Result.success(Unit))
    }

    /**
     * Rebuilds a task of the same kind from this instance's fields, casting each to its expected
     * type and passing them through the constructor that put them there, so a field round-trips
     * unchanged. invoke's first argument is stored as receiver for kinds 1 and 12 and as firstArg
     * for kinds 9, 15 and 16; all other kinds ignore it. Every copy starts with started false,
     * except kinds 4 and 5, which copy their captured flag.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        when (kind.toInt()) {
            0 -> return GalleryTaskCoroutine2(receiver as GalleryApplication?, firstArg as Long?, secondArg as Function0<Any?>?, thirdArg as MediaActionHandler?, fourthArg as String?, completion, 0.toByte())
            // The scope given to invoke becomes the copy's receiver; the body later launches a
            // ScopedTask in it.
            1 -> {
                val task = GalleryTaskCoroutine2(firstArg as PlatformTextInputSession?, secondArg as Function1<Any?, Any?>?, thirdArg as InputSessionHolder?, fourthArg as LegacyPlatformTextInputNode?, completion, 1.toByte())
                task.receiver = value
                return task
            }
            2 -> return GalleryTaskCoroutine2(receiver as LegacyTextFieldState?, firstArg as MutableState<Any?>?, secondArg as TextInputService?, thirdArg as TextFieldSelectionManager?, fourthArg as ImeOptions?, completion, 2.toByte())
            3 -> return GalleryTaskCoroutine2(receiver as BringIntoViewRequester?, firstArg as TextFieldValue?, secondArg as LegacyTextFieldState?, thirdArg as TextLayoutResultProxy?, fourthArg as OffsetMapping?, completion, 3.toByte())
            4 -> return GalleryTaskCoroutine2(started, receiver as ActionTarget?, secondArg as Function0<Any?>?, firstArg as MutableState<Any?>?, thirdArg as Function1<Any?, Any?>?, fourthArg as MutableState<Any?>?, completion)
            5 -> return GalleryTaskCoroutine2(receiver as ImageEditor?, firstArg as MediaItem?, secondArg as EditParams?, started, fourthArg as String?, thirdArg as ArrayList<*>?, completion)
            6 -> return GalleryTaskCoroutine2(receiver as SnackbarHostState?, fourthArg as String?, firstArg as String?, secondArg as Function1<Any?, Any?>?, thirdArg as String?, completion, 6.toByte())
            7 -> return GalleryTaskCoroutine2(receiver as GalleryApplication?, fourthArg as String?, firstArg as MutableState<Any?>?, secondArg as Resources?, thirdArg as MutableState<Any?>?, completion, 7.toByte())
            8 -> return GalleryTaskCoroutine2(receiver as MutableState<Any?>?, firstArg as MutableState<Any?>?, secondArg as MutableState<Any?>?, thirdArg as MutableState<Any?>?, fourthArg as MutableInteractionSource?, completion, 8.toByte())
            9 -> {
                val task = GalleryTaskCoroutine2(secondArg as GeoDataReader?, thirdArg as DateGroups?, fourthArg as Map<*, *>?, completion, 9.toByte())
                task.firstArg = value
                return task
            }
            // Kind 10 goes through its dedicated constructor, which fixes the kind byte itself.
            10 -> return GalleryTaskCoroutine2(secondArg as Lifecycle?, thirdArg as CoroutineScope?, fourthArg as (suspend CoroutineScope.() -> Unit)?, completion)
            11 -> return GalleryTaskCoroutine2(receiver as PointerInputScope?, firstArg as MutableInteractionSource?, secondArg as ScrollController?, thirdArg as MutableState<Any?>?, fourthArg as MutableState<Any?>?, completion, 11.toByte())
            // As with kind 1, invoke's scope is kept in receiver, where the body reads it and
            // hands it to the GestureTask.
            12 -> {
                val task = GalleryTaskCoroutine2(firstArg as PointerInputScope?, secondArg as DragCallback?, thirdArg as Function1<Any?, Any?>?, fourthArg as PositionTracker?, completion, 12.toByte())
                task.receiver = value
                return task
            }
            13 -> return GalleryTaskCoroutine2(receiver as VaultFileManager?, firstArg as List<*>?, secondArg as SecretKeySpec?, thirdArg as Set<*>?, fourthArg as List<*>?, completion, 13.toByte())
            14 -> return GalleryTaskCoroutine2(receiver as Player?, firstArg as ScrubState?, secondArg as MutableState<Any?>?, thirdArg as MutableState<Any?>?, fourthArg as PositionState?, completion, 14.toByte())
            15 -> {
                val task = GalleryTaskCoroutine2(secondArg as MutableState<Any?>?, thirdArg as ThumbnailLoader?, fourthArg as MediaItem?, completion, 15.toByte())
                task.firstArg = value
                return task
            }
            // The CoroutineScope from invoke goes into firstArg; the polling loop checks its
            // isActive before each round.
            16 -> {
                val task = GalleryTaskCoroutine2(secondArg as CancelFlag?, thirdArg as Function1<Any?, Any?>?, fourthArg as ProgressTracker?, completion, 16.toByte())
                task.firstArg = value
                return task
            }
            else -> return GalleryTaskCoroutine2(receiver as MediaRepository?, firstArg as AlbumFilter?, secondArg as List<*>?, thirdArg as Function1<Any?, Any?>?, fourthArg as PositionState?, completion, 17.toByte())
        }
    }

    /**
     * Each branch reads result only after passing it to ResultChecks.throwOnFailure. On first
     * entry the body runs up to its first call that may suspend. A COROUTINE_SUSPENDED return
     * hands control back, and the continuation later re-enters here with started true and the
     * call's outcome.
     */
    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // The result's raw value, as the state machine reads and checks it.
        val result = outcome.value
        when (kind.toInt()) {
            // Deletes the album through the settings store, runs the secondArg callback, then
            // shows a dialog titled with fourthArg that carries an AlbumDeleteUndo.
            0 -> {
                val repository = receiver as GalleryApplication
                val loaded: Any?
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    // On resume, the deletion's outcome arrives as the resumed value and stands in
                    // for the direct return.
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val id = firstArg as Long
                    // Set before the call, so a deletion that suspends resumes into the branch
                    // above instead of deleting again.
                    started = true
                    // The album id is wrapped in a one-element list. If deleteAlbums finishes
                    // without suspending, its value is used in this same frame.
                    loaded = suspend { repository.getSettings().deleteAlbums(listOf(id)) }.startCoroutineUninterceptedOrReturn(this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The deletion's value must be a Pair of two lists. Both lists go unchanged into
                // the undo holder beside the application, so undoing can use exactly what this
                // call returned.
                val pair = loaded as Pair<*, *>
                val first = pair.first as List<*>
                val second = pair.second as List<*>

                (secondArg as Function0<Any?>).invoke()

                val notifier = thirdArg as MediaActionHandler
                val title = fourthArg as String
                val holder = AlbumDeleteUndo()
                holder.capturedFirst = repository
                holder.capturedSecond = first
                holder.capturedThird = second

                notifier.showDialog(title, holder)
                return Unit
            }

            // Opens a platform text input session: builds a LegacyTextInputMethodRequest for the
            // session's view, launches a ScopedTask, tells the optional listener, publishes the
            // request in sessionHolder and starts the input method. sessionHolder.currentSession
            // is set to null again on the paths where the body throws.
            1 -> {
                val sessionHolder = thirdArg as InputSessionHolder
                val binder = firstArg as PlatformTextInputSession
                val scope = receiver as CoroutineScope?
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        // No resume value is expected from startInputMethod. Any resume ends the
                        // body with an exception, and the catch below clears currentSession so no
                        // stale request stays published.
                        throw KotlinNothingValueException()
                    } catch (e: Throwable) {
                        sessionHolder.currentSession = null
                        throw e
                    }
                }
                ResultChecks.throwOnFailure(result)
                // The input method manager is looked up from the session's view. The same manager
                // is used by the request and by the task launched below.
                val inputMethod = InputMethodManagers.forView(binder.view)
                val view: View = binder.view
                val m = fourthArg as LegacyPlatformTextInputNode
                val requestAdapter = RenderRequestAdapter(m)
                val session = LegacyTextInputMethodRequest(view, requestAdapter, inputMethod)
                // The ScopedTask captures sessionHolder and the manager and runs in the scope
                // stored by create. The values 1 and 3 are passed as they stand.
                SuspendCalls.launch(scope, null, ScopedTask(sessionHolder, inputMethod, null, 1.toByte()), 3)
                // The listener is optional: null skips the notification, but the session is still
                // published and started.
                val listener = secondArg as Function1<Any?, Any?>?
                if (listener != null) {
                    listener.invoke(session)
                }
                // The session is published before suspending, and the catch below clears it again
                // if startInputMethod throws.
                sessionHolder.currentSession = session
                try {
                    // The scope was only needed for the launch above, so the field is cleared
                    // before the long suspension.
                    receiver = null
                    started = true
                    // Suspends for as long as the session is active
                    binder.startInputMethod(session, this)
                    return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    sessionHolder.currentSession = null
                    throw e
                }
            }

            // Collects a snapshot flow of a MutableState with an EditCollector that holds the text
            // state, input service, selection manager and IME options. endInputSession(textState)
            // runs when collection ends normally, when the resume carries a failure, and when the
            // first entry throws.
            2 -> {
                val textState = receiver as LegacyTextFieldState
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        endInputSession(textState)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val state = firstArg as MutableState<Any?>
                        // The ValueReader captures the state that snapshotFlow reads; 28 is its
                        // kind byte as given.
                        val reader = ValueReader(28.toByte())
                        reader.capturedFirst = state
                        val flow = snapshotFlow(reader)
                        val inputService = secondArg as TextInputService
                        val editBuffer = thirdArg as TextFieldSelectionManager
                        val imeOptions = fourthArg as ImeOptions
                        val collector = EditCollector(1.toByte())
                        collector.capturedFirst = textState
                        collector.capturedSecond = inputService
                        collector.capturedThird = editBuffer
                        collector.capturedFourth = imeOptions
                        // Set before collect, so a collection that suspends resumes into the
                        // branch that only checks the outcome and then ends the session.
                        started = true
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        endInputSession(textState)
                        throw e
                    }
                }
                endInputSession(textState)
                return Unit
            }

            // Scrolls the text field so the end of the selection is visible. The caret's
            // transformed offset picks the rectangle handed to BringIntoViewRequester.
            3 -> {
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val requester = receiver as BringIntoViewRequester
                    val value = firstArg as TextFieldValue
                    val style = (secondArg as LegacyTextFieldState).textDelegate
                    val layout = (thirdArg as TextLayoutResultProxy).value
                    val mapping = fourthArg as OffsetMapping
                    started = true
                    // The selection end is in original-text coordinates, so it is mapped to the
                    // transformed text the layout was built from before any bounding box is
                    // queried.
                    val offset = mapping.originalToTransformed(value.selection.end)
                    val rect: Rect
                    // Example with text length 5: offset 2 uses the box of character 2. Offset 5
                    // is past the last character, so the second branch uses character 4. Offset 0
                    // reaches the last branch only when the text is empty, because 0 is below any
                    // nonzero length.
                    if (offset < layout.layoutInput.text.text.length) {
                        rect = layout.getBoundingBox(offset)
                    } else if (offset != 0) {
                        rect = layout.getBoundingBox(offset - 1)
                    } else {
                        // Empty text: use a one pixel wide rect of the default line height
                        val height = (computeSizeForDefaultText(style.style, style.density, style.fontFamilyResolver).packedValue and 0xffffffffL).toInt().toFloat()
                        // The height comes from the lower 32 bits of the packed size computed for
                        // the field's style, density and font resolver.
                        rect = Rect(0.0f, 0.0f, 1.0f, height)
                    }
                    // If bringIntoView returns without suspending, the body returns Unit at once;
                    // otherwise the resume branch only checks the outcome.
                    val shown = requester.bringIntoView(rect, this)
                    if (shown === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Runs SelectionActions.apply with the captured target, progress function, holder
            // state, callback and state. It skips the call when the captured flag is true. Nothing
            // in this body suspends.
            4 -> {
                ResultChecks.throwOnFailure(result)
                if (!started) {
                    SelectionActions.apply(receiver as ActionTarget, secondArg as Function0<Any?>, firstArg as MutableState<Any?>, thirdArg as Function1<Any?, Any?>, fourthArg as MutableState<Any?>)
                }
                return Unit
            }

            // Writes the edited image to a file, saves it to MediaStore under a copy name, and
            // returns the save's result directly. No suspension happens here.
            5 -> {
                ResultChecks.throwOnFailure(result)
                val editor = receiver as ImageEditor
                val element = firstArg as MediaItem
                // The output format comes from the element. It sets both the new name's extension
                // and the MIME type passed to the save.
                val format = ImageEditor.formatFor(element)
                // Here started is the captured boolean from the constructor, forwarded to
                // saveEdited unchanged.
                val file: File = editor.saveEdited(element, secondArg as EditParams, format, started)
                try {
                    // The element name keeps its base part and takes the output format's
                    // extension. That name goes to FileNames.copyName together with the suffix and
                    // the list.
                    val name = FileNames.copyName(
                        (FileNames.splitExtension(element.displayName).first as String) + format.extension,
                        fourthArg as String,
                        thirdArg as ArrayList<*>
                    )
                    val resolver: ContentResolver = editor.contentResolver
                    val mimeType = format.mimeType
                    val mode = SaveMode.DEFAULT
                    // The Pictures directory constant is passed as the save's target directory
                    // along with the resolver, element, temp file, name, MIME type and default
                    // mode.
                    return Environment.DIRECTORY_PICTURES.let { dir ->
                        MediaStoreWriter.save(resolver, element, file, name, mimeType, mode, dir)
                    }
                } finally {
                    // The file from saveEdited is deleted whether the MediaStore save returns or
                    // throws, so only the saved copy remains.
                    file.delete()
                }
            }

            // Shows a snackbar with an action label after dismissing any snackbar already on
            // screen. If the user presses the action, the callback gets a MessageAction.
            6 -> {
                val message = fourthArg as String
                val host = receiver as SnackbarHostState
                val shown: Any?
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    shown = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Dismissing first means the new message does not wait behind one that is
                    // still showing.
                    val current = host.currentSnackbarData
                    if (current != null) {
                        current.dismiss()
                    }
                    val actionLabel = firstArg as String
                    started = true
                    // If showSnackbar suspends, its SnackbarResult arrives later through the
                    // resume branch as the resumed value.
                    shown = suspend { host.showSnackbar(message, actionLabel) }.startCoroutineUninterceptedOrReturn(this)
                    if (shown === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Any result other than ActionPerformed, such as a dismissal, ends the body
                // without calling the callback.
                if (shown === SnackbarResult.ActionPerformed) {
                    val callback = secondArg as Function1<Any?, Any?>
                    val payload = thirdArg as String
                    val action = MessageAction()
                    action.message = message
                    action.payload = payload
                    callback.invoke(action)
                }
                return Unit
            }

            // Collects the application's settings data flow with a SettingsCollector that holds
            // the app, the key string, both states and the resources. Unit is returned only after
            // that collection completes.
            7 -> {
                val app = receiver as GalleryApplication
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val wc = SettingsStores.of(app).data
                    val key = fourthArg as String
                    val firstState = firstArg as MutableState<Any?>
                    val resources = secondArg as Resources
                    val secondState = thirdArg as MutableState<Any?>
                    val collector = SettingsCollector(0.toByte())
                    collector.capturedFirst = app
                    collector.capturedSecond = key
                    collector.capturedThird = firstState
                    // Resources go into capturedFifth and the second state into capturedFourth;
                    // SettingsCollector reads them from those slots.
                    collector.capturedFifth = resources
                    collector.capturedFourth = secondState
                    started = true
                    if (wc.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Collects the interaction source's interactions into a ListCollector. Each of the
            // four optional states gets its own ArrayList only when it is not null.
            8 -> {
                val fourthState = thirdArg as MutableState<Any?>?
                val thirdState = secondArg as MutableState<Any?>?
                val secondState = firstArg as MutableState<Any?>?
                val firstState = receiver as MutableState<Any?>?
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A null state gets a null list, so the collector receives matching null pairs
                    // for states the caller did not supply.
                    val firstResults = if (firstState != null) ArrayList<Any?>() else null
                    val secondResults = if (secondState != null) ArrayList<Any?>() else null
                    val thirdResults = if (thirdState != null) ArrayList<Any?>() else null
                    val fourthResults = if (fourthState != null) ArrayList<Any?>() else null
                    val stream = (fourthArg as MutableInteractionSource).interactions
                    val collector = ListCollector()
                    collector.firstResults = firstResults
                    collector.secondResults = secondResults
                    collector.thirdResults = thirdResults
                    collector.fourthResults = fourthResults
                    collector.firstState = firstState
                    collector.secondState = secondState
                    collector.thirdState = thirdState
                    collector.fourthState = fourthState
                    started = true
                    SuspendCalls.collect(stream, collector, this)
                    // The body reports suspension as soon as collection is started; it reaches
                    // Unit only when resumed later with started true.
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            // produceState body that publishes a map built from geo data. With no GeoDataReader
            // the published map is empty and no work is dispatched.
            9 -> {
                var state = firstArg as ProduceStateScope<Any?>?
                val map: Map<*, *>?
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After a resume the scope comes from receiver, where it was parked before
                    // suspending.
                    state = receiver as ProduceStateScope<Any?>?
                    ResultChecks.throwOnFailure(result)
                    map = result as Map<*, *>?
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = secondArg as GeoDataReader?
                    if (source == null) {
                        map = emptyMap<Any?, Any?>()
                    } else {
                        val dispatcher = Dispatchers.Default
                        val groups = thirdArg as DateGroups
                        val extras = fourthArg as Map<*, *>
                        // The DataSuspendLambda captures the date groups, reader and extra map and
                        // runs on Dispatchers.Default through Async.withContext. 3 is its kind
                        // byte as given.
                        val task = DataSuspendLambda(groups, source, extras, null, 3.toByte())
                        // The ProduceStateScope moves from firstArg to receiver so the resume
                        // branch can find it. firstArg is cleared.
                        firstArg = null
                        receiver = state
                        started = true
                        val loaded = Async.withContext(dispatcher, task, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // Without suspension the computed map is published in this same frame,
                        // exactly as a resumed result would be.
                        map = loaded as Map<*, *>?
                    }
                }
                (state as ProduceStateScope<Any?>).value = map
                return Unit
            }

            // Runs the captured block while the lifecycle moves between ON_START and ON_STOP, and
            // waits until the waiter resumes. On every way out (normal resume, a failed resume, or
            // an exception during setup) it cancels whatever Job jobRef holds and removes the
            // observer. A lifecycle already DESTROYED returns Unit without registering anything.
            10 -> {
                val lifecycle = secondArg as Lifecycle
                val jobRef: Ref.ObjectRef<Any?>
                val observerRef: Ref.ObjectRef<Any?>
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    if ((lifecycle.currentState as State) === State.DESTROYED) {
                        return Unit
                    }
                    // The refs are shared with LifecycleRunner. The runner gets jobRef, and
                    // observerRef holds the runner, so cleanup here finds whatever they contain at
                    // exit.
                    jobRef = ObjectRef()
                    observerRef = ObjectRef()
                    val waited = try {
                        val scope = thirdArg as CoroutineScope
                        val block = fourthArg as suspend CoroutineScope.() -> Unit
                        // Both refs are parked in fields before suspending, because the resume
                        // branch and its cleanup read them back from receiver and firstArg.
                        receiver = jobRef
                        firstArg = observerRef
                        started = true
                        // The waiter wraps the intercepted continuation of this task and is made
                        // cancellable, so cancelling the caller also ends the wait. The 1 is
                        // passed as given.
                        val wait = CancellableWaiter(1, SuspendCalls.intercepted(this))
                        wait.initCancellability()
                        val startEvent = Event.ON_START
                        val stopEvent = Event.ON_STOP
                        // A new Mutex per run is handed to the runner together with the start and
                        // stop events, the scope, the block and the waiter.
                        val mutex = Mutex()
                        val runner = LifecycleRunner()
                        runner.startEvent = startEvent
                        runner.jobRef = jobRef
                        runner.scope = scope
                        runner.stopEvent = stopEvent
                        runner.continuation = wait
                        runner.mutex = mutex
                        runner.block = block
                        // The runner is stored in observerRef before addObserver, so the catch can
                        // remove it even if registering or waiting throws.
                        observerRef.element = runner
                        lifecycle.addObserver(runner)
                        // The waiter's result decides the outcome: COROUTINE_SUSPENDED while
                        // waiting; otherwise the code falls through to the cleanup below.
                        wait.result()
                    } catch (e: Throwable) {
                        val job = jobRef.element as Job?
                        if (job != null) {
                            job.cancel(null)
                        }
                        val observer = observerRef.element as LifecycleObserver?
                        if (observer != null) {
                            lifecycle.removeObserver(observer)
                        }
                        throw e
                    }
                    if (waited === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    observerRef = firstArg as Ref.ObjectRef<Any?>
                    jobRef = receiver as Ref.ObjectRef<Any?>
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        val job = jobRef.element as Job?
                        if (job != null) {
                            job.cancel(null)
                        }
                        val observer = observerRef.element as LifecycleObserver?
                        if (observer != null) {
                            lifecycle.removeObserver(observer)
                        }
                        throw e
                    }
                }
                // Shared cleanup after a normal end: cancel the job left in jobRef, if any, then
                // unregister the runner from the lifecycle.
                val job = jobRef.element as Job?
                if (job != null) {
                    job.cancel(null)
                }
                val observer = observerRef.element as LifecycleObserver?
                if (observer != null) {
                    lifecycle.removeObserver(observer)
                }
                return Unit
            }

            // Detects taps on the pointer input scope. A PressTracker over the interaction source
            // and scroll controller handles presses, and a ScrollTapHandler holding the controller
            // and both states handles taps.
            11 -> {
                val controller = secondArg as ScrollController
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val gestureScope = receiver as PointerInputScope
                    val holder = firstArg as MutableInteractionSource
                    val pressTracker = PressTracker(holder, controller, null)
                    val firstState = thirdArg as MutableState<Any?>
                    val secondState = fourthArg as MutableState<Any?>
                    // 13 is the handler's kind byte as given; the handler captures the controller
                    // and both states.
                    val tapHandler = ScrollTapHandler(13.toByte())
                    tapHandler.capturedFirst = controller
                    tapHandler.capturedSecond = firstState
                    tapHandler.capturedThird = secondState
                    started = true
                    // Gesture detection is wrapped so a suspension here resumes this task; Unit is
                    // returned once detection ends.
                    if (suspend { gestureScope.detectTapGestures(onPress = pressTracker, onTap = tapHandler) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Runs forEachGesture on the pointer input scope with a GestureTask that holds
            // invoke's scope, the drag callback, the callback and the position tracker.
            12 -> {
                val scope = receiver as CoroutineScope?
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val gestureScope = firstArg as PointerInputScope
                    val dragCallback = secondArg as DragCallback
                    val callback = thirdArg as Function1<Any?, Any?>
                    val tracker = fourthArg as PositionTracker
                    val task = GestureTask(scope, dragCallback, callback, tracker, null, 2.toByte())
                    // The scope already lives in the GestureTask, so the field is cleared before
                    // forEachGesture may suspend.
                    receiver = null
                    started = true
                    if (SuspendCalls.forEachGesture(gestureScope, task, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Picks the import sources whose matching media items are selected and stores them
            // encrypted with the key through the vault repository.
            13 -> {
                val items = firstArg as List<*>
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    val store = (receiver as VaultFileManager).vaultRepository
                    // items and entries are treated as parallel lists: index i in items selects
                    // entries[i]. Example: item ids [a, b, c] with selected ids {c, a} give
                    // indices [0, 2], so entries[0] and entries[2] are stored, in list order
                    // rather than set order.
                    val indices = items.indices
                    val selectedIds = thirdArg as Set<Any?>
                    val selected = ArrayList<Any?>()
                    val iterator = indices.iterator()
                    while (true) {
                        val indexIterator = iterator as IntIterator
                        if (!indexIterator.hasNext()) {
                            break
                        }
                        val index = indexIterator.next()
                        // Each item must be a MediaItem; only its id is compared with the selected
                        // set, so duplicate ids in items select each matching index.
                        val id = (items[(index as Number).toInt()] as MediaItem).id
                        if (selectedIds.contains(id)) {
                            selected.add(index)
                        }
                    }
                    val entries = fourthArg as List<*>
                    // The result list is sized from the selected indices before copying.
                    val entriesToEncrypt = ArrayList<Any?>(CollectionSizes.sizeOrDefault(selected, 10))
                    var i = 0
                    val size = selected.size
                    while (i < size) {
                        val index = selected[i]
                        i++
                        entriesToEncrypt.add(entries[(index as Number).toInt()] as ImportSource)
                    }
                    val key = secondArg as SecretKeySpec
                    started = true
                    // storeAll gets the chosen sources and the key. A resume afterwards only
                    // checks the outcome and returns Unit.
                    if (store.storeAll(entriesToEncrypt, key, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    kotlin.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }

            // Frame loop for the player: each frame it rewinds to the loop start once the position
            // reaches the loop end, and publishes the position unless the user is scrubbing. It
            // stops after the first frame in which looping is disabled.
            14 -> {
                val loopEnabled: MutableState<Any?> = thirdArg as MutableState<Any?>
                val player = receiver as Player
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    // The first position is read only after one frame has been awaited through
                    // SuspendCalls.withFrameNanos.
                    ResultChecks.throwOnFailure(result)
                    val frame = FrameCallback(2.toByte())
                    started = true
                    if (SuspendCalls.withFrameNanos(frame, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Once per frame: jump back to the loop start and publish the position
                while (true) {
                    // Example: range 1000 to 5000 with position 5020 seeks to 1000. Because
                    // position was read before the seek, 5020 is still the value published below.
                    // A position of exactly 5000 also triggers the seek.
                    val position = player.getCurrentPosition()
                    val range = (secondArg as MutableState<Any?>).value as LoopRange?
                    if (loopEnabled.value as Boolean && range != null && position >= range.end) {
                        player.seekTo(range.start)
                    }
                    // While scrubbing, the published position is left alone so the player's
                    // playback does not override the scrub.
                    if (!(firstArg as ScrubState).isScrubbing) {
                        (fourthArg as PositionState).update(position)
                    }
                    // The flag is read again after publishing, so the frame that sees looping off
                    // still seeks if needed and publishes once before the loop ends.
                    if (!(loopEnabled.value as Boolean)) {
                        return Unit
                    }
                    val frame = FrameCallback(2.toByte())
                    started = true
                    if (SuspendCalls.withFrameNanos(frame, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // produceState body that publishes a thumbnail loaded on Dispatchers.Default. When the
            // source state holds null, it publishes null without loading.
            15 -> {
                var state = firstArg as ProduceStateScope<Any?>?
                var thumbnail: ImageBitmap? = null
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    state = receiver as ProduceStateScope<Any?>?
                    ResultChecks.throwOnFailure(result)
                    thumbnail = result as ImageBitmap?
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = (secondArg as MutableState<Any?>).value as ImageSource?
                    if (source != null) {
                        val loader = thirdArg as ThumbnailLoader
                        val element = fourthArg as MediaItem
                        // As in kind 9, the scope moves from firstArg to receiver so the resume
                        // branch can publish into it.
                        firstArg = null
                        receiver = state
                        started = true
                        // The ThumbnailTask gets the source, loader and element. Its ImageBitmap,
                        // or null, becomes the produced value.
                        val loaded = SuspendCalls.withContext(Dispatchers.Default, ThumbnailTask(source, loader, element, null), this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        thumbnail = loaded as ImageBitmap?
                    }
                }
                (state as ProduceStateScope<Any?>).value = thumbnail
                return Unit
            }

            // Polls a progress tracker every 250 ms and reports the progress to the callback as a
            // fraction, or null when none is available. It runs until the scope is inactive or the
            // CancelFlag is set.
            16 -> {
                val scope = firstArg as CoroutineScope
                // One ProgressHolder is reused for every poll. It is parked in receiver across
                // each delay and read back on resume.
                val sample: ProgressHolder
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sample = receiver as ProgressHolder
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    sample = ProgressHolder()
                }
                // Poll the progress every 250 ms until cancelled
                while (scope.isActive && !(secondArg as CancelFlag).cancelled) {
                    val callback = thirdArg as Function1<Any?, Any?>
                    val tracker = fourthArg as ProgressTracker
                    tracker.refresh()
                    val source = tracker.source
                    val percent: Float?
                    if ((if (source == null) 0 else source.getProgress(sample)) == 2) {
                        percent = sample.progress / 100.0f
                    } else {
                        percent = null
                    }
                    // The callback runs once per poll, null included, so a listener can tell when
                    // no progress is available.
                    callback.invoke(percent)
                    // The scope and holder are written back before every delay because resumes
                    // read them from firstArg and receiver.
                    firstArg = scope
                    receiver = sample
                    started = true
                    if (Async.delay(250L, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reached when the loop condition fails on entry or after a resume: scope inactive
                // or flag cancelled.
                return Unit
            }

            else -> {
                // Default kind: follows a snapshot flow of an AlbumQuery over the repository and
                // filter, drops nulls and repeated equal values, and hands each new value to a
                // SelectionCollector.
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val f = receiver as MediaRepository
                    val filter = firstArg as AlbumFilter
                    val query = AlbumQuery(18.toByte())
                    query.capturedFirst = f
                    query.capturedSecond = filter
                    // filterNotNull then distinctUntilChanged means the collector sees only
                    // non-null values that differ from the previous one.
                    val pending = snapshotFlow(query).filterNotNull().distinctUntilChanged()
                    val list = secondArg as List<*>
                    val callback = thirdArg as Function1<Any?, Any?>
                    val position = fourthArg as PositionState
                    // The collector captures the list, the callback and the position state; 7 is
                    // its kind byte as given.
                    val collector = SelectionCollector(7.toByte())
                    collector.capturedFirst = list
                    collector.capturedSecond = callback
                    collector.capturedThird = position
                    started = true
                    // Unit is returned only after the collection ends, either directly or through
                    // the resume branch.
                    if (pending.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
