package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Lazily built values, the kind picks which. Kind 1: the serializer of the stateless
 * SettingsLanguage (one instance stands for every value).
 */
public final class Spec2 implements Function0 {
    public final byte kind;

    public Spec2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new ObjectSerializer("SettingsLanguage", SettingsLanguage.INSTANCE);
    }
}
