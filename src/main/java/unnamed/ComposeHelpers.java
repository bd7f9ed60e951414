package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import sh.hnet.gallery.GalleryApplication;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.media3.common.util.Assertions;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment.Vertical;
import kotlin.collections.EmptyList;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SliderState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextMeasurerHelperKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.HoverableKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.material3.carousel.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.exifinterface.media.ExifInterface;
import kotlin.ranges.RangesKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.foundation.text.selection.HandlePositionProvider;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import android.view.View;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.window.SecureFlagPolicy;
import androidx.compose.ui.window.PopupProperties;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.extractor.SniffFailure;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.mp4.AtomSizeTooSmallSniffFailure;
import androidx.media3.extractor.mp4.UnsupportedBrandsSniffFailure;
import androidx.media3.extractor.mp4.NoDeclaredBrandSniffFailure;
import androidx.media3.extractor.mp4.IncorrectFragmentationSniffFailure;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.AbstractPolymorphicSerializer;
import kotlinx.coroutines.internal.Symbol;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.activity.compose.LocalActivityKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.collection.MutableScatterMap;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.node.LayoutNode;
import kotlin.ranges.ClosedFloatingPointRange;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.lazy.grid.GridCells.Fixed;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.jvm.JvmClassMappingKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierLocalKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState;
import androidx.compose.foundation.gestures.Orientation;

/**
 * Every member is static and nothing here constructs an instance; being abstract keeps the class
 * itself from being created with new.
 */
public abstract class ComposeHelpers {
    public static final NoOpFactory sharedState = new NoOpFactory();
    /** The default value SerializerFactory kind 17 hands out. */
    public static final Object defaultValue = new Object();

