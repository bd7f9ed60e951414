package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** The five values SuspendCollector bundles from one combined emission. */
public final class ResultState {
    public Map cache;
    public boolean enabled;
    public Set keys;
    public List items;
    public List children;
}
