/*
 * Bundles three unrelated callbacks behind one ResultMapper, picking one by kind and reading its
 * inputs from untyped fields that must be filled in before map runs. Kind 0 draws into a
 * DrawScope: first a stroked outline, shifted so a rectangle's top-left corner lands at the
 * origin, then a second path scaled up by about one unit. Kind 1 steps an animation to a frame
 * time, and any other kind launches a coroutine; every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.Animation;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawTransform;
import kotlin.jvm.internal.Ref;

public final class ActionInvoker implements ResultMapper {
    public final byte kind;
    /**
     * first through fourth and value change meaning and type with kind; a wrong type or a null
     * only shows up when map casts it.
     */
    public Object first;
    public Object second;
    public float value;
    public Object third;
    public Object fourth;

    public ActionInvoker(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object neededListIndices) {
        switch (this.kind) {
            case 0:
                final FloatRect unionRect = (FloatRect)this.first;
                final Outline.Generic glowEffect = (Outline.Generic)this.second;
                final Brush surfacePaint = (Brush)this.third;
                final float tensorTransform = this.value;
                final Path partner = (Path)this.fourth;

                DrawScope rgbaSurface = (DrawScope) neededListIndices;

                float dx = -unionRect.left;
                float dy = -unionRect.top;

                ((DrawTransform) rgbaSurface.getDrawContext().getTransform()).translate(dx, dy);
                // The finally undoes the shift even if drawing throws, so the scope is not left
                // translated for later drawing.
                try {
                    // Stroke width is twice value, so a value of 3 gives a stroke 6 units wide.
                    DrawCalls.drawPath(rgbaSurface,
                            glowEffect.getPath(),
                            surfacePaint,
                            0.0f,
                            DrawCalls.stroke(tensorTransform * 2.0f, 0.0f, 0, 0, 30),
                            52);

                    // Scale factors that enlarge the drawing by one unit per axis
                    float originW = Float.intBitsToFloat((int) (DrawCalls.contextSize(rgbaSurface.getDrawContext()) >> 32));
                    // The size long carries the width bits in its upper 32 bits and the height in
                    // the lower 32. A width of 100 gives 101 / 100 = 1.01, and a width of 0 gives
                    // an infinite factor.
                    float scaleW = (originW + 1.0f) / originW;

                    float originH = Float.intBitsToFloat((int) (DrawCalls.contextSize(rgbaSurface.getDrawContext()) & 0xFFFFFFFFL));
                    float scaleH = (originH + 1.0f) / originH;

                    long currentFrameTime = DrawCalls.center(rgbaSurface);

                    DrawContext rootNode = rgbaSurface.getDrawContext();
                    long marker = DrawCalls.contextSize(rootNode);
                    // This save is paired with restoreDrawState below, which gets the size read on
                    // the previous line. As a result only the second path is scaled, using the
                    // centre found above.
                    rootNode.getCanvas().save();

                    try {
                        DrawCalls.scale(rootNode.getTransform(), scaleW, scaleH, currentFrameTime);
                        DrawCalls.drawPath(rgbaSurface, partner, surfacePaint, 0.0f, null, 28);
                    } finally {
                        DrawCalls.restoreDrawState(rootNode, marker);
                    }
                } finally {
                    ((DrawTransform) rgbaSurface.getDrawContext().getTransform()).translate(-dx, -dy);
                }
                return Unit.INSTANCE;

            case 1:
                final Ref.ObjectRef mutableReference = (Ref.ObjectRef)this.first;
                final float offsetX = this.value;
                final Animation followAnimation = (Animation)this.second;
                final AnimationState springConfig = (AnimationState)this.third;
                final ResultMapper focusProvider = (ResultMapper)this.fourth;

                // Here the argument is a frame time boxed as a Long. The scope is read from the
                // reference on each call, so the scope stored there last is the one updated.
                final long currentFrameTime = (Long) neededListIndices;
                AnimationScope trackedState = (AnimationScope)mutableReference.element;
                Pointers.update(trackedState, currentFrameTime, offsetX, followAnimation, springConfig, focusProvider);
                return Unit.INSTANCE;

            default:
                final CoroutineScope coroutineScope = (CoroutineScope)this.first;
                final Animatable valueCallback = (Animatable)this.second;
                final float startValue = this.value;
                final MutableState targetValue = (MutableState)this.third;
                final MutableState derivedScale = (MutableState)this.fourth;

                // Here the argument must be a Boolean, and map returns as soon as the coroutine is
                // launched, without waiting for it.
                Async.launch(coroutineScope, null, new ActionCoroutine(
                                valueCallback,
                                startValue,
                        ((Boolean)neededListIndices).booleanValue(),
                                targetValue,
                                derivedScale,
                                null
                        ),
                        3);
                return Unit.INSTANCE;
        }
    }
}
