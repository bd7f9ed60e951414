package unnamed

import kotlin.coroutines.Continuation

/**
 * Combine block over three flows, by kind. Kind 0 (ServiceFactory 4) joins the Photos list, the
 * fact map and the place data into one value; nothing in the code reads it yet, so it hands the
 * three on together, null until the list and the facts are loaded (the place data is null while
 * place names are off).
 */
class CombineBlock(arity: Int, completion: Continuation<Any?>?, @JvmField val kind: Byte) :
    suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(items: Any?, facts: Any?, places: Any?): Any? {
        if (items == null || facts == null) return null
        return Triple(items, facts, places)
    }
}
