package unnamed;

import java.time.YearMonth;

/** A cell of a media timeline, in the month a() (CaseLambda kind 1). Only the members CaseLambda kind 1 uses; nothing in the build constructs that kind yet. */
public abstract class TimelineCell {

    public abstract YearMonth a();
}
