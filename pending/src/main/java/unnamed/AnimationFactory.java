/*
 * Builds animation objects: each factory fills one slot of a new Animation2 and wraps it in either
 * Animation or AnimationState. Paired methods differ only in that wrapper and in the variant bytes
 * of the helpers they create. The $default methods first resolve omitted arguments from the
 * caller's bit mask. Then they pick an easing from JobKey by comparing the axis with its
 * constants, attach a freshly built helper to a Step, and pass everything to createAnimation or
 * createAnimationState. Static fields hold prebuilt springs and a combined color spec.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import androidx.compose.ui.util.InlineClassHelperKt;

/**
 * In the $default methods, mask bit 0 replaces the spec with a default spring and bit 1 replaces
 * the second argument.
 */
public abstract class AnimationFactory {
    public static final Spring zeroFloat;
    public static final Spring oneFloat;
    public static final Pair3 colorSpec;
    public static final Spec dpSpring;
    public static final Spec alphaSpring;
    public static final Spec defaultSpring;
    public static final Spec sizeSpring;
    public static final Spec offsetSpring;

    static {
        zeroFloat = new Spring((byte) 4);
        oneFloat = new Spring((byte) 5);
        colorSpec = Combine.of(new DispatchFunction((byte) 28), new DispatchFunction((byte) 29));
        // dpSpring and defaultSpring are built from identical arguments.
        dpSpring = AnimationSpecsKt.spring(0.0f, 400.0f, null, 5);
        // Differs from dpSpring by passing a boxed 0.002 as the third argument and 1 instead of 5
        // as the last.
        alphaSpring = AnimationSpecsKt.spring(0.0f, 400.0f, Float.valueOf(0.002f), 1);
        defaultSpring = AnimationSpecsKt.spring(0.0f, 400.0f, null, 5);
        // 4294967297 is 2^32 + 1, so each 32-bit half holds 1.
        sizeSpring = AnimationSpecsKt.spring(0.0f, 400.0f, PackedSize.box(4294967297L), 1);
        offsetSpring = AnimationSpecsKt.spring(0.0f, 400.0f, PackedOffset.box(4294967297L), 1);
    }

    /**
     * With bit 1 clear, axes must be non-null, since axes.equals is called on it and a null would
     * throw NullPointerException. Example: mask 3 ignores both arguments and yields a fresh spring
     * spec with JobKey.endEasing.
     */
    public static Animation colorAnimation$default(CoroutineDispatcher2 spec, Axes axes, int mask) {
        Axes endAxes = JobKey.endAxes;
        if ((mask & 1) != 0) {
            // Builds a fresh spring on each call instead of reusing offsetSpring, though the
            // arguments match.
            spec = AnimationSpecsKt.spring(0.0f, 400.0f, PackedOffset.box(4294967297L), 1);
        }
        if ((mask & 2) != 0) {
            axes = endAxes;
        }
        // A new Spring is captured by a new Step on every call, so no two returned animations
        // share these helpers.
        Spring spring = new Spring((byte) 2);
        // Axes other than start and end fall through to centerEasing.
        Easing easing = axes.equals(JobKey.startAxes) ? JobKey.startEasing : axes.equals(endAxes) ? JobKey.endEasing : JobKey.centerEasing;
        // Step variant 28 goes with colorAnimation$default, while colorAnimationState$default uses
        // 27.
        Step step = new Step((byte) 28);
        step.capture = spring;
        // Orders the write of capture before the step is handed on.
        VarHandle.storeStoreFence();
        return createAnimation(easing, spec, step);
    }

    /**
     * Puts the Animator in the third of Animation2's six slots and passes 123, which is 127 with
     * bit 2 cleared. The other factories follow the same pattern: the first slot goes with 126,
     * the second with 125, the fourth with 119.
     */
    public static final Animation createAnimation(Easing easing, CoroutineDispatcher2 spec, ResultMapper resultMapper) {
        // Same contents as createAnimationState. Only the wrapper type differs.
        return new Animation(new Animation2(null, null, new Animator(easing, spec, resultMapper), null, null, null, 123));
    }

    public static Animation offsetAnimation$default(CoroutineDispatcher2 spec, int mask) {
        Axis2 bottomAxis = JobKey.bottomAxis;
        Axis2 topAxis = JobKey.topAxis;
        if ((mask & 1) != 0) {
            spec = AnimationSpecsKt.spring(0.0f, 400.0f, PackedOffset.box(4294967297L), 1);
        }
        Axis2 axis;
        // The axis is never taken from the caller: bit 1 picks bottom and anything else picks top,
        // so the easing below resolves to topEasing or bottomEasing.
        if ((mask & 2) != 0) {
            axis = bottomAxis;
        } else {
            axis = topAxis;
        }
        Spring spring = new Spring((byte) 1);
        Easing easing = axis.equals(topAxis) ? JobKey.topEasing : axis.equals(bottomAxis) ? JobKey.bottomEasing : JobKey.centerEasing;
        Step step = new Step((byte) 25);
        step.capture = spring;
        VarHandle.storeStoreFence();
        return createAnimation(easing, spec, step);
    }

