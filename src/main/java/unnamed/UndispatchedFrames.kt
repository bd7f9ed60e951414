// The file-wide suppression is for the import: updateUndispatchedCompletion is internal in
// kotlinx.coroutines and its UndispatchedMarker key is private, so there is no public form.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Walks caller frames up to the first dispatched frame and saves the context and old value on the
 * nearest undispatched one; returns null when none is found or the context lacks the undispatched
 * marker.
 */
fun updateUndispatchedFrame(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedCoroutine<*>? =
    continuation.updateUndispatchedCompletion(context, oldValue)
