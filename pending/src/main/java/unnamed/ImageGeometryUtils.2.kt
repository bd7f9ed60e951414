/*
 * Provides small factory helpers and runtime glue: builders that put state sources and a combiner
 * into byte-tagged holder objects, a routine that reclaims a cached cancellable task from a
 * reusable continuation through volatile field access, a composer routine that remembers a child
 * composition context, layout-node helpers for autofill, child traversal and owner lookup, and a
 * walk up coroutine stack frames. The functions keep no state of their own; each works on the
 * objects it is handed plus a few shared marker objects. getCoroutineSingletonState leaves the
 * continuation's state slot set to the claimed marker on every path that gets past its loop.
 */
package unnamed

fun createMatrixState(first: KotlinStateAccess, second: KotlinStateAccess, transform: SuspendFunction3): MutableStateFactory {
    // The byte argument is a tag for the holder class; this function only wires the two sources
    // and the transform into it.
    val factory = MutableStateFactory(0.toByte())
    factory.first = first
    factory.second = second
    factory.transform = transform
    return factory
}

/**
 * A continuation that is not reusable always gets a fresh task tagged 1. For a reusable one, the
 * loop claims the state slot. A task found there is reused unless it already completed with a
 * cancel cause; in that case it is released and a fresh task tagged 2 is built.
 */
fun getCoroutineSingletonState(delegate: Continuation<*>): CancellableTask {
    if (delegate !is ReusableContinuation) {
        return CancellableTask(1, delegate)
    }
    val offset = ReusableContinuation.STATE_OFFSET
    val claimed = ReuseMarkers.CLAIMED
    val unsafe = UnsafeAccess.UNSAFE
    var reusable: CancellableTask?
    while (true) {
        // Spins until the slot is empty (then it is set to claimed and there is nothing to reuse)
        // or holds a task. Any value other than the claimed marker, a Throwable or a task is
        // treated as corrupt.
        val state = unsafe.getObjectVolatile(delegate, offset)
        if (state == null) {
            unsafe.putObjectVolatile(delegate, offset, claimed)
            reusable = null
            break
        }
        if (state !is CancellableTask) {
            if (state !== claimed && state !is Throwable) {
                error("Inconsistent state $state")
            }
            continue
        }
        // The compare-and-swap keeps a concurrent writer from changing the slot between the read
        // and the claim; on failure the loop reads the slot again.
        if (unsafe.compareAndSwapObject(delegate, ReusableContinuation.STATE_OFFSET, state, claimed)) {
            reusable = state
            break
        }
    }
    if (reusable != null) {
        var result: CancellableTask? = null
        val taskState = unsafe.getObjectVolatile(reusable, CancellableTask.STATE_OFFSET)
        // A task whose stored state is a completion with a cancel cause cannot be reused, so it is
        // released and control falls through to a new task.
        if (taskState is CompletedState && taskState.cancelCause != null) {
            reusable.release()
        } else {
            // Resetting the decision word and putting the state back to the active marker makes
            // the reused task look newly created to its next user.
            unsafe.putIntVolatile(reusable, CancellableTask.DECISION_OFFSET, 536870911)
            unsafe.putObjectVolatile(reusable, CancellableTask.STATE_OFFSET, ActiveMarker.ACTIVE)
            result = reusable
        }
        if (result != null) {
            return result
        }
    }
    return CancellableTask(2, delegate)
}

/**
 * Within a group, reads the next slot. When no remembered holder is there, it builds a context
 * that captures the composer, the current key and the info flags with empty locals, and stores it
 * wrapped in a remembered entry. Every call then refreshes the context's locals and key from the
 * composer, so the returned context follows the current position.
 */
fun rememberChildContext(composer: ComposerState): ChildCompositionContext {
    composer.startGroup(206, ComposeRuntime.REFERENCE_KEY)
    if (composer.inserting) {
        SlotWriterOps.markGroup(composer.writer)
    }
    val slot = composer.nextSlot()
    var holder: RememberedHolder? = if (slot is RememberedHolder) slot else null
    if (holder == null) {
        val key = composer.currentKey
        val collectParameterInfo = composer.collectParameterInfo
        val collectSourceInfo = composer.collectSourceInfo
        val context = ChildCompositionContext()
        context.composer = composer
        context.key = key
        context.collectParameterInfo = collectParameterInfo
        context.collectSourceInfo = collectSourceInfo
        context.observers = ObserverSet()
        context.localsState = SnapshotValue(LocalsMap.EMPTY, StatePolicies.DEFAULT)
        val reference = ContextReference()
        reference.context = context
        holder = RememberedEntry(reference, -1)
        composer.updateValue(holder)
    }
    val context = (holder.wrapped() as ContextReference).context
    val locals = composer.currentLocals()
    val key = composer.currentKey
    context.localsState.setValue(locals)
    context.key = key
    // endGroup pairs with the startGroup above; without it the composer's group stack would be out
    // of balance.
    composer.endGroup(false)
    return context
}

