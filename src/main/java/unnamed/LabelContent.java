package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A button's label lambda (RowScope content). kind 9 is the one ComposeContentLambda builds: the
 * label text, followed by the count in brackets when there is one.
 */
public final class LabelContent implements Function3 {
    public final byte kind;
    public Integer count;
    public String label;

    public LabelContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = ((Integer) obj3).intValue();
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            String text = this.count == null ? this.label : this.label + " (" + this.count + ")";
            TextComposables.text(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
