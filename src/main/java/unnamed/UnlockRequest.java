package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks of VaultFileManager.requestBiometricUnlock that have nothing to do, chosen by kind:
 * 1 and 2 are the success callbacks of a vault screen asking for the unlock (the unlock itself is
 * done before they run, and the screen follows the vault state), 22 the cancel callback of the
 * automatic request while the vault is locked (the vault simply stays locked).
 */
public final class UnlockRequest implements Function0<Unit> {
    public final byte kind;

    public UnlockRequest(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
