package unnamed;

/** Search token: a source ("s:" + folder key) or a user album ("u:" + album id), with its shown label. */
public final class WeekdayToken implements DateToken {
    public final String text;
    public final String label;

    public WeekdayToken(String text, String label) {
        this.text = text;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WeekdayToken && text.equals(((WeekdayToken) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
