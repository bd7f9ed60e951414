@file:JvmName("ScreenParts")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import android.content.Context
import sh.hnet.gallery.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.res.painterResource

/**
 * An illustration: the drawable resource drawn as an Image with its content description; alpha
 * and colour filter as Image's defaults unless given.
 */
@Composable
fun illustration(
    drawableRes: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) {
    Image(painterResource(drawableRes), contentDescription, modifier, alpha = alpha, colorFilter = colorFilter)
}

/**
 * The action button under an explanation: "Open settings", handing the context to onOpen
 * (ScreenContentLambda 28 passes DispatchAction 6, the app's system settings page).
 */
@Composable
fun dispatch(modifier: Modifier = Modifier, onOpen: (Context) -> Unit) {
    val context = LocalContext.current
    TextButton(onClick = { onOpen(context) }, modifier = modifier) {
        Text(stringResource(R.string.manage_media_open))
    }
}
