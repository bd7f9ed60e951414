/*
 * Holds the state of a date picker: a calendar model built for one locale, plus Compose mutable
 * states for the selectable-dates value, the displayed month, the selected date and the first day
 * of the week. The constructor first fills the model's week start and weekday names. It then
 * derives the initial month and selection. It falls back to today's month, or to no selection,
 * when the given millis are null or their year lies outside the validator range. The getters read
 * the first-weekday number and the selected date's UTC millis back out of those states.
 */
package unnamed;

import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarDate;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.lang.invoke.VarHandle;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import kotlin.Pair;
import kotlin.ranges.IntRange;

public final class CalendarState {
    /**
     * Year range used to accept or reject the initial month and the selected date during
     * construction.
     */
    public IntRange validator;
    public Locale locale;
    public CalendarModel weekModel;
    public MutableState monthState;
    public MutableState currentMonthState;
    public final MutableState selectedDateState;

    public final MutableState firstDayState;

    public CalendarState(Long selectedDateMillis, Long initialMonthMillis, IntRange validator, int startDayOfWeek, SelectableDates monthPickerMonth, Locale locale) {
        this.validator = validator;
        this.locale = locale;
        final CalendarModel weekModel = new CalendarModel();
        weekModel.locale = locale;
        weekModel.cache = new LinkedHashMap<>();
        // The week start is the locale's first day as a DayOfWeek number, from 1 for Monday to 7
        // for Sunday.
        weekModel.firstDayOfWeek = WeekFields.of(locale).getFirstDayOfWeek().getValue();
        final List weekdays = Arrays.asList(DayOfWeek.values());
        final ArrayList weekdays2 = new ArrayList<>(weekdays.size());
        final int count = weekdays.size();
        for (int i3 = 0; i3 < count; i3++) {
            final DayOfWeek dayOfWeek = (DayOfWeek) weekdays.get(i3);
            String fullName = dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, locale);
            String narrowName = dayOfWeek.getDisplayName(TextStyle.NARROW_STANDALONE, locale);
            // Adds one pair per weekday in DayOfWeek order, Monday first: the full standalone name
            // and the narrow standalone name. In an English locale the first pair is ("Monday",
            // "M").
            weekdays2.add(new Pair(fullName, narrowName));
        }
        weekModel.weekdayNames = weekdays2;
        // The fence orders the writes to the model's fields before the model reference is stored
        // on this object.
        VarHandle.storeStoreFence();
        this.weekModel = weekModel;
        this.monthState = ComposeForms.mutableStateOf(monthPickerMonth);
        CalendarMonth month;
        if (initialMonthMillis != null) {
            month = weekModel.monthFor(initialMonthMillis);
            // If the initial month's year lies outside the validator, the first day of today's
            // month is shown instead. For example, with a range ending at 2100, a month in 2200 is
            // replaced.
            if (!validator.contains(month.getYear())) {
                final CalendarDate currentDate = weekModel.today();
                month = weekModel.monthOf(LocalDate.of(currentDate.getYear(), currentDate.getMonth(), 1));
            }
        } else {
            final CalendarDate currentDate = weekModel.today();
            month = weekModel.monthOf(LocalDate.of(currentDate.getYear(), currentDate.getMonth(), 1));
        }
        this.currentMonthState = ComposeForms.mutableStateOf(month);
        CalendarDate selectedDate = null;
        if (selectedDateMillis != null) {
            CalendarDate date = weekModel.dateFor(selectedDateMillis);
            // A selected date whose year is out of range is dropped, so the selection starts as
            // null rather than failing.
            if (validator.contains(date.getYear())) {
                selectedDate = date;
            }
        }
        this.selectedDateState = ComposeForms.mutableStateOf(selectedDate);
        this.firstDayState = ComposeForms.mutableStateOf(DayOfWeekValue.of(startDayOfWeek));
    }

    public final int getFirstDayOfWeekValue() {
        return ((DayOfWeekValue) this.firstDayState.getValue()).value;
    }

    public final Long getSelectedDateMillis() {
        final CalendarDate selectedDate = (CalendarDate) this.selectedDateState.getValue();
        if (selectedDate != null) {
            // Returns the selected date's UTC millis, or null when nothing is selected.
            return selectedDate.getUtcTimeMillis();
        }
        return null;
    }
}
