/*
 * Callback that receives a coroutine Segment together with an int position.
 */
package unnamed;

import kotlinx.coroutines.internal.Segment;

public interface PositionCallback {
    void onPositionChanged(Segment segment, int position);
}
