/*
 * Runs one of three pointer-gesture routines, chosen by the kind byte, as a suspend function on a
 * CoroutineScope2. Kind 0 waits for a down in the initial pass and hands that session and the
 * captured values to Flows.trackGesture. Kind 1 waits past the slop, then follows the drag. Any
 * other kind runs a press-and-release sequence on a separate scope. The same constructor fields
 * are cast to a different type in each routine, so the kind must match what was passed in.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendWorkerContinuation(
    private val cache: Any?,
    private val renderer: Function<*>,
    private val loader: Function<*>,
    private val listener: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope2) -> Any? {
    /**
     * Only the secondary constructor sets this, and only runFlow reads it; with the primary
     * constructor it stays null.
     */
    private var source: Any? = null

    constructor(
        source: Any?,
        cache: Any?,
        renderer: Function2<*, *, *>,
        loader: Function<*>,
        listener: Any?,
    ) : this(cache, renderer, loader, listener, 0) {
        this.source = source
    }

    override suspend fun invoke(scope: CoroutineScope2): Any? = when (kind.toInt()) {
        0 -> runFlow(scope)
        1 -> runRenderer(scope)
        else -> runLoader(scope)
    }

    private suspend fun runFlow(scope: CoroutineScope2): Any? {
        val session = Coroutines.awaitDownInPass(scope, false, DispatcherKind.Initial, false)
        Flows.trackGesture(scope, session, source, cache, renderer, loader, listener)
        return Unit
    }

    // Waits past the touch slop, reports the start, then follows the drag until it ends.
    private suspend fun runRenderer(scope: CoroutineScope2): Any? {
        val dragHandler = renderer as Renderer
        val session = Coroutines.awaitDown(scope, 2)
        // The slop callback writes into this holder during awaitSlop; its value is then passed to
        // the drag handler as the second argument.
        val progress = FloatHolder()
        val index = session.id
        val render = session.type
        val slopCallback = GestureCallback(22)
        slopCallback.holder = progress
        // A null result ends the gesture without calling the store, the drag handler or either
        // finish action.
        val deferred = Flows.awaitSlop(scope, index, render, slopCallback) ?: return Unit
        (cache as Store).invoke(deferred.position)
        dragHandler.invoke(deferred, progress.value)
        val dragAction = GestureAction(21)
        dragAction.target = dragHandler
        // The result of followDrag picks the finish action: true runs loader, false runs listener.
        if (Flows.followDrag(scope, deferred.id, dragAction)) {
            (loader as FinishAction).run()
        } else {
            (listener as FinishAction).run()
        }
        return Unit
    }

    private suspend fun runLoader(scope: CoroutineScope2): Any? {
        val pressScope = cache as CoroutineScope
        val pressState = listener as PressScope
        // Every later press or release coroutine is started through launchAfter with this job, so
        // it is ordered after it.
        val metadata = Async.launch(pressScope, null, FetchCoroutine(pressState, null, 0), 1)
        val session = Coroutines.awaitDown(scope, 3)
        session.consume()
        val onPress = renderer as Function3<*, *, *, *>
        // The press coroutine is skipped when renderer is the shared noPressHandler.
        if (onPress != Coroutines.noPressHandler) {
            Coroutines.launchAfter(pressScope, metadata, PressCoroutine(onPress, pressState, session, null, 0))
        }
        val crop = Coroutines.awaitUp(scope, DispatcherKind.Main)
        // A null up event still launches a release coroutine, with last argument 0, and loader is
        // never called.
        if (crop == null) {
            Coroutines.launchAfter(pressScope, metadata, ReleaseCoroutine(pressState, null, 0))
            return Unit
        }

        crop.consume()
        Coroutines.launchAfter(pressScope, metadata, ReleaseCoroutine(pressState, null, 1))
        val elapsed = crop.position
        (loader as ResultMapper).invoke(elapsed)
        return Unit
    }
}
