@file:JvmName("ScrollingLogicAccess")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollingLogic

/**
 * The fling behavior a ScrollingLogic was last given (FlingBehaviorContinuation). The library keeps
 * it in a private field that only its own synthetic accessor reads, so it is read by reflection.
 */
internal val ScrollingLogic.resolvedFlingBehavior: FlingBehavior
    get() = flingBehaviorField.get(this) as FlingBehavior

private val flingBehaviorField =
    ScrollingLogic::class.java.getDeclaredField("flingBehavior").apply { isAccessible = true }
