package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

/**
 * Composition helper of the Java screens.
 */
public final class MutableStateFactory {
    private MutableStateFactory() {
    }

    /**
     * remember(calculation) { derivedStateOf(calculation) }: the derived state is rebuilt when a
     * different calculation instance arrives (the callers remember the calculation by its keys).
     */
    public static State derivedState(Function0 calculation, Composer composer) {
        boolean changed = composer.changedInstance(calculation);
        Object value = composer.rememberedValue();
        if (changed || value == Composer.Companion.getEmpty()) {
            value = SnapshotStateKt.derivedStateOf(calculation);
            composer.updateRememberedValue(value);
        }
        return (State) value;
    }
}
