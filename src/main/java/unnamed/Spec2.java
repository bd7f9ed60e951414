package unnamed;

import androidx.compose.animation.core.EasingKt;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Lazily built values, the kind picks which. Kind 1: the serializer of the stateless
 * SettingsLanguage (one instance stands for every value). Kind 25: the default of
 * MotionDefaults.defaultEase, the standard fast-out-slow-in easing.
 */
public final class Spec2 implements Function0 {
    public final byte kind;

    public Spec2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return new ObjectSerializer("SettingsLanguage", SettingsLanguage.INSTANCE);
            default:
                return EasingKt.getFastOutSlowInEasing();
        }
    }
}
