@file:JvmName("SelectionBars")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sh.hnet.gallery.R

// The bars of selection mode (SelectionComponents) under the parameter lists their Java callers
// pass. Dp and Color are inline classes, so the library's JVM names are mangled: dp sizes travel
// as Float and colours as their packed Long.

/** material3 TopAppBar; expandedHeight in dp. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    TopAppBar(title, modifier, navigationIcon, actions, expandedHeight.dp, windowInsets, colors, scrollBehavior)
}

/**
 * A horizontal floating toolbar (material3 1.4.0 has no HorizontalFloatingToolbar): a pill in the
 * container colour of colors, shadowed by expandedShadowElevation dp, holding leadingContent,
 * content and trailingContent in a row.
 */
@Composable
fun floatingToolbar(
    modifier: Modifier,
    colors: FloatingToolbarColors,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    expandedShadowElevation: Float,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = Color(colors.containerColor.toULong()),
        contentColor = Color(colors.contentColor.toULong()),
        shadowElevation = expandedShadowElevation.dp,
    ) {
        Row(
            // Scrolls sideways when its actions are wider than the window.
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingContent?.invoke(this)
            content()
            trailingContent?.invoke(this)
        }
    }
}

/** An indeterminate material3 CircularProgressIndicator; color packed (0 = the default), strokeWidth in dp. */
@Composable
fun progressIndicator(
    modifier: Modifier = Modifier,
    color: Long = ProgressIndicatorDefaults.circularColor.value.toLong(),
    strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = if (color == 0L) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
        strokeWidth = strokeWidth.dp,
    )
}

/** Title of the selection top bar: how many items are selected. */
@Composable
fun selectionTitle(count: Int) {
    Text(stringResource(R.string.selection_count, count))
}

/** Selection top bar navigation icon: the close icon, ending selection mode. */
@Composable
fun closeButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painter = painterResource(2130968596), contentDescription = stringResource(2131427425))
    }
}

/** Selection top bar action: select every item, or drop them all when all are selected. */
@Composable
fun selectAllToggle(allSelected: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(stringResource(if (allSelected) R.string.selection_deselect_all else R.string.selection_select_all))
    }
}

/** A labelled toolbar action. */
@Composable
fun toolbarAction(label: Int, onClick: () -> Unit, color: Long = 0L) {
    TextButton(onClick = onClick) {
        Text(stringResource(label), color = if (color == 0L) Color.Unspecified else Color(color.toULong()))
    }
}
