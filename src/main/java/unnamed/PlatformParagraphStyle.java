/*
 * Holds two paragraph text options, font padding and an emoji support mode. Equality and hashing
 * use both fields, and toString prints the mode by name through TextCalls.
 */
package unnamed;

public final class PlatformParagraphStyle {
    /**
     * Shared default with mode 0 and no font padding; the constructor takes the int first.
     */
    public static final PlatformParagraphStyle Default = new PlatformParagraphStyle(0, false);

    public boolean includeFontPadding;
    public int emojiSupportMatch;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlatformParagraphStyle)) return false;
        return this.includeFontPadding == ((PlatformParagraphStyle) obj).includeFontPadding && this.emojiSupportMatch == ((PlatformParagraphStyle) obj).emojiSupportMatch;
    }

    @Override
    public final int hashCode() {
        // Padding hash times 31 plus mode hash, consistent with equals.
        return Integer.hashCode(this.emojiSupportMatch) + (Boolean.hashCode(this.includeFontPadding) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + TextCalls.emojiSupportMatchName(this.emojiSupportMatch) + ")";
    }

    public PlatformParagraphStyle(int i, boolean z) {
        this.includeFontPadding = z;
        this.emojiSupportMatch = i;
    }

    /**
     * Leaves both fields at false and 0, so the result equals Default.
     */
    public PlatformParagraphStyle() {}
}
