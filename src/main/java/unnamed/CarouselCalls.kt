/*
 * Reaches material3's private Arrangement.cost through reflection, so other code can score
 * carousel arrangements as findLowestCostArrangement does.
 */
@file:JvmName("CarouselCalls")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.material3.carousel.Arrangement

/**
 * Looked up once, when the file class loads; isAccessible lets invoke call the private method.
 */
private val costMethod = Arrangement::class.java
    .getDeclaredMethod("cost", Float::class.javaPrimitiveType)
    .apply { isAccessible = true }

/** Arrangement.cost(targetLargeSize), by which findLowestCostArrangement ranks candidates (private in material3). */
fun cost(arrangement: Arrangement, targetLargeSize: Float): Float =
    costMethod.invoke(arrangement, targetLargeSize) as Float
