package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;

/** Applies the block of its scope to the focus properties of its layout node. */
public final class FocusPropertiesNode extends Modifier.Node implements FocusPropertiesModifierNode {
    public FocusScope scope;

    @Override
    public final void applyFocusProperties(FocusProperties focusProperties) {
        scope.block.invoke(focusProperties);
    }
}
