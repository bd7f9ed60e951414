/*
 * A ResultMapper with three behaviours chosen by kind, each reading host and fallbackOffset. Kinds
 * 0 and 1 read a SizeTransitionScope: kind 0 picks the size animation spec for a transition
 * segment, and kind 1 returns the packed size for one state. Every other kind fills a DrawScope
 * with the color in fallbackOffset, at an alpha taken from a Function0.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.Transition.Segment;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RangeOffsetMapper implements ResultMapper {
    public final byte kind;
    public long fallbackOffset;
    public Object host;

    public RangeOffsetMapper(final byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object map(final Object arg0) {
        final byte kind = this.kind;
        long offset = 0L;
        switch (kind) {
            case 0: {
                final SizeTransitionScope scope = (SizeTransitionScope) this.host;
                long initialSize = this.fallbackOffset;
                final Segment segment = (Segment) arg0;
                if (Intrinsics.areEqual(segment.getInitialState(), scope.transition.getInitialState())) {
                    // When the segment starts at the transition's initial state, the measured size
                    // replaces fallbackOffset unless it equals the marker value compared here.
                    if (!PackedSize.sameValue(scope.measuredSize, -9223372034707292160L)) {
                        initialSize = scope.measuredSize;
                    }
                } else {
                    final State entry = (State) scope.transition.getTargetSizeMap$animation().get(segment.getInitialState());
                    // For any other initial state, the size comes from the transition's target
                    // size map, or 0 when that state has no entry.
                    initialSize = entry != null ? ((IntSize) entry.getValue()).getPackedValue() : 0L;
                }
                // offset starts at 0, so a target state with no recorded size animates toward 0.
                final State targetEntry = (State) scope.transition.getTargetSizeMap$animation().get(segment.getTargetState());
                if (targetEntry != null) {
                    offset = ((IntSize) targetEntry.getValue()).getPackedValue();
                }
                final SizeTransformSpec spec = (SizeTransformSpec) scope.sizeTransform.getValue();
                FiniteAnimationSpec animation;
                if (spec != null) {
                    // sizeSpec receives the initial and target sizes. SizeAnimations.DEFAULT is
                    // used when there is no SizeTransformSpec or when sizeSpec returns null.
                    animation = (FiniteAnimationSpec) spec.sizeSpec.invoke(PackedSize.of(initialSize), PackedSize.of(offset));
                    if (animation != null) {
                        return animation;
                    }
                }
                animation = SizeAnimations.DEFAULT;
                return animation;
            }
            case 1: {
                final SizeTransitionScope scope = (SizeTransitionScope) this.host;
                final long fallback = this.fallbackOffset;
                // arg0 is compared as a state, not a segment. It uses the same initial-size rule
                // as kind 0, but an unmapped state yields 0.
                if (Intrinsics.areEqual(arg0, scope.transition.getInitialState())) {
                    if (PackedSize.sameValue(scope.measuredSize, -9223372034707292160L)) {
                        offset = fallback;
                    } else {
                        offset = scope.measuredSize;
                    }
                } else {
                    final State entry = (State) scope.transition.getTargetSizeMap$animation().get(arg0);
                    if (entry != null) {
                        offset = ((IntSize) entry.getValue()).getPackedValue();
                    }
                }
                return PackedSize.of(offset);
            }
            default: {
                final long value = this.fallbackOffset;
                final Function0 alpha = (Function0) this.host;
                // The alpha from the Function0 is clamped to 0..1, so 1.3 draws as 1.0 and -0.2 as
                // 0.
                DrawCalls.drawColor((DrawScope) arg0, value, 0L, 0L, RangesKt.coerceIn(((Number) alpha.invoke()).floatValue(), 0.0F, 1.0F), null, 118);
                return Unit.INSTANCE;
            }
        }
    }
}
