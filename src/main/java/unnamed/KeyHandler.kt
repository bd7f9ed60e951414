package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerSelectionMode
import androidx.compose.material3.TimePickerState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A remembered key handler. kind 16 is the one ComposeContentLambda builds for the hour field:
 * a digit typed when the cursor already stands after two digits of [value] moves the selection of
 * [state] to the minute field. The key is never consumed.
 */
@OptIn(ExperimentalMaterial3Api::class)
class KeyHandler(@JvmField val kind: Byte) : ResultMapper {
    @JvmField var value: TextFieldValue? = null
    @JvmField var state: TimePickerState? = null

    override fun map(input: Any?): Any? {
        val event = input as KeyEvent
        if (event.utf16CodePoint in '0'.code..'9'.code && value?.selection == TextRange(2)) {
            state?.selection = TimePickerSelectionMode.Minute
        }
        return false
    }
}
