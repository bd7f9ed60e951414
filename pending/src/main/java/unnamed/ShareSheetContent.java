/*
 * Draws a full-size box that holds an animated content switcher for the current destination, with
 * up to three progress banners stacked at its bottom. Compose calls invoke with the padding
 * insets, the composer and a changed-flags int. Every field is read at call time. The maps,
 * counters and coordinators are handed to a ShareSheetPage that backs the switcher's content
 * lambda. The share banner offers a cancel action, and the transfer banner takes its title from
 * the transfer kind. The scan banner appears only when neither of the other two has data to show.
 * While isSharing is true, no banner is drawn at all.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;

import sh.hnet.gallery.GalleryApplication;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ShareSheetContent implements Function3 {
    /**
     * Together with destinationState, this decides whether the share banner shows. The scan banner
     * also reads it, so that it stays hidden whenever share data is shown.
     */
    public WritableState showStatus;
    /**
     * When this is true, none of the three banners is drawn, whatever the other flags hold.
     */
    public WritableState isSharing;
    /**
     * Holds the TransferProgress (kind, current, total) for the second banner. A null value hides
     * that banner.
     */
    public WritableState progressState;
    public WritableState showProgress;
    /**
     * Holds the ScanProgress whose current and total counts the third banner shows.
     */
    public WritableState errorState;
    public WritableState showError;
    public ValueHolder shareKey;
    public ValueHolder shareTitle;
    /**
     * The remembered cancel callback is bound to this object. A different instance here makes the
     * callback be rebuilt.
     */
    public MediaActionHandler shareActions;
    /**
     * Its item count, together with isMultiple, decides whether banners add navigation-bar
     * padding.
     */
    public SelectionList shareItems;
    public WritableState isMultiple;
    /**
     * Holds the ScreenTarget that the animated content switches on.
     */
    public WritableState uiState;
    public LinkedHashMap pendingItems;
    public LinkedHashMap shareCache;
    public LinkedHashMap selectionMap;
    public ValueHolder lastSelection;
    public int counter;
    public WritableState selectedIndex;
    public GalleryApplication application;
    public RequestCoordinator navigator;
    public CoroutineScope coroutineScope;
    /**
     * Holds the ShareProgress that the first banner reads.
     */
    public WritableState destinationState;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ValueHolder shareKey = this.shareKey;
        ValueHolder shareTitle = this.shareTitle;
        MediaActionHandler shareActions = this.shareActions;
        SelectionList shareItems = this.shareItems;
        State isMultiple = this.isMultiple;
        State uiState = this.uiState;
        LinkedHashMap pendingItems = this.pendingItems;
        LinkedHashMap shareCache = this.shareCache;
        LinkedHashMap selectionMap = this.selectionMap;
        ValueHolder lastSelection = this.lastSelection;
        int counter = this.counter;
        WritableState selectedIndex = this.selectedIndex;
        GalleryApplication application = this.application;
        RequestCoordinator navigator = this.navigator;
        CoroutineScope coroutineScope = this.coroutineScope;
        State destinationState = this.destinationState;
        State showStatus = this.showStatus;
        State isSharing = this.isSharing;
        State progressState = this.progressState;
        State showProgress = this.showProgress;
        State errorState = this.errorState;
        State showError = this.showError;
        InsetValues insets = (InsetValues) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        AlignmentValue bottomCenter = UiConstants.bottomCenter;
        // Throws NullPointerException straight away when insets is null.
        insets.getClass();
        // When the caller left the insets bits (mask 6) at zero, the composer is asked directly.
        // The answer is recorded as 4 (changed) or 2 (unchanged), so later checks don't have to
        // ask again.
        if ((changed & 6) == 0) {
            changed |= composer.changed(insets) ? 4 : 2;
        }
        // The body runs unless (changed & 0x13) is exactly 18 and the composer allows skipping.
        // For example, 2|16 = 18 may skip, while 4|16 = 20 always runs. The else branch uses
        // skipToGroupEnd, which keeps the previous output.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            SizeModifier modifier = SizeModifiers.fillMaxSize;
            LayoutPolicy policy = BoxLayouts.boxPolicy(UiConstants.topStart, false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            // Opens the box's layout node. Every path through the body closes it with endNode, so
            // the switcher and the banners all become its children.
            composer.startReusableNode();
            // While inserting (first composition here), a new node is built. Otherwise the
            // existing node is reused and only the updates below touch it.
            if (composer.getInserting()) {
                composer.createNode(ComposeFields.nodeFactory);
            } else {
                composer.useNode();
            }
            // These writes must come after createNode or useNode so that they reach the node just
            // opened.
            BaseKind.update(UiConstants.setMeasurePolicy, composer, policy);
            BaseKind.update(UiConstants.setLocalMap, composer, localMap);
            Integer keyHash = hashCode;
            BaseKind.update(UiConstants.setKeyHash, composer, keyHash);
            BaseKind.applyKeyHash(composer);
            BaseKind.update(UiConstants.setModifier, composer, materialized);
            ScreenTarget value = (ScreenTarget) uiState.getValue();
            // The content is padded at the bottom by the inset, and the same inset is marked as
            // consumed. This keeps nested content from padding for it a second time.
            Modifier contentModifier = InsetModifiers.consumeInsets(ComposeHelpers.padding(modifier, 0.0f, 0.0f, 0.0f, insets.calculateBottom(), 7), ComposeHelpers.paddingValues(0.0f, 0.0f, 0.0f, insets.calculateBottom(), 7));
            boolean keysChanged = composer.changedInstance(shareKey) | composer.changedInstance(shareTitle);
            // rememberedValue gives back EMPTY when this slot holds nothing yet, and that also
            // triggers building a new lambda.
            Object obj4 = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            if (keysChanged || obj4 == empty) {
                BoundLambda lambda = new BoundLambda((byte) 25);
                obj4 = lambda;
                lambda.first = shareKey;
                lambda.second = shareTitle;
                // The fence makes sure the lambda's fields are written before the lambda is stored
                // and shared through the composer.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(obj4);
            }
            Function1 keySelector = (Function1) obj4;
            // The page is rebuilt each time the body runs, so the content lambda always sees the
            // current maps, counter and coordinators.
            ShareSheetPage page = new ShareSheetPage();
            page.pendingItems = pendingItems;
            page.shareCache = shareCache;
            page.selectionMap = selectionMap;
            page.lastSelection = lastSelection;
            page.counter = counter;
            page.shareKey = shareKey;
            page.shareTitle = shareTitle;
            page.selectedIndex = selectedIndex;
            page.application = application;
            page.navigator = navigator;
            page.coroutineScope = coroutineScope;
            VarHandle.storeStoreFence();
            // The remembered function is passed as the third argument, and "destination" as the
            // label.
            ComposeWidgets.animatedContent(value, contentModifier, keySelector, null, "destination", null, ComposeForms.rememberLambda(-1798435383, page, composer), composer, 1597440);
            ShareProgress share = (ShareProgress) destinationState.getValue();
            boolean booleanValue = (Boolean) showStatus.getValue();
            Modifier fillMaxWidth = Modifier.Companion;
            BoxArea box = BoxArea.INSTANCE;
            // The share banner needs both the flag and a non-null ShareProgress. Every non-drawing
            // branch opens an empty group with one shared key, so the slot layout stays the same
            // whichever reason hides the banner.
            if (booleanValue && share != null) {
                int total = share.total;
                int current = share.current;
                if (!(Boolean) isSharing.getValue()) {
                    composer.startReplaceGroup(384893966);
                    String stringResource = ComposeForms.stringResource(2131427874, composer);
                    String stringResource2 = ComposeForms.stringResource(2131427830, new Object[]{current, total}, composer);
                    // The denominator is clamped to at least 1 to avoid dividing by zero. For
                    // example, 2 of 4 gives 0.5, and 3 of 0 gives 3.0.
                    float f = (float) current / (total < 1 ? 1 : total);
                    boolean i4 = composer.changedInstance(shareActions);
                    Object obj5 = composer.rememberedValue();
                    if (i4 || obj5 == empty) {
                        // This is a bound reference to shareActions.cancelShare. It is remembered,
                        // so the banner keeps one callback instance until shareActions changes.
                        BoundMethodRef functionReference = new BoundMethodRef(0, shareActions, MediaActionHandler.class, "cancelShare", "cancelShare()V", 0, (byte) 13);
                        composer.updateRememberedValue(functionReference);
                        obj5 = functionReference;
                    }
                    FunctionRef onCancel = (FunctionRef) obj5;
                    // The banner is aligned bottom-centre and gets navigation-bar padding unless
                    // there is exactly one item and isMultiple is false. It gets 16 on each side
                    // and inset + 16 at the bottom; for example, an inset of 24 gives a bottom
                    // padding of 40.
                    Modifier bannerModifier = ComposeHelpers.padding(box.align(fillMaxWidth, bottomCenter)
                            .then(shareItems.items.size() == 1 && !((Boolean) isMultiple.getValue()).booleanValue() ? fillMaxWidth : ComposeHelpers.navigationPadding(fillMaxWidth)), 16.0f,
                            0.0f, 16.0f, insets.calculateBottom() + 16.0f + 0.0f, 2);
                    ComposeWidgets.progressBanner(stringResource, stringResource2, f, bannerModifier, (Function0) onCancel, composer, 0, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(385544873);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(385544873);
                composer.endReplaceGroup();
            }
            TransferProgress transfer = (TransferProgress) progressState.getValue();
            // Drawn only when showProgress is true and a TransferProgress exists. It uses its own
            // shared empty-group key when hidden.
            if ((Boolean) showProgress.getValue() && transfer != null) {
                TransferKind kind = transfer.kind;
                int transferTotal = transfer.total;
                int transferCurrent = transfer.current;
                if (!(Boolean) isSharing.getValue()) {
                    composer.startReplaceGroup(385679258);
                    int[] iArr = ShareSheetSwitchMaps.$SwitchMap$unnamed$TransferKind;
                    int titleRes;
                    // The kind's ordinal goes through the switch map to a title resource. An
                    // ordinal with no mapping calls noWhenBranchMatched and leaves invoke with
                    // null.
                    switch (iArr[kind.ordinal()]) {
                        case 1:
                            titleRes = 2131427873;
                            break;
                        case 2:
                            titleRes = 2131427872;
                            break;
                        case 3:
                            titleRes = 2131427871;
                            break;
                        case 4:
                            titleRes = 2131427878;
                            break;
                        default:
                            Failures.noWhenBranchMatched();
                            return null;
                    }
                    String stringResource3 = ComposeForms.stringResource(titleRes, composer);
                    String str;
                    // The same mapping chooses the subtitle. Each branch wraps its lookup in its
                    // own replace group, so a change of kind does not misalign remembered slots.
                    switch (iArr[kind.ordinal()]) {
                        case 1:
                            composer.startReplaceGroup(1813573793);
                            str = ComposeForms.stringResource(2131427828, new Object[]{transferCurrent, transferTotal}, composer);
                            composer.endReplaceGroup();
                            break;
                        case 2:
                            composer.startReplaceGroup(1813577764);
                            str = ComposeForms.stringResource(2131427827, new Object[]{transferCurrent, transferTotal}, composer);
                            composer.endReplaceGroup();
                            break;
                        case 3:
                            composer.startReplaceGroup(1813581828);
                            str = ComposeForms.stringResource(2131427826, new Object[]{transferCurrent, transferTotal}, composer);
                            composer.endReplaceGroup();
                            break;
                        case 4:
                            composer.startReplaceGroup(1813585925);
                            str = ComposeForms.stringResource(2131427831, new Object[]{transferCurrent, transferTotal}, composer);
                            composer.endReplaceGroup();
                            break;
                        default:
                            composer.startReplaceGroup(1813571962);
                            composer.endReplaceGroup();
                            Failures.noWhenBranchMatched();
                            return null;
                    }
                    // Uses the same fraction clamp and placement as the share banner, but passes
                    // no cancel callback.
                    ComposeWidgets.progressBanner(stringResource3, str, (float) transferCurrent / (transferTotal < 1 ? 1 : transferTotal),
                            ComposeHelpers.padding(box.align(fillMaxWidth, bottomCenter)
                            .then(shareItems.items.size() == 1 && !((Boolean) isMultiple.getValue()).booleanValue() ? fillMaxWidth : ComposeHelpers.navigationPadding(fillMaxWidth)), 16.0f,
                            0.0f, 16.0f, insets.calculateBottom() + 16.0f + 0.0f, 2), null, composer, 0, 16);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(387108265);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(387108265);
                composer.endReplaceGroup();
            }
            ScanProgress value3 = (ScanProgress) errorState.getValue();
            if ((Boolean) showError.getValue() && value3 != null) {
                int scanTotal = value3.total;
                int scanCurrent = value3.current;
                // The scan banner is drawn only if nothing is sharing and neither earlier banner
                // has both its flag and its data. So at most one of the share or transfer banners
                // can appear alongside it, and only when that one is hidden.
                if (!(Boolean) isSharing.getValue() && (!(Boolean) showStatus.getValue() || share == null)
                        && (!(Boolean) showProgress.getValue() || transfer == null)) {
                    composer.startReplaceGroup(387296807);
                    ComposeWidgets.progressBanner(ComposeForms.stringResource(2131427875, composer), ComposeForms.stringResource(2131427829, new Object[]{scanCurrent, scanTotal}, composer),
                            (float) scanCurrent / (scanTotal < 1 ? 1 : scanTotal),
                            ComposeHelpers.padding(box.align(fillMaxWidth, bottomCenter)
                            .then(shareItems.items.size() != 1 || ((Boolean) isMultiple.getValue()).booleanValue() ? ComposeHelpers.navigationPadding(fillMaxWidth) : fillMaxWidth), 16.0f,
                            0.0f, 16.0f, insets.calculateBottom() + 16.0f + 0.0f, 2), null, composer, 0, 16);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(388006025);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(388006025);
                composer.endReplaceGroup();
            }
            // Closes the node opened by startReusableNode. It must be paired with that call on
            // every executed path.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
