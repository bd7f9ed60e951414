package unnamed;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Initial values of the image editor's state, chosen by kind: 19 the ink tools' commit hook before
 * any ink input exists (does nothing), 21 the selected tool tab (0), 22 the chosen adjustment
 * (none yet).
 */
public final class CardFactoryLambda implements Function0 {
    public final byte kind;

    public CardFactoryLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 19:
                return Unit.INSTANCE;
            case 21:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 22:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            default:
                throw new IllegalStateException("CardFactoryLambda kind " + this.kind);
        }
    }
}
