package unnamed;

import android.view.View;

import androidx.compose.foundation.text.input.internal.InputMethodManager;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter_androidKt;

/** The foundation's input-method-manager factory, read from Java: Kotlin code that reads the internal property directly crashes the compiler's JVM backend. */
public final class InputMethodManagers {
    public static InputMethodManager forView(View view) {
        return LegacyPlatformTextInputServiceAdapter_androidKt.getInputMethodManagerFactory().invoke(view);
    }
}
