package unnamed;

import java.util.List;

/**
 * kind 0 redoes, kind 1 undoes, and any other kind resets the current Navigator. A null graphState
 * does nothing, and UnitValue.INSTANCE is always returned.
 */
public final class ResultRunner implements ActionHandler {
    public final byte kind;
    
    public FrameStore frameState;
    public EditHistory graphState;
    public StateHolder ownerState;
    public DragState pending;

    public ResultRunner(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        UnitValue result = UnitValue.INSTANCE;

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
                                    ? new EditHistory(ListUtils.last(undoStack), ListUtils.plus(graphState.redoStack, graphState.current), ListUtils.dropLast(undoStack))
                                    : graphState);
                }
                return result;
            }
            default: {
                EditHistory graphState = this.graphState;
                if (graphState != null) {
                    // current must be a Navigator, or the cast throws. Its position fills both of
                    // the last two arguments.
                    long startTimeUs = ((Navigator) graphState.current).position;
                    Checks.update(this.frameState, this.ownerState, this.pending, graphState.withCurrent(new Navigator(0L, startTimeUs, startTimeUs)));
                }
                return result;
            }
        }
    }
}
