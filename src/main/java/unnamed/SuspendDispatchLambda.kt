/*
 * Runs thirty different suspend bodies through one continuation class, where the kind byte picks
 * the receiver cast in invoke, the copy built in create and the body run in invokeSuspend. A
 * caller builds a template instance that holds the captured values in state and arg, then calls
 * invoke with a receiver and its own continuation. invoke calls create, which returns a fresh
 * instance with the same captures and, for receiver-taking kinds, the receiver stored in state,
 * and then runs that copy's invokeSuspend. Each body uses flag to tell its first entry from a
 * resume after suspending. The template itself is never resumed; only the copy made by create is.
 */
@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.text.InternalTextApi::class)
// The file-wide suppression is for TextFieldSelectionManager (kinds 15/16) and the material3
// AnimatedShapeState / AnalogTimePickerState (kinds 7/12): internal library classes and members,
// reached only under a file-level suppression with the import.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.ClipData
import android.content.ContentUris
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import sh.hnet.gallery.GalleryApplication
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.jvm.internal.Ref.BooleanRef
import androidx.core.math.MathUtils
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.flow.FlowCollector

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.internal.AnimatedShapeState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.platform.Clipboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlin.jvm.internal.Ref
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.onCompletion
/**
 * Several suspend lambdas merged into one class; [kind] selects the body that runs.
 * [state] holds the receiver or a captured value, [arg] the captured argument and
 * [flag] whether the body already started (or, for kind 25, whether the original file is required).
 */
