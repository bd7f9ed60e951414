/*
 * Declares one static composition local whose default value comes from ValueFactory built with 21.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class LazyHolder {

    public static final ProvidableCompositionLocal lazyValue = CompositionLocalKt.staticCompositionLocalOf(new ValueFactory((byte) 21));
}
