package unnamed;

import kotlin.Unit;
import kotlin.ranges.RangesKt;

/**
 * kind 0 picks the size animation for a state segment, and kind 1 returns the size for one state.
 * Any other kind fills a rectangle with the thunk's alpha.
 */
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
                final StateSegment segment = (StateSegment) arg0;
                if (Equality.same(segment.initialState(), scope.transition.currentTarget())) {
                    // For the current target, measuredSize replaces fallbackOffset unless it
                    // equals this sentinel constant.
                    if (!PackedSize.equal(scope.measuredSize, -9223372034707292160L)) {
                        initialSize = scope.measuredSize;
                    }
                } else {
                    final SizeEntry entry = (SizeEntry) scope.transition.sizeByState.lookup(segment.initialState());
                    // A state missing from sizeByState starts at size 0, and an unknown target
                    // also ends at 0.
                    initialSize = entry != null ? ((PackedSize) entry.getValue()).packed : 0L;
                }
                final SizeEntry targetEntry = (SizeEntry) scope.transition.sizeByState.lookup(segment.targetState());
                if (targetEntry != null) {
                    offset = ((PackedSize) targetEntry.getValue()).packed;
                }
                // A missing spec, or a spec that yields null, falls back to
                // SizeAnimations.DEFAULT.
                final SizeTransformSpec spec = (SizeTransformSpec) scope.sizeTransform.getValue();
                SizeAnimation animation;
                if (spec != null) {
                    animation = (SizeAnimation) spec.sizeSpec.invoke(PackedSize.of(initialSize), PackedSize.of(offset));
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
                // The current target uses measuredSize, or fallbackOffset when measuredSize holds
                // the sentinel. Any other state reads sizeByState, or gives 0 if absent.
                if (Equality.same(arg0, scope.transition.currentTarget())) {
                    if (PackedSize.equal(scope.measuredSize, -9223372034707292160L)) {
                        offset = fallback;
                    } else {
                        offset = scope.measuredSize;
                    }
                } else {
                    final SizeEntry entry = (SizeEntry) scope.transition.sizeByState.lookup(arg0);
                    if (entry != null) {
                        offset = ((PackedSize) entry.getValue()).packed;
                    }
                }
                return PackedSize.of(offset);
            }
            default: {
                final long value = this.fallbackOffset;
                final Thunk alpha = (Thunk) this.host;
                // The thunk's alpha is clamped to 0..1, so 1.3 draws at 1.0.
                DrawingScope.fillRect((DrawingScope) arg0, value, 0L, 0L, RangesKt.coerceIn(((Number) alpha.get()).floatValue(), 0.0F, 1.0F), null, 118);
                return Unit.INSTANCE;
            }
        }
    }
}
