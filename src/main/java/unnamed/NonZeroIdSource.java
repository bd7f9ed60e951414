/*
 * Zero-argument function that returns the next id from the atomic counter in its IdCounterHolder,
 * which must be set before invoke. Both $kind branches behave the same.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.atomic.AtomicLong;

public final class NonZeroIdSource implements Function0
{
    public final byte $kind;
    public IdCounterHolder source;

    public NonZeroIdSource ( byte kind )
    { this.$kind = kind; }

    @Override 
    public final Object invoke ()
    {
        IdCounterHolder source = this.source;
        long nid;
        // zero is never handed out
        switch ( this.$kind )
        { case 0: {
            AtomicLong d = source.counter;
            // getAndIncrement is atomic, so concurrent callers get distinct ids; a 0, at start or
            // after the counter wraps from Long.MAX_VALUE through the negatives, is skipped by
            // drawing again.
            for ( nid = d.getAndIncrement(); nid == 0L; nid = d.getAndIncrement() ) { }
            break; }
        default : {
            AtomicLong d = source.counter;
            for ( nid = d.getAndIncrement(); nid == 0L; nid = d.getAndIncrement() ) { }
            break; }
        }
        return nid;
    }
}
