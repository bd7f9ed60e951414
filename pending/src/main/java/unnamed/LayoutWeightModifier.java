package unnamed;

public final class LayoutWeightModifier extends ModifierNode implements ParentDataModifier {
    public boolean fill;
    public float weight;

    @Override
    public final Object modifyParentData(Density density, Object parentData) {
        // Reuses an incoming WeightData instead of allocating one. A parentData of any other type
        // is replaced by a new WeightData.
        WeightData weightData = parentData instanceof WeightData ? (WeightData) parentData : null;
        if (weightData == null) {
            weightData = new WeightData();
        }
        weightData.weight = this.weight;
        weightData.fill = this.fill;
        return weightData;
    }
}
