package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * An undo/redo history: the current entry, the entries undone (redoStack, most recent last) and
 * the entries before the current one (undoStack, most recent last). Immutable: each step returns
 * a new history.
 */
public final class EditHistory {
    public final Object current;
    public final List redoStack;
    public final List undoStack;

    public EditHistory(Object current, List redoStack, List undoStack) {
        this.current = current;
        this.redoStack = redoStack;
        this.undoStack = undoStack;
    }

    /** A history holding only current. */
    public EditHistory(Object current) {
        this(current, CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }

    /** current becomes an undo step and next the current entry; the redo entries are dropped. */
    public EditHistory push(Object next) {
        return new EditHistory(next, CollectionsKt.emptyList(), CollectionsKt.plus(undoStack, current));
    }

    /** Steps forward to the last undone entry, or returns this history when there is none. */
    public EditHistory redo() {
        if (redoStack.isEmpty()) {
            return this;
        }
        return new EditHistory(CollectionsKt.last(redoStack), CollectionsKt.dropLast(redoStack, 1), CollectionsKt.plus(undoStack, current));
    }

    /** Steps back to the last undo entry, or returns this history when there is none. */
    public EditHistory undo() {
        if (undoStack.isEmpty()) {
            return this;
        }
        return new EditHistory(CollectionsKt.last(undoStack), CollectionsKt.plus(redoStack, current), CollectionsKt.dropLast(undoStack, 1));
    }

    /** The same history with its current entry replaced. */
    public EditHistory withCurrent(Object next) {
        return new EditHistory(next, redoStack, undoStack);
    }
}
