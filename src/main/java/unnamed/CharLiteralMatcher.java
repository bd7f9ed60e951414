package unnamed;

import com.google.common.base.CharMatcher;

public final class CharLiteralMatcher extends CharMatcher {
    public char charLiteral;

    @Override
    public final boolean matches(char c) {
        CharLiteralMatcher charLiteralMatcher = this;
        return c == charLiteralMatcher.charLiteral;
    }

    @Override
    public final String toString() {
        // Renders as a backslash, 'u' and four uppercase hex digits. 'A' (0x41) gives 0041.
        char[] chars = new char[6];
        char c = this.charLiteral;
        chars[0] = '\\';
        chars[1] = 'u';

        // Four hex digits, lowest first from the right
        for (int i = 0; i < 4; i++) {
            // Takes the low nibble, then shifts it off; four steps cover all 16 bits of a char.
            chars[5 - i] = "0123456789ABCDEF".charAt(c & 0x0F);
            c = (char)(c >> 4);
        }

        return new StringBuilder("CharMatcher.is('").append(String.copyValueOf(chars)).append("')").toString();
    }
}
