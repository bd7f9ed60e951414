package unnamed;

import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.Map;

/** The activity-result registry copy CaseLambda kind 0 registers with: request code to key (a), key to request code (b), key to callback entry (e), parsed results waiting for a callback (f), stored results (g). Only the members CaseLambda kind 0 uses; nothing in the build constructs that kind yet. */
public final class ResultRegistry {
    public Map a;
    public LinkedHashMap b;
    public Map e;
    public LinkedHashMap f;
    public Bundle g;
}
