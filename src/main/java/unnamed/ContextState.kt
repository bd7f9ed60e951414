@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import android.content.Context
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.intl.LocaleList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex

/**
 * The foundation's PlatformSelectionBehaviorsImpl as ContextStateFactory (the default
 * PlatformSelectionBehaviorsFactory) builds it field by field: coroutine context, context,
 * selected-text type and locales, then the impl's mutex, classification-result state and item key.
 * The impl's fields are private, so the text-classifier work hands on to the library's own
 * PlatformSelectionBehaviorsImpl made from the four values; it makes its own mutex, state and key.
 */
class ContextState : PlatformSelectionBehaviors {
    @JvmField var modifier: CoroutineContext? = null
    @JvmField var context: Context? = null
    @JvmField var target: SelectedTextType? = null
    @JvmField var host: LocaleList? = null
    @JvmField var dispatcher: Mutex? = null
    @JvmField var state: MutableState<*>? = null
    @JvmField var lock: Any? = null

    private val behaviors by lazy { PlatformSelectionBehaviorsImpl(modifier!!, context!!, target!!, host) }

    override suspend fun suggestSelectionForLongPressOrDoubleClick(text: CharSequence, selection: TextRange): TextRange? =
        behaviors.suggestSelectionForLongPressOrDoubleClick(text, selection)

    override suspend fun onShowContextMenu(text: CharSequence, selection: TextRange) =
        behaviors.onShowContextMenu(text, selection)
}
