@file:JvmName("FieldComposables")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

// The project's copy of material3's private time-input fields (TimeInputImpl's two text fields and
// the separator between them), under the lowered forms ComposeContentLambda calls.

/**
 * One time field: [selection] 0 edits the hour of [state], 1 the minute. A typed value is taken
 * when it is a number in range (hours 0-23, or 1-12 on a 12-hour clock; minutes 0-59). [radius]
 * is the field's corner radius in dp. No [actions] (the default) means no keyboard actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun field(
    modifier: Modifier,
    value: TextFieldValue,
    state: TimePickerState,
    selection: Int,
    options: InputOptions,
    actions: InputActions? = null,
    colors: TextFieldColors,
    style: TextStyle,
    radius: Float,
) {
    OutlinedTextField(
        value = value,
        onValueChange = { typed ->
            val number = typed.text.toIntOrNull()
            if (number != null) {
                if (selection == 0) {
                    if (state.is24hour) {
                        if (number in 0..23) state.hour = number
                    } else if (number in 1..12) {
                        state.hour = number % 12 + if (state.hour >= 12) 12 else 0
                    }
                } else if (number in 0..59) {
                    state.minute = number
                }
            }
        },
        modifier = modifier,
        textStyle = style,
        singleLine = true,
        shape = RoundedCornerShape(radius.dp),
        colors = colors,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = if (options.imeAction == 7) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions = actions?.toKeyboardActions() ?: KeyboardActions.Default,
    )
}

/** The ":" between the hour and minute fields, centred in [modifier]. */
@Composable
fun spacer(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(":")
    }
}
