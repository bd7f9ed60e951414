/*
 * Turns a search phrase, given as words, into a list of date filter tokens. parse first tries to
 * read the words as a date: a year, a month with or without a year, today or yesterday in Polish
 * or English, or a numeric day-month or ISO date. It then adds tokens indexed under the exact
 * phrase and pattern entries whose keywords equal it. When exactOnly is false and the query is a
 * single word of three or more characters, it also adds substring matches from pattern keywords,
 * month names and the entries list. Tokens keep insertion order, and repeats are dropped.
 */
package unnamed;

import kotlin.Result.Failure;
import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DateParser {
    /**
     * Inclusive bounds for accepted years; a number outside 1900..2100 is not read as a year,
     * either alone or after a month.
     */
    public static final IntRange yearRange = new IntRange(1900, 2100);
    /**
     * Twelve lists in calendar order, so list i holds the spellings of month i + 1: Polish forms
     * written without diacritics, followed by English names and abbreviations.
     */
    public static final List monthNames = CollectionsKt.listOf(new List[]{
            CollectionsKt.listOf(new String[]{"styczen", "stycznia", "styczniu", "styczniem", "january", "jan"}),
            CollectionsKt.listOf(new String[]{"luty", "lutego", "lutym", "february", "feb"}),
            CollectionsKt.listOf(new String[]{"marzec", "marca", "marcu", "marcem", "march", "mar"}),
            CollectionsKt.listOf(new String[]{"kwiecien", "kwietnia", "kwietniu", "kwietniem", "april", "apr"}),
            CollectionsKt.listOf(new String[]{"maj", "maja", "maju", "majem", "may"}),
            CollectionsKt.listOf(new String[]{"czerwiec", "czerwca", "czerwcu", "czerwcem", "june", "jun"}),
            CollectionsKt.listOf(new String[]{"lipiec", "lipca", "lipcu", "lipcem", "july", "jul"}),
            CollectionsKt.listOf(new String[]{"sierpien", "sierpnia", "sierpniu", "sierpniem", "august", "aug"}),
            CollectionsKt.listOf(new String[]{"wrzesien", "wrzesnia", "wrzesniu", "wrzesniem", "september", "sep", "sept"}),
            CollectionsKt.listOf(new String[]{"pazdziernik", "pazdziernika", "pazdzierniku", "pazdziernikiem", "october", "oct"}),
            CollectionsKt.listOf(new String[]{"listopad", "listopada", "listopadzie", "listopadem", "november", "nov"}),
            CollectionsKt.listOf(new String[]{"grudzien", "grudnia", "grudniu", "grudniem", "december", "dec"})});
    /**
     * Searched in the fuzzy step; each entry whose key contains the query adds its token.
     */
    public ArrayList entries;
    /**
     * Reference date for today, for yesterday, and for day-month input that omits a year.
     */
    public LocalDate today;
    public Function1 clock;
    /**
     * Maps a whole joined query to the entries whose tokens are added for that exact phrase.
     */
    public LinkedHashMap indexByKey;

    /** Orders tokens by kind; lower values rank first. */
    public static int categoryOf(DateToken dateToken) {
        Objects.checkIndex(0, 8);
        if (dateToken != null) {
            if (dateToken instanceof TodayToken) {
                return 0;
            }
            // Exact dates, month-with-year tokens and bare years all share rank 1.
            if (dateToken instanceof ExactDateToken || dateToken instanceof YearMonthToken || dateToken instanceof Year2) {
                return 1;
            }
            if (dateToken instanceof WeekdayToken) {
                return 2;
            }
            if (dateToken instanceof PatternToken) {
                return 3;
            }
            if (dateToken instanceof RangeToken) {
                return 4;
            }
        }
        // A null token or any kind not listed above reaches noWhenBranchMatched; the 0 after it is
        // returned only if that call comes back.
        Failures.noWhenBranchMatched();
        return 0;
    }

    /**
     * The result lists the direct reading first, then indexed, exact-keyword and fuzzy matches. An
     * empty word list gives an empty query, which still runs the index and keyword lookups.
     */
    public final List parse(List words, boolean exactOnly) {
        // Words are joined with single spaces, so the query matches keys and keywords written the
        // same way; a limit of -1 means nothing is truncated.
        String query = CollectionsKt.joinToString(words, " ", "", "", -1, "...", null);
        LinkedHashSet tokens = new LinkedHashSet<>();
        LocalDate today = this.today;
        int size = words.size();
        IntRange bounds = DateParser.yearRange;
        int index = 0;
        Object token;
        parsed: {
            // Two words are read as a month and then a year: a month word followed by 2024 gives a
            // YearMonthToken with 2024, while 1850 gives no token.
            if (size == 2) {
                Integer month = IntParser.parseMonth((String) words.get(0), false);
                if (month != null) {
                    int monthValue = month;
                    Integer year = StringsKt.toIntOrNull((String) words.get(1));
                    if (year != null) {
                        int yearValue = year.intValue();
                        int first = bounds.getFirst();
                        if (yearValue > bounds.getLast() || first > yearValue) {
                            year = null;
                        }
                        if (year != null) {
                            token = new YearMonthToken(monthValue, year);
                        } else {
                            token = null;
                        }
                    } else {
                        token = null;
                    }
                } else {
                    token = null;
                }
            } else if (words.size() == 1) {
                String word = (String) words.get(0);
                Number number = StringsKt.toIntOrNull(word);
                if (number != null) {
                    int value = number.intValue();
                    int first = bounds.getFirst();
                    // A single number is a year only when it has exactly four characters and lies
                    // in yearRange, so "2024" becomes a Year2 but "24" does not.
                    if (value > bounds.getLast() || first > value || word.length() != 4) {
                        number = null;
                    }
                    if (number != null) {
                        int yearValue = number.intValue();
                        Year2 yearToken = new Year2();
                        token = yearToken;
                        yearToken.year = yearValue;
                        VarHandle.storeStoreFence();
                        break parsed;
                    }
                }
                ExactDateToken exact;
                isToday: {
                    notRelative: {
                        // today, dzis and dzisiaj jump to the end of the isToday block and get
                        // today's date; yesterday and wczoraj leave the switch and get the day
                        // before; any other word goes on to the month and numeric checks.
                        switch (word) {
                            case "dzisiaj":
                                break isToday;
                            case "yesterday":
                                break;
                            case "dzis":
                                break isToday;
                            case "today":
                                break isToday;
                            case "wczoraj":
                                break;
                            default:
                                break notRelative;
                        }
                        LocalDate yesterday = today.minusDays(1L);
                        exact = new ExactDateToken();
                        token = exact;
                        exact.date = yesterday;
                        VarHandle.storeStoreFence();
                        break parsed;
                    }
                    Number monthNumber = IntParser.parseMonth(word, false);
                    if (monthNumber != null) {
                        int monthValue = monthNumber.intValue();
                        token = new YearMonthToken(monthValue, null);
                        break parsed;
                    }
                    // Day first, then month, separated by '.', '/' or '-', with an optional
                    // four-digit year: "5.3" gives 5 March of today's year and "5-3-2024" gives 5
                    // March 2024. A four-digit first part cannot match, so ISO input falls through
                    // to the next pattern.
                    Pattern dayMonthPattern = Pattern.compile("(\\d{1,2})[./-](\\d{1,2})(?:[./-](\\d{4}))?");
                    Matcher dayMonthMatcher = dayMonthPattern.matcher(word);
                    MatchResult dayMonthMatch;
                    if (!dayMonthMatcher.matches()) {
                        dayMonthMatch = null;
                    } else {
                        dayMonthMatch = new Regex(dayMonthPattern).matchEntire(word);
                    }
                    if (dayMonthMatch != null) {
                        String dayText = (String) dayMonthMatch.getGroupValues().get(1);
                        String monthText = (String) dayMonthMatch.getGroupValues().get(2);
                        String yearText = (String) dayMonthMatch.getGroupValues().get(3);
                        // LocalDate.of throws for an impossible date such as 31.02; the failure is
                        // caught and becomes no token rather than an exception.
                        Object result;
                        try {
                            Integer year = StringsKt.toIntOrNull(yearText);
                            LocalDate date = LocalDate.of(year != null ? year.intValue() : today.getYear(),
                                    Integer.parseInt(monthText), Integer.parseInt(dayText));
                            ExactDateToken parsedToken = new ExactDateToken();
                            result = parsedToken;
                            parsedToken.date = date;
                            VarHandle.storeStoreFence();
                        } catch (Throwable failure) {
                            result = ResultKt.createFailure(failure);
                        }
                        token = (DateToken) (result instanceof Failure ? null : result);
                        break parsed;
                    }
                    // Year first, as in "2024-3-5"; an invalid date is dropped the same way.
                    Pattern isoPattern = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
                    Matcher isoMatcher = isoPattern.matcher(word);
                    MatchResult isoMatch;
                    if (!isoMatcher.matches()) {
                        isoMatch = null;
                    } else {
                        isoMatch = new Regex(isoPattern).matchEntire(word);
                    }
                    if (isoMatch != null) {
                        String yearText = (String) isoMatch.getGroupValues().get(1);
                        String monthText = (String) isoMatch.getGroupValues().get(2);
                        String dayText = (String) isoMatch.getGroupValues().get(3);
                        Object result;
                        try {
                            LocalDate date = LocalDate.of(Integer.parseInt(yearText), Integer.parseInt(monthText),
                                    Integer.parseInt(dayText));
                            ExactDateToken parsedToken = new ExactDateToken();
                            result = parsedToken;
                            parsedToken.date = date;
                            VarHandle.storeStoreFence();
                        } catch (Throwable failure) {
                            result = ResultKt.createFailure(failure);
                        }
                        token = (DateToken) (result instanceof Failure ? null : result);
                        break parsed;
                    }
                    token = null;
                    break parsed;
                }
                exact = new ExactDateToken();
                token = exact;
                exact.date = today;
            } else {
                token = null;
            }
        }
        // The direct reading is added first, so it leads the returned list.
        if (token != null) {
            tokens.add(token);
        }
        // The lookup uses the whole joined query, so it finds tokens only for an exact phrase.
        Iterable indexed = (List) indexByKey.get(query);
        if (indexed != null) {
            for (ListEntry listEntry : (Iterable<ListEntry>) indexed) {
                tokens.add(listEntry.token);
            }
        }
        Iterable patternEntries = PatternEntry.getEntries();
        ArrayList exactMatches = new ArrayList<>();
        // Collects pattern entries that have a keyword equal to the full query; an entry with an
        // empty keyword list is skipped, and an entry is added once, at its first matching
        // keyword.
        for (Object candidate : patternEntries) {
            List keywords = ((PatternEntry) candidate).getKeywords();
            if (keywords != null && keywords.isEmpty()) {
                continue;
            }
            Iterator iterator = keywords.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual((String) iterator.next(), query)) {
                    exactMatches.add(candidate);
                    break;
                }
            }
        }
        int exactCount = exactMatches.size();
        int exactIndex = 0;
        while (exactIndex < exactCount) {
            Object match = exactMatches.get(exactIndex);
            exactIndex++;
            PatternEntry patternEntry = (PatternEntry) match;
            tokens.add(new PatternToken(patternEntry));
        }
        // Fuzzy matching only for a single word of at least three characters.
        if (!exactOnly && words.size() == 1 && query.length() >= 3) {
            Iterable fuzzyEntries = PatternEntry.getEntries();
            ArrayList fuzzyMatches = new ArrayList<>();
            for (Object candidate : fuzzyEntries) {
                List keywords = ((PatternEntry) candidate).getKeywords();
                if (keywords != null && keywords.isEmpty()) {
                    continue;
                }
                Iterator iterator = keywords.iterator();
                while (iterator.hasNext()) {
                    // Here a keyword only has to contain the query, case-sensitively, so "jun"
                    // matches any keyword with that substring.
                    if (StringsKt.contains((String) iterator.next(), query, false)) {
                        fuzzyMatches.add(candidate);
                        break;
                    }
                }
            }
            int fuzzyCount = fuzzyMatches.size();
            int fuzzyIndex = 0;
            while (fuzzyIndex < fuzzyCount) {
                Object match = fuzzyMatches.get(fuzzyIndex);
                fuzzyIndex++;
                PatternEntry patternEntry = (PatternEntry) match;
                tokens.add(new PatternToken(patternEntry));
            }
            // A month found for the whole query is added without a year; unlike the direct reading
            // above, this call passes true.
            Number monthNumber = IntParser.parseMonth(query, true);
            if (monthNumber != null) {
                int monthValue = monthNumber.intValue();
                tokens.add(new YearMonthToken(monthValue, null));
            }
            // If any token so far is a TodayToken or a WeekdayToken, the list is returned at once
            // and the entries scan below is skipped.
            if (!tokens.isEmpty()) {
                for (DateToken candidate : (LinkedHashSet<DateToken>) tokens) {
                    if (!(candidate instanceof TodayToken) && !(candidate instanceof WeekdayToken)) {
                        continue;
                    }
                    return CollectionsKt.toList(tokens);
                }
            }
            // Last, every entry whose key contains the query adds its token; index is still 0 from
            // its declaration above.
            ArrayList allEntries = this.entries;
            ArrayList keyMatches = new ArrayList<>();
            int entryCount = allEntries.size();
            int entryIndex = 0;
            while (entryIndex < entryCount) {
                Object candidate = allEntries.get(entryIndex);
                entryIndex++;
                if (StringsKt.contains(((ListEntry) candidate).key, query, false)) {
                    keyMatches.add(candidate);
                }
            }
            int matchCount = keyMatches.size();
            while (index < matchCount) {
                Object match = keyMatches.get(index);
                index++;
                tokens.add(((ListEntry) match).token);
            }
        }
        return CollectionsKt.toList(tokens);
    }
}
