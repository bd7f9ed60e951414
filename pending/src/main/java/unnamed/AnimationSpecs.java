package unnamed;

import java.lang.invoke.VarHandle;

public final class AnimationSpecs {
    public static final Spec SpringSpec = AnimationSpecsKt.spring(0.0f, 400.0f, PackedSize.of(4294967297L), 1);
    public static final IndicatorSpecBuilder IndicatorSpec;

    static {
        IndicatorFactory indicatorFactory = new IndicatorFactory((byte) 10);
        IndicatorSpecBuilder indicatorSpecBuilder = new IndicatorSpecBuilder();
        indicatorSpecBuilder.factory = indicatorFactory;
        // Makes the factory write visible before IndicatorSpec is published.
        VarHandle.storeStoreFence();
        IndicatorSpec = indicatorSpecBuilder;

        Animation alphaEnter = AnimationFactory.floatAnimation(AnimationSpecsKt.tween(220, 4, null), 0.0f, 2);
        Animation heightEnter = AnimationFactory.fractionalAnimation(AnimationSpecsKt.tween(220, 4, null), 0.92f, 4);
        // Enter chains the alpha and height animations, both with tween 220. Exit uses a shorter
        // tween of 90.
        Animation enter = alphaEnter.then(heightEnter);
        AnimationState exit = AnimationFactory.floatAnimationState(AnimationSpecsKt.tween(90, 6, null), 0.0f, 2);
        new IndicatorAnimations(enter, exit);
    }
}
