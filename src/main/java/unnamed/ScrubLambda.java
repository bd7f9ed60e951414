package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The trim bar's range change (kind 4): the new range replaces the current one; the first change
 * of a drag (no dragged position yet) keeps the old range for undo and clears redo.
 */
public final class ScrubLambda implements ResultMapper {
    public final byte kind;
    public MutableState scrubPosition;
    public MutableState editStateHolder;

    public ScrubLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object map(Object input) {
        LoopRange range = (LoopRange) input;
        EditState edit = (EditState) editStateHolder.getValue();
        if (scrubPosition.getValue() == null) {
            List<LoopRange> first = new ArrayList<>(edit.firstItems);
            first.add(edit.range);
            editStateHolder.setValue(new EditState(first, Collections.emptyList(), range));
        } else {
            editStateHolder.setValue(new EditState(edit.firstItems, edit.secondItems, range));
        }
        return null;
    }
}
