@file:JvmName("RoundedShapes")

package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape with the same corner radius (dp) on all four corners. */
fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