/**
 * Does nothing for a deactivated node, for an owner without an autofill manager, or for a node the
 * tracker does not hold or marks with status -4. Otherwise it loads the node's bounds into the
 * manager's reused rect and passes it to the platform manager.
 */
fun requestAutofill(node: NodeRef) {
    val layoutNode = requireLayoutNode(node)
    if (!layoutNode.isDeactivated) {
        val autofillManager = LayoutNodes.requireOwner(layoutNode).getAutofillManager()
        if (autofillManager != null) {
            val rect = autofillManager.tempRect
            val tracker = autofillManager.tracker
            val id = layoutNode.semanticsId
            val tracked = tracker.nodesById.get(id) as LayoutNode?
            if (tracked != null && tracked.status != -4) {
                val bounds = tracker.bounds
                val index = tracker.indexOf(tracked)
                // Each tracked node takes two longs in the bounds array, starting at its index:
                // left and top in the high and low halves of the first, right and bottom in the
                // second. Example: topLeft (10 shl 32) or 20 gives left 10 and top 20.
                val data = bounds.data as LongArray
                val topLeft = data[index]
                val bottomRight = data[index + 1]
                rect.set((topLeft shr 32).toInt(), topLeft.toInt(), (bottomRight shr 32).toInt(), bottomRight.toInt())
                val platform = autofillManager.platform
                val view = autofillManager.view
                val semanticsId = layoutNode.semanticsId
                platform.manager().requestAutofill(view, semanticsId, rect)
            }
        }
    }
}

/**
 * Pushes the head modifier node of each child layout node onto target, from the last child to the
 * first, so popping from the end of target yields the first child first.
 */
fun addChildHeads(target: NodeVector, node: ModifierNode) {
    val children = requireLayoutNode(node).children()
    var i = children.size - 1
    val content = children.content
    if (i < content.size) {
        while (i >= 0) {
            target.add((content[i] as LayoutNode).nodeChain.head as ModifierNode)
            i--
        }
    }
}

/**
 * Fails with the given message when the node's layout node has no owner.
 */
fun requireOwner(node: NodeRef): HostView {
    return requireLayoutNode(node).owner
        ?: throw CommonSupport.illegalState("This node does not have an owner.")
}

/**
 * Bundles block with the caller's coroutine context into a task and hands it to awaitScope. The
 * cast throws if scope is not a PointerInputNode.
 */
suspend fun runPointerTask(scope: PointerInputScope, block: Function2<Any?, Any?, Any?>) {
    val context = coroutineContext
    val task = PointerTask(context, block, null, 0.toByte())
    (scope as PointerInputNode).awaitScope(task)
}

fun withDefaultElement(modifier: UiModifier): UiModifier {
    val factory = ElementFactory(25.toByte())
    val element = ModifierElement()
    element.factory = factory
    return modifier.then(element)
}

fun combineFive(
    first: KotlinStateAccess,
    second: KotlinStateAccess,
    third: KotlinStateAccess,
    fourth: KotlinStateAccess,
    fifth: KotlinStateAccess,
    combiner: Combiner5
): CombinedState {
    // The sources are kept in argument order; the byte tag 2 here and 1 in combineThree marks
    // which holder variant is built.
    val sources = arrayOf(first, second, third, fourth, fifth)
    val state = CombinedState(2.toByte())
    state.sources = sources
    state.combiner = combiner
    return state
}

fun combineThree(first: KotlinStateAccess, second: DerivedStateAccess, third: KotlinStateAccess, combiner: Combiner3): CombinedState {
    val sources = arrayOf(first, second, third)
    val state = CombinedState(1.toByte())
    state.sources = sources
    state.combiner = combiner
    return state
}

/**
 * Only when the continuation is a stack frame and the context carries the undispatched marker does
 * it walk up the caller frames. The walk stops at a dispatched frame or at the end of the chain.
 * The first undispatched caller found gets the context and old value saved into it and is
 * returned; otherwise the result is null.
 */
fun updateUndispatchedFrame(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedFrame? {
    var found: UndispatchedFrame? = null
    if (continuation is StackFrame && context[ContextMarkers.UNDISPATCHED] != null) {
        var frame: StackFrame = continuation
        while (frame !is DispatchedFrame) {
            frame = frame.callerFrame() ?: break
            if (frame is UndispatchedFrame) {
                found = frame
                break
            }
        }
        found?.saveContext(context, oldValue)
        return found
    }
    return found
}

