package unnamed;

import androidx.compose.runtime.ControlledComposition;

/**
 * A composer as its own context (CacheEntry) sees it: the parent context it composes under, how
 * many child compositions are composing, and the composition it composes.
 */
public class GroupComposer {
    public ComposeContext parentContext;
    public int childrenComposing;
    public ControlledComposition host;

    public final ControlledComposition getComposition() {
        return this.host;
    }
}
