/*
 * Short list backed by a growable array, where count, not buffer.length, is the size.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayList extends ShortListBase {
    public short[] buffer;
    public int count;

    @Override
    public final Object toArray() {
        // Copies only the first count elements, so spare capacity never appears.
        return Arrays.copyOf(this.buffer, this.count);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        int current = this.buffer.length;

        if (current < capacity) {
            // Grows to at least double: length 10 asked for 15 becomes 20, asked for 25 becomes
            // 25; Arrays.copyOf pads the new slots with zeros.
            int grown = current << 1;
            int target;

            if (capacity < grown) {
                target = grown;
            } else {
                target = capacity;
            }

            this.buffer = Arrays.copyOf(this.buffer, target);
        }
    }

    @Override
    public final int size() {
        return this.count;
    }
}
