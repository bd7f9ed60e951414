@file:JvmName("ModifierExtensions")

package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * padding(start, top, end, bottom) in its lowered default form: a side whose bit is set in mask
 * (1 start, 2 top, 4 end, 8 bottom) takes the library default 0 dp.
 */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start.dp,
        top = if (mask and 2 != 0) 0.dp else top.dp,
        end = if (mask and 4 != 0) 0.dp else end.dp,
        bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
    )

/** Fills the whole incoming constraints. */
fun fillMaxSize(modifier: Modifier): Modifier = modifier.fillMaxSize()
