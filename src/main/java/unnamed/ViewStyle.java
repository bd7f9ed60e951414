/*
 * Mutable holder for bounds, a visibility flag and an alpha value.
 */
package unnamed;

public final class ViewStyle {
    public FloatRect bounds;
    public boolean visible;
    public float alpha;
}