class SuspendDispatchLambda private constructor(
    @JvmField val kind: Byte,
    @JvmField var state: Any?,
    @JvmField val arg: Any?,
    @JvmField var flag: Boolean,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Kind 18: the handler goes to state and the callbacks to arg. The target argument is not
     * stored, and create passes null for it.
     */
    constructor(
        handler: GestureHandler,
        target: Any?,
        callbacks: suspend CoroutineScope.(GestureHandler) -> Any?,
        completion: Continuation<Any?>?,
    ) : this(18, handler, callbacks, false, completion)

    /**
     * Kind 25: flag carries requireOriginal rather than a started marker, which is why create
     * copies flag into the new instance instead of starting at false.
     */
    constructor(
        reader: ImageMimeResolver,
        item: MediaItem,
        requireOriginal: Boolean,
        completion: Continuation<Any?>?,
    ) : this(25, reader, item, requireOriginal, completion)

    /**
     * Leaves state null. Kinds 5, 6, 10, 11, 17, 19, 23, 24 and 26 fill state with the receiver in
     * create right after building. Kind 13 uses state later for its BooleanRef.
     */
    constructor(arg: Any?, completion: Continuation<Any?>?, kind: Byte) :
        this(kind, null, arg, false, completion)

    /**
     * Form for kinds whose two captures both come from the template, with flag starting false so
     * the body runs from its first step.
     */
    constructor(state: Any?, arg: Any?, completion: Continuation<Any?>?, kind: Byte) :
        this(kind, state, arg, false, completion)

    /**
     * Kind 20: keeps the scroll delegate in state and the scroll block in arg.
     */
    constructor(delegate: ScrollDelegate, block: suspend ScrollScope.() -> Unit, completion: Continuation<Any?>?) :
        this(20, delegate, block, false, completion) {
        val priority = MutatePriority.Default
    }

    /**
     * Casts p1 to the receiver type the kind expects, so a wrong receiver fails with
     * ClassCastException before any body runs. It then builds a fresh copy through create and runs
     * it once. The value returned is either the body's result or COROUTINE_SUSPENDED, in which
     * case the body later resumes through p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val done = kotlin.Unit
        // Kinds 24 and 25 accept any receiver, including null. Every kind not listed expects a
        // CoroutineScope.
        val receiver: Any? = when (kind.toInt()) {
            5 -> p1 as InputMethodSession
            10, 26 -> p1 as FlowCollector<Any?>
            11 -> p1 as FlowCollector<Any?>
            17 -> p1 as FlowCollector<Any?>
            19 -> p1 as PointerInputScope
            23 -> p1 as Pair<*, *>
            24 -> p1
            // Kind 25 takes no receiver (ImageMimeResolver.resolve invokes it with null).
            25 -> p1
            else -> p1 as CoroutineScope
        }
        // p2 is the caller's continuation and becomes the copy's completion. Because the copy
        // starts with flag false for every kind except 25, each invoke runs its body from the
        // beginning.
        val lambda = create(p2 as Continuation<Any?>, receiver) as SuspendDispatchLambda
        if (kind.toInt() == 5) {
            lambda.invokeSuspend(Result.success(done))
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        return lambda.invokeSuspend(Result.success(done))
    }

    /**
     * Copies this instance's captures into a new continuation bound to completion. For
     * receiver-taking kinds, value is the receiver and is written to state. For example, kind 6
     * with a CoroutineScope yields a copy whose arg is the PopupLayout and whose state is that
     * scope.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (kind.toInt()) {
            0 -> SuspendDispatchLambda(state as MutableInteractionSource, arg as Interaction, completion, 0)
            1 -> SuspendDispatchLambda(state as MutableInteractionSource, arg as Interaction, completion, 1)
            2 -> SuspendDispatchLambda(state as AlbumItemRepository, arg as Pair<*, *>, completion, 2)
            3 -> SuspendDispatchLambda(state as GalleryRepository, arg as String, completion, 3)
            4 -> SuspendDispatchLambda(state as PageCacheSync, arg as Map<*, *>, completion, 4)
            5 -> {
                val lambda = SuspendDispatchLambda(arg as ListenerHost, completion, 5)
                lambda.state = value
                lambda
            }
            6 -> {
                val lambda = SuspendDispatchLambda(arg as PopupLayout, completion, 6)
                lambda.state = value
                lambda
            }
            7 -> SuspendDispatchLambda(state as AnimatedShapeState, arg as RoundedCornerShape, completion, 7)
            8 -> SuspendDispatchLambda(state as ScrollableState, arg as Rect, completion, 8)
            9 -> SuspendDispatchLambda(state as ScrollableState, arg as suspend ScrollScope.() -> Unit, completion, 9)
            10 -> {
                val lambda = SuspendDispatchLambda(arg as Flow<Any?>, completion, 10)
                // Kinds 10 and 26 require the receiver to also be a Continuation;
                // invokeSuspend reads it back as a FlowCollector.
                lambda.state = value as Continuation<Any?>
                lambda
            }
            11 -> {
                val lambda = SuspendDispatchLambda(arg as Flow<Any?>, completion, 11)
                lambda.state = value
                lambda
            }
            12 -> SuspendDispatchLambda(state as AnalogTimePickerState, arg as AnimationSpec<*>, completion, 12)
            13 -> SuspendDispatchLambda(arg as ProgressTask, completion, 13)
            14 -> SuspendDispatchLambda(state as DismissState, arg as Runnable, completion, 14)
            15 -> SuspendDispatchLambda(state as TextFieldSelectionManager, arg as BringIntoViewRequester, completion, 15)
            16 -> SuspendDispatchLambda(state as PointerInputScope, arg as TextFieldSelectionManager, completion, 16)
            17 -> {
                val lambda = SuspendDispatchLambda(arg as List<*>, completion, 17)
                lambda.state = value
                lambda
            }
            // Kind 18 reuses its dedicated constructor, so the copy has null in place of the
            // unused target.
            18 -> SuspendDispatchLambda(state as GestureHandler, null, arg as suspend CoroutineScope.(GestureHandler) -> Any?, completion)
            19 -> {
                val lambda = SuspendDispatchLambda(arg as GestureHandler, completion, 19)
                lambda.state = value
                lambda
            }
            20 -> {
                val delegate = state as ScrollDelegate
                val priority = MutatePriority.Default
                // Kind 20 reuses the delegate constructor, with the same delegate and block as the
                // template.
                SuspendDispatchLambda(delegate, arg as suspend ScrollScope.() -> Unit, completion)
            }
            21 -> SuspendDispatchLambda(state as ViewerState, arg as State<*>, completion, 21)
            22 -> SuspendDispatchLambda(state as Animatable<*, *>, arg as AnimationSpec<*>, completion, 22)
            23 -> {
                val lambda = SuspendDispatchLambda(arg as GeoPageCache, completion, 23)
                lambda.state = value
                lambda
            }
            24 -> {
                val lambda = SuspendDispatchLambda(arg as SuspendDispatchLambda, completion, 24)
                lambda.state = value
                lambda
            }
            // flag is passed through here so requireOriginal survives the copy.
            25 -> SuspendDispatchLambda(state as ImageMimeResolver, arg as MediaItem, flag, completion)
            26 -> {
                val lambda = SuspendDispatchLambda(arg as Flow<Any?>, completion, 26)
                lambda.state = value as Continuation<Any?>
                lambda
            }
            27 -> SuspendDispatchLambda(state as GalleryApplication, arg as StartupTask, completion, 27)
            28 -> SuspendDispatchLambda(state as Clipboard, arg as String, completion, 28)
            else -> SuspendDispatchLambda(state as PointerInputScope, arg as PagerState, completion, 29)
        }
    }

    /**
     * Most kinds follow one pattern. On first entry, flag is false: the body rethrows a failed
     * result, casts its captures, sets flag and calls one suspending function with this as the
     * continuation, then returns COROUTINE_SUSPENDED if that function suspended. When it resumes,
     * flag is true, so the body only rethrows a failure and returns. Setting flag before the call
     * is what keeps a resume from repeating the work.
     */
    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // The result's raw value, as the state machine reads and checks it.
        val result = outcome.value
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Each body returns Unit when it completes at once. This becomes COROUTINE_SUSPENDED when
        // the callee suspends, so the caller suspends too.
        var done: Any? = kotlin.Unit
        return when (kind.toInt()) {
            0 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = state as MutableInteractionSource
                    val interaction = arg as Interaction
                    // flag is set before emit. If emit suspends, the resume then enters the first
                    // branch instead of emitting the interaction a second time.
                    flag = true
                    if (source.emit(interaction, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            1 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = state as MutableInteractionSource
                    val interaction = arg as Interaction
                    // Same emit step as kind 0. The flag order guards against a second emit on
                    // resume in the same way.
                    flag = true
                    if (source.emit(interaction, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            2 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = state as AlbumItemRepository
                    val pair = arg as Pair<*, *>
                    // The pair's first element is read as the timestamped entries and the second
                    // as the album links. They are passed to replaceItems in that order.
                    val first = pair.first as List<TimestampedEntry>
                    val second = pair.second as List<AlbumLink>
                    flag = true
                    if (dao.replaceItems(first, second, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            3 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = state as GalleryRepository
                    val key = arg as String
                    flag = true
                    // The key is wrapped in a one-element list. The call is started as an
                    // unintercepted suspend lambda on this, so a suspension inside deleteRows
                    // resumes this body directly.
                    if (suspend { dao.deleteRows(listOf(key)) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            4 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = state as PageCacheSync
                    // Map values may be null. The map is handed to removeNullEntries as it is.
                    val entries = arg as Map<String, SourceRow?>
                    flag = true
                    if (dao.removeNullEntries(entries, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            5 -> {
                // state must already hold the InputMethodSession on both entries. The cast runs
                // before the flag check, so the session is reachable for disposal when the body is
                // cancelled.
                val scope = state as InputMethodSession
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val host = arg as ListenerHost
                    state = scope
                    flag = true
                    // Register the listener and suspend until cancelled.
                    val waiter = CancellableWaiter(1, SuspendCalls.intercepted(this))
                    waiter.initCancellability()
                    val registry = host.registry
                    // The input service starts a session that becomes its current one
                    // (TextInputService.startInput()).
                    registry.startInput()
                    // Cancellation disposes the method session and stops the input service.
                    waiter.invokeOnCancellation {
                        scope.dispose()
                        host.registry.stopInput()
                    }
                    // The body is meant to stay suspended here until cancellation. The
                    // cancellation handler, not normal completion, is what ends the input session.
                    if (waiter.result() === suspended) {
                        return suspended
                    }
                }
                Failures.noReturn()
                null
            }
            6 -> {
                val scope = state as CoroutineScope
                // On resume after a frame, the stored location is compared with the anchor's new
                // position. The buffer keeps the last reading, so x and y must be read before
                // getLocationOnScreen overwrites it. For example, a stored (100, 200) and a new
                // (100, 240) differ in y, which calls updatePosition.
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    val popup = arg as PopupLayout
                    val location = popup.locationBuffer
                    if (popup.isAttachedToWindow) {
                        val x = location[0]
                        val y = location[1]
                        popup.anchorView.getLocationOnScreen(location)
                        if (x != location[0] || y != location[1]) {
                            popup.updatePosition()
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                // Re-position the popup every frame in which its anchor moved on screen.
                while (true) {
                    // Cancelling the scope is the only way this loop ends normally, and it then
                    // returns Unit.
                    if (!scope.isActive) {
                        return done
                    }
                    val frameCallback = FrameCallback(26)
                    // scope and flag are stored before waiting for the frame so the resumed call
                    // can find the scope and take the comparison branch.
                    state = scope
                    flag = true
                    val context = context
                    // If the context carries an InfiniteAnimationPolicy, this body throws
                    // IllegalStateException instead of waiting for frames.
                    if (context.get(InfiniteAnimationPolicy.Key) != null) {
                        throw IllegalStateException()
                        break
                    }
                    // Waits for one frame from the context's monotonic frame clock. If the wait
                    // suspends, the location check then happens in the resumed call above.
                    if (suspend { context.monotonicFrameClock.withFrameNanos(frameCallback) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                    val popup = arg as PopupLayout
                    val location = popup.locationBuffer
                    if (popup.isAttachedToWindow) {
                        val x = location[0]
                        val y = location[1]
                        popup.anchorView.getLocationOnScreen(location)
                        // An unchanged position skips the update and waits for the next frame. A
                        // detached popup is not checked at all and simply waits again.
                        if (x == location[0] && y == location[1]) {
                            continue
                        }
                        popup.updatePosition()
                    }
                }
                null
            }
            7 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animator = state as AnimatedShapeState
                    val target = arg as RoundedCornerShape
                    flag = true
                    // Animates the shape state toward the captured RoundedCornerShape, and this
                    // body resumes when the animation returns.
                    if (animator.animateToShape(target, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            8 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scrollState = state as ScrollableState
                    val bounds = arg as Rect
                    // Scrolls by the top of the bounds, bringing the rect's top to the start of
                    // the viewport.
                    val block: suspend ScrollScope.() -> Unit = { scrollBy(bounds.top) }
                    flag = true
                    // Runs the scroll block on the scrollable state through SuspendCalls.scroll,
                    // and the body finishes once that call returns.
                    if (SuspendCalls.scroll(scrollState, block, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            9 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scrollState = state as ScrollableState
                    val block = arg as suspend ScrollScope.() -> Unit
                    flag = true
                    // Same as kind 8, except that the caller supplies the scroll block directly
                    // instead of having one built from a Rect.
                    if (SuspendCalls.scroll(scrollState, block, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            10 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = state as Continuation<Any?> as FlowCollector<Any?>
                    val flow = arg as Flow<Any?>
                    flag = true
                    // The receiver itself collects the captured flow. This body stays suspended
                    // for as long as the flow keeps emitting.
                    if (flow.collect(collector, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            11 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val consumer = state as FlowCollector<Any?>
                    val flow = arg as Flow<Any?>
                    flag = true
                    // Collects the captured flow into the receiver cast straight to FlowCollector,
                    // without first casting it to Continuation as kind 10 does.
                    if (flow.collect(consumer, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            12 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val holder = state as AnalogTimePickerState
                    val spec = arg as AnimationSpec<Float>
                    flag = true
                    // Animates the time picker state with the captured spec, and the body resumes
                    // when animateToCurrent returns.
                    if (holder.animateToCurrent(spec, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            13 -> {
                val task = arg as ProgressTask
                val collected: BooleanRef
                if (flag) {
                    collected = state as BooleanRef
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A task that should not run returns Unit without starting its action or
                    // opening its channel.
                    if (!task.shouldRun()) {
                        return done
                    }
                    // The BooleanRef is shared with the ProgressCollector, which is attached
                    // through onCompletion to the flow built from the progress channel. The action
                    // then receives that flow.
                    collected = BooleanRef()
                    val action = task.action
                    val channel = task.progressChannel
                    val source = channel.consumeAsFlow()
                    val collector = ProgressCollector(collected, null, 0)
                    val progress = source.onCompletion(collector)
                    // The ref is saved in state so a resumed call can still check it after the
                    // action returns.
                    state = collected
                    flag = true
                    if (action.invoke(progress, this) === suspended) {
                        return suspended
                    }
                }
                // The body treats collected.element as proof that the action collected the
                // progress flow. If it is false, kotlin.error throws IllegalStateException with
                // the message below.
                if (collected.element) {
                    return done
                }
                kotlin.error("You must collect the progress flow")
                null
            }
            14 -> {
                val dismiss = state as DismissState
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val offset = dismiss.offset
                    flag = true
                    // The target is the rest position, e.g. a current value of 120f
                    // animates to 0f.
                    val animated = offset.animateTo(0.0f, this)
                    // Any result other than COROUTINE_SUSPENDED counts as finished. Dismissing is
                    // set to false and the Runnable runs only after the animation ends, on first
                    // entry or on resume.
                    if ((if (animated !== suspended) done else animated) === suspended) {
                        return suspended
                    }
                }
                // dismissing is reset before the Runnable runs, so the callback already sees the
                // state as no longer dismissing.
                dismiss.dismissing.value = false
                (arg as Runnable).run()
                done
            }
            15 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val editor = state as TextFieldSelectionManager
                    val mapping = editor.offsetMapping
                    val selection = editor.value.selection
                    val emptyRange = TextRange.Zero
                    // The selection start is the offset used here, mapped into transformed text
                    // before the layout lookup.
                    val offset = mapping.originalToTransformed(selection.start)
                    // Throws NullPointerException if the manager has no state or no layout result.
                    // The bring-into-view request is never made in that case.
                    val layoutResult = editor.state?.layoutResult!!
                    val layout = layoutResult.value
                    // The mapped offset is clamped to the laid-out text length. With text of
                    // length 10, an offset of 12 becomes 10 and -1 becomes 0, so getCursorRect
                    // always receives an offset that is in range.
                    val rect = layout.getCursorRect(MathUtils.clamp(offset, 0, layout.layoutInput.text.text.length))
                    val requester = arg as BringIntoViewRequester
                    flag = true
                    // Asks the requester to scroll the cursor rectangle into view, and the body
                    // resumes once bringIntoView returns.
                    if (requester.bringIntoView(rect, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            16 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = state as PointerInputScope
                    val editor = arg as TextFieldSelectionManager
                    // The tap position is ignored. Any tap simply shows the selection toolbar.
                    val tap: (Offset) -> Unit = { editor.showSelectionToolbar() }
                    flag = true
                    // detectTapGestures keeps listening for taps until the pointer scope is
                    // cancelled, so this body usually stays suspended here.
                    if (suspend { scope.detectTapGestures(onTap = tap) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            17 -> {
                val scope = state as FlowCollector<Any?>
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = Handlers.defaultHandler
                    val items = arg as List<*>
                    // state is cleared before the call. The collector stays reachable through the
                    // local scope for the handler call.
                    state = null
                    flag = true
                    // Passes the captured list and the receiving collector to the default handler,
                    // which may suspend this body.
                    if (handler.handle(items, scope, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            18 -> {
                val handler = state as GestureHandler
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    // On resume, this kind returns the callbacks' result value rather than Unit.
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val callbacks = arg as suspend CoroutineScope.(GestureHandler) -> Any?
                    // The callbacks run in a child scope with the handler.
                    val block: suspend CoroutineScope.() -> Any? = { callbacks(this, handler) }
                    flag = true
                    // The value of coroutineScope is returned as it stands: either
                    // COROUTINE_SUSPENDED or the callbacks' result.
                    SuspendCalls.coroutineScope(block, this)
                }
            }
            19 -> {
                val scope = state as PointerInputScope
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = arg as GestureHandler
                    // state is cleared before the handler runs. The pointer scope stays reachable
                    // through the local for that call.
                    state = null
                    flag = true
                    if (handler.handle(scope, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            20 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val delegate = state as ScrollDelegate
                    val mutex = delegate.mutex
                    val receiver = delegate.receiver
                    // The block runs under the delegate's mutex at Default priority.
                    val priority = MutatePriority.Default
                    val block = arg as suspend ScrollScope.() -> Unit
                    flag = true
                    // coroutineScope waits for any children launched by the block before this body
                    // completes. mutateWith keeps this scroll from running at the same time as
                    // other mutations of the delegate.
                    if (suspend { coroutineScope { mutex.mutateWith(receiver, priority, block) } }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            21 -> {
                val viewer = state as ViewerState
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val value = (arg as State<*>).value as PlayerState?
                    val hasItem = value != null
                    viewer.hasItem.value = hasItem
                    if (value == null) {
                        // With no player, loading is cleared and the body returns Unit at once,
                        // without setting flag.
                        viewer.loading.value = false
                    } else {
                        // Loading follows the player's cover: it stays up until the first
                        // frame is rendered.
                        val flow = snapshotFlow { value.coverVisible.value }
                        // Each value the cover snapshot emits is written to loading. Collection
                        // lasts until this body is cancelled.
                        val collector = FlowCollector<Boolean> { loading -> viewer.loading.value = loading }
                        flag = true
                        if (flow.collect(collector, this) === suspended) {
                            done = suspended
                        }
                    }
                }
                done
            }
            22 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animator = state as Animatable<Float, AnimationVector1D>
                    val target = 1.0f
                    val spec = arg as AnimationSpec<Float>
                    flag = true
                    // Animates the Animatable to 1f with the captured spec. Started unintercepted
                    // on this, so the body resumes directly when the animation ends.
                    if (suspend { animator.animateTo(target, spec) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            23 -> {
                // state is cleared before the call, so on resume it is null.
                val pair = state as Pair<*, *>?
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // On first entry, the receiver must be a non-null pair. Its first element is
                    // the item list and its second an optional GeoDataReader passed as progress.
                    val items = pair!!.first as List<MediaItem>
                    val progress = pair.second as GeoDataReader?
                    val scanner = arg as GeoPageCache
                    state = null
                    flag = true
                    val dispatcher = GeoPageCache.FIFO_DISPATCHER
                    // Hands the items and the optional reader to pruneFacts. The body resumes once
                    // that call returns.
                    if (scanner.pruneFacts(items, progress, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            24 -> {
                // The receiver is read before state is cleared, so it can be forwarded to the
                // inner lambda.
                val input = state
                // On resume, a failure carried by the result is rethrown by throwOnFailure and
                // caught below. A success returns Unit.
                val failure: Exception = if (flag) {
                    try {
                        ResultChecks.throwOnFailure(result)
                        return done
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the coroutine still stops.
                        // kotlinx.coroutines' CancellationException is this same JVM type.
                        throw e
                    } catch (e: Exception) {
                        e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val inner = arg as SuspendDispatchLambda
                        state = null
                        flag = true
                        // The inner lambda's invoke builds its own copy through create and runs
                        // it, with this as the completion that receives its outcome.
                        if (inner.invoke(input, this) === suspended) {
                            done = suspended
                        }
                        return done
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e
                    }
                }
                // Any other failure is only logged, and the body returns Unit, so errors from the
                // inner lambda never reach the caller.
                Log.w("FactScanner", "Reading facts failed: $failure")
                done
            }
            25 -> {
                // This kind never suspends. It reads everything synchronously and returns an
                // ItemConfig directly.
                ResultChecks.throwOnFailure(result)
                val reader = state as ImageMimeResolver
                val item = arg as MediaItem
                val requireOriginal = flag
                val resolver = reader.contentResolver
                val id = item.id
                val generation = item.generation
                val supportedTypes = ImageMimeResolver.SUPPORTED_MIME_TYPES
                val isVideo = item.isVideo
                // Videos get media type 2 and every other item gets 1.
                val mediaType = if (isVideo) 2 else 1
                // Base facts carry only id, generation, media type and requireOriginal; every early
                // return below hands these back unchanged.
                val facts = ItemConfig(id, generation, mediaType, requireOriginal, null, null, null, false, null, false, null, null, null, 0)
                val updated: ItemConfig
                if (isVideo) {
                    // Video location is only readable from the original file.
                    if (!requireOriginal) {
                        return facts
                    }
                    // If the MediaMetadataRetriever cannot be created, the base facts are
                    // returned.
                    val retriever = try {
                        MediaMetadataRetriever()
                    } catch (e: Exception) {
                        return facts
                    }
                    updated = try {
                        // use releases the retriever whether reading succeeds or throws.
                        retriever.use {
                            // Opens the original video file read-only. A null descriptor returns
                            // the base facts.
                            val descriptor = resolver.openFileDescriptor(
                                MediaStore.setRequireOriginal(item.contentUri()),
                                "r",
                            ) ?: return facts
                            descriptor.use { retriever.setDataSource(it.fileDescriptor) }
                            val patterns = LocationParser.patterns
                            // Parses the retriever's location string into a latitude and longitude
                            // pair. A null parse leaves both fields null in the copy.
                            val location = LocationParser.parse(
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION),
                            )
                            facts.copy(
                                latitude = if (location != null) location.first as Double? else null,
                                longitude = if (location != null) location.second as Double? else null,
                            )
                        }
                    } catch (e: Exception) {
                        // Any failure while opening or reading the video falls back to the base
                        // facts.
                        return facts
                    }
                } else {
                    // Images whose MIME type is outside ImageMimeResolver.SUPPORTED_MIME_TYPES are never
                    // opened.
                    if (!ImageMimeResolver.SUPPORTED_MIME_TYPES.contains(item.mimeType)) {
                        return facts
                    }
                    // Builds the item's URI from its volume's Files collection and its id. The URI
                    // is marked as require-original only when that was requested.
                    var uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri(item.volumeName), item.id)
                    if (requireOriginal) {
                        uri = MediaStore.setRequireOriginal(uri)
                    }
                    val descriptor = try {
                        // A null descriptor or a failure to open one returns the base facts.
                        resolver.openFileDescriptor(uri, "r") ?: return facts
                    } catch (e: Exception) {
                        return facts
                    }
                    updated = try {
                        descriptor.use {
                            // ExifInterface reads from the descriptor, which use closes after the
                            // copy is built.
                            val exif = ExifInterface(it.fileDescriptor)
                            val xmp = MetadataParsers.parseXmp(exif.getAttribute("Xmp"))
                            // Latitude and longitude are read only when the original file was
                            // requested. Otherwise both stay null.
                            val latLong = if (requireOriginal) exif.getLatLong() else null
                            val offset = MetadataParsers.parseOffsetMinutes(exif.getAttribute("OffsetTimeOriginal"))
                            // latLong is taken as latitude at index 0 and longitude at index
                            // 1.
                            val latitude: Double? = if (latLong != null) latLong[0] else null
                            val longitude: Double? = if (latLong != null) latLong[1] else null
                            // The XMP result is spread into three fields: first is motion, second
                            // is motionLength and third is gainmap.
                            facts.copy(offsetMinutes = offset, latitude = latitude, longitude = longitude, motion = xmp.first, motionLength = xmp.second, gainmap = xmp.third)
                        }
                    } catch (e: Exception) {
                        // Any failure while parsing EXIF or XMP falls back to the base facts.
                        return facts
                    }
                }
                updated
            }
            26 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = state as Continuation<Any?> as FlowCollector<Any?>
                    val flow = arg as Flow<Any?>
                    // The collector is wrapped in a ForwardLambda, so each value the flow emits
                    // passes through that wrapper before it reaches the collector.
                    val forward = ForwardLambda(6)
                    forward.captured = collector
                    flag = true
                    if (flow.collect(forward, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            27 -> {
                val app = state as GalleryApplication
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The body stays suspended in collect for as long as the settings flow runs;
                    // each value goes to the task together with the app.
                    val flow = SettingsStores.of(app).data
                    val task = arg as StartupTask
                    val collector = FlowCollector<androidx.datastore.preferences.core.Preferences> { settings -> task.run(app, settings) }
                    flag = true
                    // Suspends for as long as the settings flow emits. Each Preferences value goes
                    // to task.run together with the application.
                    if (flow.collect(collector, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            28 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The clip goes to the platform clipboard synchronously, so this kind never
                    // suspends.
                    val clipboard = state as Clipboard
                    val data = ClipData.newPlainText(null, arg as String)
                    flag = true
                    // Sets the plain-text clip, built with a null label, as the primary clip of
                    // the platform clipboard.
                    clipboard.nativeClipboard.setPrimaryClip(data)
                }
                done
            }
            else -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = state as PointerInputScope
                    val listener = arg as PagerState
                    // Builds the per-gesture loop around the captured PagerState.
                    val loop = GestureLoop(listener, null)
                    flag = true
                    // awaitEachGesture runs the loop once for each gesture until the pointer scope
                    // is cancelled, so this body normally stays suspended here.
                    if (SuspendCalls.awaitEachGesture(scope, loop, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
        }
    }
}
