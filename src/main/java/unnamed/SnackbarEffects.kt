@file:JvmName("SnackbarEffects")
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.hnet.gallery.R

/**
 * Kind 6: the manage-media hint. Once per entry into the composition, the hint snackbar is shown
 * on state from scope (so it outlives the effect); its action runs onAction.
 */
fun showSnackbar(kind: Int, scope: CoroutineScope, onAction: () -> Unit, composer: Composer, state: SnackbarHostState) {
    val context = composer.consume(LocalContext)
    val message = context.getString(R.string.manage_media_hint)
    val actionLabel = context.getString(R.string.manage_media_allow)
    val block: suspend CoroutineScope.() -> Unit = {
        scope.launch {
            if (state.showSnackbar(message, actionLabel, false, SnackbarDuration.Long) == SnackbarResult.ActionPerformed) {
                onAction()
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    ComposeCalls.launchedEffect(state, block as Function2<Any?, Any?, Any?>, composer)
}