    /**
     * Bit 0 builds a spring with the same arguments as defaultSpring rather than reusing that
     * field.
     */
    public static Animation floatAnimation$default(CoroutineDispatcher2 spec, float f, int mask) {
        CoroutineDispatcher2 animSpec = (mask & 1) != 0 ? AnimationSpecsKt.spring(0.0f, 400.0f, null, 5) : spec;
        // With bit 1 set, f is ignored and the animation starts at 0.
        float initial = (mask & 2) != 0 ? 0.0f : f;
        // Offsets in the first slot pairs the start value with the spec. Example: mask 2 with f =
        // 0.7 starts at 0, while mask 0 starts at 0.7.
        return new Animation(new Animation2(new Offsets(initial, animSpec), null, null, null, null, null, 126));
    }

    /**
     * Resolves its arguments exactly as floatAnimation$default does, so the two differ only in the
     * wrapper type.
     */
    public static AnimationState floatAnimationState$default(CoroutineDispatcher2 spec, float f, int mask) {
        CoroutineDispatcher2 animSpec = (mask & 1) != 0 ? AnimationSpecsKt.spring(0.0f, 400.0f, null, 5) : spec;
        float initial = (mask & 2) != 0 ? 0.0f : f;
        return new AnimationState(new Animation2(new Offsets(initial, animSpec), null, null, null, null, null, 126));
    }

    public static Animation fractionalAnimation$default(AnimationSpec animationSpec, float f, int mask) {
        // Bit 0 uses the shared alphaSpring, not a fresh spring.
        CoroutineDispatcher2 spec = (mask & 1) != 0 ? alphaSpring : animationSpec;
        // The fraction is centred at (0.5, 0.5).
        long center = InlineClassHelperKt.packFloats(0.5f, 0.5f);
        // f is passed to Fraction as given whatever the mask, so only bit 0 changes the result.
        return new Animation(new Animation2(null, null, null, new Fraction(f, center, spec), null, null, 119));
    }

    /**
     * Mirrors colorAnimation$default, but captures a DispatchFunction instead of a Spring and
     * returns an AnimationState.
     */
    public static AnimationState colorAnimationState$default(CoroutineDispatcher2 spec, Axes axes, int mask) {
        Axes endAxes = JobKey.endAxes;
        if ((mask & 1) != 0) {
            spec = AnimationSpecsKt.spring(0.0f, 400.0f, PackedOffset.box(4294967297L), 1);
        }
        if ((mask & 2) != 0) {
            axes = endAxes;
        }
        DispatchFunction dispatchFunction = new DispatchFunction((byte) 27);
        Easing easing = axes.equals(JobKey.startAxes) ? JobKey.startEasing : axes.equals(endAxes) ? JobKey.endEasing : JobKey.centerEasing;
        Step step = new Step((byte) 27);
        step.capture = dispatchFunction;
        VarHandle.storeStoreFence();
        return createAnimationState(easing, spec, step);
    }

    /**
     * Counterpart of createAnimation: the same Animator in the third slot with 123, wrapped in
     * AnimationState.
     */
    public static final AnimationState createAnimationState(Easing easing, CoroutineDispatcher2 spec, ResultMapper resultMapper) {
        return new AnimationState(new Animation2(null, null, new Animator(easing, spec, resultMapper), null, null, null, 123));
    }

    /**
     * Mirrors offsetAnimation$default with Spring variant 0 and Step variant 26 in place of 1 and
     * 25, and returns an AnimationState.
     */
    public static AnimationState offsetAnimationState$default(CoroutineDispatcher2 spec, int mask) {
        Axis2 bottomAxis = JobKey.bottomAxis;
        Axis2 topAxis = JobKey.topAxis;
        if ((mask & 1) != 0) {
            spec = AnimationSpecsKt.spring(0.0f, 400.0f, PackedOffset.box(4294967297L), 1);
        }
        Axis2 axis;
        if ((mask & 2) != 0) {
            axis = bottomAxis;
        } else {
            axis = topAxis;
        }
        Spring spring = new Spring((byte) 0);
        Easing easing = axis.equals(topAxis) ? JobKey.topEasing : axis.equals(bottomAxis) ? JobKey.bottomEasing : JobKey.centerEasing;
        Step step = new Step((byte) 26);
        step.capture = spring;
        VarHandle.storeStoreFence();
        return createAnimationState(easing, spec, step);
    }

    /**
     * No mask handling here, so spec and resultMapper are used as given. resultMapper is captured
     * by the Transition, which forms the Transitions in the second slot together with spec.
     */
    public static final Animation transformAnimation(CoroutineDispatcher2 spec, ResultMapper resultMapper) {
        // Variant 2 goes with Animation, and transformAnimationState uses variant 3 for
        // AnimationState.
        Transition transition = new Transition((byte) 2);
        transition.capture = resultMapper;
        VarHandle.storeStoreFence();
        return new Animation(new Animation2(null, new Transitions(spec, transition), null, null, null, null, 125));
    }

    /**
     * Same layout as transformAnimation; only the Transition variant and the wrapper type differ.
     */
    public static final AnimationState transformAnimationState(CoroutineDispatcher2 spec, ResultMapper resultMapper) {
        Transition transition = new Transition((byte) 3);
        transition.capture = resultMapper;
        VarHandle.storeStoreFence();
        return new AnimationState(new Animation2(null, new Transitions(spec, transition), null, null, null, null, 125));
    }
}
