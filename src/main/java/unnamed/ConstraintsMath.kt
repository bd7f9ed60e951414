@file:JvmName("ConstraintsMath")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Constraints

/**
 * BoxWithConstraintsScope and packed Constraints reads for Java callers (the library getters are
 * mangled for the Constraints and Dp value classes).
 */
fun packedConstraints(scope: BoxWithConstraintsScope): Long = scope.constraints.value

fun maxWidthDp(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

fun maxWidth(packed: Long): Int = Constraints(packed).maxWidth

fun maxHeight(packed: Long): Int = Constraints(packed).maxHeight

fun minWidth(packed: Long): Int = Constraints(packed).minWidth

fun minHeight(packed: Long): Int = Constraints(packed).minHeight
