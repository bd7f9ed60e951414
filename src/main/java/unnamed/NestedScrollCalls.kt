@file:JvmName("NestedScrollCalls")

package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

/**
 * NestedScrollDispatcher.dispatchPreFling for Java (its JVM name is mangled): [available] is the
 * Velocity packed as x in the high 32 bits and y in the low 32; the result is the boxed Velocity
 * the parents consumed.
 */
suspend fun dispatchPreFling(dispatcher: NestedScrollDispatcher, available: Long): Any =
    dispatcher.dispatchPreFling(Velocity(Float.fromBits((available shr 32).toInt()), Float.fromBits(available.toInt())))
