package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * The project's form of foundation's CrossAxisAlignment (whose align member is internal to the
 * library): the position of a child of the given size on the cross axis of the given space.
 */
public abstract class CrossAxisAlignment {
    public abstract int crossAxisPosition(int size, int availableSpace, LayoutDirection layoutDirection);
}
