/*
 * Runs one of several actions chosen by the byte fixed at construction, with `map`'s argument as
 * the target and the `capture` supplier as the value or side effect. Most variants only invoke
 * `capture` and return Unit. Variants 1, 2 and 7 set layer alpha from its result, and variant 3
 * fills a DrawScope with its colour. Variants 11, 12 and 14 return its result, 17 and 18 hand it
 * to a new Effect registered on a ProcessorList, and 20 publishes it as progress semantics.
 * `capture` must be assigned before the first `map` call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.ranges.RangesKt;

public final class ActionDispatcher implements ResultMapper {
    /**
     * Picks the branch taken by every `map` call; any value above 20 takes the default branch,
     * which only invokes `capture`.
     */
    public final byte variant;
    /**
     * Every branch except 17 and 18 invokes this once per `map` call; those two store it in an
     * Effect instead.
     */
    public Function0 capture;

    public ActionDispatcher(byte b) {
        this.variant = b;
    }

    @Override
    public final Object map(Object obj) {
        Unit unit = Unit.INSTANCE;
        byte b = this.variant;
        Function0 actionHandler = this.capture;
        switch (b) {
            case 0:
                actionHandler.invoke();
                break;
            case 1:
                ((GraphicsLayerScope) obj).setAlpha(((Number) actionHandler.invoke()).floatValue());
                break;
            case 2:
                ((GraphicsLayerScope) obj).setAlpha(((Number) actionHandler.invoke()).floatValue());
                break;
            case 3:
                // The supplier's result goes through ColorOps.unbox into a colour, and the
                // remaining arguments are passed as fixed constants.
                DrawCalls.drawColor((DrawScope) obj, ColorOps.unbox(actionHandler.invoke()), 0L, 0L, 0.0f, null, 126);
                break;
            case 4:
                actionHandler.invoke();
                break;
            case 5:
                actionHandler.invoke();
                break;
            case 6:
                actionHandler.invoke();
                break;
            case 7:
                GraphicsLayerScope motion = (GraphicsLayerScope) obj;
                // Compositing strategy 2 is ModulateAlpha; the setter marks the layer changed only
                // on the change to it. A layer already in mode 2 keeps its flags.
                if (DrawCalls.compositingStrategy(motion) != 2) {
                    DrawCalls.setCompositingStrategy(motion, 2);
                }
                // Alpha is set after the strategy check, so it is applied whether or not the
                // strategy changed.
                motion.setAlpha(((Number) actionHandler.invoke()).floatValue());
                break;
            case 8:
                actionHandler.invoke();
                break;
            case 9:
                actionHandler.invoke();
                break;
            case 10:
                actionHandler.invoke();
                break;
            case 11:
                // Variants 11, 12 and 14 return the supplier's value instead of Unit.
                return actionHandler.invoke();
            case 12:
                return actionHandler.invoke();
            case 13:
                actionHandler.invoke();
                break;
            case 14:
                return actionHandler.invoke();
            case 15:
                actionHandler.invoke();
                break;
            case 16:
                actionHandler.invoke();
                break;
            case 17: {
                ProcessorList processorList = (ProcessorList) obj;
                Effect effect = new Effect((byte) 22);
                effect.capture = actionHandler;
                // Orders the write of `effect.capture` before the stores that publish `effect`
                // through the lambda, so a reader of the lambda sees `capture` already set.
                VarHandle.storeStoreFence();
                ComposableLambda key = ComposableLambdaKt.composableLambdaInstance(-1358958881, true, effect);
                // Each call appends a new entry, so repeated `map` calls on one list add repeated
                // lambdas.
                processorList.entries.add(key);
                break;
            }
            case 18: {
                ProcessorList processorList = (ProcessorList) obj;
                Effect effect = new Effect((byte) 23);
                effect.capture = actionHandler;
                VarHandle.storeStoreFence();
                ComposableLambda key = ComposableLambdaKt.composableLambdaInstance(1934208534, true, effect);
                processorList.entries.add(key);
                break;
            }
            case 19:
                actionHandler.invoke();
                break;
            case 20: {
                SemanticsPropertyReceiver block = (SemanticsPropertyReceiver) obj;
                // The supplier must return a Float, because a non-NaN result is cast to Float.
                Object value = actionHandler.invoke();
                // NaN counts as no progress
                Float progress = (Float) (Float.isNaN(((Number) value).floatValue()) ? null : value);
                float floatValue = progress != null ? progress : 0.0f;
                float clamp = floatValue < 0.0f ? 0.0f : floatValue;
                // Clamps into [0, 1]: 1.4 becomes 1.0, -0.2 becomes 0.0, and 0.35 is kept.
                clamp = clamp > 1.0f ? 1.0f : clamp;
                // The third argument, 0, is the step count of a range from 0 to 1.
                ProgressBarRangeInfo range = new ProgressBarRangeInfo(clamp, RangesKt.rangeTo(0.0f, 1.0f), 0);
                block.set(SemanticsProperties.INSTANCE.getProgressBarRangeInfo(), range);
                break;
            }
            default:
                actionHandler.invoke();
                break;
        }
        // Every branch that breaks rather than returns ends here with Unit.
        return unit;
    }
}
