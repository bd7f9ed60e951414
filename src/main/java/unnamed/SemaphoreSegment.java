/*
 * Holds one fixed block of atomic cells for a kotlinx.coroutines semaphore queue, linked to
 * earlier segments through the Segment base class, which takes the id, the previous segment and
 * the pointer count. Cancelling a waiter overwrites its cell with the CANCELLED symbol and reports
 * the slot as cleaned, so the base class can count it against getNumberOfSlots().
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.Segment;
import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Segment of SemaphoreSymbols.SEGMENT_SIZE atomic cells. getNumberOfSlots() reports the same size.
 */
public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment segment, int pointers) {
        super(id, segment, pointers);
        cells = new AtomicReferenceArray(SemaphoreSymbols.SEGMENT_SIZE);
    }

    @Override
    public final int getNumberOfSlots() {
        return SemaphoreSymbols.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int index, Throwable cause, CoroutineContext coroutineContext) {
        Symbol cell = SemaphoreSymbols.CANCELLED;
        // Marks the cell with SemaphoreSymbols.CANCELLED before calling onSlotCleaned().
        cells.set(index, cell);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
