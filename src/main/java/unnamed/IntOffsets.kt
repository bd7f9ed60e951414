@file:JvmName("IntOffsets")

package unnamed

import androidx.compose.ui.unit.IntOffset

/** The IntOffset of a value packed as x in the high 32 bits and y in the low 32, boxed for Java. */
fun fromPacked(packed: Long): Any = IntOffset((packed shr 32).toInt(), packed.toInt())
