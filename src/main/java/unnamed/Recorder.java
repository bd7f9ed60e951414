package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * What DataSuspendLambda kind 13 records on every run after its first: the last primary
 * measurement, and the running total of the secondary ones in counter.
 */
public final class Recorder {
    public final AtomicInteger counter = new AtomicInteger();
    public volatile int last;

    public final void record(int value) {
        this.last = value;
    }
}
