/*
 * Implements Function2 with two behaviors chosen by kind. Kind 0 is a composable body that draws
 * the Selection held in a MutableState. Any other kind looks up an index in a list, passes the
 * element to a stored function and rewraps that function's Result. What primary and secondary hold
 * depends on kind, so both must be set to match it before invoke runs.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ContentLambda implements Function2 {
    public final byte kind;
    public Object primary;
    public Object secondary;

    public ContentLambda(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p0;
                int intValue = ((Number) p1).intValue();
                // The composer decides from the low bits of the changed int whether the body runs;
                // when it does not, skipToGroupEnd keeps the group structure intact.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Selection selection = (Selection) ((MutableState) this.primary).getValue();
                    // Each branch opens a replace group with its own key, so the null and non-null
                    // layouts never share slot state; endReplaceGroup closes whichever one was
                    // opened.
                    if (selection == null) {
                        composer.startReplaceGroup(202933882);
                    } else {
                        composer.startReplaceGroup(202933883);
                        ContinuationUtils.renderItem(selection, ((IndexEntry) this.secondary).value, Borders.DEFAULT, SpecConstants.FIRST_SPEC, composer, 24960);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Key2 key2 = (Key2) p0;
                int intValue2 = ((Number) p1).intValue();
                return Result.success(((Result) ((Function2) this.primary).invoke(key2, ((List) this.secondary).get(intValue2))).value);
        }
    }
}
