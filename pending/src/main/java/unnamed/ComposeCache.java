package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;

public abstract class ComposeCache {
    public static final KeyAxes defaultPair = new KeyAxes(KeyDefaults.DEFAULT, JobKey.x);

    /**
     * Returns a KeyAxes pair kept across recompositions. The all-default case allocates nothing
     * and touches no remembered slot.
     */
    public static final KeyAxes rememberPair(Key key, Axes axes, Composer composer, int $changed) {
        // Both arguments are defaults: share the single default pair
        if (key.equals(KeyDefaults.DEFAULT) && Intrinsics.areEqual(axes, JobKey.x)) {
            composer.startReplaceGroup(-1446604504);
            composer.endReplaceGroup();
            return defaultPair;
        }
        composer.startReplaceGroup(-1446550657);
        // The remembered pair is invalid when either argument changed since the last composition
        int invalid = ((($changed & 14 ^ 6) > 4 && composer.changed(key)) || ($changed & 6) == 4 ? 1 : 0)
                | (((($changed & 112 ^ 48) <= 32 || !composer.changed(axes)) && ($changed & 48) != 32) ? 0 : 1);
        Object cached = composer.rememberedValue();
        // EmptySlot means nothing has been remembered yet, so a pair is created even when no
        // argument changed.
        if (invalid != 0 || cached == Composer.Companion.getEmpty()) {
            cached = new KeyAxes(key, axes);
            composer.updateRememberedValue(cached);
        }
        KeyAxes pair = (KeyAxes) cached;
        // Each path closes the replace group it opened, keeping the composer's group structure
        // balanced.
        composer.endReplaceGroup();
        return pair;
    }
}
