package unnamed;

import java.util.List;

/** Receives the share action of a selection list (ActionLocals.localActionSink). */
public interface ActionSink {
    void share(List items);
}
