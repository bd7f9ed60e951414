// AnimatedShapeState (material3 internal) and its animateToShape are reached only under the
// file-level suppression with the import.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Recomposer
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.internal.AnimatedShapeState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/*
 * The suspending calls in the form the hand-written coroutine state machines make them: the
 * machine itself passed last as the continuation. Each starts the call with that continuation and
 * returns its result, or COROUTINE_SUSPENDED while it waits (as GestureUtils' calls do); the
 * machine is resumed with the result when the call completes later.
 */

/** Flow.collect(collector). */
fun Flow<*>.collect(collector: FlowCollector<*>, continuation: Continuation<Any?>): Any? {
    // The unchecked cast lets the star-projected flow take a collector typed for Any?; types are
    // erased, so a collector expecting a narrower type than the flow emits fails only when a value
    // reaches it.
    val flow = this as Flow<Any?>
    // startCoroutineUninterceptedOrReturn runs the lambda at once on the calling thread, without
    // the context's dispatcher, with continuation as its completion and continuation.context as
    // its context, so cancelling the machine's job reaches this collection. A failure before the
    // first suspension is thrown straight out of this call, and a later one arrives through
    // continuation.resumeWith, so the machine must handle both. The resume can come from another
    // thread even before this call has returned, so the machine records its next step before
    // calling.
    return suspend { flow.collect(collector as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Flow.collect(): collects the flow to its end, dropping its values. */
fun Flow<*>.collect(continuation: Continuation<Any?>): Any? {
    // The values are dropped, so only completion or failure reaches the machine; a flow that never
    // ends keeps this call suspended until the caller's job is cancelled.
    val flow = this
    return suspend { flow.collect { } }.startCoroutineUninterceptedOrReturn(continuation)
}

/** FlowCollector.emit(value). */
fun FlowCollector<*>.emit(value: Any?, continuation: Continuation<Any?>): Any? {
    val collector = this as FlowCollector<Any?>
    // The lambda's coroutine has the continuation's context, so a collector that checks the
    // emitting context, as the flow builder's collector does, sees the machine's own context and
    // accepts the value.
    return suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** MutableInteractionSource.emit(interaction). */
fun MutableInteractionSource.emit(interaction: Interaction, continuation: Continuation<Any?>): Any? {
    val source = this
    return suspend { source.emit(interaction) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** AwaitPointerEventScope.awaitPointerEvent(pass). */
fun AwaitPointerEventScope.awaitPointerEvent(pass: PointerEventPass, continuation: Continuation<Any?>): Any? =
    GestureUtils.awaitPointerEvent(this, pass, continuation)

/** BringIntoViewRequester.bringIntoView(rect). */
fun BringIntoViewRequester.bringIntoView(rect: Rect?, continuation: Continuation<Any?>): Any? {
    val requester = this
    // A null rect is passed on as null, which asks for the requester's whole bounds rather than a
    // part of them.
    return suspend { requester.bringIntoView(rect) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Animatable.animateTo(targetValue) with the default spring. */
fun Animatable<Float, AnimationVector1D>.animateTo(targetValue: Float, continuation: Continuation<Any?>): Any? {
    val animatable = this
    // animateTo ends with an AnimationResult, which becomes the machine's resume value. If another
    // animation on the same Animatable starts first, this one ends with a CancellationException
    // instead, delivered like any other failure.
    return suspend { animatable.animateTo(targetValue) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** AnimatedShapeState.animateToShape(shape). */
internal fun AnimatedShapeState.animateToShape(shape: CornerBasedShape, continuation: Continuation<Any?>): Any? {
    val state = this
    // The inner call has one argument, so it resolves to the library's member and not back to this
    // two-argument wrapper.
    return suspend { state.animateToShape(shape) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** AnalogTimePickerState.animateToCurrent(animationSpec). */
internal fun AnalogTimePickerState.animateToCurrent(animationSpec: AnimationSpec<Float>, continuation: Continuation<Any?>): Any? {
    val state = this
    // As with animateToShape, the inner call has fewer arguments than this wrapper, so it reaches
    // the library function and does not recurse.
    return suspend { state.animateToCurrent(animationSpec) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** FlingBehavior's ScrollScope.performFling(initialVelocity), in [scope]. */
fun FlingBehavior.performFling(scope: ScrollScope, initialVelocity: Float, continuation: Continuation<Any?>): Any? {
    val behavior = this
    // performFling is a member extension of FlingBehavior on ScrollScope, so it can only be called
    // with the behavior as dispatch receiver; with(behavior) supplies that and scope is the
    // extension receiver. The Float it returns, the velocity left unconsumed, is the resume value.
    return suspend { with(behavior) { scope.performFling(initialVelocity) } }.startCoroutineUninterceptedOrReturn(continuation)
}

/** PlatformTextInputSession.startInputMethod(request): suspends for as long as the session is active. */
fun PlatformTextInputSession.startInputMethod(request: PlatformTextInputMethodRequest, continuation: Continuation<Any?>): Any? {
    val session = this
    // startInputMethod never returns normally. The machine is resumed only with the exception,
    // usually a CancellationException, that ends the session, so it must not wait for a plain
    // result.
    return suspend { session.startInputMethod(request) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Job.join(). */
fun Job.join(continuation: Continuation<Any?>): Any? {
    val job = this
    // join does not rethrow the job's failure: it resumes with Unit once the job has completed. It
    // throws CancellationException only when the job in the continuation's context is cancelled
    // while it waits.
    return suspend { job.join() }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Recomposer.join(): waits for the recomposer to finish. */
fun Recomposer.join(continuation: Continuation<Any?>): Any? {
    val recomposer = this
    // The recomposer completes only after it has been cancelled or closed and has wound down, so
    // this waits for that shutdown.
    return suspend { recomposer.join() }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Deferred.await(). */
fun Deferred<*>.await(continuation: Continuation<Any?>): Any? {
    val deferred = this
    // await resumes with the deferred's value or fails with the exception it completed with. A
    // deferred that is already complete answers at once, so the call then returns the value
    // directly instead of COROUTINE_SUSPENDED.
    return suspend { deferred.await() }.startCoroutineUninterceptedOrReturn(continuation)
}

/** AlbumItemRepository.replaceItems(albums, links). */
fun AlbumItemRepository.replaceItems(albums: List<TimestampedEntry>, links: List<AlbumLink>, continuation: Continuation<Any?>): Any? {
    val repository = this
    // Inside the lambda the two-argument member is chosen, since in Kotlin a member wins over an
    // extension and the extra continuation argument keeps this wrapper from matching itself.
    return suspend { repository.replaceItems(albums, links) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** AlbumItemRepository.deleteItems(mediaIds). */
fun AlbumItemRepository.deleteItems(mediaIds: List<Long>, continuation: Continuation<Any?>): Any? {
    val repository = this
    // mediaIds is a List<Long>, so on the Java side each id is a boxed Long; the list is passed
    // through as the same object.
    return suspend { repository.deleteItems(mediaIds) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** PageCacheSync.removeNullEntries(rows). */
internal fun PageCacheSync.removeNullEntries(rows: Map<String, SourceRow?>, continuation: Continuation<Any?>): Any? {
    val sync = this
    // rows is handed on as is, null values included, as its SourceRow? value type allows.
    return suspend { sync.removeNullEntries(rows) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** VaultStorage.storeAll(entries, key). */
fun VaultStorage.storeAll(entries: List<*>, key: SecretKeySpec, continuation: Continuation<Any?>): Any? {
    val store = this
    // entries is star-typed, so no element type is checked here; the key reaches the storage as
    // the same object the machine holds.
    return suspend { store.storeAll(entries, key) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** GeoPageCache.pruneFacts(items, geo). */
fun GeoPageCache.pruneFacts(items: List<MediaItem>, geo: GeoDataReader?, continuation: Continuation<Any?>): Any? {
    val cache = this
    // geo may be null, as its type allows, and is passed through as null; items reaches the cache
    // as the same list.
    return suspend { cache.pruneFacts(items, geo) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** GestureHandler.handle(scope). */
fun GestureHandler.handle(scope: PointerInputScope, continuation: Continuation<Any?>): Any? {
    val handler = this
    // The handler gets the machine's own PointerInputScope, so it waits for events on the same
    // pointer input.
    return suspend { handler.handle(scope) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Handlers.ListEmitter.handle(items, scope). */
fun Handlers.ListEmitter.handle(items: List<*>, scope: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? {
    val emitter = this
    // items is star-typed and scope is typed for Any?, so no element type is checked before the
    // emitter gets them.
    return suspend { emitter.handle(items, scope) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** The top-level and extension coroutine calls of the libraries, suspending ones with the continuation last. */
object SuspendCalls {
    /**
     * Async.launch(scope, context, block, mask) for a block typed as a Kotlin suspend function
     * (a suspend lambda is a Function2 of receiver and continuation underneath).
     */
    @JvmStatic
    fun launch(scope: CoroutineScope?, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        Async.launch(scope, context, block as Function2<Any?, Any?, Any?>, mask)

    /** The continuation wrapped by its context's interceptor (kotlin.coroutines.intrinsics intercepted()). */
    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()

    /** ScrollableState.scroll(block) at the default priority. */
    @JvmStatic
    fun scroll(state: ScrollableState, block: suspend ScrollScope.() -> Unit, continuation: Continuation<Any?>): Any? =
        suspend { state.scroll(block = block) }.startCoroutineUninterceptedOrReturn(continuation)

    /** coroutineScope(block). */
    @JvmStatic
    fun coroutineScope(block: suspend CoroutineScope.() -> Any?, continuation: Continuation<Any?>): Any? =
        suspend { kotlinx.coroutines.coroutineScope(block) }.startCoroutineUninterceptedOrReturn(continuation)

    /** withContext(context, block). */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: Continuation<Any?>): Any? =
        suspend { kotlinx.coroutines.withContext(context, block) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Flow.collect(collector), for a flow handed over as an event stream. */
    @JvmStatic
    fun collect(flow: Flow<*>, collector: FlowCollector<*>, continuation: Continuation<Any?>): Any? =
        flow.collect(collector, continuation)

    /** Flow.first(predicate). */
    @JvmStatic
    fun <T> first(flow: Flow<T>, predicate: suspend (T) -> Boolean, continuation: Continuation<Any?>): Any? =
        suspend { flow.first(predicate) }.startCoroutineUninterceptedOrReturn(continuation)

    /** PointerInputScope.awaitEachGesture(block). */
    @JvmStatic
    fun awaitEachGesture(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit, continuation: Continuation<Any?>): Any? =
        suspend { scope.awaitEachGesture(block) }.startCoroutineUninterceptedOrReturn(continuation)

    /** PointerInputScope.forEachGesture(block). */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun forEachGesture(scope: PointerInputScope, block: suspend PointerInputScope.() -> Unit, continuation: Continuation<Any?>): Any? =
        suspend { scope.forEachGesture(block) }.startCoroutineUninterceptedOrReturn(continuation)

    /** withFrameNanos(onFrame), on the frame clock of the calling coroutine's context. */
    @JvmStatic
    fun withFrameNanos(onFrame: (Long) -> Any?, continuation: Continuation<Any?>): Any? =
        suspend { androidx.compose.runtime.withFrameNanos(onFrame) }.startCoroutineUninterceptedOrReturn(continuation)

    /** DataStore<Preferences>.edit(transform), the transform a suspend lambda over MutablePreferences. */
    @JvmStatic
    fun edit(store: DataStore<Preferences>, transform: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? =
        suspend { store.edit(transform as suspend (MutablePreferences) -> Unit) }.startCoroutineUninterceptedOrReturn(continuation)
}
