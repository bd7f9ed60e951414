/*
 * Wraps a FloatRect as an outline whose getRect returns that rectangle; equality and hashing
 * delegate to the rectangle, so wrappers of equal rectangles are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ValueWrapper extends OutlineBase {
    public final FloatRect rect;

    @Override
    public final FloatRect getRect() {
        return this.rect;
    }

    public ValueWrapper(FloatRect rect) {
        this.rect = rect;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ValueWrapper)) {
            return false;
        }
        return Intrinsics.areEqual(this.rect, ((ValueWrapper) o).rect);
    }

    @Override
    public final int hashCode() {
        return this.rect.hashCode();
    }
}
