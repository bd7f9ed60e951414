package unnamed;

import java.util.ArrayList;

/**
 * What a builder block fills (ActionDispatcher 17/18): the composable entries it appends, in
 * order.
 */
public final class ProcessorList {
    public final ArrayList entries = new ArrayList();
}
