/*
 * Mutable pair of a RoundedCornerShape and an int state, both starting null.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableIntState;

public final class ResultHolder {
    public RoundedCornerShape first;
    public MutableIntState second;
}
