package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.Set;

/** The value CaseLambda kind 5 builds: a value, two sets and two path states. Only the members CaseLambda kind 5 uses; nothing in the build constructs that kind yet. */
public final class PathSelection {
    public Object a;
    public Set b;
    public Set c;
    public MutableState d;
    public MutableState e;
}
