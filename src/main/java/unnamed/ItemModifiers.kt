@file:JvmName("ItemModifiers")

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex

/** Tags a list cell with its label (the item id) and sets its drawing order. */
fun modifierWithLabel(modifier: Modifier, label: String, zIndex: Float): Modifier =
    modifier.testTag(label).zIndex(zIndex)
