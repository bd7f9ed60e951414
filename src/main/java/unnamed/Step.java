package unnamed;

import android.text.Html;
import java.util.Locale;
import kotlin.Pair;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/**
 * A mapping step; kind picks the body. Kind 19: one HtmlPatterns.TAG_PATTERN match of the licence
 * page to Pair(tag, text), the tag lower-cased and the text without markup or entities.
 */
public final class Step implements ResultMapper {
    public Object capture;
    public final byte kind;

    public Step(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object input) {
        switch (this.kind) {
            default: {
                MatchResult match = (MatchResult) input;
                String tag = match.getGroupValues().get(1).toLowerCase(Locale.ROOT);
                String text = Html.fromHtml(match.getGroupValues().get(2), Html.FROM_HTML_MODE_COMPACT).toString();
                return new Pair(tag, StringsKt.trim((CharSequence) text).toString());
            }
        }
    }
}
