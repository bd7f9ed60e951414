/*
 * Draws the String held in first as plain material3 text inside a composable lambda, or skips the
 * group when recomposition has nothing new to draw.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A list item's text (kind 10 its headline, kind 11 its supporting line): the String in first.
 */
public final class TextContentLambda implements Function2 {
    public final byte kind;
    public Object first;

    public TextContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs unless the low two bits of changed equal 2; otherwise the group is
        // skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The null modifier and style fall back to Text's own defaults inside
            // TextComposables.text.
            TextComposables.text((String) first, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
