/*
 * A suspend action that stamps the task with the next value of the store's shared counter, runs a
 * body inside the scope's context, and may then announce the change to listeners.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class CounterUpdateLambda(
    private val stateIndex: GalleryTaskCoroutine,
    private val store: ActionDispatchCoroutine,
    private val scope: ClosableScope,
    private val item: Any?,
    private val notify: Boolean,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val k = this.store.key()
        this.stateIndex.caseId = (k.state.counter as AtomicInteger).incrementAndGet()

        val target = this.scope
        // The closed check comes after the counter bump, so a closed scope still uses up a case id
        // before the error.
        if (target.closed.get()) {
            error("This scope has already been closed.")
        }
        runInContext(target.context, CounterBody(target, this.item))

        if (this.notify) {
            this.store.listeners.notify(ChangeEvent(this.item?.hashCode() ?: 0, this.stateIndex.caseId, this.item))
        }
    }
}
