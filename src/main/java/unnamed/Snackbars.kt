@file:JvmName("Snackbars")

package unnamed

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/** material3 Snackbar for the given data with all its defaults (Java cannot call Snackbar-sDKtq54). */
@Composable
fun snackbar(data: SnackbarData) {
    Snackbar(data)
}