    /**
     * A spring spec; mask bit 0 set takes the default damping ratio (no bounce) in place of
     * dampingRatio, and the stiffness is always the default (medium).
     */
    public static SpringSpec defaultSpring(float dampingRatio, int mask) {
        // Worked values: defaultSpring(0.4f, 1) springs with damping ratio 1 and
        // defaultSpring(0.4f, 0) with 0.4; every call passes stiffness 1500 and a null visibility
        // threshold to AnimationSpecKt.spring.
        return AnimationSpecKt.spring((mask & 1) != 0 ? 1f : dampingRatio, 1500f, null);
    }
    /**
     * Each shared lambda is built once when the class loads: ComposableLambdaImpl gets a fixed
     * key, false for tracking and a block object built from a kind byte, so every composition that
     * reads one of these fields receives the very same instance.
     */
    public static final ComposableLambda sharedKeyB = new ComposableLambdaImpl(1897705942, false,
            new SpecLambda((byte) 16));
    public static final ComposableLambda sharedKeyC = new ComposableLambdaImpl(-647054210, false,
            new SpecLambda((byte) 17));
    public static final ComposableLambda sharedKeyD =
            new ComposableLambdaImpl(766026811, false, new SpecLambda((byte) 18));
    public static final ComposableLambda sharedKeyE = new ComposableLambdaImpl(-446668573, false,
            new SpecLambda((byte) 19));
    public static final ComposableLambda sharedKeyF =
            new ComposableLambdaImpl(2033678540, false, new SpecLambda((byte) 20));
    public static final ComposableLambda sharedKeyG = new ComposableLambdaImpl(-1257204776, false,
            new ListLambda((byte) 4));
    public static final ComposableLambda sharedKeyH =
            new ComposableLambdaImpl(1542216794, false, new SpecLambda((byte) 21));
    public static final ComposableLambda sharedKeyI =
            new ComposableLambdaImpl(636288403, false, new IntLambda((byte) 0));
    public static final ComposableLambda sharedKeyJ =
            new ComposableLambdaImpl(-1357803046, false, new IntLambda((byte) 1));
    public static final ComposableLambda sharedKeyK =
            new ComposableLambdaImpl(185601840, false, new RowLambda((byte) 4));
    public static final ComposableLambda sharedKeyL =
            new ComposableLambdaImpl(-174857871, false, new RowLambda((byte) 5));
    public static final ComposableLambda sharedKeyM =
            new ComposableLambdaImpl(321767775, false, new RowLambda((byte) 6));
    public static final ComposableLambda sharedKeyN = new ComposableLambdaImpl(-629656296, false,
            new ScreenContentLambda((byte) 11));
    public static final ComposableLambda sharedKeyO =
            new ComposableLambdaImpl(314384709, false, new ScreenContentLambda((byte) 12));
    public static final ComposableLambda sharedKeyP =
            new ComposableLambdaImpl(1891344360, false, new RowLambda((byte) 20));
    public static final ComposableLambda sharedKeyQ =
            new ComposableLambdaImpl(623482371, false, new RowLambda((byte) 21));
    public static final ComposableLambda sharedKeyR = new ComposableLambdaImpl(-1429684928, false,
            new ComposeKey((byte) 3));
    public static final ComposableLambda sharedKeyS = new ComposableLambdaImpl(-463596174, false,
            new ComposeKey((byte) 4));
    /**
     * Zero-length arrays hold no element that could be changed, so one shared instance can stand
     * for every empty result without a new allocation.
     */
    public static final int[] emptyIntArray = new int[0];
    public static final long[] emptyLongArray = new long[0];
    public static final Object[] emptyObjectArray = new Object[0];
    /**
     * Sentinel markers compared by identity; the string given to each Symbol only labels it when
     * printed.
     */
    public static final Symbol completingAlreadyState = new Symbol("COMPLETING_ALREADY");
    public static final Symbol completingWaitingChildrenState = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol completingRetryState = new Symbol("COMPLETING_RETRY");
    public static final Symbol tooLateToCancelState = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol sealedState = new Symbol("SEALED");
    public static final FlagValue falseFlag = new FlagValue(false);
    public static final FlagValue trueFlag = new FlagValue(true);
    /**
     * Permission names as plain strings; MediaLocationDialog checks ACCESS_MEDIA_LOCATION with its
     * own literal rather than through this array.
     */
    public static final String[] mediaPermissions = new String[] {"android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
            "android.permission.ACCESS_MEDIA_LOCATION"};
    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];
    /**
     * Rectangle shape that withDefaultColorFilter hands to withColorFilter, also used by
     * AspectRatioSection, where the clip applied before it already rounds the corners.
     */
    public static final Shape defaultShape = RectangleShapeKt.getRectangleShape();
    /**
     * Bounds that contain nothing: no x satisfies +infinity <= x <= -infinity, so containsPoint
     * returns false for every point tested against emptyBounds.
     */
    public static final FloatRect emptyBounds = new FloatRect(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    // Four-character brand codes accepted in an 'ftyp' box.
    public static final int[] knownBoxTypes =
            {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    /**
     * Writes one length-prefixed field: a single key byte, the payload length as a varint, then
     * the payload's remaining bytes, and returns the buffer flipped for reading. The key is the
     * field number shifted left by three with 2 in the low bits, cast to one byte; field 1 gives
     * 10. The capacity of remaining + 9 leaves room for the key byte plus up to eight length
     * bytes.
     */
    public static ByteBuffer encodeLengthDelimited(LengthDelimited field) {
        ByteBuffer payload = field.payload;
        ByteBuffer buffer = ByteBuffer.allocate(payload.remaining() + 9);
        buffer.put((byte) ((field.fieldNumber << 3) | 2));
        int remaining = payload.remaining();
        // An empty payload throws IllegalArgumentException here, after the key byte is already in
        // buffer, so nothing is returned in that case.
        Assertions.checkArgument(remaining > 0);
        int length = 0;
        int localLength = remaining;
        // Counts the varint length: one byte per started group of seven bits. For 300 the loop
        // runs twice, 300 >> 7 = 2 and 2 >> 7 = 0, giving a length of 2.
        do {
            length++;
            localLength >>= 7;
        } while (localLength != 0);
        ByteBuffer lengthBuffer = ByteBuffer.allocate(length);
        Assertions.checkState(length < 8);
        // Varint: seven bits per byte, high bit marks continuation.
        for (int i = 0; i < length; i++) {
            // Worked example for 300: the first byte is 300 & 127 = 44, and since 2 remains the
            // continuation bit is added, giving 172; the second byte is 2 with no continuation
            // bit. The written bytes are 0xAC 0x02.
            int b = (byte) (remaining & 127);
            remaining >>= 7;
            if (remaining != 0) {
                b |= 128;
            }
            lengthBuffer.put((byte) b);
        }
        // flip turns the filled length buffer into a readable one, so the put below copies exactly
        // its length bytes.
        lengthBuffer.flip();
        buffer.put(lengthBuffer);
        // duplicate() shares the payload bytes but keeps its own position, so copying from it
        // leaves the caller's payload position unchanged and the same field can be encoded again.
        buffer.put(payload.duplicate());
        // The buffer can be larger than what was written; flip sets the limit to the written end
        // and the position to zero, so callers read only the encoded field.
        buffer.flip();
        return buffer;
    }

    /**
     * Returns true in two cases: the node has a value under ComposeFields.selected and its role is absent or has
     * a != 4, or the node has any value under ComposeFields.toggleableState. The ComposeFields.selected value is only tested for
     * presence, never for true or false.
     */
    public static final boolean shouldShowError(SemanticsNode node) {
        SemanticsConfiguration config = node.getConfig();
        SemanticsPropertyKey toggleKey = ComposeFields.toggleableState;
        Object toggleValue = SemanticsConfigurationKt.getOrNull(config, toggleKey);
        ToggleableState toggleState = (ToggleableState) (toggleValue == null ? null : toggleValue);

        MutableScatterMap values = node.getConfig().getProps$ui_release();
        // The role is read straight from the property map instead of through getOrNull; a missing
        // role is simply null here.
        Object roleValue = values.get(ComposeFields.role);
        Object role = (Object) (roleValue == null ? null : roleValue);

        boolean hasToggleState = toggleState != null;

        Object selectedValue = values.get(ComposeFields.selected);
        // Example: selected present with no role returns true at once. Selected present with
        // ComposeUtils.roleValue(role) == 4 skips this branch, so the answer then rests only on
        // whether a toggle state was found.
        if ((Boolean) (selectedValue != null ? selectedValue : null) != null && (role == null || ComposeUtils.roleValue(role) != 4)) {
            return true;
        }
        return hasToggleState;
    }

    /**
     * Builds the text for a node from the first step that yields a value: the value under ComposeFields.stateDescription,
     * a toggle string, a selected or unselected string, then a progress string. If the node holds
     * ComposeFields.editableText, all of that is replaced by the result of the check at the end. Returns null when
     * nothing applies.
     */
    public static final String getSupportingText(SemanticsNode node, Resources resources) {
        SemanticsConfiguration nodeConfig = node.getConfig();
        SemanticsConfiguration config =
                node.getConfig();
        SemanticsPropertyKey stateKey =
                ComposeFields.stateDescription;
        // An explicit ComposeFields.stateDescription value takes priority: each later step fills
        // text only while it is still null, so none of the computed strings replaces it.
        Object text = SemanticsConfigurationKt.getOrNull(nodeConfig, stateKey);
        // Stays null unless the editable branch at the end finds every text source missing or
        // empty.
        String emptyText = null;
        if (text == null) {
            text = null;
        }
        MutableScatterMap values = config.getProps$ui_release();
        Object toggleValue = values.get(ComposeFields.toggleableState);
        ToggleableState toggleState = (ToggleableState) (toggleValue == null ? null : toggleValue);
        Object roleValue = values.get(ComposeFields.role);
        Object role = (Object) (roleValue == null ? null : roleValue);
        // Ordinals 0 and 1 add a string only when the role is present with a == 2. Ordinal 2 adds
        // one for any role. Any other ordinal calls Failures.noWhenBranchMatched() and returns null.
        if (toggleState != null) {
            int ordinal = toggleState.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        Failures.noWhenBranchMatched();
                        return null;
                    } else if (text == null) {
                        text = resources.getString(androidx.compose.ui.R.string.indeterminate);
                    }
                } else if (role != null && ComposeUtils.roleValue(role) == 2 && text == null) {
                    text = resources.getString(androidx.compose.ui.R.string.state_off);
                }
            } else if (role != null && ComposeUtils.roleValue(role) == 2 && text == null) {
                text = resources.getString(androidx.compose.ui.R.string.state_on);
            }
        }
        // Selection adds a string only when the role is absent or its value is not 4 and nothing
        // earlier set text; the Boolean then picks between the selected and not_selected strings.
        Object selectedValue = values.get(ComposeFields.selected);
        Boolean selected = (Boolean) (selectedValue == null ? null : selectedValue);
        if (selected != null) {
            boolean booleanValue = selected;
            if ((role == null || ComposeUtils.roleValue(role) != 4) && (text == null)) {
                if (booleanValue) {
                    text = resources.getString(androidx.compose.ui.R.string.selected);
                } else {
                    text = resources.getString(androidx.compose.ui.R.string.not_selected);
                }
            }
        }
        Object progressValue = values.get(ComposeFields.progressBarRangeInfo);
        ProgressBarRangeInfo progress = (ProgressBarRangeInfo) (progressValue == null ? null : progressValue);
        if (progress != null) {
            // ComposeFields.indeterminate is compared by reference: only that very instance yields
            // the in_progress string, while any other range info, even with equal fields, goes
            // through the percentage path.
            if (progress != ComposeFields.indeterminate) {
                if ((text == null)) {
                    ClosedFloatingPointRange range = progress.getRange();
                    float end = (Float) range.getEndInclusive();
                    float start = (Float) range.getStart();
                    float fraction;
                    // A zero-width range gives fraction 0, so the division below never divides by
                    // zero.
                    if (end - start == 0.0f) {
                        fraction = 0.0f;
                    } else {
                        fraction = (progress.getCurrent() - start) / ((Float) range.getEndInclusive() - start);
                    }
                    // Clamping keeps progress outside the range from reading below 0 or above 100
                    // percent; current 150 on a 0..100 range becomes fraction 1.
                    if (fraction < 0.0f) {
                        fraction = 0.0f;
                    }
                    if (fraction > 1.0f) {
                        fraction = 1.0f;
                    }
                    // Only the exact ends map to 0 and 100; everything between is rounded and then
                    // forced into 1..99. Range 0..1000 with current 3 gives 0.003, rounds to 0 and
                    // becomes 1; current 998 gives 99.8, rounds to 100 and becomes 99.
                    int percent = fraction == 0.0f ? 0 : fraction == 1.0f ? 100 : RangesKt.coerceIn(Math.round(fraction * 100.0f), 1, 99);
                    // The integer is boxed and passed as the single format argument of
                    // template_percent.
                    text = resources.getString(androidx.compose.ui.R.string.template_percent, Integer.valueOf(percent));
                }
            } else if ((text == null)) {
                text = resources.getString(androidx.compose.ui.R.string.in_progress);
            }
        }
        SemanticsPropertyKey editableKey = ComposeFields.editableText;
        // For a node holding ComposeFields.editableText, all text chosen above is discarded: the result is either the
        // resource string below or null.
        if (values.contains(editableKey)) {
            // A fresh SemanticsNode over the same outer node and layout node, with the merging
            // flag set to true, is built so the checks below read its getConfig result rather than
            // this node's own props.
            MutableScatterMap mergedValues = new SemanticsNode(node.getOuterSemanticsNode$ui_release(), true, node.getLayoutNode$ui_release(), config).getConfig().getProps$ui_release();
            Object contentDescription = mergedValues.get(ComposeFields.contentDescription);
            Collection collection = (Collection) (contentDescription == null ? null : contentDescription);
            // The string is used only when all four values, under ComposeFields.contentDescription, ComposeFields.text, ComposeFields.editableText and
            // ComposeFields.inputText, are missing or empty.
            if (collection == null || collection.isEmpty()) {
                Object textValue = mergedValues.get(ComposeFields.text);
                Collection collection1 = (Collection) (textValue == null ? null : textValue);
                if (collection1 == null || collection1.isEmpty()) {
                    Object editableText = mergedValues.get(editableKey);
                    CharSequence sequence = (CharSequence) (editableText == null ? null : editableText);
                    if (sequence == null || sequence.length() == 0) {
                        Object paneTitle = mergedValues.get(ComposeFields.inputText);
                        CharSequence sequence1 = (CharSequence) (paneTitle == null ? null : paneTitle);
                        if (sequence1 == null || sequence1.length() == 0) {
                            emptyText = resources.getString(androidx.compose.ui.R.string.state_empty);
                        }
                    }
                }
            }
            // Any state, selection or progress string chosen above is overwritten here, even when
            // emptyText is still null.
            text = emptyText;
        }
        // The cast assumes whatever came from ComposeFields.stateDescription is a String; every
        // other value assigned above is a resource string or null.
        return (String) text;
    }

    /**
     * Returns the value under ComposeFields.editableText when there is one. Otherwise returns Lists.p0 applied to the
     * list under ComposeFields.text, or null when that list is missing too.
     */
    public static final AnnotatedString getPreferredAction(SemanticsNode node) {
        SemanticsConfiguration config = node.getConfig();
        SemanticsPropertyKey editableKey =
                ComposeFields.editableText;
        Object editableValue = SemanticsConfigurationKt.getOrNull(config, editableKey);
        AnnotatedString firstText = null;
        AnnotatedString editableText = (AnnotatedString) (editableValue == null ? null : editableValue);
        SemanticsConfiguration config1 = node.getConfig();
        SemanticsPropertyKey textKey =
                ComposeFields.text;
        Object textValue = SemanticsConfigurationKt.getOrNull(config1, textKey);
        List list = (List) (textValue == null ? null : textValue);
        if (list != null) {
            // firstOrNull makes an empty list behave like a missing one and yield null.
            firstText = (AnnotatedString) CollectionsKt.firstOrNull(list);
        }
        // Example: editable text "abc" with a text list ["x"] returns "abc"; no editable text
        // returns "x"; neither returns null.
        if (editableText == null) {
            return firstText;
        }
        return editableText;
    }

    /**
     * Computes a point tied to the selection anchor: the drag x, kept within the horizontal extent
     * of the line holding the anchor offset, paired with that line's vertical centre and mapped
     * back through the container coordinates. A missing selectable, coordinates, layout or valid
     * line, or an x too far from the target, makes it return the fixed packed constant at the end
     * instead of a point.
     */
    public static final long getCursorOffset(SelectionManager state, long maxDistance, Selection.AnchorInfo position) {
        Selectable line = state.getAnchorSelectable$foundation_release(position);
        if (line != null) {
            // The method reference is invoked again before each use, so every step sees the
            // selectable's current text layout and tests it for null on its own.
            Function0 holder = line::textLayoutResult;
            LayoutCoordinates rootCoordinates = state.getContainerLayoutCoordinates();
            if (rootCoordinates != null) {
                LayoutCoordinates lineCoordinates = line.getLayoutCoordinates();
                if (lineCoordinates != null) {
                    int offset = position.getOffset();
                    TextLayoutResult layout = (TextLayoutResult) holder.invoke();
                    // Offsets past the last visible offset go to the fallback. When the
                    // layout is missing the bound is 0, so only offsets of 0 or less continue.
                    if (offset <= (layout == null ? 0 : line.getLastVisibleOffset())) {
                        long dragPosition = SelectionCalls.currentDragPosition(state);
                        // Only the upper 32 bits of the packed position are kept, read as float
                        // bits; the y half plays no part in the clamp.
                        float x = Float.intBitsToFloat((int) (SelectionCalls.localPositionOf(lineCoordinates, rootCoordinates, dragPosition) >> 32));
                        TextLayoutResult wordLayout = (TextLayoutResult) holder.invoke();
                        long wordRange;
                        if (wordLayout == null) {
                            wordRange = ComposeFields.textRangeZero;
                        } else {
                            TextLayoutResult lines = wordLayout;
                            int textLength = line.getLastVisibleOffset();
                            // With no visible text the range is the zero range, which sends the
                            // code to the collapsed branch below.
                            if (textLength < 1) {
                                wordRange = ComposeFields.textRangeZero;
                            } else {
                                // The offset is held inside 0..last visible offset minus 1, so an
                                // anchor sitting just past the last character still finds its
                                // line. Example: last visible offset 10 and anchor 10 look up the
                                // line of offset 9. The range spans that line's start to its
                                // visible end.
                                int lineIndex = lines.getLineForOffset(RangesKt.coerceIn(offset, 0, textLength - 1));
                                wordRange = TextRangeKt.TextRange(wordLayout.getLineStart(lineIndex), lines.getLineEnd(lineIndex, true));
                            }
                        }
                        float targetX;
                        // A collapsed range has no extent to clamp against, so the target falls
                        // back to the left edge of the anchor offset's line.
                        if (ComposeUtils.isCollapsed(wordRange)) {
                            TextLayoutResult lineLayout = (TextLayoutResult) holder.invoke();
                            if (lineLayout != null) {
                                TextLayoutResult lines = lineLayout;
                                int lineIndex = lines.getLineForOffset(offset);
                                // An index equal to or past lines.getLineCount() means there is no such line,
                                // which gives -1.
                                if (lineIndex < lines.getLineCount()) {
                                    targetX = lineLayout.getLineLeft(lineIndex);
                                } else {
                                    targetX = -1.0f;
                                }
                            } else {
                                targetX = -1.0f;
                            }
                        } else {
                            // The packed range keeps start in the upper 32 bits and end in the
                            // lower; end is reduced by one to look up the line of the last
                            // character inside the range. TextRange(5, 12) reads the lines of
                            // offsets 5 and 11.
                            int start = (int) (wordRange >> 32);
                            TextLayoutResult startLayout = (TextLayoutResult) holder.invoke();
                            float startX;
                            if (startLayout != null) {
                                TextLayoutResult lines = startLayout;
                                int lineIndex = lines.getLineForOffset(start);
                                if (lineIndex < lines.getLineCount()) {
                                    startX = startLayout.getLineLeft(lineIndex);
                                } else {
                                    startX = -1.0f;
                                }
                            } else {
                                startX = -1.0f;
                            }
                            int end = (int) (wordRange & 4294967295L) - 1;
                            TextLayoutResult endLayout = (TextLayoutResult) holder.invoke();
                            float endX;
                            if (endLayout != null) {
                                TextLayoutResult lines = endLayout;
                                int lineIndex = lines.getLineForOffset(end);
                                if (lineIndex < lines.getLineCount()) {
                                    endX = endLayout.getLineRight(lineIndex);
                                } else {
                                    endX = -1.0f;
                                }
                            } else {
                                endX = -1.0f;
                            }
                            // min and max put the two edges in order before clamping, so the clamp
                            // also works when the right edge is smaller than the left. Example:
                            // edges 10 and 200 with x 250 give 200, with x 50 give 50.
                            targetX = RangesKt.coerceIn(x, Math.min(startX, endX), Math.max(startX, endX));
                        }
                        // A point is produced only when a target was found and x lies within half
                        // the width held in the upper 32 bits of maxDistance. The width check is
                        // skipped when PackedSize.sameValue(maxDistance, 0L) holds. Example: width 40
                        // allows |x - targetX| up to 20. The halving is integer division, so width
                        // 41 also allows 20.
                        if (targetX != -1.0f && (PackedSize.sameValue(maxDistance, 0L)
                                || !(Math.abs(x - targetX) > (int) (maxDistance >> 32) / 2))) {
                            TextLayoutResult centerLayout = (TextLayoutResult) holder.invoke();
                            float centerY;
                            if (centerLayout != null) {
                                TextLayoutResult lines = centerLayout;
                                int lineIndex = lines.getLineForOffset(offset);
                                if (lineIndex < lines.getLineCount()) {
                                    float top = lines.getLineTop(lineIndex);
                                    // Centre of the anchor's line: top plus half its height. Top
                                    // 40 and bottom 60 give 50.
                                    centerY = (lines.getLineBottom(lineIndex) - top) / 2.0f + top;
                                } else {
                                    centerY = -1.0f;
                                }
                            } else {
                                centerY = -1.0f;
                            }
                            if (centerY != -1.0f) {
                                // targetX goes in the upper 32 bits and centerY in the lower,
                                // matching how x was read above, and the point is passed to
                                // localPositionOf with the two coordinate arguments in the
                                // opposite order from the first call.
                                return SelectionCalls.localPositionOf(rootCoordinates, lineCoordinates,
                                        (long) Float.floatToRawIntBits(targetX) << 32
                                        | Float.floatToRawIntBits(centerY) & 4294967295L);
                            }
                        }
                    }
                }
            }
        }
        // Every failed step ends here with this one fixed packed value, which callers can compare
        // against instead of a point.
        return 9205357640488583168L;
    }

    /**
     * The nullable form of spec: spec itself when its descriptor is already nullable, otherwise a
     * wrapper whose descriptor carries the serial name with "?" appended.
     */
    public static final KSerializer toStableValue(KSerializer spec) {
        return BuiltinSerializersKt.getNullable(spec);
    }

    /**
     * Returns false whenever force is set or SemanticsOwnerKt.isHidden(node) holds. Otherwise, a node whose
     * configuration merges descendants returns true at once.
     */
    public static final boolean isEmptyBlock(SemanticsNode node, Resources resources, boolean force) {
        if (!SemanticsOwnerKt.isHidden(node) && !force) {
            SemanticsConfiguration config = node.getConfig();
            if (!config.isMergingSemanticsOfDescendants()) {
                SemanticsPropertyKey descriptionKey = ComposeFields.contentDescription;
                Object descriptionValue = SemanticsConfigurationKt.getOrNull(config, descriptionKey);
                List list = (List) (descriptionValue == null ? null : descriptionValue);
                // Precedence makes this (no description && no preferred action && no supporting
                // text && no error state) || !allChildrenEmpty. Example: a node with a content
                // description whose children are all hidden and that has no merging ancestor skips
                // the return and yields true; the same node with one visible child returns false.
                if ((list != null ? (String) CollectionsKt.firstOrNull(list) : null) == null
                        && getPreferredAction(node) == null
                        && getSupportingText(node, resources) == null
                        && !shouldShowError(node) || !allChildrenEmpty(node)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false when node.isFake$ui_release() holds. Otherwise it is true only when every replaced child is
     * hidden and no ancestor layout node has a
     * configuration that merges descendants. A node with no children passes the first check.
     */
    public static final boolean allChildrenEmpty(SemanticsNode node) {
        if (!node.isFake$ui_release()) {
            List list = node.getReplacedChildren$ui_release();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (!SemanticsOwnerKt.isHidden((SemanticsNode) list.get(i))) {
                    return false;
                }
            }
            // Starting from the layout parent, the walk stops at the first ancestor whose
            // configuration merges descendants; only running past the root leaves parent null and
            // returns true.
            LayoutNode parent = node.getLayoutNode$ui_release().getParent$ui_release();
            while (parent != null) {
                SemanticsConfiguration parentConfig = parent.getSemanticsConfiguration();
                if (parentConfig != null && parentConfig.isMergingSemanticsOfDescendants()) {
                    break;
                }
                parent = parent.getParent$ui_release();
            }
            return parent == null;
        }
        return false;
    }

    /**
     * Places the view with its top-left at the node's root position rounded to whole pixels,
     * keeping its measured size. Position (10.4, 20.6) with a 50 by 30 view lays it out at 10, 21,
     * 60, 51.
     */
    public static final void placeCentered(View placeable, LayoutNode node) {
        long position = LayoutCoordinatesKt.positionInRoot(node.getCoordinates());
        int x = Math.round(Float.intBitsToFloat((int) (position >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) (position & 4294967295L)));
        placeable.layout(x, y, placeable.getMeasuredWidth() + x, placeable.getMeasuredHeight() + y);
    }

    public static final Modifier withDrawParams(Modifier modifier, LazyLayoutBeyondBoundsState source, LazyLayoutBeyondBoundsInfo measurable, Orientation axis, boolean enabled) {
        // Arguments are passed on in a different order: enabled comes before axis in the library
        // call.
        return LazyLayoutBeyondBoundsModifierLocalKt.lazyLayoutBeyondBoundsModifier(modifier, source, measurable, enabled, axis);
    }

    /**
     * Each edge moves linearly from start to end. fraction 1 or more returns end itself, not a
     * copy; fractions below 0 are not clamped and extrapolate. A left edge going 0 to 100 reads 25
     * at 0.25 and -50 at -0.5.
     */
    public static final ScaleFactors lerpRect(ScaleFactors start, ScaleFactors end, float fraction) {
        if (fraction >= 1.0f) {
            return end;
        }
        double left = start.left;
        double leftDelta = end.left - left;
        double t = fraction;
        double top = start.top;
        double newTop = top + (end.top - top) * t;
        double right = start.right;
        double newRight = (end.right - right) * t + right;
        double bottom = start.bottom;
        double newBottom = bottom + (end.bottom - bottom) * t;
        return new ScaleFactors(left + leftDelta * t, newTop, newRight, newBottom);
    }

    public static final Modifier withDrawOverlay(Modifier modifier, Function1 onDraw) {
        // onDraw receives the content draw scope and itself decides whether and when the wrapped
        // content is drawn.
        return DrawModifierKt.drawWithContent(modifier, onDraw);
    }

    public static final Modifier withLayoutCallback(Modifier modifier, Function1 onLayout) {
        // onLayout is called with the new size when the layout size changes, not on every layout
        // pass.
        return OnRemeasuredModifierKt.onSizeChanged(modifier, onLayout);
    }

    public static final Modifier createSideEffectModifier(Function2 block) {
        // Keyed on Unit.INSTANCE, a constant, so the pointer block is not restarted by
        // recomposition; block::invoke adapts the Function2 to PointerInputEventHandler.
        return SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, Unit.INSTANCE, (PointerInputEventHandler) block::invoke);
    }

    /**
     * Walks box headers at the start of an MP4-style stream. Return values: an AtomSizeTooSmallSniffFailure
     * for a malformed header or ftyp; an UnsupportedBrandsSniffFailure when the ftyp lists no accepted brand;
     * NoDeclaredBrandSniffFailure.INSTANCE when neither an accepted brand nor 'mdat' was seen; IncorrectFragmentationSniffFailure.FILE_FRAGMENTED or
     * IncorrectFragmentationSniffFailure.FILE_NOT_FRAGMENTED when fragmentation differs from expectFragmented; null when the file is
     * accepted as expected.
     */
    public static SniffFailure parseBoxes(ExtractorInput input, boolean expectFragmented) throws IOException {
        long inputLength = input.getLength();
        // A getLength() of -1 counts as unknown. The window is the whole input when its length is
        // known and at most 4096, otherwise 4096 bytes; moov and udta boxes can grow it below.
        int bytesToSearch = (int) (inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L);
        ParsableByteArray scratch = new ParsableByteArray(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < bytesToSearch) {
                scratch.reset(8);
                // peekFully with allowEndOfInput true returns false at the end of input instead of
                // throwing; reaching the end, like running past the window, ends the walk as not
                // fragmented.
                if (input.peekFully(scratch.getData(), 0, 8, true)) {
                    long atomSize = scratch.readUnsignedInt();
                    int atomType = scratch.readInt();
                    int headerSize;
                    // Size 1 means a 64-bit size follows in the next eight bytes, so the header is
                    // 16 bytes and the large size replaces atomSize.
                    if (atomSize == 1L) {
                        input.peekFully(scratch.getData(), 8, 8);
                        headerSize = 16;
                        scratch.setLimit(16);
                        atomSize = scratch.readUnsignedLongToLong();
                    } else {
                        // Size 0 means the box runs to the end of input. With a known length of
                        // 1000 and a peek position of 108 after this header, the size becomes 1000
                        // - 108 + 8 = 900; with an unknown length it stays 0 and is rejected below
                        // unless the box is a short free box.
                        if (atomSize == 0L) {
                            long endPosition = input.getLength();
                            if (endPosition != -1L) {
                                atomSize = endPosition - input.getPeekPosition() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    long headerLength = headerSize;
                    if (atomSize < headerLength) {
                        // Only a short 'free' box may be smaller than its header.
                        if (atomType != 1718773093 || headerSize != 8) {
                            return new AtomSizeTooSmallSniffFailure(atomType, atomSize, headerSize);
                        }
                        atomSize = headerLength;
                    }
                    // Only the header is counted now; the payload joins bytesSearched later, when
                    // the box is read or skipped.
                    bytesSearched += headerSize;
                    // 'moov' and 'udta' extend the search window.
                    if (atomType == 1836019574 || atomType == 1970628964) {
                        // The window grows by the whole box size but never past a known input
                        // length. moov continues without skipping its payload, so the next pass
                        // reads its first child; udta falls through and is skipped like other
                        // boxes.
                        bytesToSearch += (int) atomSize;
                        if (inputLength != -1L && bytesToSearch > inputLength) {
                            bytesToSearch = (int) inputLength;
                        }
                        if (atomType == 1836019574) {
                            continue;
                        }
                    }
                    // 'trak', 'mdia' and 'minf' are containers: descend into them.
                    if (atomType == 1953653099 || atomType == 1835297121 || atomType == 1835626086) {
                        continue;
                    }
                    // 'moof' or 'mvex' mark a fragmented file.
                    if (atomType == 1836019558 || atomType == 1836475768) {
                        isFragmented = true;
                        break;
                    }
                    // 'mdat'
                    if (atomType == 1835295092) {
                        foundGoodFileType = true;
                    }
                    // Skip oversized 'stsd' boxes.
                    if ((atomType != 1937007212 || atomSize <= 1000000L)
                            && bytesSearched + atomSize - headerLength < bytesToSearch) {
                        // The cast loses nothing: the condition above keeps the payload size below
                        // the int window.
                        int atomDataSize = (int) (atomSize - headerLength);
                        bytesSearched += atomDataSize;
                        // 'ftyp'
                        if (atomType == 1718909296) {
                            // ftyp must hold at least the major brand and the minor version, eight
                            // bytes.
                            if (atomDataSize < 8) {
                                return new AtomSizeTooSmallSniffFailure(atomType, atomDataSize, 8);
                            }
                            scratch.reset(atomDataSize);
                            input.peekFully(scratch.getData(), 0, atomDataSize);
                            int majorBrand = scratch.readInt();
                            // The major brand is accepted when its upper three bytes equal a fixed
                            // value or it appears in knownBoxTypes.
                            boolean majorCompatible = majorBrand >>> 8 == 3368816;
                            for (int k = 0; !majorCompatible && k < knownBoxTypes.length; k++) {
                                majorCompatible = knownBoxTypes[k] == majorBrand;
                            }
                            if (majorCompatible) {
                                foundGoodFileType = true;
                            }
                            // Skips the minor version; the rest holds four-byte compatible brands,
                            // and trailing bytes short of four are ignored. A 20-byte payload
                            // leaves 12 bytes, three brands.
                            scratch.skipBytes(4);
                            int brandCount = scratch.bytesLeft() / 4;
                            int[] compatibleBrands;
                            // Compatible brands are read only when nothing accepted has been seen
                            // yet. The loop stops at the first accepted brand, so the array is
                            // filled completely only when every brand was rejected, which is the
                            // case that reaches the rejection.
                            if (!foundGoodFileType && brandCount > 0) {
                                compatibleBrands = new int[brandCount];
                                for (int k = 0; k < brandCount; k++) {
                                    int brand = scratch.readInt();
                                    compatibleBrands[k] = brand;
                                    boolean compatible = brand >>> 8 == 3368816;
                                    for (int j = 0; !compatible && j < knownBoxTypes.length; j++) {
                                        compatible = knownBoxTypes[j] == brand;
                                    }
                                    if (compatible) {
                                        foundGoodFileType = true;
                                        break;
                                    }
                                }
                            } else {
                                compatibleBrands = null;
                            }
                            // The rejection keeps the major brand and a copy of the compatible
                            // brands, or an empty array when there were none.
                            if (!foundGoodFileType) {
                                return new UnsupportedBrandsSniffFailure(majorBrand, compatibleBrands);
                            }
                        } else if (atomDataSize != 0) {
                            // Other boxes are skipped by moving the peek position past their
                            // payload; an empty payload needs no move.
                            input.advancePeekPosition(atomDataSize);
                        }
                        continue;
                    }
                }
            }
            isFragmented = false;
            break;
        }
        // A walk that ended without an accepted brand or an mdat box is refused before
        // fragmentation is compared.
        if (!foundGoodFileType) {
            return NoDeclaredBrandSniffFailure.INSTANCE;
        }
        // Fragmentation must match what the caller expects; the failure names what the file
        // actually is.
        if (expectFragmented != isFragmented) {
            if (isFragmented) {
                return IncorrectFragmentationSniffFailure.FILE_FRAGMENTED;
            }
            return IncorrectFragmentationSniffFailure.FILE_NOT_FRAGMENTED;
        }
        return null;
    }

    /**
     * Always throws SerializationFailure. A null serialName produces the message for a missing
     * discriminator. Otherwise the message names the subclass and the base class from scope.getBaseClass().
     */
    public static final void throwSubclassNotFound(AbstractPolymorphicSerializer scope, String serialName) {
        // Calling getClass makes a null scope throw NullPointerException before any message is
        // built.
        scope.getClass();
        String baseDescription = "in the polymorphic scope of '" + scope.getBaseClass() + "'";
        String message;
        // A null serialName gives the missing-discriminator message; otherwise the message names
        // the subclass and explains how to register it.
        if (serialName == null) {
            message = "Class discriminator was missing and no default serializers were registered " + baseDescription + ".";
        } else {
            StringBuilder sb = StringUtils.startBuilder("Serializer for subclass '", serialName, "' is not found ", baseDescription, ".\nCheck if class with serial name '");
            StringUtils.append(sb, serialName, "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '", serialName, "' has to be '@Serializable', and the base class '");
            sb.append(scope.getBaseClass());
            sb.append("' has to be sealed and '@Serializable'.");
            message = sb.toString();
        }
        throw new SerializationException(message);
    }

    /**
     * Returns the state held by a ResultWrapper. Any other value, null included, is returned unchanged.
     */
    public static final Object unwrapResult(Object value) {
        ResultWrapper wrapper;
        if (value instanceof ResultWrapper) {
            wrapper = (ResultWrapper) value;
        } else {
            wrapper = null;
        }
        // Example: a ResultWrapper around state S returns S; the string "x" returns "x"; null
        // returns null.
        return wrapper != null ? wrapper.state : value;
    }

    /**
     * Fits the crop region, sized as crop extent times image size, inside the container less
     * padding on each side, and places the crop's centre at the container's centre. result.scale is
     * the scale; offsetX and offsetY are the offsets.
     */
    public static final ScaleOffset computeScaleOffset(ScaleFactors crop, Dimensions size, long containerSize, float padding) {
        // Calling getClass on crop and size makes a null argument throw NullPointerException at
        // once.
        crop.getClass();
        size.getClass();
        // Each crop side in pixels is floored at 1e-6, so a zero-sized crop never divides by zero
        // below.
        double max = Math.max(crop.width() * size.width, 1.0E-6d);
        double max2 = Math.max(crop.height() * size.height, 1.0E-6d);
        // containerSize packs the width as an int in the upper 32 bits and the height as an int in
        // the lower 32 bits, not as float bits.
        int width = (int) (containerSize >> 32);
        float totalPadding = 2.0f * padding;
        int height = (int) (containerSize & 4294967295L);
        // The smaller ratio lets the crop fit both ways. A 1000 by 800 container with padding 24
        // leaves 952 by 752; a crop of half a 2000 by 1000 image is 1000 by 500, so the ratios are
        // 0.952 and 1.504 and the scale is 0.952.
        double min = Math.min((width - totalPadding) / max, (height - totalPadding) / max2);
        // Offsets move the crop centre onto the container centre. Continuing the example with crop
        // left 0.25 and right 0.75, the centre lies 0.5 * 2000 * 0.952 = 952 pixels into the
        // scaled image, so offsetX = 500 - 952 = -452.
        double offsetX = width / 2.0d - (crop.left + crop.right) / 2.0d * size.width * min;
        double offsetY = height / 2.0d - (crop.top + crop.bottom) / 2.0d * size.height * min;
        ScaleOffset result = new ScaleOffset();
        result.scale = min;
        result.offsetX = offsetX;
        result.offsetY = offsetY;
        // The fence orders the field writes before any later store that hands result to another
        // thread, so no reader sees it half filled; the same fence follows each such object setup
        // in this class.
        VarHandle.storeStoreFence();
        return result;
    }

    /**
     * Maps both corners of the window bounds of coordinates back through windowToLocal and
     * rebuilds the rectangle from the packed results, with x in the upper 32 bits and y in the
     * lower.
     */
    public static final FloatRect computeLayoutBounds(LayoutCoordinates coordinates) {
        Rect bounds = LayoutCoordinatesKt.boundsInWindow(coordinates);
        long topLeft = ComposeUtils.windowToLocal(coordinates, ComposeUtils.topLeft(bounds));
        long bottomRight = ComposeUtils.windowToLocal(coordinates, ComposeUtils.bottomRight(bounds));
        return new FloatRect(Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (topLeft & 4294967295L)), Float.intBitsToFloat((int) (bottomRight >> 32)), Float.intBitsToFloat((int) (bottomRight & 4294967295L)));
    }

    public static final Modifier withClip(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    /**
     * Section card: clips modifier to a rounded shape, paints it with the theme's highest surface
     * container colour, and lays items out in EditorSlots.sectionRow through a content lambda that
     * also carries scale. cornerRadius and scale fall back to 12 and 1 when their defaults bits
     * are set.
     */
    public static final void AspectRatioSection(List items, Modifier modifier, float cornerRadius, float scale, Composer composer, int changed, int defaults) {
        items.getClass();
        composer.startRestartGroup(1428640527);
        // Each parameter owns a three-bit field in dirty: items at 2/4, modifier at 16/32,
        // cornerRadius at 128/256, scale at 1024/2048, where the higher value marks a change.
        // modifier is never compared here, so its field comes only from the caller's changed bits.
        int dirty = (composer.changed(items) ? 4 : 2) | changed;
        int cornerDefault = defaults & 4;
        // A defaulted cornerRadius gets 384 in its field, so the skip test treats it as settled
        // without comparing it; scale follows the same rule with 3072.
        if (cornerDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.changed(cornerRadius) ? 256 : 128;
        }
        int scaleDefault = defaults & 8;
        if (scaleDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.changed(scale) ? 2048 : 1024;
        }
        // The second argument is false only when the masked bits equal exactly 1170, which is the
        // low bit of each field with bit 0 clear. Only then does the else branch run
        // composer.skipToGroupEnd().
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (cornerDefault != 0) {
                // Defaults are applied only in the executing branch; on the skip path the
                // arguments are recorded for restart as they were passed.
                cornerRadius = 12.0f;
            }
            if (scaleDefault != 0) {
                scale = 1.0f;
            }
            Modifier background = withColorFilter(ClipKt.clip(modifier, RoundedShapes.rounded(cornerRadius)), ThemeColors.surfaceContainerHighest(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), defaultShape);
            SectionLambda content = new SectionLambda((byte) 0);
            content.items = items;
            content.scale = scale;
            VarHandle.storeStoreFence();
            // The content lambda is remembered under a fixed key; handing it a new SectionLambda
            // on each pass lets it see current items and scale while the group identity stays the
            // same.
            EditorSlots.sectionRow(background, null, ComposeForms.rememberComposableLambda(-711083015, content, composer), composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this group can be recomposed on its own; the
        // update object keeps every argument plus changed and defaults, so the runtime can call
        // the function again with them.
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            SectionUpdate update = new SectionUpdate();
            update.k = items;
            update.l = modifier;
            update.m = cornerRadius;
            update.n = scale;
            update.o = (short) changed;
            update.p = (byte) defaults;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    /**
     * Crop editor canvas: animates from the previous crop to params.cropRect, fits the displayed
     * crop into the container, tracks rotation and flip changes as an animated Rotation target,
     * feeds gestures to CropGestureHandler and draws through a remembered PaintHolder on a Canvas
     * under a graphicsLayer. The hint surface is drawn above the canvas when showHint is true.
     * State that must outlive one composition (container size, crops, animatables, holders) lives
     * in remembered slots.
     */
    public static final void RotatedImageContent(ImageBitmap image, Dimensions imageSize, EditParams params, boolean showHint, int animationKey, Function0 onTap, Function1 onCropChange, Function1 onCropEnd, Composer composer, int changed) {
        Dimensions size = imageSize;
        composer.startRestartGroup(1253805532);
        // Fields: image 2/4, imageSize 16/32, params 128/256, showHint 1024/2048, animationKey
        // 8192/16384. The three callbacks are never compared, so a new callback instance alone
        // does not break a skip.
        int dirty = changed | (composer.changed(image) ? 4 : 2) | (composer.changed(imageSize) ? 32 : 16) | (composer.changed(params) ? 256 : 128) | (composer.changed(showHint) ? 2048 : 1024) | (composer.changed(animationKey) ? 16384 : 8192);
        // The mask holds the low bit of all eight parameter fields, so the body is skipped only
        // when every field reads unchanged and bit 0 allows skipping.
        if (composer.shouldExecute((dirty & 4793491) != 4793490, dirty & 1)) {
            ColorScheme colors = MaterialTheme.INSTANCE.getColorScheme(composer, 6);
            Density density = (Density) composer.consume(ComposeFields.density);
            float scale = ((ViewConfiguration) composer.consume(ComposeFields.viewConfiguration)).getTouchSlop();
            Object rememberedSize = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            // rememberedValue returns ComposeFields.EMPTY in a fresh slot, so the initializer runs
            // only on first composition; every remembered value below follows this pattern. Slots
            // are matched by call order, so a rememberedValue call added in one branch only would
            // shift every slot after it.
            if (rememberedSize == empty) {
                // Packed 0 means no size has been reported, so scaleOffset stays null and zoom
                // stays 0 until the size callback writes one.
                rememberedSize = ComposeForms.mutableStateOf(PackedSize.of(0L));
                composer.updateRememberedValue(rememberedSize);
            }
            MutableState containerSize = (MutableState) rememberedSize;
            float padding = DpMath.toPx(density, 24.0F);
            imageSize.getClass();
            params.getClass();
            ScaleFactors crop = params.cropRect;
            boolean flipped = params.flipped;
            int rotation = params.quarterTurns;
            // An odd number of quarter turns swaps width and height, so a 4000 by 3000 image with
            // quarterTurns 1 is laid out as 3000 by 4000.
            if (rotation % 2 != 0) {
                size = new Dimensions(imageSize.height, imageSize.width);
            }
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = ComposeForms.coroutineScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            Object rememberedPaint = composer.rememberedValue();
            if (rememberedPaint == empty) {
                // Flags 3 are ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, smoothing edges and scaled
                // bitmaps.
                rememberedPaint = new Paint(3);
                composer.updateRememberedValue(rememberedPaint);
            }
            Paint paint = (Paint) rememberedPaint;
            Object rememberedPainter = composer.rememberedValue();
            if (rememberedPainter == empty) {
                rememberedPainter = new TilePainter();
                composer.updateRememberedValue(rememberedPainter);
            }
            TilePainter tilePainter = (TilePainter) rememberedPainter;
            Function0 hapticCallback = EditorSlots.rememberHapticTick(composer, 0);
            float handleRadius = DpMath.toPx(density, 24.0F);
            Object rememberedLastCrop = composer.rememberedValue();
            if (rememberedLastCrop == empty) {
                // A one-element array remembered across compositions. lastCrop[0] starts as null
                // and is handed to the first CropHolderUpdate along with targetCrop.
                ScaleFactors[] holder = new ScaleFactors[1];
                composer.updateRememberedValue(holder);
                rememberedLastCrop = holder;
            }
            ScaleFactors[] lastCrop = (ScaleFactors[]) rememberedLastCrop;
            // 16384 in the animationKey field means the key differs from the last composition;
            // both key tests below read it.
            int keyBits = 57344 & dirty;
            boolean keyChanged = keyBits == 16384;
            Object rememberedStart = composer.rememberedValue();
            // On a new key the start crop becomes the last target recorded in lastCrop, or crop on
            // the first run, so a new animation begins from where the previous one was shown.
            if (keyChanged || rememberedStart == empty) {
                rememberedStart = lastCrop[0];
                if (rememberedStart == null) {
                    rememberedStart = crop;
                }
                composer.updateRememberedValue(rememberedStart);
            }
            ScaleFactors startCrop = (ScaleFactors) rememberedStart;
            boolean keyChanged2 = keyBits == 16384;
            Object rememberedProgress = composer.rememberedValue();
            if (keyChanged2 || rememberedProgress == empty) {
                // Key 0 starts progress at 1, already at the target; any other key starts it at 0.
                // The effect below is keyed by animationKey and receives progress and the slow
                // spatial spec.
                rememberedProgress = ComposeForms.animatable(animationKey == 0 ? 1.0f : 0.0f);
                composer.updateRememberedValue(rememberedProgress);
            }
            Animatable progress = (Animatable) rememberedProgress;
            FiniteAnimationSpec spec = MaterialTheme.INSTANCE.getMotionScheme(composer, 6).slowSpatialSpec();
            Integer animationKeyValue = animationKey;
            boolean progressChanged = composer.changedInstance(progress) | composer.changedInstance(spec);
            Object rememberedAnimation = composer.rememberedValue();
            if (progressChanged || rememberedAnimation == empty) {
                rememberedAnimation = new SuspendDispatchLambda(progress, spec, null, (byte) 22);
                composer.updateRememberedValue(rememberedAnimation);
            }
            ComposeForms.launchedEffect((Function2) rememberedAnimation, composer, animationKeyValue);
            // targetCrop follows progress from startCrop to crop; at 0.5 a left edge going 0.1 to
            // 0.3 reads 0.2.
            ScaleFactors targetCrop = lerpRect(startCrop, crop, ((Number) progress.getValue()).floatValue());
            boolean targetChanged = composer.changedInstance(lastCrop) | composer.changedInstance(targetCrop);
            Object rememberedUpdater = composer.rememberedValue();
            if (targetChanged || rememberedUpdater == empty) {
                CropHolderUpdate updater = new CropHolderUpdate((byte) 0);
                rememberedUpdater = updater;
                updater.holder = lastCrop;
                updater.crop = targetCrop;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedUpdater);
            }
            // The CropHolderUpdate pairs lastCrop with targetCrop and is handed to
            // ComposeForms.sideEffect; it is rebuilt when either instance changes.
            ComposeForms.sideEffect((Function0) rememberedUpdater, composer);
            Object rememberedDrag = composer.rememberedValue();
            if (rememberedDrag == empty) {
                rememberedDrag = ComposeForms.mutableStateOf(null);
                composer.updateRememberedValue(rememberedDrag);
            }
            MutableState dragCrop = (MutableState) rememberedDrag;
            Object rememberedPending = composer.rememberedValue();
            if (rememberedPending == empty) {
                rememberedPending = ComposeForms.mutableStateOf(null);
                composer.updateRememberedValue(rememberedPending);
            }
            MutableState pendingScale = (MutableState) rememberedPending;
            Object rememberedScale = composer.rememberedValue();
            if (rememberedScale == empty) {
                rememberedScale = ComposeForms.animatable(1.0f);
                composer.updateRememberedValue(rememberedScale);
            }
            Animatable scaleProgress = (Animatable) rememberedScale;
            Object rememberedLayers = composer.rememberedValue();
            if (rememberedLayers == empty) {
                rememberedLayers = new ImageLayerHolder[1];
                composer.updateRememberedValue(rememberedLayers);
            }
            ImageLayerHolder[] layers = (ImageLayerHolder[]) rememberedLayers;
            // Choice of displayed crop: an active drag crop wins; otherwise a saved pending state
            // with the same quarter turns and flip blends from its crop to targetCrop by
            // scaleProgress; otherwise targetCrop itself.
            ScaleFactors displayCrop = (ScaleFactors) dragCrop.getValue();
            if (displayCrop == null) {
                PackedScaleState saved = (PackedScaleState) pendingScale.getValue();
                if (saved != null) {
                    if (saved.quarterTurns != rotation || saved.flipped != flipped) {
                        saved = null;
                    }
                    if (saved != null) {
                        displayCrop = lerpRect(saved.crop, targetCrop, ((Number) scaleProgress.getValue()).floatValue());
                    } else {
                        displayCrop = null;
                    }
                } else {
                    displayCrop = null;
                }
                if (displayCrop == null) {
                    displayCrop = targetCrop;
                }
            }
            ScaleOffset scaleOffset;
            // The half tested is the width; zero means no measurement yet.
            if ((int) (((PackedSize) containerSize.getValue()).packed >> 32) == 0) {
                scaleOffset = null;
            } else {
                scaleOffset = computeScaleOffset(displayCrop, size, ((PackedSize) containerSize.getValue()).packed, padding);
            }
            Object rememberedCurrent = composer.rememberedValue();
            if (rememberedCurrent == empty) {
                rememberedCurrent = new ScaleFactors[1];
                composer.updateRememberedValue(rememberedCurrent);
            }
            ScaleFactors[] currentCrop = (ScaleFactors[]) rememberedCurrent;
            boolean displayChanged = composer.changedInstance(currentCrop) | composer.changedInstance(displayCrop);
            Object rememberedCurrentUpdater = composer.rememberedValue();
            if (displayChanged || rememberedCurrentUpdater == empty) {
                CropHolderUpdate updater = new CropHolderUpdate((byte) 1);
                rememberedCurrentUpdater = updater;
                updater.holder = currentCrop;
                updater.crop = displayCrop;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedCurrentUpdater);
            }
            ComposeForms.sideEffect((Function0) rememberedCurrentUpdater, composer);
            double zoom;
            if (scaleOffset != null) {
                zoom = scaleOffset.scale;
            } else {
                // zoom 0 marks that no layout exists yet and makes the rotation code below choose
                // the identity target.
                zoom = 0.0d;
            }
            FiniteAnimationSpec rotationSpec = MaterialTheme.INSTANCE.getMotionScheme(composer, 6).slowEffectsSpec();
            Object rememberedSizeState = composer.rememberedValue();
            if (rememberedSizeState == empty) {
                // The tracker keeps the quarter turns and flip seen last and the Rotation target
                // built for them, so each change can be measured against the previous state.
                OrientationTracker state = new OrientationTracker();
                rememberedSizeState = state;
                state.quarterTurns = rotation;
                state.flipped = flipped;
                state.target = null;
                composer.updateRememberedValue(rememberedSizeState);
            }
            OrientationTracker sizeState = (OrientationTracker) rememberedSizeState;
            boolean orientationChanged = composer.changed(rotation) | composer.changed(flipped);
            Object rememberedRotation = composer.rememberedValue();
            if (orientationChanged || rememberedRotation == empty) {
                // Quarter turns since the last composition, normalised to 0..3.
                int quarterTurns = ((rotation - sizeState.quarterTurns) % 4 + 4) % 4;
                // Example for the turn count just computed: going from 3 to 0 gives (-3 % 4 + 4) %
                // 4 = 1, one quarter turn forward. Flip changes are tracked on their own.
                boolean flipChanged = flipped != sizeState.flipped;
                sizeState.quarterTurns = rotation;
                sizeState.flipped = flipped;
                Rotation previous = sizeState.target;
                // The previous target's values are read with the current snapshot made
                // non-observable and restored in finally, so these reads do not subscribe this
                // composition to the running animation.
                Snapshot snapshot = ComposeForms.currentSnapshot();
                Function1 readObserver;
                if (snapshot != null) {
                    readObserver = snapshot.getReadObserver();
                } else {
                    readObserver = null;
                }
                Snapshot previousSnapshot = ComposeForms.makeCurrentNonObservable(snapshot);
                float angle;
                float zoomFactor;
                float flipAngle;
                try {
                    if (previous != null) {
                        angle = ((Number) previous.angle.getValue()).floatValue();
                    } else {
                        angle = 0.0f;
                    }
                    if (previous != null) {
                        zoomFactor = ((Number) previous.zoom.getValue()).floatValue();
                    } else {
                        zoomFactor = 1.0f;
                    }
                    if (previous != null) {
                        flipAngle = ((Number) previous.flip.getValue()).floatValue();
                    } else {
                        flipAngle = 0.0f;
                    }
                } finally {
                    ComposeForms.restoreNonObservable(snapshot, previousSnapshot, readObserver);
                }
                Rotation next;
                // zoom 0 or less, meaning no size yet, resets to angle 0, zoom 1 and flip 0.
                if (!(zoom <= 0.0d)) {
                    // Zero or two quarter turns keep angle and zoom; a flip change adds 180 to the
                    // flip angle and wraps values over 180, so 90 becomes 270 and then -90.
                    if (quarterTurns != 1 && quarterTurns != 3) {
                        if (flipChanged) {
                            float turned = flipAngle + 180.0f;
                            next = new Rotation(angle, zoomFactor, turned > 180.0f ? turned - 360.0f : turned);
                        } else {
                            next = new Rotation(angle, zoomFactor, flipAngle);
                        }
                    } else {
                        // clockwise holds when exactly one of "one quarter turn forward" and
                        // "flipped" is true, so flipping reverses the sign of the step.
                        boolean clockwise = (quarterTurns == 1) != flipped;
                        float width = (int) (((PackedSize) containerSize.getValue()).packed >> 32);
                        float totalPadding = 2.0f * padding;
                        // The fit scale for the turned crop swaps its width and height against the
                        // container. The zoom factor is multiplied by new scale over old, so with
                        // zoom 0.5 and a new fit of 0.25 it halves.
                        double min = Math.min((width - totalPadding) / (crop.height() * size.height),
                                ((int) (((PackedSize) containerSize.getValue()).packed & 4294967295L) - totalPadding) / (crop.width() * size.width));
                        // Each quarter-turn step adds or subtracts 90 from the running angle
                        // instead of resetting it, so consecutive turns accumulate.
                        next = new Rotation(angle + (clockwise ? 90.0f : -90.0f), zoomFactor * (float) (min / zoom),
                                flipAngle);
                    }
                } else {
                    next = new Rotation(0.0f, 1.0f, 0.0f);
                }
                rememberedRotation = next;
                sizeState.target = next;
                composer.updateRememberedValue(rememberedRotation);
            }
            Rotation rotationTarget = (Rotation) rememberedRotation;
            boolean rotationChanged = composer.changedInstance(rotationTarget) | composer.changedInstance(rotationSpec);
            Object rememberedRotationAnim = composer.rememberedValue();
            if (rotationChanged || rememberedRotationAnim == empty) {
                rememberedRotationAnim = new RotationAnim(rotationTarget, rotationSpec, null, (byte) 17);
                composer.updateRememberedValue(rememberedRotationAnim);
            }
            // The rotation effect is keyed by the target instance, so it restarts for every new
            // Rotation.
            ComposeForms.launchedEffect((Function2) rememberedRotationAnim, composer, rotationTarget);
            Modifier fillMaxSize = SizeModifiers.fillSize;
            Object rememberedSizeCallback = composer.rememberedValue();
            if (rememberedSizeCallback == empty) {
                // The size callback holds containerSize and is created once, since that state
                // object never changes identity.
                ComposeKeyed sizeCallback = new ComposeKeyed((byte) 15);
                rememberedSizeCallback = sizeCallback;
                sizeCallback.containerSize = containerSize;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedSizeCallback);
            }
            Modifier sized = withLayoutCallback(fillMaxSize, (Function1) rememberedSizeCallback);
            int sizeBits = dirty & 112;
            // The gesture handler is rebuilt when imageSize's field reads changed or any listed
            // input differs; the callbacks and the MutableState holders are not compared, so the
            // handler keeps the instances captured when it was built.
            boolean pointerChanged = sizeBits == 32 | composer.changedInstance(currentCrop) | composer.changed(padding) | composer.changed(handleRadius) | composer.changed(scale) | composer.changedInstance(layers) | composer.changedInstance(scope) | composer.changedInstance(scaleProgress) | composer.changedInstance(rotationSpec) | composer.changed(rotation) | composer.changed(flipped);
            Object rememberedPointer = composer.rememberedValue();
            if (pointerChanged || rememberedPointer == empty) {
                CropGestureHandler pointer = new CropGestureHandler();
                rememberedPointer = pointer;
                pointer.onTap = onTap;
                pointer.imageSize = imageSize;
                pointer.currentCrop = currentCrop;
                pointer.padding = padding;
                pointer.handleRadius = handleRadius;
                pointer.onCropChange = onCropChange;
                pointer.touchSlop = scale;
                pointer.drag = layers;
                pointer.scope = scope;
                pointer.onCropEnd = onCropEnd;
                pointer.containerSize = containerSize;
                pointer.dragCrop = dragCrop;
                pointer.pendingScale = pendingScale;
                pointer.scaleProgress = scaleProgress;
                pointer.rotationSpec = rotationSpec;
                pointer.size = size;
                pointer.quarterTurns = rotation;
                pointer.flipped = flipped;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedPointer);
            }
            // pointerInput is keyed on imageSize, so a new image size restarts the gesture block;
            // the handler object itself is passed as the block.
            Modifier pointerModifier = SuspendingPointerInputFilterKt.pointerInput(sized, imageSize, (PointerInputEventHandler) rememberedPointer);
            // Emits a Box node by hand: start a reusable node, create it on insertion or reuse it
            // otherwise, then set measure policy, composition locals, key hash and modifier before
            // the children; endNode closes it further down. AspectRatioPicker and MediaListScreen
            // repeat this for their columns, rows and boxes.
            MeasurePolicy alignment = BoxKt.maybeCachedBoxMeasurePolicy(ComposeFields.topStart, false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, pointerModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeFields.nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, alignment);
            NodeUpdates.set(ComposeFields.setLocals, composer, localScope);
            Integer compositeKey = hashCode;
            NodeUpdates.set(ComposeFields.setKeyHash, composer, compositeKey);
            NodeUpdates.set(ComposeFields.setModifier, composer, materialized);
            // The layer transform reads the rotation target and density and is rebuilt when either
            // changes.
            boolean transformChanged = composer.changedInstance(rotationTarget) | composer.changed(density);
            Object rememberedTransform = composer.rememberedValue();
            if (transformChanged || rememberedTransform == empty) {
                ScaleLambda transform = new ScaleLambda((byte) 19);
                rememberedTransform = transform;
                transform.rotation = rotationTarget;
                transform.density = density;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedTransform);
            }
            // The graphicsLayer wraps only the Canvas, so the hint surface below is not turned or
            // scaled with it.
            Modifier transformed = GraphicsLayerModifierKt.graphicsLayer(fillMaxSize, (Function1) rememberedTransform);
            // The draw lambda is rebuilt when any value it draws with changes, including image
            // (2/4), imageSize (16/32), params (128/256) and showHint (1024/2048), read from dirty
            // instead of compared again.
            boolean drawChanged = composer.changed(zoom) | (dirty & 14) == 4 | (dirty & 7168) == 2048 | composer.changed(padding) | sizeBits == 32 | composer.changedInstance(paint) | composer.changed(scaleOffset) | (dirty & 896) == 256 | composer.changedInstance(tilePainter) | composer.changed(hapticCallback) | composer.changedInstance(targetCrop) | composer.changedInstance(size) | composer.changed(colors) | composer.changed(density);
            Object rememberedDraw = composer.rememberedValue();
            if (drawChanged || rememberedDraw == empty) {
                PaintHolder draw = new PaintHolder();
                rememberedDraw = draw;
                draw.zoom = zoom;
                draw.image = image;
                draw.showHint = showHint;
                draw.scaleOffset = scaleOffset;
                draw.crop = targetCrop;
                draw.size = size;
                draw.colors = colors;
                draw.density = density;
                draw.padding = padding;
                draw.imageSize = imageSize;
                draw.paint = paint;
                draw.params = params;
                draw.tilePainter = tilePainter;
                draw.hapticCallback = hapticCallback;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedDraw);
            }
            CanvasKt.Canvas(transformed, (Function1) rememberedDraw, composer, 0);
            // Both branches open a replace group with a distinct key, so the slot table stays
            // aligned whether or not the hint is shown.
            if (showHint) {
                composer.startReplaceGroup(-1375797732);
                long hintColor = ThemeColors.surfaceContainerHigh(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
                Shape hintShape = MaterialTheme.INSTANCE.getShapes(composer, 6).getMedium();
                Alignment topCenter = ComposeFields.topCenter;
                // The hint surface aligns to the box's top centre with 8 of top padding and shows
                // EditorSlots.originalLabel in the medium theme shape.
                Surfaces.surface(ModifierExtensions.padding(BoxScopeInstance.INSTANCE.align(Modifier.Companion, topCenter), 0.0f, 8.0f, 0.0f, 0.0f, 13), hintShape, hintColor, 0L, 0.0f, 0.0f, EditorSlots.originalLabel, composer, 12582912, 120);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1375384192);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // RenderUpdate kind 1 receives all eight arguments for a later restart.
            RenderUpdate update = new RenderUpdate((byte) 1);
            update.o = image;
            update.p = imageSize;
            update.q = params;
            update.l = showHint;
            update.m = animationKey;
            update.n = onTap;
            update.r = onCropChange;
            update.s = onCropEnd;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    /**
     * Crop controls in a column: a horizontally scrolling row of six aspect-preset chips, then a
     * row with rotate, flip and aspect-swap buttons, a straighten icon, a -45..45 slider, a
     * fixed-width angle label and a reset button. Changes leave through onAspectChange, onUpdate
     * and onRotate.
     */
    public static final void AspectRatioPicker(EditParams params, Dimensions imageSize, Function1 onRotate, Function1 onUpdate, Function1 onAspectChange, Composer composer, int changed) {
        Function2 setModifier = ComposeFields.setModifier;
        Function2 setCompositeKey = ComposeFields.setKeyHash;
        Function2 setLocalScope = ComposeFields.setLocals;
        Function2 setMeasurePolicy = ComposeFields.setMeasurePolicy;
        Vertical centerVertically = ComposeFields.centerVertically;
        composer.startRestartGroup(-1463592044);
        // Only params (2/4) and imageSize (16/32) are compared; the three callbacks never are, so
        // new callback instances alone do not force this body to run.
        int dirty = changed | (composer.changed(params) ? 4 : 2) | (composer.changed(imageSize) ? 32 : 16);
        if (composer.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            Pair[] options = new Pair[6];
            CropPreset free = CropPreset.FREE;
            // The first three labels come from string resources; the ratio labels are literal
            // text.
            String freeLabel = ComposeForms.stringResource(2131427836, composer);
            Pair freeOption = new Pair(free, freeLabel);
            CropPreset original = CropPreset.ORIGINAL;
            String originalLabel = ComposeForms.stringResource(2131427837, composer);
            Pair originalOption = new Pair(original, originalLabel);
            CropPreset square = CropPreset.SQUARE;
            String squareLabel = ComposeForms.stringResource(2131427838, composer);
            Pair squareOption = new Pair(square, squareLabel);
            Pair fourThree = new Pair(CropPreset.FOUR_THREE, "4:3");
            Pair threeTwo = new Pair(CropPreset.THREE_TWO, "3:2");
            Pair sixteenNine = new Pair(CropPreset.SIXTEEN_NINE, "16:9");
            options[0] = freeOption;
            options[1] = originalOption;
            options[2] = squareOption;
            options[3] = fourThree;
            options[4] = threeTwo;
            options[5] = sixteenNine;
            // listOf keeps array order, which is the chip order on screen.
            List presets = CollectionsKt.listOf(options);
            Modifier fillMaxWidth = SizeModifiers.fillWidth;
            Modifier columnModifier = ComposeUtils.padding(fillMaxWidth, 0.0f, 8.0f, 1);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeFields.top, ComposeFields.start, composer, 0);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeFields.nodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdates.set(setLocalScope, composer, localScope);
            ComposeForms.updateKeyHash(hashCode, composer, setCompositeKey, composer);
            NodeUpdates.set(setModifier, composer, columnMaterialized);
            Modifier chipRowModifier = ComposeUtils.padding(ScrollKt.horizontalScroll(fillMaxWidth, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 16.0f, 0.0f, 2);
            MeasurePolicy chipRowPolicy = RowKt.rowMeasurePolicy(DpMath.spacedBy(8.0f), centerVertically, composer, 54);
            int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localScope1 = composer.getCurrentCompositionLocalMap();
            Modifier chipRowMaterialized = ComposedModifierKt.materializeModifier(composer, chipRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, chipRowPolicy);
            NodeUpdates.set(setLocalScope, composer, localScope1);
            ComposeForms.updateKeyHash(hashCode1, composer, setCompositeKey, composer);
            NodeUpdates.set(setModifier, composer, chipRowMaterialized);
            composer.startReplaceGroup(293693331);
            Iterator iterator = presets.iterator();
            Object empty;
            while (true) {
                boolean hasNext = iterator.hasNext();
                empty = ComposeFields.EMPTY;
                if (!hasNext) {
                    break;
                }
                Pair option = (Pair) iterator.next();
                CropPreset preset = (CropPreset) option.getFirst();
                String label = (String) option.getSecond();
                // selected is decided by identity comparison with params.aspectMode.
                boolean selected = params.aspectMode == preset;
                // A chip's click lambda is rebuilt when params or imageSize changed or when the
                // preset ordinal at this loop position differs from the last composition.
                boolean presetChanged = (dirty & 14) == 4 | composer.changed(preset.ordinal()) | (dirty & 112) == 32;
                Object rememberedClick = composer.rememberedValue();
                if (presetChanged || rememberedClick == empty) {
                    // The lambda captures onAspectChange, params, preset and imageSize, so a click
                    // reports this preset together with the params current when it was built.
                    CropPresetLambda onClick = new CropPresetLambda((byte) 7);
                    rememberedClick = onClick;
                    onClick.onAspectChange = onAspectChange;
                    onClick.params = params;
                    onClick.preset = preset;
                    onClick.imageSize = imageSize;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(rememberedClick);
                }
                Function0 onClick = (Function0) rememberedClick;
                LabelHolder labelContent = new LabelHolder((byte) 8);
                labelContent.label = label;
                VarHandle.storeStoreFence();
                // The label lambda is made anew on each pass but remembered under a fixed key, so
                // the chip's group persists while its text follows label.
                ChipLayout.filterChip(selected, onClick, (Function2) ComposableLambdaKt.rememberComposableLambda(1938738192, true, labelContent, composer, 54), composer,
                        384);
            }
            composer.endReplaceGroup();
            composer.endNode();
            Modifier actionRowModifier = ComposeUtils.padding(SizeModifiers.fillWidth, 8.0f, 0.0f, 2);
            MeasurePolicy actionRowPolicy = RowKt.rowMeasurePolicy(ComposeFields.arrangementStart, centerVertically, composer, 48);
            int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localScope2 = composer.getCurrentCompositionLocalMap();
            Modifier actionRowMaterialized = ComposedModifierKt.materializeModifier(composer, actionRowModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, actionRowPolicy);
            NodeUpdates.set(setLocalScope, composer, localScope2);
            ComposeForms.updateKeyHash(hashCode2, composer, setCompositeKey, composer);
            NodeUpdates.set(setModifier, composer, actionRowMaterialized);
            String rotateLeftLabel = ComposeForms.stringResource(2131427449, composer);
            // 4 in the params field means params changed; the rotate and flip lambdas capture
            // params and are rebuilt then.
            int paramsBits = dirty & 14;
            boolean paramsChanged = paramsBits == 4;
            Object rememberedRotateLeft = composer.rememberedValue();
            if (paramsChanged || rememberedRotateLeft == empty) {
                OrientationLambda rotateLeft = new OrientationLambda((byte) 0);
                rememberedRotateLeft = rotateLeft;
                rotateLeft.onUpdate = onUpdate;
                rotateLeft.params = params;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedRotateLeft);
            }
            DialogHelper.iconButton(2130968666, rotateLeftLabel, (Function0) rememberedRotateLeft, false, null, composer, 0, 24);
            String flipLabel = ComposeForms.stringResource(2131427431, composer);
            boolean paramsChanged2 = paramsBits == 4;
            Object rememberedFlip = composer.rememberedValue();
            if (paramsChanged2 || rememberedFlip == empty) {
                OrientationLambda flip = new OrientationLambda((byte) 1);
                rememberedFlip = flip;
                flip.onUpdate = onUpdate;
                flip.params = params;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedFlip);
            }
            DialogHelper.iconButton(2130968619, flipLabel, (Function0) rememberedFlip, false, null, composer, 0, 24);
            CropPreset preset = params.aspectMode;
            double angle = params.rotation;
            // Swapping is disabled for FREE and SQUARE. The icon follows params.aspectInverted.
            boolean canSwap = preset != CropPreset.FREE && preset != CropPreset.SQUARE;
            int swapIcon = params.aspectInverted ? 2130968602 : 2130968603;
            String swapLabel = ComposeForms.stringResource(2131427462, composer);
            int sizeBits = dirty & 112;
            boolean swapChanged = paramsBits == 4 | sizeBits == 32;
            Object rememberedSwap = composer.rememberedValue();
            if (swapChanged || rememberedSwap == empty) {
                SwapLambda swap = new SwapLambda((byte) 0);
                rememberedSwap = swap;
                swap.onChange = onAspectChange;
                swap.params = params;
                swap.imageSize = imageSize;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedSwap);
            }
            // canSwap is passed as the enabled flag, so the swap button is disabled for FREE and
            // SQUARE.
            DialogHelper.iconButton(swapIcon, swapLabel, (Function0) rememberedSwap, canSwap, null, composer, 0, 16);
            Painter icon = PainterResources_androidKt.painterResource(2130968679, composer, 0);
            String straightenLabel = ComposeForms.stringResource(2131427660, composer);
            Modifier baseModifier = Modifier.Companion;
            CardFactory.Icon(icon, straightenLabel, ModifierExtensions.padding(baseModifier, 8.0f, 0.0f, 0.0f, 0.0f, 14), 0L, composer, 392, 8);
            int editParamsKey = EditParams.$stable;
            // rememberUpdatedState lets the long-lived slider callbacks read the latest params
            // instead of the one they captured.
            State currentParams = ComposeCalls.rememberUpdatedState(params, composer);
            HapticFeedback configurator = (HapticFeedback) composer.consume(ComposeFields.hapticFeedback);
            Object rememberedSlider = composer.rememberedValue();
            if (rememberedSlider == empty) {
                // The slider state is created once from the first angle with range -45..45 and 0
                // as its second argument; later angle changes reach it only through the effect
                // below.
                rememberedSlider = new SliderState((float) angle, 0, null, RangesKt.rangeTo(-45.0f, 45.0f));
                composer.updateRememberedValue(rememberedSlider);
            }
            SliderState sliderState = (SliderState) rememberedSlider;
            Object rememberedDragging = composer.rememberedValue();
            if (rememberedDragging == empty) {
                rememberedDragging = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedDragging);
            }
            MutableState dragging = (MutableState) rememberedDragging;
            Object rememberedStartParams = composer.rememberedValue();
            if (rememberedStartParams == empty) {
                rememberedStartParams = ComposeForms.mutableStateOf(null);
                composer.updateRememberedValue(rememberedStartParams);
            }
            MutableState dragStartParams = (MutableState) rememberedStartParams;
            Double angleKey = angle;
            // The sync effect is keyed by angle and rebuilt when the slider state or params
            // change; it receives sliderState, params and the dragging flag.
            boolean sliderChanged = composer.changedInstance(sliderState) | paramsBits == 4;
            Object rememberedSync = composer.rememberedValue();
            if (sliderChanged || rememberedSync == empty) {
                rememberedSync = new RotationLambda(sliderState, params, dragging, null, (byte) 0);
                composer.updateRememberedValue(rememberedSync);
            }
            ComposeForms.launchedEffect((Function2) rememberedSync, composer, angleKey);
            Modifier sliderModifier = ComposeUtils.padding(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 8.0f, 0.0f, 2);
            // The value-change lambda captures the slider state, haptics, imageSize, onRotate, the
            // dragging flag, the drag-start params and the updated params state.
            boolean valueChanged = composer.changedInstance(sliderState) | composer.changed(currentParams) | composer.changedInstance(configurator) | sizeBits == 32;
            Object rememberedValueChange = composer.rememberedValue();
            if (valueChanged || rememberedValueChange == empty) {
                UiActionLambda onValueChange = new UiActionLambda((byte) 1);
                rememberedValueChange = onValueChange;
                onValueChange.items = sliderState;
                onValueChange.extra = configurator;
                onValueChange.label = imageSize;
                onValueChange.downstream = onRotate;
                onValueChange.stateFlow = dragging;
                onValueChange.stateHolder = dragStartParams;
                onValueChange.repo = currentParams;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedValueChange);
            }
            Function1 onValueChange = (Function1) rememberedValueChange;
            boolean finishChanged = composer.changed(currentParams);
            Object rememberedFinish = composer.rememberedValue();
            // The finish lambda captures onUpdate, the dragging flag, the drag-start params and
            // the updated params state, and is rebuilt only when that state object changes.
            if (finishChanged || rememberedFinish == empty) {
                JumpLambda onFinished = new JumpLambda((byte) 1);
                rememberedFinish = onFinished;
                onFinished.onUpdate = onUpdate;
                onFinished.dragging = dragging;
                onFinished.dragParams = dragStartParams;
                onFinished.currentParams = currentParams;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedFinish);
            }
            SliderHelpers.slider(sliderState, onValueChange, sliderModifier, false, (Function0) rememberedFinish, null, null, null, EditorSlots.straightenTrack, composer, 100663304, 232);
            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelLarge();
            // The first locale of the configuration picks the number format, which is rebuilt when
            // that locale changes.
            Locale locale = ((Configuration) composer.consume(ComposeFields.configuration)).getLocales().get(0);
            boolean localeChanged = composer.changed(locale);
            Object rememberedFormat = composer.rememberedValue();
            if (localeChanged || rememberedFormat == empty) {
                NumberFormat numberInstance = NumberFormat.getNumberInstance(locale);
                rememberedFormat = numberInstance;
                // Exactly one fraction digit: 12.345 prints as 12.3 and 5 as 5.0 in an English
                // locale.
                numberInstance.setMinimumFractionDigits(1);
                numberInstance.setMaximumFractionDigits(1);
                composer.updateRememberedValue(rememberedFormat);
            }
            Object[] widestArgs = new Object[1];
            NumberFormat format = (NumberFormat) rememberedFormat;
            TextMeasurer measurer = TextMeasurerHelperKt.rememberTextMeasurer(0, composer, 0, 1);
            // The widest label is measured from -45 with the hyphen replaced by U+2212, the same
            // form the live label uses, so the fixed width fits every value in range.
            String widestNumber = format.format(-45.0);
            widestArgs[0] = widestNumber.replace('-', '\u2212');
            String widestText = ComposeForms.stringResource(2131427574, widestArgs, composer);
            composer.startReplaceGroup(-317117169);
            Density density = (Density) composer.consume(ComposeFields.density);
            boolean measureChanged = composer.changed(widestText) | composer.changed(textStyle);
            Object rememberedWidth = composer.rememberedValue();
            if (measureChanged || rememberedWidth == empty) {
                rememberedWidth = ComposeUtils.measureWidth(measurer, widestText, textStyle);
                composer.updateRememberedValue(rememberedWidth);
            }
            // The measured width in pixels divided by density gives the width in dp for the label
            // modifier.
            float labelWidth = ((Number) rememberedWidth).intValue() / density.getDensity();
            composer.endReplaceGroup();
            // Avoid showing negative zero.
            double displayAngle = angle != 0.0 ? angle : 0.0;
            // Because -0.0 != 0.0 is false in Java, an angle of -0.0 picks the literal positive
            // 0.0.
            Object[] angleArgs = new Object[1];
            String angleNumber = format.format(displayAngle);
            // U+2212 replaces the ASCII hyphen so the live text matches the form used for the
            // width measurement.
            angleArgs[0] = angleNumber.replace('-', '\u2212');
            String angleText = ComposeForms.stringResource(2131427574, angleArgs, composer);
            Modifier labelModifier = SizeModifiers.width(baseModifier, labelWidth);
            int textAlign = 6; // TextAlign.End
            AlignedText.text(angleText, labelModifier, textAlign, 1, textStyle, composer, 0);
            // The straighten label string is nested as the format argument of the reset label.
            String resetLabel = ComposeForms.stringResource(2131427448, new Object[] {ComposeForms.stringResource(2131427660, composer)}, composer);
            boolean resetChanged = paramsBits == 4 | sizeBits == 32;
            Object rememberedReset = composer.rememberedValue();
            if (resetChanged || rememberedReset == empty) {
                SwapLambda reset = new SwapLambda((byte) 1);
                rememberedReset = reset;
                reset.onChange = onUpdate;
                reset.params = params;
                reset.imageSize = imageSize;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedReset);
            }
            // Reset is enabled only while the angle is not zero.
            DialogHelper.iconButton(2130968664, resetLabel, (Function0) rememberedReset, angle != 0.0, null, composer, 0, 16);
            // The two endNode calls close the action row, then the outer column.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            AspectUpdate update = new AspectUpdate((byte) 8);
            update.l = params;
            update.m = imageSize;
            update.n = onRotate;
            update.o = onUpdate;
            update.p = onAspectChange;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    /**
     * Editor screen for one media item: gathers the application, resources, activity and editor
     * locals, remembers the coroutine scope, an ImageEditor, the edit history, preview params,
     * dialog flags and tool state, loads the bitmap keyed by item id, then shows the editor body
     * in a surface with the discard and save dialogs on top.
     */
    public static final void MediaLocationDialog(MediaItem item, Function0 onBack, Function1 onSaved, Composer composer, int changed) {
        long itemId = item.id;
        // Calling getClass on the callbacks makes a null one throw NullPointerException at once.
        onBack.getClass();
        onSaved.getClass();
        composer.startRestartGroup(-1827694877);
        // Compared fields: item 2/4 and onSaved 128/256; onBack's field 16/32 comes only from the
        // caller.
        int dirty = changed | (composer.changed(item) ? 4 : 2) | (composer.changedInstance(onSaved) ? 256 : 128);
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Context context = (Context) composer.consume(ComposeFields.context);
            Context applicationContext = context.getApplicationContext();
            applicationContext.getClass();
            // The application context must be a GalleryApplication; any other type throws
            // ClassCastException here.
            GalleryApplication application = (GalleryApplication) applicationContext;
            Resources resources = (Resources) composer.consume(ComposeFields.resources);
            Activity activity = (Activity) composer.consume(ComposeFields.activity);
            MediaActionHandler notifier = (MediaActionHandler) composer.consume(EditorLocals.notifier);
            ConnectionOp fileDispatcher = (ConnectionOp) composer.consume(EditorLocals.fileDispatcher);
            Object rememberedScope = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            if (rememberedScope == empty) {
                rememberedScope = ComposeForms.coroutineScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            Object rememberedEditor = composer.rememberedValue();
            if (rememberedEditor == empty) {
                Context editorContext = context.getApplicationContext();
                editorContext.getClass();
                ImageEditor editor = new ImageEditor();
                rememberedEditor = editor;
                editor.context = editorContext;
                editor.contentResolver = editorContext.getContentResolver();
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedEditor);
            }
            ImageEditor editor = (ImageEditor) rememberedEditor;
            // The preferences map is collected as state. hasLocation is true only when the map
            // holds an ItemConfig for itemId whose motion flag is set; a null map, a missing entry
            // or a false flag all give false.
            Map itemConfigs = (Map) SnapshotStateKt.collectAsState(application.getPreferences().getMutex(), null, composer, 0, 1).getValue();
            ItemConfig itemConfig;
            boolean hasLocation;
            if (itemConfigs != null && (itemConfig = (ItemConfig) itemConfigs.get(itemId)) != null && itemConfig.motion) {
                hasLocation = true;
            } else {
                hasLocation = false;
            }
            Object rememberedPermission = composer.rememberedValue();
            if (rememberedPermission == empty) {
                // The permission is checked on first composition and the answer remembered; later
                // compositions reuse it without asking again.
                rememberedPermission = application.getFactRepository().hasPermission("android.permission.ACCESS_MEDIA_LOCATION");
                composer.updateRememberedValue(rememberedPermission);
            }
            boolean canAccessLocation = (Boolean) rememberedPermission;
            boolean activityChanged = composer.changedInstance(activity);
            Object rememberedActivityEffect = composer.rememberedValue();
            if (activityChanged || rememberedActivityEffect == empty) {
                ActivityDisposer activityEffect = new ActivityDisposer((byte) 2);
                rememberedActivityEffect = activityEffect;
                activityEffect.activity = activity;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedActivityEffect);
            }
            // The disposable effect is keyed by the activity, and its lambda is rebuilt only when
            // the activity instance changes.
            ComposeCalls.disposableEffect(activity, (Function1) rememberedActivityEffect, composer);
            Object rememberedHistory = composer.rememberedValue();
            if (rememberedHistory == empty) {
                EditParams initialParams = new EditParams();
                // The history starts with a default EditParams as its current entry.
                rememberedHistory = ComposeForms.mutableStateOf(new EditHistory(initialParams));
                composer.updateRememberedValue(rememberedHistory);
            }
            MutableState history = (MutableState) rememberedHistory;
            Object rememberedPreview = composer.rememberedValue();
            if (rememberedPreview == empty) {
                rememberedPreview = ComposeForms.mutableStateOf(null);
                composer.updateRememberedValue(rememberedPreview);
            }
            MutableState previewParams = (MutableState) rememberedPreview;
            // A non-null preview overrides the history's current entry for display;
            // updateSelection clears the preview when it pushes new params.
            EditParams currentParams = (EditParams) previewParams.getValue();
            if (currentParams == null) {
                currentParams = (EditParams) ((EditHistory) history.getValue()).current;
            }
            Object rememberedDiscard = composer.rememberedValue();
            if (rememberedDiscard == empty) {
                rememberedDiscard = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedDiscard);
            }
            MutableState showDiscardDialog = (MutableState) rememberedDiscard;
            Object rememberedSave = composer.rememberedValue();
            if (rememberedSave == empty) {
                rememberedSave = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedSave);
            }
            MutableState showSaveDialog = (MutableState) rememberedSave;
            Object rememberedSaving = composer.rememberedValue();
            if (rememberedSaving == empty) {
                rememberedSaving = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedSaving);
            }
            MutableState saving = (MutableState) rememberedSaving;
            Object rememberedFlag = composer.rememberedValue();
            if (rememberedFlag == empty) {
                rememberedFlag = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFlag);
            }
            MutableState extraFlag = (MutableState) rememberedFlag;
            Object[] noInputs = new Object[0];
            Object rememberedFactory = composer.rememberedValue();
            if (rememberedFactory == empty) {
                rememberedFactory = new CardFactoryLambda((byte) 21);
                composer.updateRememberedValue(rememberedFactory);
            }
            // The two rememberSaveable values use factories from CardFactoryLambda kinds 21 and
            // 22; with an empty inputs array they are never reset by key.
            MutableIntState savedKind = (MutableIntState) RememberSaveableKt.rememberSaveable(noInputs, (Function0) rememberedFactory, composer, 48);
            Object[] noInputs1 = new Object[0];
            Object rememberedFactory1 = composer.rememberedValue();
            if (rememberedFactory1 == empty) {
                rememberedFactory1 = new CardFactoryLambda((byte) 22);
                composer.updateRememberedValue(rememberedFactory1);
            }
            MutableState savedState = (MutableState) RememberSaveableKt.rememberSaveable(noInputs1, (Function0) rememberedFactory1, composer, 48);
            Object rememberedTools = composer.rememberedValue();
            if (rememberedTools == empty) {
                ToolState tools = new ToolState();
                rememberedTools = tools;
                // Tools start with PEN, MEDIUM width and palette entry 2, with both the
                // pending-change and edited flags false.
                tools.tool = ComposeForms.mutableStateOf(InkTool.PEN);
                tools.strokeWidth = ComposeForms.mutableStateOf(StrokeWidth.MEDIUM);
                tools.color = ComposeForms.mutableStateOf(InkColor.palette.get(2));
                tools.commitPending = new CardFactoryLambda((byte) 19);
                Boolean falseValue = Boolean.FALSE;
                tools.pendingChange = ComposeForms.mutableStateOf(falseValue);
                tools.edited = ComposeForms.mutableStateOf(falseValue);
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedTools);
            }
            ToolState tools = (ToolState) rememberedTools;
            Object rememberedInteraction = composer.rememberedValue();
            if (rememberedInteraction == empty) {
                rememberedInteraction = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(rememberedInteraction);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedInteraction;
            State interactionState = PressInteractionKt.collectIsPressedAsState(interactionSource, composer, 6);
            Long itemKey = itemId;
            boolean contextChanged = composer.changedInstance(context);
            int itemBits = dirty & 14;
            boolean loadChanged = contextChanged | itemBits == 4;
            Object rememberedLoader = composer.rememberedValue();
            Dimensions imageSize;
            // imageSize stays null until the bitmap is loaded. The loader is rebuilt when the
            // context instance or item changes, while produceState itself restarts only when
            // itemKey, the id, changes.
            if (!loadChanged && rememberedLoader != empty) {
                imageSize = null;
            } else {
                imageSize = null;
                rememberedLoader = new LoadImageLambda(context, item, null, (byte) 9);
                composer.updateRememberedValue(rememberedLoader);
            }
            State image = SnapshotStateKt.produceState(null, itemKey, (Function2) rememberedLoader, composer, 6);
            ImageBitmap loadedImage = (ImageBitmap) image.getValue();
            if (loadedImage != null) {
                Bitmap bitmap = AndroidImageBitmap_androidKt.asAndroidBitmap(loadedImage);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Dimensions come from the decoded bitmap's pixel size.
                imageSize = new Dimensions(width, height);
            }
            Object rememberedKind = composer.rememberedValue();
            if (rememberedKind == empty) {
                rememberedKind = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedKind);
            }
            MutableIntState resetCounter = (MutableIntState) rememberedKind;
            boolean toolsChanged = composer.changedInstance(tools);
            Object rememberedBack = composer.rememberedValue();
            if (toolsChanged || rememberedBack == empty) {
                // The back lambda takes the same arguments as onConfirmAction and is rebuilt only
                // when the tools instance changes.
                rememberedBack = new ToolLambda(tools, saving, onBack, history, showDiscardDialog, (byte) 0);
                composer.updateRememberedValue(rememberedBack);
            }
            BackHandlerKt.BackHandler(false, (Function0) rememberedBack, composer, 0, 1);
            long background = ThemeColors.surface(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            Modifier fillMaxSize = SizeModifiers.fillSize;
            // The editor body (toolbar, preview, tool panels, tabs).
            GalleryScreenContent content = new GalleryScreenContent();
            content.viewModel = tools;
            content.onClose = onBack;
            content.drawerState = interactionSource;
            content.showDialog = saving;
            content.uiState = history;
            content.pendingItems = showDiscardDialog;
            content.listState = resetCounter;
            content.selectedIndex = previewParams;
            content.isSelecting = hasLocation;
            content.permissions = editor;
            content.destination = item;
            content.hasPermission = canAccessLocation;
            content.colorScheme = scope;
            content.resources = resources;
            content.context = context;
            content.application = application;
            content.navigator = notifier;
            content.onItemClick = onSaved;
            content.selectedItem = image;
            content.isExpanded = extraFlag;
            content.isRefreshing = showSaveDialog;
            content.insets = imageSize;
            content.sortMode = currentParams;
            content.tabState = savedKind;
            content.isSearchActive = interactionState;
            content.adjustments = savedState;
            VarHandle.storeStoreFence();
            Surfaces.surface(fillMaxSize, null, background, 0L, 0.0f, 0.0f, ComposeForms.rememberComposableLambda(-888491608, content, composer), composer, 12582918, 122);
            // The discard dialog shows while its flag is true. DialogCloser is remembered once
            // with the flag; the confirm button gets onBack and the flag, the dismiss button only
            // the flag.
            if ((Boolean) showDiscardDialog.getValue()) {
                composer.startReplaceGroup(-1545513314);
                Object rememberedDismiss = composer.rememberedValue();
                if (rememberedDismiss == empty) {
                    DialogCloser dismiss = new DialogCloser();
                    rememberedDismiss = dismiss;
                    dismiss.shown = showDiscardDialog;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Function0 onDismiss = (Function0) rememberedDismiss;
                MediaDialogLambda confirmButton = new MediaDialogLambda((byte) 0);
                confirmButton.onBack = onBack;
                confirmButton.shown = showDiscardDialog;
                VarHandle.storeStoreFence();
                Function2 confirmSlot = ComposeForms.rememberComposableLambda(-695343056, confirmButton, composer);
                ConfirmLambda dismissButton = new ConfirmLambda((byte) 3);
                dismissButton.shown = showDiscardDialog;
                VarHandle.storeStoreFence();
                EditorSlots.alertDialog(onDismiss, confirmSlot, null, ComposeForms.rememberComposableLambda(-1240215630, dismissButton, composer), null, EditorSlots.discardTitle, EditorSlots.discardText, null, 0L, 0L, 0L, 0L, null, composer, 1772598,
                        0, 8084);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1544928065);
                composer.endReplaceGroup();
            }
            if ((Boolean) showSaveDialog.getValue()) {
                composer.startReplaceGroup(-1544894399);
                String message = ComposeForms.stringResource(2131427512, new Object[] {item.displayName}, composer);
                String locationNote;
                if (hasLocation) {
                    composer.startReplaceGroup(227262200);
                    // The location note is two newlines followed by a resource string, appended
                    // only when hasLocation is true.
                    locationNote = "\n\n" + ComposeForms.stringResource(2131427510, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1544749445);
                    composer.endReplaceGroup();
                    locationNote = "";
                }
                String text = StringUtils.concat(message, locationNote);
                String title = ComposeForms.stringResource(2131427934, composer);
                AnnotatedString body = new AnnotatedString(text, CollectionsKt.emptyList());
                String confirmLabel = ComposeForms.stringResource(2131427393, composer);
                // The confirm action captures everything the save needs and is rebuilt when a
                // compared input changes; the MutableState holders are not compared since they
                // keep their identity.
                boolean saveChanged = composer.changedInstance(scope) | composer.changedInstance(editor) | itemBits == 4 | composer.changedInstance(notifier) | composer.changedInstance(resources) | composer.changed(hasLocation) | composer.changedInstance(context);
                Object rememberedConfirm = composer.rememberedValue();
                if (saveChanged || rememberedConfirm == empty) {
                    ShareLambda onConfirm = new ShareLambda();
                    rememberedConfirm = onConfirm;
                    onConfirm.showSaveDialog = showSaveDialog;
                    onConfirm.notifier = notifier;
                    onConfirm.context = context;
                    onConfirm.item = item;
                    onConfirm.scope = scope;
                    onConfirm.saving = saving;
                    onConfirm.resources = resources;
                    onConfirm.hasLocation = hasLocation;
                    onConfirm.onBack = onBack;
                    onConfirm.editor = editor;
                    onConfirm.canAccessLocation = canAccessLocation;
                    onConfirm.history = history;
                    onConfirm.dispatcher = fileDispatcher;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(rememberedConfirm);
                }
                Function0 onConfirm = (Function0) rememberedConfirm;
                Object rememberedCancel = composer.rememberedValue();
                if (rememberedCancel == empty) {
                    DialogCloser cancel = new DialogCloser();
                    rememberedCancel = cancel;
                    cancel.shown = showSaveDialog;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(rememberedCancel);
                }
                DialogHelper.confirmDialog(2130968667, title, body, confirmLabel, onConfirm, (Function0) rememberedCancel, composer, 196608);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1544465793);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The update keeps item, onBack and onSaved for a restart.
            MediaDialogUpdate update = new MediaDialogUpdate((byte) 0);
            update.l = item;
            update.m = onBack;
            update.n = onSaved;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    /**
     * Order matters for readers: once preview is null, MediaLocationDialog falls back to the
     * history's current entry, and the history here is replaced by the result of push(params).
     */
    public static final void updateSelection(MutableState preview, MutableState history, EditParams params) {
        preview.setValue(null);
        history.setValue(((EditHistory) history.getValue()).push(params));
    }

    /**
     * While saving, the call does nothing. Otherwise tools.commitPending.invoke() runs first. Then, if the current
     * entry's isModified() is true, the discard dialog opens instead of onBack being called.
     */
    public static final void onConfirmAction(ToolState tools, MutableState saving, Function0 onBack, MutableState history, MutableState showDiscardDialog) {
        if (!((Boolean) saving.getValue())) {
            tools.commitPending.invoke();
        }
        // saving is read again after commitPending runs, so a change to it made there stops the
        // rest of the call.
        if (!((Boolean) saving.getValue())) {
            // Example: a modified current entry opens the discard dialog and returns without
            // calling onBack.
            if (((EditParams) ((EditHistory) history.getValue()).current).isModified()) {
                showDiscardDialog.setValue(Boolean.TRUE);
                return;
            }
            onBack.invoke();
        }
    }

    /**
     * previous is read before the history is replaced. resetCounter is bumped only when rotation
     * (quarterTurns) and flip (flipped) are unchanged and Intrinsics.areEqual returns false for the two crops.
     */
    public static final void setItemAndNotify(MutableState history, MutableIntState resetCounter, EditHistory next) {
        EditParams previous = (EditParams) ((EditHistory) history.getValue()).current;
        history.setValue(next);
        int previousRotation = previous.quarterTurns;
        EditParams current = (EditParams) next.current;
        // Example: quarter turns 1 and 1, flipped false and false, crops different: the counter
        // goes from 3 to 4. A change in quarter turns or flip, or equal crops, leaves it as it is.
        if (previousRotation == current.quarterTurns && previous.flipped == current.flipped && !Intrinsics.areEqual(previous.cropRect, current.cropRect)) {
            resetCounter.setIntValue(resetCounter.getIntValue() + 1);
        }
    }

    /**
     * Shows content in a popup placed by a HandlePositionProvider built from the alignment and the
     * offset provider; the provider is remembered and recreated when either input changes.
     */
    public static final void ThemedTextBox(OffsetProvider state, Alignment provider, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-1090171650);
        int dirty;
        if ((changed & 6) == 0) {
            // The bit with value 8 in changed picks the comparison for state: set compares by
            // instance, clear by equals.
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(provider) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            boolean invalid = (dirty & 112) == 32 | ((dirty & 14) == 4 || ((dirty & 8) != 0 && composer.changed(state)));
            Object rememberedState = composer.rememberedValue();
            // A new HandlePositionProvider, with its last position reset, is created whenever
            // provider or state changes.
            if (invalid || rememberedState == ComposeFields.EMPTY) {
                HandlePositionProvider boxState = new HandlePositionProvider(provider, state);
                rememberedState = boxState;
                composer.updateRememberedValue(rememberedState);
            }
            HandlePositionProvider boxState = (HandlePositionProvider) rememberedState;
            SecureFlagPolicy policy = SecureFlagPolicy.Inherit;
            // dirty << 3 moves the content field from 128/256 to 1024/2048, the position content
            // takes in AndroidPopup_androidKt.Popup: 256 << 3 = 2048.
            AndroidPopup_androidKt.Popup(boxState, null, new PopupProperties(1920, true, false, false, true, false), (Function2) content, composer, dirty << 3 & 7168 | 384, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            TextBoxUpdate update = new TextBoxUpdate((byte) 2);
            update.m = state;
            update.n = provider;
            update.o = content;
            update.l = changed;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    /**
     * Dialog shell: builds the content lambda from the flags, callbacks and resource ids and hands
     * it to EditorSlots.dialogHost with visible and onDismiss. titleRes and messageRes take fixed
     * ids when their defaults bits, 128 and 256, are set on the executing path.
     */
    public static final void ConfirmDialog(boolean visible, boolean destructive, boolean showCheckbox, boolean checked, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, int titleRes, int messageRes, Composer composer, int changed, int defaults) {
        onDismiss.getClass();
        onConfirm.getClass();
        onCancel.getClass();
        composer.startRestartGroup(1357909468);
        // Compared fields: visible 2/4, destructive 16/32 unless the caller fixed it, showCheckbox
        // 128/256, onConfirm 65536/131072, onCancel 524288/1048576 unless fixed. checked and
        // onDismiss are never compared.
        int dirty = (composer.changed(visible) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(destructive) ? 32 : 16;
        }
        dirty = dirty | (composer.changed(showCheckbox) ? 256 : 128) | (composer.changedInstance(onConfirm) ? 131072 : 65536);
        if ((1572864 & changed) == 0) {
            dirty |= composer.changedInstance(onCancel) ? 1048576 : 524288;
        }
        // A defaulted titleRes, or one that compares equal, marks its field unchanged with
        // 4194304; only a passed and changed id marks 8388608. messageRes follows the same rule
        // one field higher.
        if ((defaults & 128) == 0 && composer.changed(titleRes)) {
            dirty |= 8388608;
        } else {
            dirty |= 4194304;
        }
        if ((defaults & 256) == 0 && composer.changed(messageRes)) {
            dirty |= 67108864;
        } else {
            dirty |= 33554432;
        }
        if (composer.shouldExecute((38347923 & dirty) != 38347922, dirty & 1)) {
            composer.startDefaults();
            // When bit 0 of changed is set and composer.getDefaultsInvalid() is false, the caller's titleRes and
            // messageRes are kept even if defaulted. Only the other branch assigns the default
            // ids.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 128) != 0) {
                    // 0xfe3fffff clears the three bits of the titleRes field and 0xf1ffffff those
                    // of messageRes, once the defaults are settled.
                    dirty &= 0xfe3fffff;
                }
                if ((defaults & 256) != 0) {
                    dirty &= 0xf1ffffff;
                }
            } else {
                if ((defaults & 128) != 0) {
                    dirty &= 0xfe3fffff;
                    titleRes = 2131427506;
                }
                if ((defaults & 256) != 0) {
                    dirty &= 0xf1ffffff;
                    messageRes = 2131427508;
                }
            }
            composer.endDefaults();
            // buttonType is 1 for a normal dialog and 2 for a destructive one.
            int buttonType = !destructive ? 1 : 2;
            ConfirmLambdaE content = new ConfirmLambdaE();
            content.buttonType = (byte) buttonType;
            content.destructive = destructive;
            content.onConfirm = onConfirm;
            content.showCheckbox = showCheckbox;
            content.checked = checked;
            content.onCancel = onCancel;
            content.titleRes = titleRes;
            content.messageRes = messageRes;
            VarHandle.storeStoreFence();
            // EditorSlots.dialogHost receives only the visible field (dirty & 14) plus fixed bits.
            EditorSlots.dialogHost(visible, onDismiss, null, null, null, ComposeForms.rememberComposableLambda(-127508928, content, composer), composer, dirty & 14 | 196656);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            ConfirmUpdate update = new ConfirmUpdate();
            update.k = visible;
            update.l = destructive;
            update.m = showCheckbox;
            update.n = checked;
            update.o = onDismiss;
            update.p = onConfirm;
            update.q = onCancel;
            update.r = titleRes;
            update.s = messageRes;
            update.t = changed;
            update.u = (short) defaults;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    /**
     * Selection-handle popup: decides which way the handle points, attaches semantics describing
     * it, and shows it through ThemedTextBox anchored by the matching top corner.
     */
    public static final void DirectionalBox(OffsetProvider state, boolean isStart, ResolvedTextDirection direction, boolean reversed, long offset, float elevation, Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-466280168);
        int dirty = (composer.changed(state) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(isStart) ? 32 : 16;
        }
        // offset counts as changed only when it was passed and compares different; a defaulted
        // offset marks its field unchanged.
        dirty = dirty | (composer.changed(direction.ordinal()) ? 256 : 128) | (composer.changed(reversed) ? 2048 : 1024)
                | ((defaults & 16) == 0 && composer.changed(offset) ? 16384 : 8192) | (composer.changed(modifier) ? 1048576 : 524288);
        if (composer.shouldExecute((dirty & 533651) != 533650, dirty & 1)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 16) != 0) {
                    dirty &= ~0xe000;
                }
            } else if ((defaults & 16) != 0) {
                dirty &= ~0xe000;
                // A defaulted offset takes the same fixed packed value that getCursorOffset
                // returns when it finds no point.
                offset = 9205357640488583168L;
            }
            composer.endDefaults();
            boolean pointsLeft;
            // Truth table: a start handle points left for Ltr not reversed and Rtl reversed; an
            // end handle points left for Ltr reversed and Rtl not reversed, the exact complement.
            if (isStart) {
                SemanticsPropertyKey semanticsKey = SelectionHandlesKt.getSelectionHandleInfoKey();
                pointsLeft = direction == ResolvedTextDirection.Ltr && !reversed || direction == ResolvedTextDirection.Rtl && reversed;
            } else {
                SemanticsPropertyKey semanticsKey = SelectionHandlesKt.getSelectionHandleInfoKey();
                pointsLeft = (direction != ResolvedTextDirection.Ltr || reversed) && (direction != ResolvedTextDirection.Rtl || !reversed);
            }
            // A left-pointing handle hangs from its top right corner, a right-pointing one from its top left.
            Alignment provider = pointsLeft ? AbsoluteAlignment.INSTANCE.getTopRight() : AbsoluteAlignment.INSTANCE.getTopLeft();
            int stateBits = dirty & 14;
            // The semantics lambda is rebuilt when state, isStart or pointsLeft changes.
            boolean invalid = stateBits == 4 | (dirty & 112) == 32 | composer.changed(pointsLeft);
            Object rememberedSemantics = composer.rememberedValue();
            if (invalid || rememberedSemantics == ComposeFields.EMPTY) {
                DirectionalLambda semantics = new DirectionalLambda();
                rememberedSemantics = semantics;
                semantics.state = state;
                semantics.isStart = isStart;
                semantics.pointsLeft = pointsLeft;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedSemantics);
            }
            Modifier handleModifier = SemanticsModifierKt.semantics(modifier, false, (Function1) rememberedSemantics);
            ViewConfiguration scaleHolder = (ViewConfiguration) composer.consume(ComposeFields.viewConfiguration);
            DirectionalUpdate content = new DirectionalUpdate();
            content.viewConfiguration = scaleHolder;
            content.minTouchTargetSize = offset;
            content.pointsLeft = pointsLeft;
            content.modifier = handleModifier;
            content.state = state;
            VarHandle.storeStoreFence();
            // Only the state field is passed on, with the content field preset to 384.
            ThemedTextBox(state, provider, ComposeForms.rememberComposableLambda(1365123137, content, composer), composer, stateBits | 384);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            DirectionalBoxUpdate update = new DirectionalBoxUpdate();
            update.k = state;
            update.l = isStart;
            update.m = direction;
            update.n = reversed;
            update.o = offset;
            update.p = elevation;
            update.q = modifier;
            update.r = (byte) changed;
            update.s = (byte) defaults;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    public static final void ScrimOverlay(Modifier modifier, Function0 onClick, boolean visible, Composer composer, int changed) {
        composer.startRestartGroup(2111672474);
        // Compared fields: modifier 2/4 unless the caller fixed it, onClick 16/32 and visible
        // 128/256.
        int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) | (composer.changedInstance(onClick) ? 32 : 16) | (composer.changed(visible) ? 256 : 128);
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            SemanticsPropertyKey semanticsKey = SelectionHandlesKt.getSelectionHandleInfoKey();
            // The handle is drawn 25 by 25 on an otherwise empty Spacer.
            Modifier sized = SizeModifiers.size(modifier, 25.0f, 25.0f);
            // The handle drawing itself is foundation's drawSelectionHandle(iconVisible, isLeft).
            SpacerKt.Spacer(AndroidSelectionHandles_androidKt.drawSelectionHandle(sized, onClick, visible), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            ScrimUpdate update = new ScrimUpdate((byte) 0);
            update.o = modifier;
            update.n = onClick;
            update.l = visible;
            update.m = (byte) changed;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    public static final void LoadingIndicator(int changed, Composer composer) {
        composer.startRestartGroup(-732623704);
        // With no parameters the caller's changed value alone decides: 0 lets the runtime skip the
        // body when bit 0 allows it.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Shape shape = RoundedShapes.rounded(20.0f);
            long containerColor = ThemeColors.secondaryContainer(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            long contentColor = ThemeColors.onSecondaryContainer(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            // A full-width surface padded 16, 8, 16 and 12 in the secondary container colours,
            // with EditorSlots.loadingRow as its content.
            Surfaces.surface(ModifierExtensions.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16.0f, 8.0f, 16.0f, 12.0f, 0), shape, containerColor, contentColor, 0.0f, 0.0f, EditorSlots.loadingRow, composer, 12582912, 112);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            LoadingUpdate update = new LoadingUpdate((byte) 8);
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    /**
     * Media grid screen: takes a ScreenState view model, collects its items, shows a top bar or
     * selection buttons, then a three-column grid with a selection action bar or an empty state,
     * and a confirm dialog while an ItemsResult is pending.
     */
    public static final void MediaListScreen(Function0 onBack, Function1 onOpenItem, ScreenState viewModel, Composer composer, int changed) {
        onBack.getClass();
        onOpenItem.getClass();
        composer.startRestartGroup(-2064776785);
        // onBack is compared (2/4); onOpenItem gets no comparison; 128 marks the viewModel field
        // unchanged without comparing it.
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2) | 128;
        ScreenState screenState;
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            composer.startDefaults();
            // On the skip path the caller's viewModel is reused. Otherwise the view model is
            // obtained from LocalViewModelStoreOwner, and a missing owner throws.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                screenState = viewModel;
            } else {
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                screenState = (ScreenState) ViewModelKt.viewModel(JvmClassMappingKt.getKotlinClass(ScreenState.class), owner, null, null, extras, composer, 0, 0);
            }
            composer.endDefaults();
            // Items are collected from screenState.items as state; a null value is handled as not
            // loaded below.
            State itemsHolder = ComposeForms.collectAsState(screenState.items, composer);
            LazyGridState gridState = LazyGridStateKt.rememberLazyGridState(0, 0, composer, 0, 3);
            Object rememberedScope = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            if (rememberedScope == empty) {
                rememberedScope = ComposeForms.coroutineScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            SelectionState selection = SelectionComponents.rememberSelectionState(composer);
            SelectionComponents.ClearButton(selection, composer, 0);
            MediaActionHandler notifier = (MediaActionHandler) composer.consume(EditorLocals.notifier);
            HapticFeedback configurator = (HapticFeedback) composer.consume(ComposeFields.hapticFeedback);
            List loaded = (List) itemsHolder.getValue();
            // A null list is replaced by EmptyList.INSTANCE for ids and the grid. The content below still
            // tells null apart from empty.
            List items = loaded == null ? EmptyList.INSTANCE : loaded;
            boolean itemsChanged = composer.changed(items);
            Object rememberedIds = composer.rememberedValue();
            if (itemsChanged || rememberedIds == empty) {
                // collectionSizeOrDefault uses the list size, or 10 for a non-collection; ids keep
                // item order.
                int capacity = CollectionsKt.collectionSizeOrDefault(items, 10);
                ArrayList idList = new ArrayList<>(capacity);
                rememberedIds = idList;
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    idList.add(Long.valueOf(((MediaItem) iterator.next()).id));
                }
                composer.updateRememberedValue(rememberedIds);
            }
            List ids = (List) rememberedIds;
            boolean idsChanged = composer.changedInstance(ids) | composer.changed(selection);
            Object rememberedPrune = composer.rememberedValue();
            if (idsChanged || rememberedPrune == empty) {
                rememberedPrune = new MediaListLambda(ids, selection, null, (byte) 3);
                composer.updateRememberedValue(rememberedPrune);
            }
            // The pruning effect is keyed by the ids list instance and receives ids and the
            // selection state.
            ComposeForms.launchedEffect((Function2) rememberedPrune, composer, ids);
            Object rememberedResult = composer.rememberedValue();
            if (rememberedResult == empty) {
                rememberedResult = ComposeForms.mutableStateOf(null);
                composer.updateRememberedValue(rememberedResult);
            }
            MutableState result = (MutableState) rememberedResult;
            Object rememberedMenu = composer.rememberedValue();
            if (rememberedMenu == empty) {
                rememberedMenu = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedMenu);
            }
            MutableState menuExpanded = (MutableState) rememberedMenu;
            boolean itemsChanged2 = composer.changed(items);
            Object rememberedTime = composer.rememberedValue();
            if (itemsChanged2 || rememberedTime == empty) {
                // The time is taken once per items value, so cells built from one list share one
                // reference time.
                rememberedTime = System.currentTimeMillis();
                composer.updateRememberedValue(rememberedTime);
            }
            long currentTimeMillis = ((Number) rememberedTime).longValue();
            // 120 dp converted to whole pixels with the current density.
            int gridSizePx = DpMath.roundToPx((Density) composer.consume(CompositionLocalsKt.getLocalDensity()), 120.0f);
            Modifier fillMaxSize = SizeModifiers.fillSize;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeFields.top, ComposeFields.start, composer, 0);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeFields.nodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeFields.setMeasurePolicy;
            NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalScope = ComposeFields.setLocals;
            NodeUpdates.set(setLocalScope, composer, localScope);
            Integer compositeKey = hashCode;
            Function2 setCompositeKey = ComposeFields.setKeyHash;
            NodeUpdates.set(setCompositeKey, composer, compositeKey);
            Function2 setModifier = ComposeFields.setModifier;
            NodeUpdates.set(setModifier, composer, columnMaterialized);
            composer.startReplaceGroup(-44248747);
            // While selection is active the selection buttons take the top bar's place.
            if (selection.isActive()) {
                composer.startReplaceGroup(-44362301);
                SelectionComponents.SelectionButtons(selection, ids, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-44254390);
                Function2 title = EditorSlots.trashTitle;
                MediaItemLambda navigation = new MediaItemLambda((byte) 25);
                navigation.onBack = onBack;
                VarHandle.storeStoreFence();
                ComposableLambda navigationSlot = ComposeForms.rememberComposableLambda(1525688259, navigation, composer);
                MediaListItemLambda actions = new MediaListItemLambda((byte) 2);
                actions.items = items;
                actions.menuExpanded = menuExpanded;
                actions.notifier = notifier;
                actions.result = result;
                VarHandle.storeStoreFence();
                Scaffolds.topAppBar((Function2) title, (Function2) navigationSlot, (Function3) ComposableLambdaKt.rememberComposableLambda(598668218, true, actions, composer, 54), composer, 0);
                composer.endReplaceGroup();
            }
            // A null items value shows neither grid nor empty state; an empty list shows the empty
            // state; otherwise the grid.
            if ((List) itemsHolder.getValue() != null) {
                if (!items.isEmpty()) {
                    // An empty replace group keeps slots aligned with the other branches before
                    // the box node opens.
                    composer.startReplaceGroup(-42263043);
                    composer.endReplaceGroup();
                    MeasurePolicy alignment = BoxKt.maybeCachedBoxMeasurePolicy(ComposeFields.topStart, false);
                    int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localScope1 = composer.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(setMeasurePolicy, composer, alignment);
                    NodeUpdates.set(setLocalScope, composer, localScope1);
                    ComposeForms.updateKeyHash(hashCode1, composer, setCompositeKey, composer);
                    NodeUpdates.set(setModifier, composer, boxMaterialized);
                    // Three fixed columns with 2 of spacing in both directions.
                    Fixed columns = new Fixed(3);
                    HorizontalOrVertical verticalSpacing = DpMath.spacedBy(2.0f);
                    HorizontalOrVertical horizontalSpacing = DpMath.spacedBy(2.0f);
                    // Bottom padding grows from 16 to 96 while selection.isActive() holds, the same
                    // condition under which the bottom-centre bar below is composed.
                    PaddingValues contentPadding = ComposeUtils.paddingValues(0.0f, 0.0f, 0.0f, selection.isActive() ? 96.0f : 16.0f, 7);
                    // The grid content is rebuilt when a compared input changes; onOpenItem is
                    // captured but not compared.
                    boolean gridChanged = composer.changedInstance(items) | composer.changed(currentTimeMillis) | composer.changed(gridSizePx) | composer.changed(selection) | composer.changedInstance(configurator) | composer.changedInstance(ids) | composer.changed(gridState) | composer.changedInstance(scope);
                    Object rememberedGrid = composer.rememberedValue();
                    if (gridChanged || rememberedGrid == empty) {
                        MediaGridLambda gridContent = new MediaGridLambda();
                        rememberedGrid = gridContent;
                        gridContent.items = items;
                        gridContent.currentTimeMillis = currentTimeMillis;
                        gridContent.gridSizePx = gridSizePx;
                        gridContent.selection = selection;
                        gridContent.haptics = configurator;
                        gridContent.onOpenItem = onOpenItem;
                        gridContent.ids = ids;
                        gridContent.gridState = gridState;
                        gridContent.scope = scope;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(rememberedGrid);
                    }
                    Function1 gridContent = (Function1) rememberedGrid;
                    Iterable iterable = items;
                    ComposeCalls.lazyVerticalGrid(columns, fillMaxSize, gridState, contentPadding, verticalSpacing, horizontalSpacing, null, false, null, gridContent, composer, 1769520, 1936);
                    if (selection.isActive()) {
                        composer.startReplaceGroup(-580294958);
                        // Filtering items keeps list order in selectedItems. Ids in selection.getSelectedIds()
                        // that are not in items are left out.
                        ArrayList selectedItems = new ArrayList<>();
                        for (Object element : iterable) {
                            MediaItem mediaItem = (MediaItem) element;
                            if (selection.getSelectedIds().contains(mediaItem.id)) {
                                selectedItems.add(element);
                            }
                        }
                        boolean deleteChanged = composer.changedInstance(notifier) | composer.changedInstance(selectedItems) | composer.changed(selection);
                        Object rememberedDelete = composer.rememberedValue();
                        if (deleteChanged || rememberedDelete == empty) {
                            DeleteLambda onDelete = new DeleteLambda((byte) 4);
                            rememberedDelete = onDelete;
                            onDelete.notifier = notifier;
                            onDelete.items = selectedItems;
                            onDelete.selection = selection;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedDelete);
                        }
                        Function0 onDelete = (Function0) rememberedDelete;
                        boolean selectedChanged = composer.changedInstance(selectedItems);
                        Object rememberedSync = composer.rememberedValue();
                        if (selectedChanged || rememberedSync == empty) {
                            AlbumSyncLambda onSync = new AlbumSyncLambda((byte) 2);
                            rememberedSync = onSync;
                            onSync.items = selectedItems;
                            onSync.result = result;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedSync);
                        }
                        Function0 onSync = (Function0) rememberedSync;
                        Modifier baseModifier = Modifier.Companion;
                        Alignment bottomCenter = ComposeFields.bottomCenter;
                        // The action chip sits at the bottom centre above the navigation bar with
                        // 16 of bottom padding.
                        SelectionComponents.ActionChip(onDelete, onSync, ModifierExtensions.padding(WindowInsetsPadding_androidKt.navigationBarsPadding(BoxScopeInstance.INSTANCE.align(baseModifier, bottomCenter)), 0.0f, 0.0f, 0.0f, 16.0f, 7), composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-579890377);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                    // The group opened before the selection check is closed once in each branch:
                    // here, in the empty-state branch and in the null branch.
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-42736816);
                    EditorSlots.emptyState(2130968604, ComposeForms.stringResource(2131427817, composer), null, 0.0f, EditorSlots.trashEmptyNote, composer, 24576, 12);
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                }
            } else {
                composer.endReplaceGroup();
            }
            composer.endNode();
            // A non-null result opens the confirm dialog; loaded items and errors produce
            // different texts.
            ItemsResult pendingResult = (ItemsResult) result.getValue();
            if (pendingResult == null) {
                composer.startReplaceGroup(761845027);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(761845028);
                Objects.checkIndex(0, 3);
                MediaDialogContentText dialogText;
                if (pendingResult instanceof ItemsLoaded) {
                    composer.startReplaceGroup(933657387);
                    ArrayList loadedItems = ((ItemsLoaded) pendingResult).items;
                    String title;
                    // One item uses the singular title; more use a title formatted with the count.
                    if (loadedItems.size() == 1) {
                        title = StringUtils.groupString(composer, 933658754, 2131427900, composer, false);
                    } else {
                        composer.startReplaceGroup(933660531);
                        title = ComposeForms.stringResource(2131427899, new Object[] {loadedItems.size()}, composer);
                        composer.endReplaceGroup();
                    }
                    String message = ComposeForms.stringResource(2131427474, composer);
                    String confirmLabel = ComposeForms.stringResource(2131427377, composer);
                    dialogText = new MediaDialogContentText(title, message, confirmLabel, loadedItems);
                    composer.endReplaceGroup();
                } else {
                    // Any other result type ends in Failures.noWhenBranchMatched().
                    if (!(pendingResult instanceof ItemsError)) {
                        composer.startReplaceGroup(933656132);
                        composer.endReplaceGroup();
                        Failures.noWhenBranchMatched();
                        return;
                    }
                    composer.startReplaceGroup(933669421);
                    String title = ComposeForms.stringResource(2131427903, composer);
                    Object[] formatArgs = new Object[1];
                    List failedItems = ((ItemsError) pendingResult).items;
                    formatArgs[0] = failedItems.size();
                    String message = ComposeForms.stringResource(2131427478, formatArgs, composer);
                    String confirmLabel = ComposeForms.stringResource(2131427381, composer);
                    dialogText = new MediaDialogContentText(title, message, confirmLabel, failedItems);
                    composer.endReplaceGroup();
                }
                AnnotatedString body = new AnnotatedString(dialogText.message, CollectionsKt.emptyList());
                boolean notifierChanged = composer.changedInstance(notifier);
                List dialogItems = dialogText.items;
                boolean confirmChanged = notifierChanged | composer.changedInstance(dialogItems) | composer.changed(selection);
                Object rememberedConfirm = composer.rememberedValue();
                if (confirmChanged || rememberedConfirm == empty) {
                    // Confirm captures the notifier, the dialog's items, the result holder and the
                    // selection.
                    CropPresetLambda onConfirm = new CropPresetLambda((byte) 17);
                    rememberedConfirm = onConfirm;
                    onConfirm.notifier = notifier;
                    onConfirm.items = dialogItems;
                    onConfirm.result = result;
                    onConfirm.selection = selection;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(rememberedConfirm);
                }
                Function0 onConfirm = (Function0) rememberedConfirm;
                Object rememberedDismiss = composer.rememberedValue();
                if (rememberedDismiss == empty) {
                    // Dismiss needs only the result holder and is created once.
                    DismissLambda onDismiss = new DismissLambda((byte) 19);
                    rememberedDismiss = onDismiss;
                    onDismiss.result = result;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Function0 onDismiss = (Function0) rememberedDismiss;
                DialogHelper.confirmDialog(2130968605, dialogText.title, body, dialogText.confirmLabel, onConfirm, onDismiss, composer, 196608);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
            // On the skip path the caller's viewModel is recorded for restart.
            screenState = viewModel;
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            MediaListUpdate update = new MediaListUpdate((byte) 0);
            update.onBack = onBack;
            update.onOpenItem = onOpenItem;
            update.viewModel = screenState;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    public static final void AlbumCountLabel(MediaItem item, int index, int columnCount, boolean selectionMode, boolean selected, Function0 onClick, Function0 onLongClick, Composer composer, int changed) {
        composer.startRestartGroup(-1690924585);
        int dirty = (composer.changed(item) ? 4 : 2) | changed | (composer.changed(index) ? 32 : 16) | (composer.changed(columnCount) ? 256 : 128) | (composer.changed(selectionMode) ? 2048 : 1024)
                | (composer.changed(selected) ? 16384 : 8192) | (composer.changedInstance(onClick) ? 131072 : 65536) | (composer.changedInstance(onLongClick) ? 1048576 : 524288);
        if (composer.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            // Square cell keyed by the item id as text, clipped to a 6 rounded shape and made
            // clickable and long-clickable.
            Modifier cell = ComposeUtils.combinedClickable(ClipKt.clip(EditorSlots.gridCell(AspectRatioKt.aspectRatio(Modifier.Companion, 1.0f, false), String.valueOf(item.id), 6.0f), RoundedShapes.rounded(6.0f)), onClick, onLongClick);
            TextLabelLambda content = new TextLabelLambda();
            content.item = item;
            content.columnCount = columnCount;
            content.selectionMode = selectionMode;
            content.index = index;
            VarHandle.storeStoreFence();
            ComposableLambda contentSlot = ComposeForms.rememberComposableLambda(-1984095706, content, composer);
            // dirty >> 9 moves selectionMode from 1024/2048 to 2/4 and selected from 8192/16384 to
            // 16/32, the first two fields of SelectionComponents.ToggleLayout: 2048 >> 9 = 4.
            int shifted = dirty >> 9;
            SelectionComponents.ToggleLayout(selectionMode, selected, 6.0f, cell, contentSlot, composer, shifted & 14 | 24960 | shifted & 112);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            TextLabelUpdate update = new TextLabelUpdate();
            update.k = item;
            update.l = index;
            update.m = columnCount;
            update.n = selectionMode;
            update.o = selected;
            update.p = onClick;
            update.q = onLongClick;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }

    public static final Modifier withColorFilter(Modifier modifier, long color, Shape shape) {
        return ModifierFactory.background(modifier, color, shape);
    }

    public static Modifier withDefaultColorFilter(Modifier modifier, long color) {
        return withColorFilter(modifier, color, defaultShape);
    }

    /**
     * Binary search over the first size entries, which must be in ascending order. Returns the
     * index of a match, or ~insertionPoint when absent: [1, 3, 5] with target 4 ends with low 2
     * and returns -3. With duplicates any matching index may come back.
     */
    public static final int binarySearchInts(int[] values, int size, int target) {
        values.getClass();
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // >>> 1 halves the sum as unsigned, so a sum above Integer.MAX_VALUE still yields the
            // right middle.
            int mid = (low + high) >>> 1;
            int value = values[mid];
            if (value < target) {
                low = mid + 1;
            } else if (value <= target) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Same search over longs: [10, 20] with target 5 returns ~0, which is -1.
     */
    public static final int binarySearchLongs(long[] values, int size, long target) {
        values.getClass();
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long value = values[mid];
            if (value < target) {
                low = mid + 1;
            } else if (value <= target) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static final Modifier withLayoutOffset(Modifier modifier, PaddingValues padding) {
        return PaddingKt.padding(modifier, padding);
    }

    public static final Modifier withShape(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    /**
     * Edges are inclusive on all sides; a NaN coordinate fails every comparison and gives false.
     */
    public static final boolean containsPoint(long point, FloatRect rect) {
        float left = rect.left;
        float right = rect.right;
        float x = Float.intBitsToFloat((int) (point >> 32));
        if (left <= x && x <= right) {
            float top = rect.top;
            float bottom = rect.bottom;
            float y = Float.intBitsToFloat((int) (point & 4294967295L));
            if (top <= y && y <= bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws into the shared BitmapPool bitmap through the shared draw scope and returns that
     * bitmap. renderSize is twice ceil(outputScale): 10.3 gives 11, then 22.
     */
    public static final ImageBitmap renderToBitmap(CacheDrawScope receiver, float outputScale) {
        int renderSize = (int) (float) Math.ceil(outputScale) << 1;
        ImageBitmap bitmap = BitmapPool.imageBitmap;
        androidx.compose.ui.graphics.Canvas canvas = BitmapPool.canvas;
        CanvasDrawScope renderCache = BitmapPool.canvasDrawScope;
        // The shared bitmap is replaced only when it is too small, so it never shrinks. The
        // returned bitmap is BitmapPool.imageBitmap itself, so a later call draws into the same object.
        if (bitmap == null || canvas == null || renderSize > bitmap.getWidth() || renderSize > bitmap.getHeight()) {
            // ALPHA_8 keeps only coverage, so the colour of what is drawn is not stored on this
            // bitmap.
            bitmap = AndroidImageBitmap_androidKt.asImageBitmap(Bitmap.createBitmap(renderSize, renderSize, Bitmap.Config.ALPHA_8));
            BitmapPool.imageBitmap = bitmap;
            canvas = androidx.compose.ui.graphics.CanvasKt.Canvas(bitmap);
            BitmapPool.canvas = canvas;
        }
        if (renderCache == null) {
            renderCache = new CanvasDrawScope();
            BitmapPool.canvasDrawScope = renderCache;
        }
        CanvasDrawScope.DrawParams state = renderCache.getDrawParams();
        LayoutDirection layoutDirection = receiver.getLayoutDirection();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // The size packs the width's float bits in the upper 32 bits and the height's in the
        // lower; it can be larger than renderSize when an earlier call grew the bitmap.
        long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
        Density savedDensity = state.getDensity();
        LayoutDirection savedLayoutDirection = state.getLayoutDirection();
        androidx.compose.ui.graphics.Canvas savedDrawScope = state.getCanvas();
        long savedSize = ComposeUtils.drawContextSize(renderCache);
        // The draw state is swapped in for this drawing and restored afterwards, so whatever
        // density, layout direction, canvas and size held before is kept.
        state.setDensity(receiver);
        state.setLayoutDirection(layoutDirection);
        state.setCanvas(canvas);
        ComposeUtils.setDrawContextSize(renderCache, size);
        // save and restore around the drawing keep canvas state changes from carrying over into
        // later use of the shared canvas.
        canvas.save();
        ComposeUtils.drawRect(renderCache, -72057594037927936L, 0L, ComposeUtils.drawSize(renderCache), true);
        ComposeUtils.drawRect(renderCache, -72057594037927936L, 0L, (long) Float.floatToRawIntBits(outputScale) << 32 | Float.floatToRawIntBits(outputScale) & 4294967295L, false);
        long scaleBits = Float.floatToRawIntBits(outputScale);
        ComposeUtils.drawCircle(renderCache, -72057594037927936L, outputScale, Float.floatToRawIntBits(outputScale) & 4294967295L | scaleBits << 32);
        canvas.restore();
        state.setDensity(savedDensity);
        state.setLayoutDirection(savedLayoutDirection);
        state.setCanvas(savedDrawScope);
        ComposeUtils.setDrawContextSize(renderCache, savedSize);
        return bitmap;
    }

    /**
     * Decodes data, optionally downsampling, and applies the EXIF rotation. maxSize -1 turns
     * sampling off. A passed options object is changed in place.
     */
    public static Bitmap decodeOrientedBitmap(byte[] data, int length, BitmapFactory.Options options, int maxSize) throws IOException {
        int rotationDegrees = 0;
        if (maxSize != -1) {
            if (options == null) {
                options = new BitmapFactory.Options();
            }
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, length, options);
            int largestSide = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // The sample size doubles until the largest side fits: 4000 with maxSize 1000 goes to
            // 2000, then 1000, and stops with inSampleSize 4, always a power of two.
            for (; largestSide > maxSize; largestSide /= 2) {
                options.inSampleSize <<= 1;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (options != null) {
            // inSampleSize goes back to 1 so the caller's options object does not carry the factor
            // into its next decode.
            options.inSampleSize = 1;
        }
        if (bitmap == null) {
            // A null bitmap means the data could not be decoded and ends the call with
            // IllegalStateException.
            throw new IllegalStateException("Could not decode image data");
        }
        ExifInterface exifReader;
        // EXIF is read from the whole array, not only the first length bytes; try-with-resources
        // closes the stream.
        try (InputStream inputStream = new ByteArrayInputStream(data)) {
            exifReader = new ExifInterface(inputStream);
        }
        // A missing tag reads as 1 and gives no rotation. Values 3 and 4 rotate 180, 6 and 7
        // rotate 90, 5 and 8 rotate 270; only rotation is applied, so 4, 5 and 7 share the turn of
        // their neighbours.
        switch (exifReader.getAttributeInt("Orientation", 1)) {
            case 3:
            case 4:
                rotationDegrees = 180;
                break;
            case 5:
            case 8:
                rotationDegrees = 270;
                break;
            case 6:
            case 7:
                rotationDegrees = 90;
                break;
            default:
                break;
        }
        if (rotationDegrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            // A rotated copy is created with filtering off; a 90 or 270 turn swaps the output
            // width and height.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    /**
     * True unless the node's merged configuration holds SemanticsProperties.Disabled.
     */
    public static final boolean isNotCollapsible(SemanticsNode node) {
        SemanticsConfiguration config = node.getConfig();
        SemanticsPropertyKey collapsedKey = ComposeFields.disabled;
        return !config.contains(collapsedKey);
    }

    /**
     * Tries every combination of portrait, landscape and square counts, nested in that order, and
     * keeps the candidate with the lowest cost against targetLarge. A score of exactly 0 returns
     * at once, and ties keep the earlier candidate. index numbers the candidates from 1 in the
     * order tried. The result is null only when one of the arrays is empty.
     */
    public static Arrangement computeBestLayout(float availableSpace, float spacing, float targetSmall, float minSmall, float maxSmall, int[] squareCounts, float targetMedium, int[] landscapeCounts, float targetLarge, int[] portraitCounts) {
        Arrangement bestLayout = null;
        int index = 1;
        for (int portraitCount : portraitCounts) {
            for (int landscapeCount : landscapeCounts) {
                for (int squareCount : squareCounts) {
                    // Space left after the gaps between every item: 1000 available, spacing 8 and
                    // three items leave 984.
                    float heightBudget = availableSpace - (portraitCount + landscapeCount + squareCount - 1) * spacing;
                    // Small items start at their target held within min..max.
                    float startY = RangesKt.coerceIn(targetSmall, minSmall, maxSmall);
                    float portraitF = portraitCount;
                    float landscapeF = landscapeCount;
                    float squareF = squareCount;
                    // budget is what remains after sizing every item at its target; positive means
                    // space to spare.
                    float budget = heightBudget - (startY * squareF + (targetMedium * landscapeF + targetLarge * portraitF));
                    if (squareCount > 0) {
                        // Squares absorb the remainder within their bounds: budget 30 over two
                        // squares at 40 with max 50 grows each by min(15, 10) = 10, to 50.
                        if (budget > 0.0f) {
                            startY = Math.min(budget / squareF, maxSmall - startY) + startY;
                        } else if (budget < 0.0f) {
                            startY = Math.max(budget / squareF, minSmall - startY) + startY;
                        }
                    }
                    if (squareCount <= 0) {
                        startY = 0.0f;
                    }
                    float halfLandscape = landscapeF / 2.0f;
                    // Medium items are sized as the mean of small and large, so each counts half
                    // toward both; solving sq*s + l*(s+e)/2 + p*e = heightBudget for e gives this
                    // formula.
                    float endY = (heightBudget - (squareF + halfLandscape) * startY) / (portraitF + halfLandscape);
                    float middleSize = (endY + startY) / 2.0f;
                    // When large items miss their target, up to ten percent of the medium total
                    // moves between medium and large items toward it. Example: difference 20 with
                    // a medium total of 150 moves min(20, 15) = 15.
                    if (landscapeCount > 0 && endY != targetLarge) {
                        float difference = (targetLarge - endY) * portraitF;
                        float limited = Math.min(Math.abs(difference), 0.1f * middleSize * landscapeF);
                        if (difference > 0.0f) {
                            middleSize -= limited / landscapeF;
                            endY += limited / portraitF;
                        } else {
                            middleSize = limited / landscapeF + middleSize;
                            endY -= limited / portraitF;
                        }
                    }
                    Arrangement candidate = new Arrangement(index, startY, squareCount, middleSize, landscapeCount, endY, portraitCount);
                    // index counts every candidate tried, including those not kept.
                    if (bestLayout == null || CarouselCalls.cost(candidate, targetLarge) < CarouselCalls.cost(bestLayout, targetLarge)) {
                        if (CarouselCalls.cost(candidate, targetLarge) == 0.0f) {
                            return candidate;
                        }
                        bestLayout = candidate;
                    }
                    index++;
                }
            }
        }
        return bestLayout;
    }

    /**
     * Hover tracking into source (foundation hoverable); when disabled the modifier is unchanged.
     */
    public static final Modifier hoverable(Modifier modifier, boolean enabled, MutableInteractionSource source) {
        return HoverableKt.hoverable(modifier, source, enabled);
    }

    /**
     * The Photos grid's fast-scroller bubble while the scroller is dragged (target): the month at the
     * finger's height from the layout estimate (dateAt, LayoutMetricsFunction kind 0) with its place
     * names. groups and rows are the grid's timeline, which dateAt already reads.
     */
    public static void showDetailSheet(SheetTarget target, ResultMapper dateAt, DateGroups groups, GridScrollState rows,
            java.time.LocalDate selectedDate, float height, java.util.Map labels, Composer composer, int changed) {
        // Passes 0 as changed, so the callee compares each argument itself.
        TimelineSheet.scrollerBubble(target, dateAt, selectedDate, height, labels, composer, 0);
    }

    /**
     * The Photos timeline's date jump, restarted through DatePickerContent: DateJump.datePickerDialog
     * over the timeline rows (scrollState), the picker state (options, else one at selectedDate),
     * colors, modifier and tonal elevation (dp), handing the chosen day to onDateSelected, onDismiss
     * on cancel. The other arguments are kept for the restart only.
     */
    public static void datePickerContent(GridScrollState scrollState, GridScrollState lazyListState, androidx.compose.material3.DatePickerState options,
            Function1 onDateSelected, Map dateRanges, androidx.compose.material3.DatePickerColors colors, java.time.LocalDate selectedDate,
            Modifier modifier, Function0 onBack, int isEnabled, SelectionState typography, float elevation, boolean showDialog,
            boolean isLoading, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, Composer composer, int changed, int changed1, int defaults) {
        // startRestartGroup returns the composer to use, which replaces the parameter for the rest
        // of the call.
        composer = composer.startRestartGroup(-1512300581);
        DateJump.datePickerDialog(showDialog, scrollState, options, onDateSelected, colors, selectedDate, modifier, elevation, onDismiss, composer, 0);
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            DatePickerContent update = new DatePickerContent();
            update.scrollState = scrollState; update.lazyListState = lazyListState; update.options = options;
            update.onDateSelected = onDateSelected; update.dateRanges = dateRanges; update.colors = colors;
            update.selectedDate = selectedDate; update.modifier = modifier; update.onBack = onBack;
            // isEnabled arrives as an int and is stored as a boolean, true for any nonzero value;
            // defaults is stored as a char.
            update.isEnabled = isEnabled != 0; update.typography = typography; update.elevation = elevation;
            update.showDialog = showDialog; update.isLoading = isLoading; update.onDismiss = onDismiss;
            update.onConfirm = onConfirm; update.onCancel = onCancel; update.changed = changed;
            update.changed1 = changed1; update.defaults = (char) defaults;
            VarHandle.storeStoreFence();
            scopeUpdate.updateScope(update);
        }
    }
}
