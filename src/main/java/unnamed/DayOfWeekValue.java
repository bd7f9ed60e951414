package unnamed;

/**
 * The int CalendarState keeps in firstDayState (its startDayOfWeek; material3's DatePickerStateImpl
 * has its DisplayMode in that place, a value class Java can't box).
 */
public final class DayOfWeekValue {
    public final int value;

    private DayOfWeekValue(int value) {
        this.value = value;
    }

    public static DayOfWeekValue of(int value) {
        return new DayOfWeekValue(value);
    }
}
