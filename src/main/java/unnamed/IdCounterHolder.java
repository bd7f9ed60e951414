package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Holds the counter NonZeroIdSource draws ids from. */
public final class IdCounterHolder {
    public final AtomicLong counter = new AtomicLong();
}
