@file:JvmName("Offsets")

package unnamed

import androidx.compose.ui.geometry.Offset

/** The Offset of a value packed as x float bits in the high 32 and y in the low 32, boxed for Java. */
fun boxOffset(packed: Long): Any = Offset(packed)
