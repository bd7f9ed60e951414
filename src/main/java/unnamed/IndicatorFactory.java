package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Size-animation spec factories chosen by kind, taking the initial and target IntSize. Kind 10:
 * AnimationSpecs.IndicatorSpec's, the library SizeTransform default: a spring with stiffness 400
 * and the IntSize visibility threshold (AnimationSpecs.SpringSpec) for any sizes.
 */
public final class IndicatorFactory implements Function2 {
    public final byte kind;

    public IndicatorFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object initialSize, Object targetSize) {
        switch (this.kind) {
            default:
                return AnimationSpecs.SpringSpec;
        }
    }
}
