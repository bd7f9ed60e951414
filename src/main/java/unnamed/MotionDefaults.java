/*
 * Holds a static composition local whose default, used when no provider overrides it, is a Spec2
 * built with variant 25.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class MotionDefaults {
    public static final ProvidableCompositionLocal defaultEase = CompositionLocalKt.staticCompositionLocalOf(new Spec2((byte) 25));
}
