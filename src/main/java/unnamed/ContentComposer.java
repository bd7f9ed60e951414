/*
 * Composes a row-like item: invoke builds one Modifier chain from the fields, then hands it with
 * five slot lambdas to RowLayout.layout. The caller assigns the public fields before invoke runs;
 * invoke reads them and never writes them. The chain is built in a fixed order, and Compose
 * applies earlier modifiers outside later ones: semantics, the interactive-size marker, a
 * remembered action wrapper, drawBehind, background, clip, clickable and padding. Remembered
 * objects are rebuilt only when the composer reports a change in one of the fields they capture.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.MinimumInteractiveModifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ContentComposer implements Function2 {
    public Alignment.Vertical background;
    public MutableInteractionSource typography;
    public boolean enabled;
    public Function0 clickable;
    public Shape colors;
    public Density shape;
    public KeySource key;
    public Insets padding;
    public StateHolder2 startState;
    public StateHolder2 endState;
    public StateHolder2 trailingState;
    public Modifier modifier;
    public StateHolder2 iconState;
    public StateHolder2 labelState;
    public Placement alignment;
    public StateHolder2 colorState;
    public ComposableLambda startSlot;
    public ComposableLambda endSlot;
    public ResultMapper content;
    public ComposableLambda iconSlot;
    public ComposableLambda labelSlot;

    @Override
    public final Object invoke(Object obj, Object o1) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) o1).intValue();
        Modifier modifier = this.modifier;
        // shouldExecute receives false as its first argument only when flags & 3 equals 2. In that
        // case the composer may skip the body, which goes to skipToGroupEnd instead.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier chainModifier = SemanticsModifierKt.semantics(modifier, true, this.content);
            Modifier instance = Modifier.Companion;
            boolean onDragScrollEnd = this.clickable != null;
            // A non-null clickable adds MinimumInteractiveModifier; otherwise the empty Modifier
            // leaves the chain as it is.
            Modifier clickMarker = onDragScrollEnd ? MinimumInteractiveModifier.INSTANCE : instance;
            Modifier scaleGesturesDetector = chainModifier.then(clickMarker);
            boolean set = composer.changed(this.key);
            Object s = composer.rememberedValue();
            Object object4 = Composer.Companion.getEmpty();
            // The SourceCallback is rebuilt when key has changed, or when rememberedValue returns
            // the Empty sentinel on first composition; otherwise the cached one is reused.
            if (set || s == object4) {
                SourceCallback graphicsLayerScope = new SourceCallback((byte) 2);
                s = graphicsLayerScope;
                graphicsLayerScope.source = this.key;
                // The fence makes the field write visible before the object is stored in the
                // composer; each later fence does the same for the object it follows.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(s);
            }

            Action action = (Action) s;
            ActionWrapper borderLayer1 = new ActionWrapper((byte) 7);
            borderLayer1.action = action;
            VarHandle.storeStoreFence();
            Modifier N = Ops.chain(scaleGesturesDetector, borderLayer1);

            // Using | instead of || makes all three changed() calls run, so each one records its
            // argument with the composer even after an earlier call has returned true.
            boolean z2 = composer.changed(this.shape) | composer.changed(this.key) | composer.changed(this.colors);
            Object drawBehindMarker1 = composer.rememberedValue();
            if (z2 || drawBehindMarker1 == object4) {
                DrawCallback drawBehindMarker2 = new DrawCallback((byte) 24);
                drawBehindMarker1 = drawBehindMarker2;
                drawBehindMarker2.first = this.shape;
                drawBehindMarker2.second = this.colors;
                drawBehindMarker2.third = this.key;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(drawBehindMarker1);
            }
            // colors holds a Shape, and it is used by the drawBehind callback, the background and
            // the final clip. colorState's value is unboxed into the background color.
            Modifier N2 = ClipKt.clip(ModifierFactory.background(DrawModifierKt.drawBehind(N, (ResultMapper) drawBehindMarker1), ColorOps.unbox(this.colorState.state.getValue()), this.colors), this.colors);
            Modifier o = N2;
            boolean isValueChanged = this.clickable != null;

            Modifier poVar;
            if (isValueChanged) {
                Function0 field = this.clickable;
                // The ripple and the clickable share the typography interaction source and the
                // enabled flag; when clickable is null, no click handling is added.
                poVar = ComposeUtils.clickable(instance, this.typography, Ripples.create(false, 0.0f, 0L, this.colors, 247), this.enabled, field, 408);
            } else {
                poVar = instance;
            }

            Modifier R = o.then(poVar);

            Modifier g0 = Paddings.padding(R, this.padding);

            // f is the vertical padding sum passed to RowLayout, so top 8 and bottom 12 give 20.
            float paddingValues = this.padding.top;
            float f = this.padding.bottom + paddingValues;
            ListSlotContent composableSlot = new ListSlotContent((byte) 0);
            composableSlot.insets = this.padding;
            composableSlot.placement = this.alignment;
            composableSlot.slot = this.startSlot;
            composableSlot.state = this.startState;
            VarHandle.storeStoreFence();

            // Each slot gets its own remembered composable lambda. The start and end slots both
            // use ListSlotContent, told apart by kind 0 and 1, and both capture the padding and
            // the alignment.
            ComposableLambda lc2 = ComposableLambdaKt.rememberComposableLambda(-1109808834, true, composableSlot, composer, 54);
            ListSlotContent composableSlot2 = new ListSlotContent((byte) 1);
            composableSlot2.insets = this.padding;
            composableSlot2.placement = this.alignment;
            composableSlot2.slot = this.endSlot;
            composableSlot2.state = this.endState;
            VarHandle.storeStoreFence();

            ComposableLambda lc3 = ComposableLambdaKt.rememberComposableLambda(-1884904385, true, composableSlot2, composer, 54);
            StateContent composableSlot3 = new StateContent((byte) 28);
            composableSlot3.state = this.trailingState;
            VarHandle.storeStoreFence();

            ComposableLambda lc4 = ComposableLambdaKt.rememberComposableLambda(1634967360, true, composableSlot3, composer, 54);
            PairContent composableSlot4 = new PairContent((byte) 0);
            composableSlot4.slot = this.iconSlot;
            composableSlot4.state = this.iconState;
            VarHandle.storeStoreFence();

            ComposableLambda lc5 = ComposableLambdaKt.rememberComposableLambda(859871809, true, composableSlot4, composer, 54);
            PairContent composableSlot5 = new PairContent((byte) 1);
            composableSlot5.slot = this.labelSlot;
            composableSlot5.state = this.labelState;
            VarHandle.storeStoreFence();
            // RowLayout receives the modifier chain, the vertical alignment and the padding sum,
            // then the start, end, trailing, icon and label lambdas, then the composer.
            RowLayout.layout(g0, this.background, f, lc2, lc3, lc4, lc5, ComposableLambdaKt.rememberComposableLambda(84776258, true, composableSlot5, composer, 54), composer, 14380032);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
