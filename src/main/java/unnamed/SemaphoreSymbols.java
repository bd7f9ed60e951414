package unnamed;

import kotlinx.coroutines.internal.Symbol;

/**
 * The constants SemaphoreSegment reads, as kotlinx.coroutines' Semaphore.kt defines them there
 * (private to the library): the cells per segment and the mark of a cancelled cell.
 */
public final class SemaphoreSymbols {
    public static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);
    public static final Symbol CANCELLED = new Symbol("CANCELLED");
}
