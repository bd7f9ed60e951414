@file:JvmName("TabIndicators")

package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * TabRowDefaults.PrimaryIndicator with plain Float (dp) and Long (packed Color) parameters, so Java
 * can call it; the defaults are material3's (24 dp wide, 3 dp high, primary colour, top corners
 * rounded 3 dp).
 */
@Composable
fun primaryIndicator(
    modifier: Modifier = Modifier,
    width: Float = 24f,
    height: Float = 3f,
    color: Long = MaterialTheme.colorScheme.primary.value.toLong(),
    shape: Shape? = RoundedCornerShape(topStart = 3.dp, topEnd = 3.dp),
) {
    TabRowDefaults.PrimaryIndicator(modifier, width.dp, height.dp, Color(color.toULong()), shape ?: RoundedCornerShape(topStart = 3.dp, topEnd = 3.dp))
}

/** TabRowDefaults.SecondaryIndicator likewise (3 dp high, primary colour by default). */
@Composable
fun secondaryIndicator(
    modifier: Modifier = Modifier,
    height: Float = 3f,
    color: Long = MaterialTheme.colorScheme.primary.value.toLong(),
) {
    TabRowDefaults.SecondaryIndicator(modifier, height.dp, Color(color.toULong()))
}
