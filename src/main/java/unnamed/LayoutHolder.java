/*
 * Holds one LazyGridState in a public mutable field.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridState;

public final class LayoutHolder {
    public LazyGridState owner;
}
