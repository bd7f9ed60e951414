package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState;
import androidx.compose.ui.Modifier;

/** The node StateHolder creates and updates: the layout state, its beyond-bounds info and the axis. */
public final class NodeState extends Modifier.Node {
    public LazyLayoutBeyondBoundsState first;
    public LazyLayoutBeyondBoundsInfo second;
    public Orientation third;
}
