package unnamed;

import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

public final class LayoutWeightModifier extends Modifier.Node implements ParentDataModifierNode {
    public boolean fill;
    public float weight;

    @Override
    public final Object modifyParentData(Density density, Object parentData) {
        // Reuses an incoming RowColumnParentData instead of allocating one. A parentData of any other
        // type is replaced by a new RowColumnParentData.
        RowColumnParentData weightData = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : null;
        if (weightData == null) {
            weightData = new RowColumnParentData();
        }
        weightData.setWeight(this.weight);
        weightData.setFill(this.fill);
        return weightData;
    }
}
