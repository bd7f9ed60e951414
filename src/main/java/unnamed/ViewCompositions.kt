package unnamed

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.compositionContext

/** The composition context a view's tag holds (compose-ui's View.compositionContext), read as a static call. */
object ViewCompositions {
    @JvmStatic
    fun owner(view: View): CompositionContext? = view.compositionContext
}
