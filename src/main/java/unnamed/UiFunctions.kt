@file:JvmName("UiFunctions")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import sh.hnet.gallery.R

fun fillWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()

/** The media management offer's dismiss label ("Later"). */
@JvmField
val secondaryButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.manage_media_later)) }

/** The media management offer's confirm label ("Open settings"). */
@JvmField
val primaryButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.manage_media_open)) }

@OptIn(ExperimentalMaterial3Api::class)
private val sheet: @Composable (SheetLayout, () -> Unit, SheetState) -> Unit = { layout, onDismiss, state ->
    val content: @Composable ColumnScope.() -> Unit = erased(layout.content)
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = state, content = content)
}

/**
 * The bottom sheet GalleryScreenLambda kind 11 shows: material3 ModalBottomSheet over the sheet
 * state, showing the layout's content; dismissing it runs onDismiss. Its Java caller passes the
 * changed bits first and the composer before the state.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun sheetContent(@Suppress("UNUSED_PARAMETER") changed: Int, layout: SheetLayout, onDismiss: () -> Unit, composer: Composer, sheetState: SheetState) {
    erased<Function5<SheetLayout, () -> Unit, SheetState, Composer, Int, Unit>>(sheet).invoke(layout, onDismiss, sheetState, composer, 0)
}
