package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.jvm.functions.Function0;

/**
 * Composition locals the image editor and the media list read: notifier, the app's
 * MediaActionHandler (snackbars and MediaStore write requests), and fileDispatcher, the
 * ConnectionOp that launches the system consent requests. Neither has a value of its own: the
 * screen root provides them, and reading one where nothing provides it is an error.
 */
public final class EditorLocals {
    public static final ProvidableCompositionLocal notifier =
            CompositionLocalKt.staticCompositionLocalOf(new Missing("notifier"));
    public static final ProvidableCompositionLocal fileDispatcher =
            CompositionLocalKt.staticCompositionLocalOf(new Missing("fileDispatcher"));

    private EditorLocals() {
    }

    /** Default of a local that has no value of its own. */
    static final class Missing implements Function0 {
        private final String name;

        Missing(String name) {
            this.name = name;
        }

        @Override
        public Object invoke() {
            throw new IllegalStateException("EditorLocals." + name + " not provided");
        }
    }
}
