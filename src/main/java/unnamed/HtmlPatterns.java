package unnamed;

import kotlin.collections.SetsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

/** Patterns over the licence page (assets/licenses/gpl-3.0.html). */
public final class HtmlPatterns {
    /**
     * One block element of the page: group 1 is the tag (h1 to h6, p, li, pre), group 2 its inner
     * HTML. Blocks may span lines.
     */
    public static final Regex TAG_PATTERN = new Regex(
            "<(h[1-6]|p|li|pre)\\b[^>]*>(.*?)</\\1\\s*>",
            SetsKt.setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL));

    private HtmlPatterns() {
    }
}
