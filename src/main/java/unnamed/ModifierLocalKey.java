package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A modifier-local key (Compose's ProvidableModifierLocal, whose constructor takes the factory):
 * defaultFactory gives the value read where no modifier provides one (CodecHolder.CODEC).
 */
public final class ModifierLocalKey {
    public Function0 defaultFactory;
}
