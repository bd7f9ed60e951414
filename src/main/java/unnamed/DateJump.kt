@file:JvmName("DateJump")

package unnamed

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The body of ComposeHelpers.datePickerContent: while showDialog, material3's date picker dialog
 * where the days of rows that have a day header (days with photos) can be chosen, starting at
 * selectedDate (or the given state). OK hands the chosen day to onDateSelected; Cancel and a
 * dismiss call onDismiss. The picker's days are UTC midnights.
 */
@Composable
fun datePickerDialog(
    showDialog: Boolean,
    rows: GridScrollState?,
    state: DatePickerState?,
    onDateSelected: (LocalDate) -> Unit,
    colors: DatePickerColors?,
    selectedDate: LocalDate?,
    modifier: Modifier,
    elevation: Float,
    onDismiss: () -> Unit,
) {
    if (!showDialog) return
    val days = remember(rows) { rows?.groups?.rows.orEmpty().mapNotNull { (it as? DayHeader)?.date }.toSet() }
    val pickerState = state ?: rememberDatePickerState(
        initialSelectedDateMillis = selectedDate?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli(),
        selectableDates = remember(days) {
            object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long) = utcDay(utcTimeMillis) in days
            }
        },
    )
    val pickerColors = colors ?: DatePickerDefaults.colors()
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton({ pickerState.selectedDateMillis?.let { onDateSelected(utcDay(it)) } }, enabled = pickerState.selectedDateMillis != null) {
                Text(stringResource(android.R.string.ok))
            }
        },
        modifier = modifier,
        dismissButton = { TextButton(onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        tonalElevation = elevation.dp,
        colors = pickerColors,
    ) {
        DatePicker(pickerState, colors = pickerColors)
    }
}

private fun utcDay(utcTimeMillis: Long): LocalDate = LocalDate.ofEpochDay(Math.floorDiv(utcTimeMillis, 86_400_000L))
