package unnamed;

import androidx.compose.ui.graphics.colorspace.Illuminant;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import androidx.activity.compose.LocalActivityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;
import android.view.View;

/**
 * The Compose runtime's and ui's constants as static fields, for the Java screens that read them
 * as fields: Kotlin exposes each only through a getter (a companion's or a file facade's). Every
 * field holds the library's own object, read once.
 */
public final class ComposeFields {
    private ComposeFields() {
    }

    /** Composer.Empty: what rememberedValue() answers for a slot not filled yet. */
    public static final Object EMPTY = Composer.Companion.getEmpty();

    /** ComposeUiNode's node factory and the setters Layout's update sequence runs, in its order. */
    public static final Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();

    /** The alignments and arrangements the screens' layouts take. */
    public static final Alignment topStart = Alignment.Companion.getTopStart();
    public static final Alignment topCenter = Alignment.Companion.getTopCenter();
    public static final Alignment bottomCenter = Alignment.Companion.getBottomCenter();
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment.Vertical alignTop = Alignment.Companion.getTop();
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Horizontal arrangementStart = Arrangement.INSTANCE.getStart();

    /** The ui composition locals the screens consume. */
    public static final ProvidableCompositionLocal<Density> density = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal viewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
    public static final ProvidableCompositionLocal hapticFeedback = CompositionLocalsKt.getLocalHapticFeedback();
    public static final ProvidableCompositionLocal<Context> context = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal<Configuration> configuration = AndroidCompositionLocals_androidKt.getLocalConfiguration();
    public static final ProvidableCompositionLocal<Resources> resources = AndroidCompositionLocals_androidKt.getLocalResources();
    public static final ProvidableCompositionLocal<Activity> activity = LocalActivityKt.getLocalActivity();

    /** SemanticsProperties' keys (the object's vals). */
    public static final SemanticsPropertyKey contentDescription = SemanticsProperties.INSTANCE.getContentDescription();
    public static final SemanticsPropertyKey stateDescription = SemanticsProperties.INSTANCE.getStateDescription();
    public static final SemanticsPropertyKey progressBarRangeInfo = SemanticsProperties.INSTANCE.getProgressBarRangeInfo();
    public static final SemanticsPropertyKey role = SemanticsProperties.INSTANCE.getRole();
    public static final SemanticsPropertyKey text = SemanticsProperties.INSTANCE.getText();
    public static final SemanticsPropertyKey inputText = SemanticsProperties.INSTANCE.getInputText();
    public static final SemanticsPropertyKey editableText = SemanticsProperties.INSTANCE.getEditableText();
    public static final SemanticsPropertyKey selected = SemanticsProperties.INSTANCE.getSelected();
    public static final SemanticsPropertyKey toggleableState = SemanticsProperties.INSTANCE.getToggleableState();
    public static final SemanticsPropertyKey disabled = SemanticsProperties.INSTANCE.getDisabled();

    /** ProgressBarRangeInfo.Indeterminate, the value of an indeterminate progress. */
    public static final ProgressBarRangeInfo indeterminate = ProgressBarRangeInfo.Companion.getIndeterminate();

    /** ColorSpaces' D50 white point (Illuminant.D50Xyz), the array the library keeps. */
    public static final float[] d50WhitePoint = Illuminant.INSTANCE.getD50Xyz$ui_graphics_release();

    /** TextRange.Zero, packed (start in the upper 32 bits, end in the lower). */
    public static final long textRangeZero = ComposeUtils.textRangeZero();

    /** Layout values: more alignments, the full-size modifiers, shapes and the Fit scale. */
    public static final Alignment center = Alignment.Companion.getCenter();
    public static final Alignment.Horizontal end = Alignment.Companion.getEnd();
    public static final Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
    public static final Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
    public static final Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
    public static final Shape rectangle = RectangleShapeKt.getRectangleShape();
    public static final Shape circle = RoundedCornerShapeKt.getCircleShape();
    public static final ContentScale fit = ContentScale.Companion.getFit();

    /** LocalView, the composition local of the view that hosts the composition. */
    public static final ProvidableCompositionLocal<View> view = AndroidCompositionLocals_androidKt.getLocalView();

    /** Arrangement.aligned: children placed together at the given alignment. */
    public static Arrangement.Horizontal aligned(Alignment.Horizontal alignment) {
        return Arrangement.INSTANCE.aligned(alignment);
    }

    /** fillMaxSize with the whole fraction (the library default). */
    public static Modifier fillMaxSize(Modifier modifier) {
        return SizeKt.fillMaxSize(modifier, 1.0F);
    }
}
