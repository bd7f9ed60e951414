package unnamed;

import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.foundation.layout.Arrangement.Vertical;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.internal.Intrinsics;

public abstract class ComposeCache {
    public static final MeasurePolicy defaultPair = new ColumnMeasurePolicy(ComposeFields.top, ComposeFields.start);

    /**
     * Returns the column MeasurePolicy kept across recompositions. The all-default case allocates nothing
     * and touches no remembered slot.
     */
    public static final MeasurePolicy rememberPair(Vertical key, Horizontal axes, Composer composer, int $changed) {
        // Both arguments are defaults: share the single default pair
        if (key.equals(ComposeFields.top) && Intrinsics.areEqual(axes, ComposeFields.start)) {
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
        if (invalid != 0 || cached == ComposeFields.EMPTY) {
            cached = new ColumnMeasurePolicy(key, axes);
            composer.updateRememberedValue(cached);
        }
        MeasurePolicy pair = (MeasurePolicy) cached;
        // Each path closes the replace group it opened, keeping the composer's group structure
        // balanced.
        composer.endReplaceGroup();
        return pair;
    }
}
