package unnamed;

/**
 * One part of a search: a date (Year2, YearMonthToken, ExactDateToken), a place (TodayToken), a
 * source or tag (WeekdayToken), a folder (RangeToken) or a pattern (PatternToken). Tokens are
 * compared by value: equal tokens count once.
 */
public interface DateToken {
}
