/*
 * Two date-editing helpers. DateEditDialog runs as a two-step dialog: a remembered day that starts
 * as null selects the date step, and setting it switches the same composable to the time step,
 * whose confirm combines that day with the chosen hour and minute in initial's zone. writeExifDate
 * turns a ZonedDateTime into the EXIF date and offset strings and hands both to
 * MediaUpdateCoroutine, returning its Boolean result.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The info panel's date edit: the day (DatePickerDialog), then the time (TimeInput), both starting
 * at [initial]; [onConfirm] gets the chosen time in the zone of [initial].
 */
@Composable
fun DateEditDialog(initial: ZonedDateTime, onDismiss: () -> Unit, onConfirm: (ZonedDateTime) -> Unit) {
    // The material3 picker counts days as UTC-midnight milliseconds, so initial's calendar day is
    // converted at UTC rather than in initial's zone; epoch day 1 becomes 86,400,000 whatever the
    // device zone.
    val dateState = rememberDatePickerState(initial.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    // Null means the date step is still showing; remembered so the chosen day survives
    // recomposition.
    val day = remember { mutableStateOf<LocalDate?>(null) }
    val ok = stringResource(android.R.string.ok)
    // Built once and shared by both steps; Cancel ends the whole edit through onDismiss, not just
    // the current step.
    val cancel: @Composable () -> Unit = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } }
    // Read into a local so the branch and the confirm closure below both see the same non-null
    // day.
    val picked = day.value
    if (picked == null) {
        // When no day is selected, OK keeps initial's day; the millis are read back at UTC to
        // match the UTC midnights the picker uses.
        DatePickerDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    day.value = dateState.selectedDateMillis?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() } ?: initial.toLocalDate()
                }) { Text(ok) }
            },
            dismissButton = cancel,
        ) { DatePicker(dateState) }
    } else {
        // Only created in the time step; it starts at initial's hour and minute and follows the
        // device's 12/24-hour setting.
        val timeState = rememberTimePickerState(initial.hour, initial.minute, DateFormat.is24HourFormat(LocalContext.current))
        // LocalTime.of(hour, minute) drops initial's seconds and nanoseconds; a local time in a
        // daylight-saving gap of initial.zone is shifted forward by ZonedDateTime.of.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = { onConfirm(ZonedDateTime.of(picked, LocalTime.of(timeState.hour, timeState.minute), initial.zone)) }) { Text(ok) }
            },
            dismissButton = cancel,
            text = { TimeInput(timeState) },
        )
    }
}

/**
 * Writes [time] into the item's EXIF as DateTimeOriginal and OffsetTimeOriginal
 * (MediaUpdateCoroutine kind 3, on IO); false when the file could not be rewritten.
 */
suspend fun writeExifDate(context: Context, item: MediaItem, time: ZonedDateTime): Boolean {
    // EXIF's date layout; Locale.ROOT keeps ASCII digits on every device locale, so 9:05:03
    // becomes "09:05:03".
    val date = time.format(DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss", Locale.ROOT))
    // "xxx" gives +00:00 for UTC, where ZoneOffset.toString would give "Z".
    val offset = time.format(DateTimeFormatter.ofPattern("xxx", Locale.ROOT))
    // The rewrite runs off the main thread; the coroutine's result is cast to Boolean, so it must
    // return one.
    return withContext(Dispatchers.IO, MediaUpdateCoroutine(context, item, date, offset, null, 3) as suspend CoroutineScope.() -> Any?) as Boolean
}
