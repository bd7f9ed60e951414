package unnamed

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerSelectionMode
import androidx.compose.material3.TimePickerState

/** The hour field's keyboard actions: Next moves the selection to the minute field of [state]. */
@OptIn(ExperimentalMaterial3Api::class)
class FieldActions : InputActions {
    @JvmField var state: TimePickerState? = null

    override fun toKeyboardActions(): KeyboardActions =
        KeyboardActions(onNext = { state?.selection = TimePickerSelectionMode.Minute })
}
