@file:JvmName("Paddings")

package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Pads the modifier by [insets] (dp on each side). */
fun padding(modifier: Modifier, insets: Insets): Modifier =
    modifier.padding(insets.start.dp, insets.top.dp, insets.end.dp, insets.bottom.dp)
