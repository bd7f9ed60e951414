package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Segment of h24.f atomic cells. g() reports the same size.
 */
public final class SemaphoreSegment extends dz3 {
    public final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment segment, int pointers) {
        super(id, segment, pointers);
        cells = new AtomicReferenceArray(h24.f);
    }

    @Override
    public final int g() {
        return h24.f;
    }

    @Override
    public final void h(int index, vh0 coroutineContext) {
        gw0 cell = h24.e;
        // Marks the cell with h24.e before calling i().
        cells.set(index, cell);
        i();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + n + ", hashCode=" + hashCode() + ']';
    }
}
