package unnamed;

import java.text.Normalizer;
import java.util.Locale;
import kotlin.text.Regex;

/** Search words compared without case or diacritics. */
public final class TextNormalizer {
    /** The combining marks normalize removes. */
    public static final Regex pattern = new Regex("\\p{Mn}+");

    private TextNormalizer() {
    }

    /** The word lower-cased with its diacritics removed (ł counts as l); null for null. */
    public static String normalize(String word) {
        if (word == null) {
            return null;
        }
        String lower = word.toLowerCase(Locale.ROOT).replace('ł', 'l');
        return pattern.replace(Normalizer.normalize(lower, Normalizer.Form.NFD), "");
    }
}
