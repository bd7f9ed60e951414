package unnamed;

import androidx.compose.runtime.snapshots.SnapshotMutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A snapshot mutable state written in Java: the library's SnapshotMutableState with the
 * destructuring pair (value, setter) its Kotlin interface supplies and Java classes must declare.
 */
public interface SnapshotStateObject extends SnapshotMutableState {
    @Override
    default Object component1() {
        return getValue();
    }

    @Override
    default Function1 component2() {
        return value -> {
            setValue(value);
            return Unit.INSTANCE;
        };
    }
}
