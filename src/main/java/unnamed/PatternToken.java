package unnamed;

/** Search token: a kind of media (videos, screenshots, motion photos ...). */
public final class PatternToken implements DateToken {
    public final PatternEntry category;

    public PatternToken(PatternEntry category) {
        this.category = category;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PatternToken && category == ((PatternToken) other).category;
    }

    @Override
    public int hashCode() {
        return category.hashCode();
    }
}
