/*
 * Describes a source that builds items from an index and a DelayLambda listener and reports their
 * sizing data.
 */
package unnamed;

public interface ItemSource {
    public abstract int getIndex();

    public abstract float getWeight();

    public abstract Object createItem(int index, DelayLambda listener);

    public abstract ShapeInfo getShape();

    public abstract int getSize();

    public abstract float getScale();
}
