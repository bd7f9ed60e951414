package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * How an AnimatedContent animates its size: sizeSpec maps the initial and target sizes (as
 * PackedSize) to the FiniteAnimationSpec to use, or null for SizeAnimations.DEFAULT.
 */
public final class SizeTransformSpec {
    public Function2 sizeSpec;
}
