/*
 * Holds many unrelated callbacks in one three-argument function class, choosing the behaviour by
 * the kind byte and reading the values each behaviour needs from the three untyped slots. Most
 * kinds are Compose content bodies. They take a receiver scope, the Composer and the changed-flags
 * integer, then emit list items, dialogs, progress rows, segmented buttons or pager pages. Each of
 * these caches its click and result callbacks in the composer's remembered slots and rebuilds a
 * callback only when the inputs it captures change. Kind 6 instead builds a clip path from a shape
 * outline, and kind 7 launches an intent sender while storing the success and failure callbacks in
 * shared holders. Kinds 14 to 18 hand off to private methods, and any other kind, including the 19
 * set by the slider constructor, runs the default branch.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.MaterialTheme;
import kotlin.jvm.functions.Function0;
import android.app.PendingIntent;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.ListItemColors;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Outline.Generic;
import androidx.compose.ui.graphics.Outline.Rectangle;
import androidx.compose.ui.graphics.Outline.Rounded;
import androidx.compose.ui.Alignment.Vertical;
import unnamed.MediaItem.Companion;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import kotlin.Pair;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.Resources;

import java.lang.invoke.VarHandle;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sh.hnet.gallery.GalleryApplication;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * A single Function3 whose behaviour depends on kind. The caller must fill the slots with the
 * types that branch casts to before invoke runs. The same instance is handed to the Compose
 * runtime or to path and launch code as an ordinary three-argument function, and it always returns
 * Unit.
 */
public final class GalleryScreenLambda implements Function3 {
    /**
     * Chooses the branch in invoke. Values 0 to 18 have their own case or helper method, and every
     * other value falls through to the default slider-row branch.
     */
    public final byte kind;
    /**
     * The three slots are untyped on purpose so that one class can carry the captured values of
     * every kind. Each branch reads them by casting, so a slot filled with the wrong type fails
     * with ClassCastException only when invoke reaches that cast, not when the slot is assigned.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null. The code that creates the instance assigns first, second and
     * third (and fences) before handing it out, and a branch that dereferences a slot still null
     * throws NullPointerException.
     */
    public GalleryScreenLambda(byte kind) {
        this.kind = kind;
    }

