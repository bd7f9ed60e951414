/*
 * Builds an InputConnection for an editor by gathering the factory's shared editor objects into a
 * new yg and wiring it to a new InputConnectionImpl. Each call resets inputState.enabled and
 * selectionState.state on the shared objects before building anything. It then lets
 * InputConnectionSetup.attach fill in the EditorInfo from the session state and clipboard. The
 * returned delegate points back to the yg through continuation and to a two-layer
 * ConnectionWrapper chain through outer.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.lang.invoke.VarHandle;

public final class InputConnectionFactory implements InputConnectionProvider {
    public o85 scrollState;
    public ClipboardHolder clipboard;
    public ej0 composition;
    public ImeListener imeListener;
    public FlagHolder2 inputState;
    public ParseState selectionState;
    public KeyboardState keyboardState;
    public zl4 focusState;
    public gv3 textRange;
    public EditorSession editorSession;
    public UndoStack undoStack;

    @Override
    public final InputConnection createInputConnection(final EditorInfo editorInfo) {
        // The fields are read once into locals. inputState, selectionState and editorSession are
        // dereferenced below, so a null in any of them throws NullPointerException; the others are
        // only stored.
        final FlagHolder2 inputState = this.inputState;
        final ParseState selectionState = this.selectionState;
        final EditorSession session = this.editorSession;
        final ClipboardHolder clipboard = this.clipboard;
        final KeyboardState keyboardState = this.keyboardState;
        final gv3 textRange = this.textRange;
        final ej0 composition = this.composition;
        final UndoStack undoStack = this.undoStack;
        final ImeListener imeListener = this.imeListener;
        final o85 scrollState = this.scrollState;
        final zl4 focusState = this.focusState;
        inputState.enabled = false;
        selectionState.state = 0;
        // One ConnectionState goes into both state.connection and state.state, so both fields
        // refer to the same object.
        final ConnectionState connectionState = new ConnectionState();
        connectionState.editorSession = session;
        connectionState.pending = new WorkList(0, new ResultMapper[16]);
        // The fence keeps the field writes above from being reordered after the stores that
        // follow, so the ConnectionState is fully set before it is stored into the yg.
        VarHandle.storeStoreFence();
        final yg state = new yg();
        state.connection = connectionState;
        state.editorSession = session;
        state.keyboardState = keyboardState;
        state.textRange = textRange;
        state.composition = composition;
        state.inputState = inputState;
        state.selectionState = selectionState;
        state.undoStack = undoStack;
        state.imeListener = imeListener;
        state.scrollState = scrollState;
        state.focusState = focusState;
        state.state = connectionState;
        VarHandle.storeStoreFence();
        // session.getState() is called twice: once for the state itself and once for its text.
        InputConnectionSetup.attach(editorInfo, session.getState(), session.getState().text, clipboard);
        final InputConnectionImpl delegate = new InputConnectionImpl();
        delegate.continuation = state;
        delegate.pending = new WorkList(0, new ResultMapper[16]);
        // The inner wrapper wraps the delegate, and the outer wrapper wraps the inner one with a
        // kind-3 TimelineAdapter. Storing the outer wrapper in delegate.outer makes the delegate
        // and its wrappers refer to each other.
        final ConnectionWrapper inner = new ConnectionWrapper(delegate, false);
        final byte apply = (byte) 3;
        final TimelineAdapter grouped = new TimelineAdapter(apply);
        VarHandle.storeStoreFence();
        delegate.outer = new ConnectionWrapper(inner, grouped);
        VarHandle.storeStoreFence();
        // The method returns the delegate itself, not the outer wrapper.
        return delegate;
    }
}
