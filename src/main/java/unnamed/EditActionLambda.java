package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The video editor's history buttons: kind 0 undo (back to the last range of firstItems), 1 redo
 * (the last of secondItems), 2 reset (the whole video, undoable); the player moves to the range's start.
 */
public final class EditActionLambda implements Function0 {
    public final byte kind;
    public EditState editState;
    public Player player;
    public MutableState editStateHolder;
    public PlaybackController controller;

    public EditActionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        EditState edit = editState;
        List<LoopRange> first = new ArrayList<>(edit.firstItems);
        List<LoopRange> second = new ArrayList<>(edit.secondItems);
        LoopRange range;
        if (kind == 0) {
            range = first.remove(first.size() - 1);
            second.add(edit.range);
        } else if (kind == 1) {
            range = second.remove(second.size() - 1);
            first.add(edit.range);
        } else {
            range = new LoopRange(0L, Math.max(player.getDuration(), 0L));
            first.add(edit.range);
            second.clear();
        }
        editStateHolder.setValue(new EditState(first, second, range));
        controller.moveTo(range);
        return Unit.INSTANCE;
    }
}
