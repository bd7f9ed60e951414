package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

/** Semantics blocks chosen by kind. Kind 0 (PhotoInfoContent's title): the node is a heading. */
public final class HeaderSemanticsBlock implements ResultMapper {
    public final byte kind;

    public HeaderSemanticsBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object receiver) {
        SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }
}
