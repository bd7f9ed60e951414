@file:JvmName("UiParts")

package unnamed

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/** The snackbar the root screen's overlay host shows above the info and edit panels. */
@JvmField
val bottomSnackbar: @Composable (SnackbarData) -> Unit = { data -> Snackbar(data) }

/** The snackbar the root screen's hint host shows. */
@JvmField
val hintSnackbar: @Composable (SnackbarData) -> Unit = { data -> Snackbar(data) }
