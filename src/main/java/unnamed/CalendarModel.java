package unnamed;

import androidx.compose.material3.internal.CalendarDate;
import androidx.compose.material3.internal.CalendarModelImpl;
import androidx.compose.material3.internal.CalendarMonth;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The calendar CalendarState fills in field by field (material3's CalendarModelImpl, whose fields
 * can't be set from outside): the dates and months it answers come from a CalendarModelImpl for
 * locale.
 */
public final class CalendarModel {
    public Locale locale;
    public Map cache;
    /** ISO number of the first day of the week, 1 for Monday through 7 for Sunday. */
    public int firstDayOfWeek;
    /** Full and narrow standalone weekday names, Monday first. */
    public List weekdayNames;
    private CalendarModelImpl impl;

    private CalendarModelImpl impl() {
        if (this.impl == null) {
            this.impl = new CalendarModelImpl(this.locale);
        }
        return this.impl;
    }

    public CalendarDate today() {
        return impl().getToday();
    }

    /** The UTC day that holds timeMillis. */
    public CalendarDate dateFor(long timeMillis) {
        return impl().getCanonicalDate(timeMillis);
    }

    /** The month that holds timeMillis. */
    public CalendarMonth monthFor(long timeMillis) {
        return impl().getMonth(timeMillis);
    }

    /** The month of date. */
    public CalendarMonth monthOf(LocalDate date) {
        return impl().getMonth(date.getYear(), date.getMonthValue());
    }
}