    /**
     * Builds the slider-row variant in one step. Kind 19 has no case of its own, so invoke routes
     * it to the default branch, which reads these three slots in exactly this order as slider,
     * trailing content and page state.
     */
    public GalleryScreenLambda(SliderState first, ComposableLambda second, MutableIntState third) {
        kind = 19;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Emits a clickable list item with a headline and supporting text. The headline and supporting
     * strings come from second and third, and the click callback captures the state in first. The
     * click callback is remembered and rebuilt only when that state object changes. The two text
     * bodies are wrapped in remembered composable lambdas so that the list item can compose them
     * in its own slots.
     */
    private final Object renderCaption(Object scope, Object composerArg, Object changedArg) {
        MutableState state = (MutableState) this.first;
        String headline = (String) this.second;
        String supporting = (String) this.third;
        ColorPalette itemScope = (ColorPalette) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Calling getClass on the receiver acts as a null check: a null scope throws
        // NullPointerException here, before any composer slot is touched.
        itemScope.getClass();
        // When the caller has not already classified the receiver (bits 1 and 2 both clear), it is
        // compared now. A different receiver sets 4 and an equal one sets 2, so the later skip
        // test can rely on those bits.
        if ((changed & 6) == 0) {
            changed |= composer.changed(itemScope) ? 4 : 2;
        }
        // The body runs unless the flags read exactly 18, meaning receiver unchanged (2) plus bit
        // 16 and no force bit 1. For example, flags 16 with an equal receiver become 18, and the
        // composer may skip. Flags 0 with an equal receiver become only 2, so the body runs.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            ListItemColors colors = SettingsItems.itemColors(composer);
            boolean stateChanged = composer.changed(state);
            Object remembered = composer.rememberedValue();
            // The remember idiom: the slot returns EMPTY on first composition, and the callback is
            // then created and stored. Later compositions reuse it unless the captured state
            // changed. Slots are read by position, so adding or removing a rememberedValue call
            // shifts every later slot in this group.
            if (stateChanged || remembered == ComposeFields.EMPTY) {
                StateCallback callback = new StateCallback((byte) 25);
                remembered = callback;
                callback.first = state;
                // The fence keeps the store of callback.first ordered before the store that
                // publishes the callback into the slot table, so any thread that sees the callback
                // also sees its captured state.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            TextContentLambda headlineContent = new TextContentLambda((byte) 10);
            headlineContent.first = headline;
            VarHandle.storeStoreFence();
            ComposableLambda headlineBlock = ComposeForms.rememberComposableLambda(-443518584, headlineContent,
                    composer);
            TextContentLambda supportingContent = new TextContentLambda((byte) 11);
            supportingContent.first = supporting;
            VarHandle.storeStoreFence();
            // Shifting the flags left by three moves the receiver's three bits into the second
            // parameter position that listItem expects. For example, flags 4 give 4 << 3 = 32, and
            // 32 & 0x70 = 32. The extra 0xc00000 bits are set alongside them.
            ListItemViews.listItem(onClick, itemScope, null, false, null, null, headlineBlock, null, colors, null, null,
                    ComposeForms.rememberComposableLambda(-1947209443, supportingContent, composer), composer,
                    changed << 3 & 0x70 | 0xc00000, 30588);
        } else {
            // Skipping keeps the previously emitted children and remembered slots of this group as
            // they are, which is why skipping is only allowed when the inputs report unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits one link row for a source. The icon depends on the source name, the title is the name
     * itself, and the description is loaded from the source's resource. The click handler captures
     * context, source and url and is rebuilt when any one of them changes.
     */
    private final Object renderBadge(Object scope, Object composerArg, Object changedArg) {
        LinkSource source = (LinkSource) this.first;
        Context context = (Context) this.second;
        String url = (String) this.third;
        ColorPalette itemScope = (ColorPalette) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        itemScope.getClass();
        if ((changed & 6) == 0) {
            changed |= composer.changed(itemScope) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            // A name equal to "Wikidata" selects one drawable, and every other name, including any
            // differently cased spelling, selects the other. String.equals is exact and
            // case-sensitive.
            int icon = source.name.equals("Wikidata") ? 2130968638 : 2130968660;
            String title = source.name;
            String description = ComposeForms.stringResource(source.descriptionRes, composer);
            // The checks are joined with a bitwise | rather than ||, so every changed call runs.
            // Each call also records the new value in the composer, and short-circuiting would
            // leave later comparisons out of step on the next composition.
            boolean inputsChanged = composer.changedInstance(context) | composer.changed(source) | composer.changed(url);
            Object remembered = composer.rememberedValue();
            if (inputsChanged || remembered == ComposeFields.EMPTY) {
                ClickHandlerLambda handler = new ClickHandlerLambda((byte) 26);
                remembered = handler;
                handler.first = context;
                handler.second = source;
                handler.third = url;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(remembered);
            }
            // Only the receiver's three flag bits (mask 0xe) are forwarded, so linkItem sees
            // whether the scope changed but not the force bit or the bits of other parameters.
            SettingsItems.linkItem(itemScope, icon, title, description, (Function0) remembered, composer,
                    changed & 0xe);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the selectable media list that the receiver list supplies. It reads the navigator
     * and the optional action sink from composition locals, then builds up to six remembered
     * callbacks keyed on the values each one captures. All of them are passed to
     * SelectionList.content together with a full-width modifier that has bottom padding. The
     * receiver here is the items list itself, not a layout scope.
     */
    private final Object renderList(Object scope, Object composerArg, Object changedArg) {
        MediaActionHandler actions = (MediaActionHandler) this.first;
        SelectionState selection = (SelectionState) this.second;
        MutableState dialogState = (MutableState) this.third;
        List items = (List) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        items.getClass();
        if ((changed & 6) == 0) {
            // Bit 8 in the receiver's flags marks a value whose stability is unknown, so it is
            // compared by identity with changedInstance instead of equals through changed. Either
            // way, a difference sets 4 and a match sets 2.
            changed |= ((changed & 8) == 0 ? composer.changed(items) : composer.changedInstance(items)) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            ResultMapper navigator = (ResultMapper) composer.consume(ScreenLocals.localNavigator);
            ActionSink actionSink = (ActionSink) composer.consume(ActionLocals.localActionSink);
            String message = ComposeForms.stringResource(2131427635, composer);
            // Fills the width, then pads only the bottom by 16. The trailing 7 is passed as the
            // mask argument of the padding helper.
            Modifier listModifier = ModifierExtensions.padding(UiFunctions.fillWidth(Modifier.Companion), 0.0F, 0.0F, 0.0F,
                    16.0F, 7);
            Object empty = ComposeFields.EMPTY;
            Function0 shareAction;
            // The share action exists only when an action sink is provided
            if (actionSink == null) {
                // The empty replace group keeps the slot structure in step: both outcomes open and
                // close a group, each with its own key. Switching between sink and no sink
                // therefore replaces one group instead of misreading the remembered share
                // callback.
                composer.startReplaceGroup(2116410553);
                composer.endReplaceGroup();
                shareAction = null;
            } else {
                composer.startReplaceGroup(2116410554);
                // The items count as changed when their flag bits read 4, or when bit 8 is set and
                // an identity check differs. This is combined with the sink and selection checks
                // so that the share handler captures current values.
                boolean shareChanged = composer.changedInstance(actionSink)
                        | ((changed & 0xe) == 4 || (changed & 8) != 0 && composer.changedInstance(items))
                        | composer.changed(selection);
                Object rememberedShare = composer.rememberedValue();
                if (shareChanged || rememberedShare == empty) {
                    ClickHandlerLambda handler = new ClickHandlerLambda((byte) 29);
                    rememberedShare = handler;
                    handler.first = actionSink;
                    handler.second = items;
                    handler.third = selection;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(rememberedShare);
                }
                shareAction = (Function0) rememberedShare;
                composer.endReplaceGroup();
            }
            // The open, result and secondary callbacks all capture actions, items and selection,
            // so each uses the same three-part key. Each key is recomputed immediately before its
            // own remembered slot is read.
            boolean actionsChanged = composer.changedInstance(actions);
            int itemsBits = changed & 0xe;
            boolean openChanged = actionsChanged
                    | (itemsBits == 4 || (changed & 8) != 0 && composer.changedInstance(items))
                    | composer.changed(selection);
            Object rememberedOpen = composer.rememberedValue();
            if (openChanged || rememberedOpen == empty) {
                ListActionLambda action = new ListActionLambda((byte) 0);
                rememberedOpen = action;
                action.first = actions;
                action.second = items;
                action.third = selection;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedOpen);
            }
            Function0 openAction = (Function0) rememberedOpen;
            boolean resultChanged = composer.changedInstance(actions)
                    | (itemsBits == 4 || (changed & 8) != 0 && composer.changedInstance(items))
                    | composer.changed(selection);
            Object rememberedResult = composer.rememberedValue();
            if (resultChanged || rememberedResult == empty) {
                ListResultLambda result = new ListResultLambda((byte) 8);
                rememberedResult = result;
                result.first = actions;
                result.second = items;
                result.third = selection;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedResult);
            }
            ResultMapper resultMapper = (ResultMapper) rememberedResult;
            // The same items-changed test as the other keys, kept as 0 or 1. The dialog opener
            // captures only items and dialogState, and it is rebuilt only when items change.
            int itemsChangedFlag = itemsBits != 4 && ((changed & 8) == 0 || !composer.changedInstance(items)) ? 0 : 1;
            Object rememberedDialog = composer.rememberedValue();
            if (itemsChangedFlag != 0 || rememberedDialog == empty) {
                PairedActionLambda dialogLambda = new PairedActionLambda((byte) 2);
                rememberedDialog = dialogLambda;
                // dialogState is captured on first creation and on item changes only. If the
                // caller passes a different state object while the items stay the same, the
                // previous one stays in the opener.
                dialogLambda.first = items;
                dialogLambda.second = dialogState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedDialog);
            }
            Function0 dialogOpener = (Function0) rememberedDialog;
            boolean secondaryChanged = composer.changedInstance(actions)
                    | (itemsBits == 4 || (changed & 8) != 0 && composer.changedInstance(items))
                    | composer.changed(selection);
            Object rememberedSecondary = composer.rememberedValue();
            if (secondaryChanged || rememberedSecondary == empty) {
                ListActionLambda action = new ListActionLambda((byte) 1);
                rememberedSecondary = action;
                action.first = actions;
                action.second = items;
                action.third = selection;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedSecondary);
            }
            Function0 secondaryAction = (Function0) rememberedSecondary;
            // The navigate handler captures selection, navigator, items and the loaded message
            // string, so a change in any of them, including a locale change of the message,
            // rebuilds it.
            boolean navigateChanged = composer.changed(selection) | composer.changed(navigator)
                    | (itemsBits == 4 || (changed & 8) != 0 && composer.changedInstance(items))
                    | composer.changed(message);
            Object rememberedNavigate = composer.rememberedValue();
            if (navigateChanged || rememberedNavigate == empty) {
                SelectionLambda navigate = new SelectionLambda((byte) 14);
                rememberedNavigate = navigate;
                navigate.first = selection;
                navigate.third = navigator;
                navigate.second = items;
                navigate.fourth = message;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedNavigate);
            }
            // itemsBits forwards the receiver's flags as the list's first-parameter flags, and 64
            // is passed as the default mask. Each callback passed here is the remembered instance,
            // so unchanged inputs keep the same objects across recompositions.
            SelectionList.content(items, openAction, resultMapper, dialogOpener, secondaryAction, listModifier, null,
                    (Function0) rememberedNavigate, shareAction, composer, itemsBits, 64);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits one icon row for a confirm action. The title comes from first, and the click action
     * pairs the confirm state with the confirm callback. The action is rebuilt when either of
     * those changes, while a new title simply flows through without a remembered slot.
     */
    private final Object renderHeader(Object scope, Object composerArg, Object changedArg) {
        String title = (String) this.first;
        ConfirmState confirmState = (ConfirmState) this.third;
        Function0 onConfirm = (Function0) this.second;
        RowScope rowScope = (RowScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        rowScope.getClass();
        // A RowScope receiver is not compared, so only bit 0 (force) and bit 16 are tested. Flags
        // 16 allow skipping, and 17 or 0 make the body run.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            String subtitle = ComposeForms.stringResource(2131427881, composer);
            boolean inputsChanged = composer.changedInstance(confirmState) | composer.changed(onConfirm);
            Object remembered = composer.rememberedValue();
            if (inputsChanged || remembered == ComposeFields.EMPTY) {
                PairedActionLambda action = new PairedActionLambda((byte) 5);
                remembered = action;
                action.first = confirmState;
                action.second = onConfirm;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(remembered);
            }
            // The remembered action object is passed straight on as the click handler, so its
            // identity stays stable until the confirm state or the callback changes.
            LayoutUtils.iconEntry(2130968606, title, subtitle, null, (Function0) remembered, composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the viewer option controls inside an animated content scope. It reads the enabled
     * flag, the scale mode and the page index from their states and passes each value with a
     * setter. The toggle and the two setters are created on first composition only and keep the
     * state objects captured then.
     */
    private final Object renderSwitch(Object scope, Object composerArg, Object changedArg) {
        MutableState enabledState = (MutableState) this.first;
        MutableState scaleState = (MutableState) this.second;
        MutableIntState pageState = (MutableIntState) this.third;
        AnimatedContentScope animatedScope = (AnimatedContentScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        animatedScope.getClass();
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // Reading the state values during composition subscribes this group to them, so
            // changing any of the three states recomposes it with fresh values.
            boolean enabled = (Boolean) enabledState.getValue();
            Object rememberedToggle = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            // Unlike the keyed remember blocks elsewhere, this one tests only for EMPTY, so the
            // toggle keeps the enabledState captured on first composition for as long as the group
            // lives.
            if (rememberedToggle == empty) {
                ToggleLambda toggle = new ToggleLambda((byte) 13);
                rememberedToggle = toggle;
                toggle.first = enabledState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedToggle);
            }
            Function0 onToggle = (Function0) rememberedToggle;
            ScaleMode scaleMode = (ScaleMode) scaleState.getValue();
            Object rememberedScaleSetter = composer.rememberedValue();
            if (rememberedScaleSetter == empty) {
                StateSetterLambda setter = new StateSetterLambda((byte) 12);
                rememberedScaleSetter = setter;
                setter.first = scaleState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedScaleSetter);
            }
            ResultMapper onScaleChange = (ResultMapper) rememberedScaleSetter;
            int page = pageState.getIntValue();
            Object rememberedPageSetter = composer.rememberedValue();
            if (rememberedPageSetter == empty) {
                IntStateSetterLambda setter = new IntStateSetterLambda((byte) 1);
                rememberedPageSetter = setter;
                setter.first = pageState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedPageSetter);
            }
            ScreenLocals.viewerOptions(enabled, onToggle, scaleMode, onScaleChange, page,
                    (ResultMapper) rememberedPageSetter, composer, 199728);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on kind. For composable kinds, receiver is the scope, argument is the Composer
     * and extra is the boxed changed flags. For kind 6 they are path, size and layout direction,
     * and for kind 7 they are pending intent, success callback and failure callback. Every branch
     * returns Unit.
     */
    @Override
    public final Object invoke(Object receiver, Object argument, Object extra) {
        byte kind = this.kind;
        Modifier emptyModifier = Modifier.Companion;
        Function0 nodeFactory = ComposeFields.nodeFactory;
        // Shared flag values for the branches: 4 marks a changed parameter and 2 an unchanged one,
        // matching the encoding used in the receiver checks below.
        int changedBit = 4;
        int unchangedBit = 2;
        // EMPTY is the composer's marker for a slot that holds nothing yet. Each remember block
        // compares against it by identity to decide whether to create its value.
        Object empty = ComposeFields.EMPTY;
        Unit unit = Unit.INSTANCE;
        boolean alwaysTrue = true;
        boolean alwaysFalse = false;
        switch (kind) {
            // An offer dialog body: a padded column holding an icon in a rounded 48 box tinted
            // with the offer colors, a title, two muted body lines, and a row with a dismiss text
            // button and a confirm filled button aligned to the end.
            case 0:
                {
                    OfferColors colors = (OfferColors) this.first;
                    Function0 onDismiss = (Function0) this.second;
                    Function0 onConfirm = (Function0) this.third;
                    ColumnScope columnScope = (ColumnScope) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    columnScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        Modifier fillWidth = ComposeFields.fillMaxWidth;
                        // Pads the full-width column by 24 at start, end and bottom. The top is
                        // left at 0, and the trailing 2 is passed as the mask argument.
                        Modifier contentModifier = ModifierExtensions.padding(fillWidth, 24.0F, 0.0F, 24.0F, 24.0F, 2);
                        // Children are stacked from the start edge with 16 between them, so the
                        // icon box, the texts and the button row are evenly separated.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(DpMath.spacedBy(16.0F),
                                ComposeFields.start, composer, 6);
                        // The key hash, the local map and the materialized modifier are read
                        // before the node is opened because they describe this position in the
                        // composition and are written into the new or reused node right
                        // afterwards.
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, contentModifier);
                        ComposeUiNode.Companion.getClass();
                        // The column node is created while inserting and reused otherwise, then
                        // receives its measure policy, local map, key hash and modifier. Each
                        // startReusableNode in this branch is closed by one endNode(), three
                        // in all, and the two counts must stay equal.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeFields.setMeasurePolicy;
                        NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
                        Function2 setLocalMap = ComposeFields.setLocals;
                        NodeUpdates.set(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeFields.setKeyHash;
                        NodeUpdates.set(setKeyHash, composer, keyHashValue);
                        Function2 setModifier = ComposeFields.setModifier;
                        NodeUpdates.set(setModifier, composer, columnModifier);
                        // The icon box is 48 square, filled with the offer's container color and
                        // clipped to the theme's medium shape. Its icon is centered by the box
                        // measure policy.
                        Modifier iconSize = ModifierFactory.size(emptyModifier, 48.0F);
                        long containerColor = colors.containerColor;
                        Modifier iconBackground = ModifierFactory.background(iconSize, containerColor,
                                MaterialTheme.INSTANCE.getShapes(composer, 6).getMedium());
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(ComposeFields.center, false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, iconBackground);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdates.set(setMeasurePolicy, composer, boxPolicy);
                        NodeUpdates.set(setLocalMap, composer, boxLocalMap);
                        // The key hash is written through a helper rather than NodeUpdates.set,
                        // but it still uses the same setter function as the column above.
                        StringUtils.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer);
                        NodeUpdates.set(setModifier, composer, boxModifier);
                        CardFactory.Icon(ComposeForms.painterResource(2130968621, 0, composer), null, null,
                                colors.contentColor, composer, 56, 4);
                        // Closes the icon box node, so the text calls that follow become children
                        // of the column, not of the box.
                        composer.endNode();
                        TextComposables.text(ComposeForms.stringResource(2131427914, composer), null, 0L, 0L, 0L, null, 0L, 0,
                                false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium(), composer, 0,
                                0, 131070);
                        String firstLine = ComposeForms.stringResource(2131427488, composer);
                        TextStyle firstLineStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
                        TextComposables.text(firstLine, null, colors.mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                                firstLineStyle, composer, 0, 0, 131066);
                        String secondLine = ComposeForms.stringResource(2131427489, composer);
                        TextStyle secondLineStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
                        TextComposables.text(secondLine, null, colors.mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                                secondLineStyle, composer, 0, 0, 131066);
                        // The buttons sit at the end of the row, top-aligned, and the row spans
                        // the full width, so in left-to-right layouts they hug the right edge.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                                ComposeFields.aligned(ComposeFields.end), ComposeFields.alignTop, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
                        NodeUpdates.set(setLocalMap, composer, rowLocalMap);
                        StringUtils.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer);
                        NodeUpdates.set(setModifier, composer, rowModifier);
                        Buttons.textButton(onDismiss, null, false, null, null, null, null,
                                UiFunctions.secondaryButtonLabel, composer, 805306368, 510);
                        Buttons.filledButton(onConfirm, null, false, null, null, null, null, null,
                                UiFunctions.primaryButtonLabel, composer, 805306368, 510);
                        // The first endNode closes the button row and the second closes the
                        // column, mirroring the order in which they were started.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // A sync status body: a determinate bar with a done-of-total caption while progress
            // exists, otherwise a full bar with a completion text when every item is synced,
            // otherwise an indeterminate bar. A hint text follows in all three cases, and
            // everything sits inside a padded column.
            case 1:
                {
                    MutableState progressState = (MutableState) this.first;
                    MutableState itemsState = (MutableState) this.second;
                    MutableState syncState = (MutableState) this.third;
                    ColumnScope columnScope = (ColumnScope) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    columnScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        SyncProgress progress = (SyncProgress) progressState.getValue();
                        List items = (List) itemsState.getValue();
                        Map syncEntries = (Map) syncState.getValue();
                        // The synced flag is cached in a slot and recomputed only when the item
                        // list or the sync map changes by equals. Progress is not part of this key
                        // because it does not affect the flag.
                        boolean inputsChanged = composer.changed(items) | composer.changed(syncEntries);
                        Object remembered = composer.rememberedValue();
                        if (inputsChanged || remembered == empty) {
                            Map entries = (Map) syncState.getValue();
                            List mediaItems = (List) itemsState.getValue();
                            // True when every non-excluded item has a matching sync entry
                            boolean allSynced;
                            // The labeled blocks work as an early exit. A null map or list goes
                            // straight to false. An empty list reaches true. Otherwise every item
                            // that is not excluded must have an entry with the same generation.
                            // For example, items A (excluded) and B (id 5, generation 2) with the
                            // map {5 → generation 2} give true, while generation 1, or no entry
                            // for 5, gives false.
                            computed: {
                                notSynced: {
                                    if (entries != null && mediaItems != null) {
                                        if (!mediaItems.isEmpty()) {
                                            for (MediaItem item : (List<MediaItem>) mediaItems) {
                                                if (!item.isExcluded) {
                                                    ItemConfig entry = (ItemConfig) entries.get(item.id);
                                                    if (entry != null && entry.generation == item.generation) {
                                                        continue;
                                                    }
                                                    break notSynced;
                                                }
                                            }
                                        }
                                        allSynced = true;
                                        break computed;
                                    }
                                }
                                allSynced = false;
                            }
                            // The boolean is boxed and stored directly. No fence is needed here
                            // because no object with fields is being published.
                            remembered = allSynced;
                            composer.updateRememberedValue(remembered);
                        }
                        boolean synced = (Boolean) remembered;
                        Modifier fillWidth = ComposeFields.fillMaxWidth;
                        // Pads the full-width column by 8. The trailing 2 is the mask argument of
                        // this padding helper, and the spacing between children is 12.
                        Modifier contentModifier = ComposeUtils.padding(fillWidth, 8.0F, 0.0F, 2);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(DpMath.spacedBy(12.0F),
                                ComposeFields.start, composer, 6);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, contentModifier);
                        ComposeUiNode.Companion.getClass();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, columnPolicy);
                        NodeUpdates.set(ComposeFields.setLocals, composer, localMap);
                        Integer keyHashValue = keyHash;
                        NodeUpdates.set(ComposeFields.setKeyHash, composer, keyHashValue);
                        NodeUpdates.set(ComposeFields.setModifier, composer, columnModifier);
                        // Progress wins over the synced flag: while a SyncProgress is set, its
                        // counts are shown even if the flag already reads true. Each outcome uses
                        // its own group key, so switching between them replaces the group cleanly.
                        if (progress != null) {
                            composer.startReplaceGroup(-995739479);
                            boolean progressChanged = composer.changedInstance(progress);
                            Object rememberedProgress = composer.rememberedValue();
                            // The progress lambda is rebuilt when a different progress instance
                            // arrives, compared by identity, so the bar supplier always reads the
                            // latest counts.
                            if (progressChanged || rememberedProgress == empty) {
                                ProgressClickLambda progressLambda = new ProgressClickLambda((byte) 17);
                                rememberedProgress = progressLambda;
                                progressLambda.first = progress;
                                VarHandle.storeStoreFence();
                                composer.updateRememberedValue(rememberedProgress);
                            }
                            ProgressIndicators.linear((Function0) rememberedProgress, fillWidth, 0L, 0L, null, null,
                                    0.0F, 0.0F, null, 0.0F, 0.0F, composer, 48);
                            String progressText = ComposeForms.stringResource(2131427829,
                                    new Object[]{progress.done, progress.total}, composer);
                            TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
                            TextComposables.text(progressText, null,
                                    ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, 0L, null, 0L,
                                    0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                            composer.endReplaceGroup();
                        } else if (synced) {
                            composer.startReplaceGroup(-995350119);
                            Object rememberedComplete = composer.rememberedValue();
                            if (rememberedComplete == empty) {
                                // The completion supplier captures nothing, so it is created once
                                // and never rebuilt.
                                rememberedComplete = new StaticLambda((byte) 8);
                                composer.updateRememberedValue(rememberedComplete);
                            }
                            ProgressIndicators.linear((Function0) rememberedComplete, fillWidth, 0L, 0L, null, null,
                                    0.0F, 0.0F, null, 0.0F, 0.0F, composer, 54);
                            String doneText = ComposeForms.stringResource(2131427648, composer);
                            TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
                            TextComposables.text(doneText, null,
                                    ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, 0L, null, 0L,
                                    0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1491924010);
                            // The indeterminate bar has no value supplier, so nothing is
                            // remembered in this branch.
                            ProgressIndicators.indeterminate(fillWidth, 0L, 0L, null, null, 0.0F, 0.0F, 0.0F, 0.0F,
                                    composer, 6);
                            composer.endReplaceGroup();
                        }
                        // The hint is emitted after the three-way choice, so it appears under
                        // whichever bar was shown.
                        String hint = ComposeForms.stringResource(2131427532, composer);
                        TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
                        TextComposables.text(hint, null, ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)),
                                0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // A detail row for an album summary. The summary line uses a plural string when the
            // album has items and a title-only string when it is empty. A note is added only while
            // the hidden flag is false, and the given click callback is attached as it is.
            case 2:
                {
                    AlbumSummary summary = (AlbumSummary) this.first;
                    Function0 onClick = (Function0) this.second;
                    MutableState hiddenState = (MutableState) this.third;
                    ColorPalette itemScope = (ColorPalette) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    itemScope.getClass();
                    if ((changed & 6) == 0) {
                        changed |= !composer.changed(itemScope) ? 2 : changedBit;
                    }
                    if (composer.shouldExecute((changed & 0x13) == 18 ? false : alwaysTrue, changed & 1)) {
                        int count = summary.stats.count();
                        String title = ComposeForms.stringResource(2131427962, composer);
                        String quantityString;
                        // Zero, or a negative count from stats, takes the title-only branch. For
                        // example, count 3 selects the plural form for 3, formatted with the title
                        // and 3.
                        if (count > 0) {
                            composer.startReplaceGroup(-204840612);
                            Object[] args = {summary.title(), count};
                            // Resources are read from the composition local so that a
                            // configuration change yields the matching plural rules. The argument
                            // array is copied to exactly two entries for the varargs call.
                            quantityString = ((Resources) composer.consume(ComposeFields.resources))
                                    .getQuantityString(2131296258, count, Arrays.copyOf(args, 2));
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-204836958);
                            quantityString = ComposeForms.stringResource(2131427669, new Object[]{summary.title()},
                                    composer);
                            composer.endReplaceGroup();
                        }
                        String note;
                        // A true hidden flag still opens and closes an empty group under its own
                        // key, which keeps the slot layout consistent with the branch that loads
                        // the note.
                        if ((Boolean) hiddenState.getValue()) {
                            composer.startReplaceGroup(-2054877930);
                            composer.endReplaceGroup();
                            note = null;
                        } else {
                            note = StringUtils.groupString(composer, -204833361, 2131427961, composer,
                                    false);
                        }
                        // The row's flags carry only the receiver bits, and 32 is passed as the
                        // default mask.
                        SettingsItems.detailItem(itemScope, 2130968647, title, quantityString, note, false, onClick,
                                composer, changed & 0xe, 32);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Two segmented buttons, one per photo visibility option. The one matching the current
            // selection is marked selected. Each button's click handler captures the option, the
            // current selection, the select callback and the menu state.
            case 3:
                {
                    PhotoVisibility selected = (PhotoVisibility) this.first;
                    ResultMapper onSelect = (ResultMapper) this.second;
                    MutableState menuState = (MutableState) this.third;
                    ColumnScope columnScope = (ColumnScope) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    columnScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Each pair links a visibility value to the string resource used as its
                        // label. The list order decides the button order and the shape index.
                        Pair[] options = new Pair[2];
                        PhotoVisibility inPhotos = PhotoVisibility.IN_PHOTOS;
                        Integer inPhotosLabel = 2131427520;
                        options[0] = new Pair(inPhotos, inPhotosLabel);
                        PhotoVisibility albumOnly = PhotoVisibility.ALBUM_ONLY;
                        Integer albumOnlyLabel = 2131427519;
                        options[1] = new Pair(albumOnly, albumOnlyLabel);
                        Iterator iterator = CollectionsKt.listOf(options).iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            // This guard matches Kotlin's indexed iteration. It stops if the index
                            // ever overflows into negative numbers, which two entries cannot
                            // reach.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Pair option = (Pair) next;
                            PhotoVisibility visibility = (PhotoVisibility) option.getFirst();
                            int labelRes = ((Number) option.getSecond()).intValue();
                            boolean isSelected = visibility == selected;
                            // The shape depends on the position among 2 items, so index 0 and
                            // index 1 get the outer shapes of the first and the last segment.
                            Shape shape = SegmentedButtonDefaults.INSTANCE.itemShape(index, 2, null, composer, 0, 4);
                            // Enum values are keyed by ordinal. The selected ordinal is part of
                            // the key, so every button's handler is rebuilt when the selection
                            // moves.
                            boolean inputsChanged = composer.changed(visibility.ordinal())
                                    | composer.changed(selected.ordinal()) | composer.changed(onSelect);
                            Object remembered = composer.rememberedValue();
                            if (inputsChanged || remembered == empty) {
                                SelectionLambda handler = new SelectionLambda((byte) 2);
                                remembered = handler;
                                handler.second = visibility;
                                handler.fourth = selected;
                                handler.third = onSelect;
                                handler.first = menuState;
                                VarHandle.storeStoreFence();
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            // Content, icon, check and label are each wrapped in remembered
                            // composable lambdas with fixed keys, so their instances stay stable
                            // inside this loop iteration's slots.
                            OptionContentLambda content = new OptionContentLambda((byte) 2);
                            content.first = visibility;
                            VarHandle.storeStoreFence();
                            ComposableLambda contentBlock = ComposeForms.rememberComposableLambda(-1947334727,
                                    content, composer);
                            OptionContentLambda iconContent = new OptionContentLambda((byte) 3);
                            iconContent.first = visibility;
                            VarHandle.storeStoreFence();
                            ComposableLambda iconBlock = ComposeForms.rememberComposableLambda(-233646698,
                                    iconContent, composer);
                            OptionCheckLambda checkContent = new OptionCheckLambda((byte) 0);
                            checkContent.first = visibility;
                            checkContent.second = selected;
                            VarHandle.storeStoreFence();
                            ComposableLambda checkBlock = ComposeForms.rememberComposableLambda(908811988,
                                    checkContent, composer);
                            OptionLabelLambda label = new OptionLabelLambda((byte) 0);
                            label.first = labelRes;
                            VarHandle.storeStoreFence();
                            SegmentedButtons.option(113443200, 15952, contentBlock, iconBlock, checkBlock,
                                    ComposeForms.rememberComposableLambda(1480041331, label, composer), onClick,
                                    composer, null, shape, null, null, null, isSelected, false);
                            index = nextIndex;
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // A settings entry showing the stored item count. The count is formatted with the
            // given NumberFormat and omitted when it is zero or negative. The click callback is
            // passed through as it is.
            case 4:
                {
                    Format numberFormat = (NumberFormat) this.first;
                    Function0 onClick = (Function0) this.second;
                    MutableState statsState = (MutableState) this.third;
                    LazyItemScope settingsScope = (LazyItemScope) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    settingsScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        String title = ComposeForms.stringResource(2131427664, composer);
                        int itemCount = ((StorageStats) statsState.getValue()).itemCount;
                        Integer count = itemCount;
                        // A count of zero or below becomes null, so the entry shows no summary
                        // rather than "0".
                        if (itemCount <= 0) {
                            count = null;
                        }
                        String summary;
                        if (count != null) {
                            numberFormat.getClass();
                            // For example, a US-locale grouping format turns 12345 into "12,345".
                            // The getClass call above throws before this point if the format slot
                            // is null.
                            summary = numberFormat.format(count);
                        } else {
                            summary = null;
                        }
                        SettingsScreens.settingEntry(2130968604, title, summary, false, onClick, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // One radio row per language option. It is selected when the option's code equals the
            // stored code, and clicking it runs a handler that captures the option, the context
            // and the selected state.
            case 5:
                {
                    LanguageOption option = (LanguageOption) this.first;
                    MutableState selectedState = (MutableState) this.second;
                    Context context = (Context) this.third;
                    ColorPalette itemScope = (ColorPalette) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    itemScope.getClass();
                    if ((changed & 6) == 0) {
                        changed |= !composer.changed(itemScope) ? 2 : changedBit;
                    }
                    if (composer.shouldExecute((changed & 0x13) == 18 ? false : alwaysTrue, changed & 1)) {
                        String label = ComposeForms.stringResource(option.labelRes, composer);
                        // The equality test is called on option.code, so a null stored value
                        // simply reads as not selected, while a null option code would throw.
                        boolean isSelected = option.code.equals((String) selectedState.getValue());
                        boolean inputsChanged = composer.changed(option) | composer.changed(selectedState)
                                | composer.changedInstance(context);
                        Object remembered = composer.rememberedValue();
                        if (inputsChanged || remembered == empty) {
                            ClickHandlerLambda handler = new ClickHandlerLambda((byte) 6);
                            remembered = handler;
                            handler.first = option;
                            handler.second = context;
                            handler.third = selectedState;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(remembered);
                        }
                        SettingsItems.radioItem(itemScope, label, isSelected, (Function0) remembered, null,
                                composer, changed & 0xe, 16);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Builds a clip path for the shape over the area where the tracked coordinates overlap
            // the given size. The outline is added as a rectangle, rounded rectangle or generic
            // path and then moved to the overlap's top-left corner. This branch uses no composer.
            case 6:
                {
                    BoundsProvider boundsProvider = (BoundsProvider) this.first;
                    Shape shape = (Shape) this.second;
                    Density density = (Density) this.third;
                    Path path = (Path) receiver;
                    Size size = (Size) argument;
                    LayoutDirection layoutDirection = (LayoutDirection) extra;
                    // The bounds in the parent are intersected with the rectangle from the origin
                    // to the size, so any part outside the drawing area is dropped. Rect.intersect
                    // reports no overlap as a rectangle whose right is less than its left or whose
                    // bottom is less than its top.
                    Rect bounds = LayoutCoordinatesKt.boundsInParent(boundsProvider.coordinates)
                            .intersect(PathBuilder.rect(0L, size.getPackedValue()));
                    // The outline is made from the clipped bounds with the given direction and
                    // density, so the same shape adapts to right-to-left layouts.
                    Outline outline = PathBuilder.createOutline(shape, bounds, layoutDirection, density);
                    if (outline instanceof Rectangle) {
                        PathBuilder.addRectangle(path, ((Outline.Rectangle) outline).getRect());
                    } else if (outline instanceof Rounded) {
                        PathBuilder.addRounded(path, ((Outline.Rounded) outline).getRoundRect());
                    } else if (outline instanceof Generic) {
                        PathBuilder.addGeneric(path, ((Outline.Generic) outline).getPath());
                    } else {
                        // Outline has only these three subtypes, so this call reports an
                        // unexpected type instead of silently adding nothing.
                        Failures.noWhenBranchMatched();
                    }
                    // For example, left 10f and top 20f pack as the raw bits of 10f in the high 32
                    // bits and those of 20f in the low 32. The 0xffffffffL mask stops a negative
                    // top, whose sign bit is set, from sign-extending into the high half.
                    float left = bounds.getLeft();
                    float top = bounds.getTop();
                    // Offset is packed as two float bit patterns in one long
                    PathBuilder.translate(path, (long) Float.floatToRawIntBits(left) << 32
                            | Float.floatToRawIntBits(top) & 0xffffffffL);
                    return unit;
                }
            // Starts an intent sender flow. It stores the success and failure callbacks in
            // one-element arrays shared with the code that created this lambda, then launches the
            // pending intent's sender through the result launcher.
            case 7:
                {
                    Function0[] successHolder = (Function0[]) this.first;
                    Function0[] failureHolder = (Function0[]) this.second;
                    ActivityResultLauncher launcher = (ActivityResultLauncher) this.third;
                    PendingIntent pendingIntent = (PendingIntent) receiver;
                    Function0 onSuccess = (Function0) argument;
                    Function0 onFailure = (Function0) extra;
                    // Each argument is null-checked by getClass before anything is stored, so a
                    // null intent or callback fails without touching the holders.
                    pendingIntent.getClass();
                    onSuccess.getClass();
                    onFailure.getClass();
                    // The holders are written before launching, so the result handling can find
                    // the callbacks once the launcher reports back. A second call before then
                    // overwrites the first pair.
                    successHolder[0] = onSuccess;
                    failureHolder[0] = onFailure;
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    intentSender.getClass();
                    // The request carries no fill-in intent and zero flag values, so the sender
                    // runs with the pending intent as it was created.
                    launcher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
                    return unit;
                }
            // Hosts one screen entry inside animated content and gives it its own scope registry
            // and view model store owner. The store is recreated whenever the entry changes, and
            // nothing is emitted while the holder is empty.
            case 8:
                {
                    ScreenEntry[] entryHolder = (ScreenEntry[]) this.first;
                    MutableState firstState = (MutableState) this.second;
                    MutableState secondState = (MutableState) this.third;
                    AnimatedContentScope animatedScope = (AnimatedContentScope) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    animatedScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        ScreenEntry entry = entryHolder[0];
                        // The entry is read from a shared one-element array, so it reflects
                        // whatever was assigned there last when this recomposes.
                        if (entry != null) {
                            Object rememberedRegistry = composer.rememberedValue();
                            // The registry is created once per group and survives later entry
                            // changes, unlike the store holder below.
                            if (rememberedRegistry == empty) {
                                rememberedRegistry = new ScopeRegistry();
                                composer.updateRememberedValue(rememberedRegistry);
                            }
                            ScopeRegistry registry = (ScopeRegistry) rememberedRegistry;
                            ViewModelStoreOwner currentOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                            // factoryOwner stays null unless the current owner is a
                            // HasDefaultViewModelProviderFactory.
                            HasDefaultViewModelProviderFactory factoryOwner = currentOwner instanceof HasDefaultViewModelProviderFactory
                                    ? (HasDefaultViewModelProviderFactory) currentOwner : null;
                            boolean entryChanged = composer.changed(entry);
                            Object rememberedHolder = composer.rememberedValue();
                            // A new entry gets a fresh ViewModelStore, so view models from the
                            // previous entry are not reused. The current owner's default factory
                            // is kept when it exists.
                            if (entryChanged || rememberedHolder == empty) {
                                StoreOwnerHolder newHolder = new StoreOwnerHolder();
                                rememberedHolder = newHolder;
                                newHolder.owner = factoryOwner;
                                newHolder.store = new ViewModelStore();
                                VarHandle.storeStoreFence();
                                composer.updateRememberedValue(rememberedHolder);
                            }
                            StoreOwnerHolder holder = (StoreOwnerHolder) rememberedHolder;
                            boolean holderChanged = composer.changedInstance(holder);
                            Object rememberedEffect = composer.rememberedValue();
                            // The disposable effect is keyed on the holder, so replacing the
                            // holder disposes the old effect and starts one for the new holder.
                            if (holderChanged || rememberedEffect == empty) {
                                DisposableEffectLambda effect = new DisposableEffectLambda((byte) 1);
                                rememberedEffect = effect;
                                effect.first = holder;
                                VarHandle.storeStoreFence();
                                composer.updateRememberedValue(rememberedEffect);
                            }
                            ComposeCalls.disposableEffect(holder, (ResultMapper) rememberedEffect, composer);
                            // Both locals are provided to the entry's content, so view model
                            // lookups inside it resolve against the holder rather than the outer
                            // owner. Passing the holder to LocalViewModelStoreOwner.provides
                            // requires it to be a ViewModelStoreOwner.
                            ProvidedValue[] provided = {NavigationLocals.localRegistry.provides(registry),
                                    LocalViewModelStoreOwner.INSTANCE.provides(holder)};
                            ProviderContentLambda content = new ProviderContentLambda((byte) 0);
                            content.first = entry;
                            content.second = firstState;
                            content.third = secondState;
                            VarHandle.storeStoreFence();
                            // The content lambda captures the entry and both states and runs under
                            // the provided locals.
                            CompositionLocalKt.CompositionLocalProvider(provided,
                                    ComposeForms.rememberComposableLambda(1628696682, content, composer),
                                    composer, 48);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // A pager page for one media item: a video page or an image page depending on the
            // item. It shares a remembered action handler that captures the item and both states,
            // plus a tap callback on the second state.
            case 9:
                {
                    MediaItem[] itemHolder = (MediaItem[]) this.first;
                    MutableState firstState = (MutableState) this.second;
                    MutableState secondState = (MutableState) this.third;
                    AnimatedContentScope animatedScope = (AnimatedContentScope) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    animatedScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        MediaItem item = itemHolder[0];
                        if (item != null) {
                            // The movable group is keyed by the item id, so if pages reorder, the
                            // remembered slots move with their item instead of staying with the
                            // position.
                            composer.startMovableGroup(223760244, item.id);
                            boolean itemChanged = composer.changedInstance(item);
                            Object remembered = composer.rememberedValue();
                            // The action handler is rebuilt when a different item instance
                            // arrives, by identity, so it never acts on a stale item.
                            if (itemChanged || remembered == empty) {
                                ItemActionLambda action = new ItemActionLambda((byte) 19);
                                remembered = action;
                                action.first = item;
                                action.second = firstState;
                                action.third = secondState;
                                VarHandle.storeStoreFence();
                                composer.updateRememberedValue(remembered);
                            }
                            ResultMapper onAction = (ResultMapper) remembered;
                            // Video and image use separate group keys and separate tap callbacks.
                            // A page switching type starts with fresh slots instead of reusing the
                            // other type's callback.
                            if (item.isVideo) {
                                composer.startReplaceGroup(223779425);
                                Object rememberedTap = composer.rememberedValue();
                                if (rememberedTap == empty) {
                                    StateCallback callback = new StateCallback((byte) 10);
                                    rememberedTap = callback;
                                    callback.first = secondState;
                                    VarHandle.storeStoreFence();
                                    composer.updateRememberedValue(rememberedTap);
                                }
                                Function0 onTap = (Function0) rememberedTap;
                                Companion companion = MediaItem.Companion;
                                SettingsItems.videoPage(item, onTap, onAction, composer, 48);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(223782492);
                                Object rememberedTap = composer.rememberedValue();
                                if (rememberedTap == empty) {
                                    StateCallback callback = new StateCallback((byte) 11);
                                    rememberedTap = callback;
                                    callback.first = secondState;
                                    VarHandle.storeStoreFence();
                                    composer.updateRememberedValue(rememberedTap);
                                }
                                Function0 onTap = (Function0) rememberedTap;
                                Companion companion = MediaItem.Companion;
                                UiElements.imagePage(item, onTap, onAction, composer, 48);
                                composer.endReplaceGroup();
                            }
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Application settings screen. Two setting mappers capture the application and the
            // view model, two actions capture only the view model, and these four are passed with
            // the back callback.
            case 10:
                {
                    Function0 onBack = (Function0) this.second;
                    GalleryApplication application = (GalleryApplication) this.first;
                    GalleryViewModel settings = (GalleryViewModel) this.third;
                    BoxScope settingsScope = (BoxScope) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    settingsScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The two setting mappers share the same key because both capture the
                        // application and the view model. Each has its own slot and its own
                        // variant byte.
                        boolean firstChanged = composer.changedInstance(application) | composer.changedInstance(settings);
                        Object rememberedFirst = composer.rememberedValue();
                        if (firstChanged || rememberedFirst == empty) {
                            AppSettingLambda setting = new AppSettingLambda((byte) 0);
                            rememberedFirst = setting;
                            setting.first = application;
                            setting.second = settings;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedFirst);
                        }
                        ResultMapper firstSetting = (ResultMapper) rememberedFirst;
                        boolean secondChanged = composer.changedInstance(application) | composer.changedInstance(settings);
                        Object rememberedSecond = composer.rememberedValue();
                        if (secondChanged || rememberedSecond == empty) {
                            AppSettingLambda setting = new AppSettingLambda((byte) 1);
                            rememberedSecond = setting;
                            setting.first = application;
                            setting.second = settings;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedSecond);
                        }
                        ResultMapper secondSetting = (ResultMapper) rememberedSecond;
                        // The two actions are keyed only on the view model, so a different
                        // application instance leaves them unchanged.
                        boolean settingsChanged = composer.changedInstance(settings);
                        Object rememberedFirstAction = composer.rememberedValue();
                        if (settingsChanged || rememberedFirstAction == empty) {
                            SettingsActionLambda action = new SettingsActionLambda((byte) 23);
                            rememberedFirstAction = action;
                            action.first = settings;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedFirstAction);
                        }
                        Function0 firstAction = (Function0) rememberedFirstAction;
                        boolean settingsChangedAgain = composer.changedInstance(settings);
                        Object rememberedSecondAction = composer.rememberedValue();
                        if (settingsChangedAgain || rememberedSecondAction == empty) {
                            SettingsActionLambda action = new SettingsActionLambda((byte) 24);
                            rememberedSecondAction = action;
                            action.first = settings;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedSecondAction);
                        }
                        SettingsScreens.appSettings(onBack, firstSetting, secondSetting, firstAction,
                                (Function0) rememberedSecondAction, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Sheet body that forwards the layout, the dismiss callback and the sheet state
            // unchanged. Only the skip check runs here.
            case 11:
                {
                    Function0 onDismiss = (Function0) this.second;
                    SheetState sheetState = (SheetState) this.first;
                    SheetLayout layout = (SheetLayout) this.third;
                    ColumnScope sheetScope = (ColumnScope) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    sheetScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        UiFunctions.sheetContent(48, layout, onDismiss, composer, sheetState);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Rename dialog for one entry. The field starts with the entry's current name, the
            // value change handler updates the dialog state, and the confirm handler captures the
            // view model and the entry.
            case 12:
                {
                    Function0 onDismiss = (Function0) this.second;
                    GalleryViewModel settings = (GalleryViewModel) this.first;
                    MutableState dialogState = (MutableState) this.third;
                    TimestampedEntry target = (TimestampedEntry) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    target.getClass();
                    if ((changed & 6) == 0) {
                        changed |= ((changed & 8) == 0 ? composer.changed(target) : composer.changedInstance(target))
                                ? 4 : unchangedBit;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // A new input value is built on every run from the current name, and it is
                        // passed as the dialog's initial value.
                        TextInputValue initialValue = new TextInputValue(target.name);
                        Object rememberedDismiss = composer.rememberedValue();
                        // The handler is created once and captures the dialog state from first
                        // composition.
                        if (rememberedDismiss == empty) {
                            DismissLambda dismiss = new DismissLambda((byte) 25);
                            rememberedDismiss = dismiss;
                            dismiss.result = dialogState;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedDismiss);
                        }
                        ResultMapper onValueChange = (ResultMapper) rememberedDismiss;
                        // The entry counts as changed when its flag bits read 4, or when bit 8 is
                        // set and an identity check differs. This is joined with a view model
                        // identity check to decide whether the rename handler is rebuilt.
                        boolean inputsChanged = composer.changedInstance(settings)
                                | ((changed & 0xe) != 4 && ((changed & 8) == 0 || !composer.changedInstance(target))
                                        ? false : alwaysTrue);
                        Object rememberedRename = composer.rememberedValue();
                        if (inputsChanged || rememberedRename == empty) {
                            RenameLambda rename = new RenameLambda((byte) 27);
                            rememberedRename = rename;
                            rename.first = settings;
                            rename.second = target;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedRename);
                        }
                        LayoutUtils.textFieldDialog(initialValue, onDismiss, onValueChange,
                                (Function0) rememberedRename, null, composer, 384, 16);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Destructive confirm dialog for one entry. It looks up the entry's current name in
            // the album cache to build the message and wires a confirm handler that captures the
            // application, the entry, the dismiss callback and the notifier local.
            case 13:
                {
                    GalleryApplication application = (GalleryApplication) this.first;
                    Function0 onDismiss = (Function0) this.second;
                    MutableState dialogState = (MutableState) this.third;
                    TimestampedEntry target = (TimestampedEntry) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    target.getClass();
                    if ((changed & 6) == 0) {
                        changed |= ((changed & 8) == 0 ? composer.changed(target) : composer.changedInstance(target))
                                ? 4 : unchangedBit;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // Collecting the cache as state recomposes this dialog whenever the cached
                        // list changes, so the message follows renames.
                        Iterable accounts = (List) ComposeForms
                                .collectAsState(application.getSettings().albumCache, composer).getValue();
                        String accountName;
                        if (accounts != null) {
                            Iterator iterator = accounts.iterator();
                            Object match;
                            // Linear search by id. The first entry whose id equals the target's is
                            // taken, and an exhausted iterator leaves match null. For example, ids
                            // [3, 7] and target 7 match on the second step.
                            do {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iterator.next();
                            } while (((TimestampedEntry) match).id != target.id);
                            TimestampedEntry account = (TimestampedEntry) match;
                            if (account != null) {
                                accountName = account.name;
                            } else {
                                accountName = null;
                            }
                        } else {
                            accountName = null;
                        }
                        // A missing cache, a missing entry or a null name all yield an empty
                        // display name, so the message still formats.
                        String displayName = accountName == null ? "" : accountName;
                        DialogStyle style = DialogStyle.destructive;
                        String message = ComposeForms.stringResource(2131427925, new Object[]{displayName}, composer);
                        // The dismiss callback is compared by equals here, alongside the
                        // application identity and the entry check used in the rename dialog.
                        boolean inputsChanged = composer.changedInstance(application)
                                | ((changed & 0xe) != 4 && ((changed & 8) == 0 || !composer.changedInstance(target))
                                        ? false : alwaysTrue)
                                | composer.changed(onDismiss);
                        Object rememberedConfirm = composer.rememberedValue();
                        if (inputsChanged || rememberedConfirm == empty) {
                            ItemActionLambda confirm = new ItemActionLambda((byte) 18);
                            rememberedConfirm = confirm;
                            confirm.first = application;
                            confirm.third = onDismiss;
                            confirm.second = target;
                            // The notifier local is read only while the handler is being rebuilt,
                            // so the handler keeps the value it had at that moment.
                            confirm.fourth = composer.consume(EditorLocals.notifier);
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedConfirm);
                        }
                        ResultMapper onConfirm = (ResultMapper) rememberedConfirm;
                        // The dismiss result handler depends only on the dialog state captured at
                        // first composition and is never rebuilt.
                        Object rememberedDismiss = composer.rememberedValue();
                        if (rememberedDismiss == empty) {
                            DismissLambda dismiss = new DismissLambda((byte) 21);
                            rememberedDismiss = dismiss;
                            dismiss.result = dialogState;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedDismiss);
                        }
                        Dialogs.confirmDialog(style, message, onDismiss, onConfirm, (ResultMapper) rememberedDismiss,
                                composer, 24584);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Kinds 14 to 18 run the same flag checks in separate methods, and each returns Unit
            // like the inline cases.
            case 14:
                return renderCaption(receiver, argument, extra);
            case 15:
                return renderBadge(receiver, argument, extra);
            case 16:
                return renderList(receiver, argument, extra);
            case 17:
                return renderHeader(receiver, argument, extra);
            case 18:
                return renderSwitch(receiver, argument, extra);
            // Kind 19, and any kind without a case, lays out a row with a slider taking the
            // remaining width and the trailing content after it. The page callback reads the page
            // state captured on first composition.
            default:
                {
                    SliderState slider = (SliderState) this.first;
                    ComposableLambda trailing = (ComposableLambda) this.second;
                    MutableIntState pageState = (MutableIntState) this.third;
                    AnimatedContentScope animatedScope = (AnimatedContentScope) receiver;
                    Composer composer = (Composer) argument;
                    int changed = (Integer) extra;
                    animatedScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        Vertical centerVertically = ComposeFields.centerVertically;
                        // Children are spaced 12 apart and centered vertically, so the slider and
                        // the trailing content line up on their middles.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(DpMath.spacedBy(12.0F),
                                centerVertically, composer, 54);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, emptyModifier);
                        ComposeUiNode.Companion.getClass();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, rowPolicy);
                        NodeUpdates.set(ComposeFields.setLocals, composer, localMap);
                        Integer keyHashValue = keyHash;
                        NodeUpdates.set(ComposeFields.setKeyHash, composer, keyHashValue);
                        NodeUpdates.set(ComposeFields.setModifier, composer, rowModifier);
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            PageStateLambda pageLambda = new PageStateLambda((byte) 0);
                            remembered = pageLambda;
                            pageLambda.first = pageState;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(remembered);
                        }
                        // The weight of 1 with fill true makes the slider take all width the
                        // trailing content leaves.
                        PageIndicators.slider(slider, true, (Function0) remembered, new LayoutWeightElement(1.0F, true),
                                composer, 440);
                        // The trailing composable is run as the row's last child. Its helper
                        // closes the row node opened above, which keeps the starts and ends of
                        // nodes matched.
                        ComposeInlineHelpers.contentAndEnd(6, trailing, composer, true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
