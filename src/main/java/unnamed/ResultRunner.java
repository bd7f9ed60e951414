package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;

/**
 * kind 0 redoes, kind 1 undoes, and any other kind resets the current TrimRange. A null graphState
 * does nothing, and Unit.INSTANCE is always returned.
 */
public final class ResultRunner implements Function0 {
    public final byte kind;
    
    public MutableState frameState;
    public EditHistory graphState;
    public StateHolder ownerState;
    public DragState pending;

    public ResultRunner(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;

        switch (this.kind) {
            case 0: {
                EditHistory graphState = this.graphState;
                if (graphState != null) {
                    Checks.update(this.frameState, this.ownerState, this.pending, graphState.redo());
                }
                return result;
            }
            case 1: {
                EditHistory graphState = this.graphState;
                if (graphState != null) {
                    // With an empty undo stack, update still runs with the unchanged history.
                    List undoStack = graphState.undoStack;
                    // steps back to the last saved entry when there is one
                    Checks.update(this.frameState, this.ownerState, this.pending,
                            !undoStack.isEmpty()
                                    ? new EditHistory(CollectionsKt.last(undoStack), CollectionsKt.plus(graphState.redoStack, graphState.current), CollectionsKt.dropLast(undoStack, 1))
                                    : graphState);
                }
                return result;
            }
            default: {
                EditHistory graphState = this.graphState;
                if (graphState != null) {
                    // current must be a TrimRange, or the cast throws. Its length fills both of
                    // the last two arguments.
                    long startTimeUs = ((TrimRange) graphState.current).getLength();
                    Checks.update(this.frameState, this.ownerState, this.pending, graphState.withCurrent(new TrimRange(0L, startTimeUs, startTimeUs)));
                }
                return result;
            }
        }
    }
}
