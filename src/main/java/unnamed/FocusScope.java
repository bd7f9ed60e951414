package unnamed;

import androidx.compose.ui.focus.FocusProperties;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The focus properties block FocusPropertiesElement hands to its FocusPropertiesNode. */
public final class FocusScope {
    public final Function1<FocusProperties, Unit> block;

    public FocusScope(Function1<FocusProperties, Unit> block) {
        this.block = block;
    }
}
