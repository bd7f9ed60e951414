/*
 * Supplies composable content lambdas chosen by the kind byte, with slot as the index they use.
 * Kinds 0 and 1 render content for the slot's resolved value inside a RowScope. Kinds 2 and 3, and
 * any higher value, draw an animated tab indicator for index slot, built from an ArgsHolder's
 * state and spec. Each body follows Compose's changed-flags protocol and skips when the composer
 * reports nothing to redo.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SlotContent implements Function3 {
    public final byte kind;
    /**
     * Read at each invoke, so it must be set before the lambda is composed; it defaults to 0.
     */
    public int slot;

    public SlotContent(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte i = this.kind;
        int sectionIndex = this.slot;
        Unit unit = Unit.INSTANCE;

        switch (i) {
            case 0:
                RowScope scope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Integer) obj3).intValue();

                scope.getClass();
                // With changed = 16 the first argument is false and the composer may skip; with 17
                // or 0 it is true and the content renders.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    ContentRenderer.render(
                            Pixels.resolve(sectionIndex, composer),
                            null, 0L, 0L, 0L, null, 0L,
                            0, false, 1, 0, null,
                            composer,
                            0, 24576, 245758
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;

            // Same body as kind 0.
            case 1:
                RowScope scope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();

                scope2.getClass();
                if (composer2.shouldExecute((changed2 & 17) != 16, changed2 & 1)) {
                    ContentRenderer.render(
                            Pixels.resolve(sectionIndex, composer2),
                            null, 0L, 0L, 0L, null, 0L,
                            0, false, 1, 0, null,
                            composer2,
                            0, 24576, 245758
                    );
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;

            case 2:
                ArgsHolder args = (ArgsHolder) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = ((Integer) obj3).intValue();

                // When bits 2 and 4 are both clear, the caller has not said whether args changed.
                // It is compared here, by instance when bit 8 is set, and 4 is ORed in if it
                // changed or 2 if it is the same.
                if ((changed3 & 6) == 0) {
                    changed3 |= ((changed3 & 8) == 0 ? composer3.changed(args) : composer3.changedInstance(args)) ? 4 : 2;
                }
                // For changed 16 with args unchanged, changed becomes 18 and 18 & 19 == 18, so the
                // body may be skipped; if args changed, it becomes 20, 20 & 19 is 16, and the body
                // runs.
                if (composer3.shouldExecute((changed3 & 19) != 18, changed3 & 1)) {
                    AnimationHost host = AnimationHost.HOST;
                    TabIndicatorModifier modifier = new TabIndicatorModifier();
                    modifier.tabPositionsState = args.state;
                    modifier.selectedTabIndex = sectionIndex;
                    // Only this flag and the host call differ from the default kind, which sets
                    // false and uses animateIndicator.
                    modifier.followContentSize = true;
                    modifier.animationSpec = args.spec;
                    // Orders the modifier's field writes before the modifier is handed to the
                    // host.
                    VarHandle.storeStoreFence();
                    host.animate(
                            Float.NaN,
                            0.0f,
                            196656,
                            0L,
                            composer3,
                            modifier,
                            null
                    );
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;

            default:
                ArgsHolder args2 = (ArgsHolder) obj;
                Composer composer4 = (Composer) obj2;
                int changed4 = ((Integer) obj3).intValue();

                if ((changed4 & 6) == 0) {
                    changed4 |= ((changed4 & 8) == 0 ? composer4.changed(args2) : composer4.changedInstance(args2)) ? 4 : 2;
                }
                if (composer4.shouldExecute((changed4 & 19) != 18, changed4 & 1)) {
                    AnimationHost host2 = AnimationHost.HOST;
                    TabIndicatorModifier modifier2 = new TabIndicatorModifier();
                    modifier2.tabPositionsState = args2.state;
                    modifier2.selectedTabIndex = sectionIndex;
                    modifier2.followContentSize = false;
                    modifier2.animationSpec = args2.spec;
                    VarHandle.storeStoreFence();
                    host2.animateIndicator(
                            modifier2,
                            0.0f,
                            0L,
                            composer4,
                            3072
                    );
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
        }
    }
}
