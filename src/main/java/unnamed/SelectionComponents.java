/*
 * Builds the Jetpack Compose pieces of a multi-select mode: floating toolbars with actions, a top
 * bar showing the selected count with a select-all toggle, a round check indicator, an animated
 * wrapper for selectable content, back-press handling and a sync status button. SelectionButtons
 * reads a SelectionState and feeds its count, an all-selected flag and two callbacks into
 * ConfirmDialog. ClearButton routes the same state through ToggleSection, which enables a back
 * handler and runs a disposable effect on the MutableState provided by StateLocal. ToggleLayout
 * draws caller content in nested boxes and can overlay ProgressIndicator. Each composable compares
 * its arguments into bit flags, skips its body when nothing changed, and registers a restart
 * lambda that calls it again with the same arguments.
 */
package unnamed;

import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;

import sh.hnet.gallery.GalleryApplication;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Holds only static composables and one composition local, so no instance is ever needed.
 */
public abstract class SelectionComponents {
    /**
     * Being a static local, a newly provided value recomposes the whole provided subtree instead
     * of tracking each reader; ToggleSection reads it and casts the value to MutableState.
     */
    public static final ProvidableCompositionLocal StateLocal = CompositionLocalKt.staticCompositionLocalOf(new DefaultStateLambda((byte) 23));

    /**
     * Wraps the two actions in a floating toolbar whose colours derive from the theme's
     * surfaceContainer, with the given modifier and an elevation of 3.0F.
     */
    public static final void ActionChip(Function0 primaryAction, Function0 secondaryAction, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(933654380);
        // Each parameter has a 3-bit slot starting at bit 1, where the higher value means changed:
        // 4 or 2 for primaryAction, 32 or 16 for secondaryAction, 256 or 128 for modifier; the
        // caller's own flags are ORed in first.
        int dirty = (composer.changedInstance(primaryAction) ? 4 : 2) | changed | (composer.changedInstance(secondaryAction) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        // The mask keeps bit 0 and the low bit of each slot; 146 is 2 | 16 | 128, so the body is
        // skipped only when all three arguments compared equal, and bit 0 is passed on so the
        // composer can still force a run.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            FloatingToolbarDefaults token = FloatingToolbarDefaults.INSTANCE;
            FloatingToolbarColors colors = FloatingToolbarDefaults.colorsFor(ThemeColors.surfaceContainer(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), composer);
            ActionChipContent content = new ActionChipContent((byte) 0);
            content.primaryAction = primaryAction;
            content.secondaryAction = secondaryAction;
            // Keeps the field stores ahead of the store that hands the object to the composer, so
            // a reader on another thread sees the fields filled in.
            VarHandle.storeStoreFence();
            // Shifts the modifier's slot down from bits 7-9 into bits 1-3 and ORs in the fixed
            // (static) flags of the two nulls, the elevation and the content; the default mask
            // marks the two nulls as omitted.
            SelectionBars.floatingToolbar(modifier, colors, null, null, 3.0F, ComposeForms.rememberComposableLambda(1566307587, content, composer), composer, dirty >> 6 & 0xe | 0x36d80, 12);
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means nothing read in this group can invalidate it, so no restart lambda is
        // needed; otherwise the lambda reruns ActionChip with the same three arguments.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            ActionChipRestart restart = new ActionChipRestart((byte) 26);
            restart.primaryAction = primaryAction;
            restart.secondaryAction = secondaryAction;
            restart.modifier = modifier;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Connects the selection mode to back-press handling: while selectionState is active, a back
     * press clears the selection.
     */
    public static final void ClearButton(SelectionState selectionState, Composer composer, int changed) {
        composer.startRestartGroup(-701637231);
        // The state slot reads 4 when selectionState differs from the previous composition and 2
        // when it is equal.
        int dirty = changed | (composer.changed(selectionState) ? 4 : 2);
        int stateChanged = 1;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            boolean selecting = selectionState.isActive();
            // The callback is rebuilt only when the state slot reads 4; otherwise the remembered
            // one is reused, except on first composition when the slot still holds EMPTY.
            int refresh = (dirty & 0xe) != 4 ? 0 : stateChanged;
            Object obj = composer.rememberedValue();
            if (refresh != 0 || obj == ComposeFields.EMPTY) {
                // Names selectionState's clear()V method as a Function0 callback, so the reference
                // must be replaced whenever the state object changes.
                BoundFunctionRef reference = new BoundFunctionRef(0, selectionState, SelectionState.class, "clear", "clear()V", 0, (byte) 22);
                composer.updateRememberedValue(reference);
                obj = reference;
            }
            // Passing 0 as the flags makes ToggleSection compare both arguments itself, while
            // isActive() becomes the enabled flag of its back handler.
            ToggleSection(0, (Function0) obj, composer, selecting);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            SelectionStateLambda restart = new SelectionStateLambda((byte) 17);
            restart.state = selectionState;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Builds a top app bar rather than a dialog: the title shows count, one composable slot holds
     * onDismiss, and a three-parameter slot holds a toggle button carrying checked and onConfirm.
     */
    public static final void ConfirmDialog(int count, boolean checked, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
        composer.startRestartGroup(-556729693);
        int dirty = (composer.changed(count) ? 4 : 2) | changed | (composer.changed(checked) ? 32 : 16);
        // onDismiss is compared only when the caller left its slot (0x180) blank; otherwise the
        // caller's bits for that slot are used as they are. count, checked and onConfirm are
        // always compared.
        int flags = ((changed & 0x180) == 0 ? dirty | (composer.changedInstance(onDismiss) ? 256 : 128) : dirty) | (composer.changedInstance(onConfirm) ? 2048 : 1024);
        // 1170 is 2 | 16 | 128 | 1024, so the bar is rebuilt unless all four slots report
        // unchanged.
        if (composer.shouldExecute((flags & 0x493) != 1170, flags & 1)) {
            CountTextLambda countText = new CountTextLambda((byte) 8);
            countText.count = count;
            VarHandle.storeStoreFence();
            ComposableLambda title = ComposeForms.rememberComposableLambda(-542333337, countText, composer);
            CallbackLambda dismiss = new CallbackLambda((byte) 21);
            dismiss.callback = onDismiss;
            VarHandle.storeStoreFence();
            ComposableLambda dismissSlot = ComposeForms.rememberComposableLambda(-54286231, dismiss, composer);
            ToggleButtonLambda confirm = new ToggleButtonLambda((byte) 1);
            confirm.checked = checked;
            confirm.onClick = onConfirm;
            VarHandle.storeStoreFence();
            // The Function3 composable comes from the runtime's rememberComposableLambda, which
            // keeps one remembered lambda object for this key and swaps in the newly captured
            // block.
            SelectionBars.topAppBar((Function2) title, null, (Function2) dismissSlot, (Function3) ComposableLambdaKt.rememberComposableLambda(-373879534, true, confirm, composer, 54), 0.0F, null, null, null, composer, 3462, 242);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            ConfirmDialogRestart restart = new ConfirmDialogRestart();
            restart.count = count;
            restart.checked = checked;
            restart.onDismiss = onDismiss;
            restart.onConfirm = onConfirm;
            restart.changedFlags = (short) changed;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Draws the round selection mark: a filled circle with an icon when checked, an empty outlined
     * circle when not.
     */
    public static final void ProgressIndicator(boolean checked, Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(597412738);
        int dirty;
        // Bits 1-3 of the caller's flags already describe checked when non-zero; only when they
        // are all zero is checked compared here, giving 4 for changed or 2 for equal.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Default bit 2 marks the modifier as omitted. Its slot is forced to 0x30, so it is not
        // compared, and Modifier.Companion is used in the body.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // 18 is 2 | 16, the unchanged values of the two slots; a defaulted modifier sets 0x30,
        // which never matches 16 in this test, so a call without a modifier skips no sooner than
        // one that passes an equal modifier.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier emptyModifier = Modifier.Companion;
            if (modifierDefault != 0) {
                modifier = emptyModifier;
            }
            ColorScheme palette = MaterialTheme.INSTANCE.getColorScheme(composer, 6);
            if (checked) {
                // Each branch opens its own replace group with a distinct key, so the slots of one
                // branch are never reused by the other. Each must be closed by endReplaceGroup().
                composer.startReplaceGroup(-821455721);
                // The modifier order fixes the geometry: 24 units wide, a 2-unit ring in the
                // surface colour, 2 units of padding, then the primary fill, which leaves a filled
                // circle of 24 - 2 - 2 = 20 units.
                Modifier sized = ModifierFactory.size(modifier, 24.0F);
                long borderColor = ThemeColors.surface(palette);
                Shape easing = ComposeFields.circle;
                Modifier background = ModifierFactory.background(ModifierFactory.padding(ModifierFactory.border(sized, 2.0F, borderColor, easing), 2.0F), ThemeColors.primary(palette), easing);
                MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ComposeFields.center, false);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
                ComposeUiNode.Companion.getClass();
                // getInserting() is true the first time this spot is composed, so a new layout
                // node is created; on later passes the existing node is reused and the four
                // setters push policy, locals, key hash and modifier onto it.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ComposeFields.nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, policy);
                NodeUpdates.set(ComposeFields.setLocals, composer, locals);
                Integer integer = hashCode;
                NodeUpdates.set(ComposeFields.setKeyHash, composer, integer);
                NodeUpdates.set(ComposeFields.setModifier, composer, materialized);
                Painter painter = ComposeForms.painterResource(2130968594, 0, composer);
                long tint = ThemeColors.onPrimary(palette);
                // The 14-unit icon sits centred in the 20-unit fill, tinted onPrimary and without
                // a content description.
                CardFactory.Icon(painter, null, ModifierFactory.size(emptyModifier, 14.0F), tint, composer, 440, 0);
                // endNode() closes the node group; the endReplaceGroup() after it closes the replace
                // group.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-821098756);
                // The unchecked circle is 20 units, the same size as the inner fill of the checked
                // one, so only the outer ring is added when an item becomes checked.
                Modifier sized = ModifierFactory.size(modifier, 20.0F);
                long fillColor = ThemeColors.surfaceContainer(palette);
                Shape easing = ComposeFields.circle;
                BoxKt.Box(ModifierFactory.border(ModifierFactory.background(sized, fillColor, easing), 2.0F, ThemeColors.outline(palette), easing), composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            ProgressIndicatorRestart restart = new ProgressIndicatorRestart();
            restart.checked = checked;
            restart.modifier = modifier;
            restart.changedFlags = changed;
            restart.defaultFlags = (byte) defaults;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Derives everything the top bar needs from selectionState and the visible items, then hands
     * it on to ConfirmDialog.
     */
    public static final void SelectionButtons(SelectionState selectionState, List items, Composer composer, int changed) {
        composer.startRestartGroup(934651937);
        int dirty = changed | (composer.changed(selectionState) ? 4 : 2) | (composer.changed(items) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            boolean allSelected;
            // True only for a non-empty list fully contained in the selected ids; e.g. items [a,
            // b] with selected {a, b, c} gives true, while an empty list gives false however many
            // ids are selected.
            if (!items.isEmpty() && selectionState.getSelectedIds().containsAll(items)) {
                allSelected = true;
            } else {
                allSelected = false;
            }
            int size = selectionState.getSelectedIds().size();
            int stateFlags = dirty & 0xe;
            // 1 when the selectionState slot reads 4, meaning the state object changed since the
            // last composition.
            int stateChanged = stateFlags == 4 ? 1 : 0;
            Object obj = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            if (stateChanged != 0 || obj == empty) {
                BoundFunctionRef reference = new BoundFunctionRef(0, selectionState, SelectionState.class, "clear", "clear()V", 0, (byte) 23);
                composer.updateRememberedValue(reference);
                obj = reference;
            }
            Function0 clear = (Function0) obj;
            // The non-short-circuit | makes composer.changed(allSelected) run on every pass, so
            // the slot it reads stays in step; the toggle is rebuilt when the state, allSelected
            // or the items slot (32) changed.
            boolean refresh = stateFlags == 4 | composer.changed(allSelected) | (dirty & 0x70) == 32;
            Object toggle = composer.rememberedValue();
            if (refresh || toggle == empty) {
                ToggleAllLambda toggleAll = new ToggleAllLambda((byte) 1);
                toggle = toggleAll;
                toggleAll.state = selectionState;
                toggleAll.allSelected = allSelected;
                toggleAll.items = items;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(toggle);
            }
            // The count is the size of the selected ids, not of items; clear acts as the dismiss
            // action and the toggle as the confirm action, with flags 0 so ConfirmDialog compares
            // everything itself.
            ConfirmDialog(size, allSelected, clear, (Function0) toggle, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            SelectionButtonsRestart restart = new SelectionButtonsRestart((byte) 18);
            restart.state = selectionState;
            restart.items = items;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Shows a floating toolbar whose content receives all action callbacks plus a flag that is
     * true only when every item is a favourite.
     */
    public static final void SelectionCard(List items, Function0 onSelectionChange, Function1 loadMore, Function0 onClearSelection, Function0 onDownloadSelected, Modifier modifier, Function0 extraAction, Function0 onDeleteSelected, Function0 onSelectAll, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1836216635);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 3 of the caller's flags selects an identity comparison (changedInstance) instead
            // of an equality comparison for items.
            dirty = (((changed & 8) == 0 ? composer.changed(items) : composer.changedInstance(items)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSelectionChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(loadMore) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClearSelection) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onDownloadSelected) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        // Default bit 6 marks the seventh parameter, extraAction, as omitted by the caller.
        int extraDefault = defaults & 0x40;
        Function0 extra;
        if (extraDefault != 0) {
            // Filling its slot with 0x180000 keeps extraAction out of the skip test, and the body
            // then replaces it with null.
            dirty |= 0x180000;
            extra = extraAction;
        } else if ((0x180000 & changed) == 0) {
            extra = extraAction;
            dirty |= composer.changedInstance(extraAction) ? 1048576 : 524288;
        } else {
            extra = extraAction;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onDeleteSelected) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changedInstance(onSelectAll) ? 67108864 : 33554432;
        }
        boolean allMarked = false;
        // The mask holds bit 0 plus the low bit of each of the nine slots, and 38347922 is
        // 0x2492492, the value when all nine read unchanged.
        if (composer.shouldExecute((0x2492493 & dirty) != 38347922, dirty & 1)) {
            if (extraDefault != 0) {
                extra = null;
            }
            // true only when the list is non-empty and every entry is marked
            check: {
                if (!items.isEmpty()) {
                    scan: {
                        if (!items.isEmpty()) {
                            Iterator iterator = items.iterator();
                            do {
                                // Running off the end of the iterator means no item failed the
                                // test, so control leaves scan and reaches allMarked = true.
                                if (!iterator.hasNext()) {
                                    break scan;
                                }
                            } while (((MediaItem) iterator.next()).isFavorite);
                            // Reached when the loop stopped at a non-favourite item; e.g.
                            // [favourite, not favourite] stops at the second next(), so allMarked
                            // stays false.
                            break check;
                        }
                    }
                    allMarked = true;
                }
            }
            ColorScheme palette = MaterialTheme.INSTANCE.getColorScheme(composer, 6);
            FloatingToolbarDefaults token = FloatingToolbarDefaults.INSTANCE;
            FloatingToolbarColors colors = FloatingToolbarDefaults.colorsFor(ThemeColors.surfaceContainer(palette), composer);
            // One content object carries every callback, allMarked and the palette into the
            // toolbar, so the remembered composable sees the current values on each pass.
            SelectionCardContent content = new SelectionCardContent();
            content.onSelectionChange = onSelectionChange;
            content.allMarked = allMarked;
            content.loadMore = loadMore;
            content.onClearSelection = onClearSelection;
            content.extraAction = extra;
            content.onDeleteSelected = onDeleteSelected;
            content.onSelectAll = onSelectAll;
            content.onDownloadSelected = onDownloadSelected;
            content.palette = palette;
            VarHandle.storeStoreFence();
            // Moves the modifier's slot from bits 16-18 down to bits 1-3 for floatingToolbar.
            SelectionBars.floatingToolbar(modifier, colors, null, null, 3.0F, ComposeForms.rememberComposableLambda(1431391054, content, composer), composer, dirty >> 15 & 0xe | 0x36d80, 12);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            SelectionCardRestart restart = new SelectionCardRestart();
            restart.items = items;
            restart.onSelectionChange = onSelectionChange;
            restart.loadMore = loadMore;
            restart.onClearSelection = onClearSelection;
            restart.onDownloadSelected = onDownloadSelected;
            restart.modifier = modifier;
            // The restart keeps extra rather than extraAction, so a defaulted call passes null
            // back in together with the same default flags.
            restart.extraAction = extra;
            restart.onDeleteSelected = onDeleteSelected;
            restart.onSelectAll = onSelectAll;
            restart.changedFlags = changed;
            restart.defaultFlags = (byte) defaults;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Shows a sync progress spinner or an icon button, depending on the application's sync status
     * and a flag set by an effect.
     */
    public static final void SyncStatus(int changed, Function0 onClick, Composer composer, boolean enabled) {
        composer.startRestartGroup(-1928588085);
        // Only onClick (slot 1) is compared; the second slot is forced to 0x30, so enabled never
        // takes part in the skip test.
        int dirty = changed | (composer.changedInstance(onClick) ? 4 : 2) | 0x30;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The application context is cast to GalleryApplication, so this composable only works
            // inside that application class; any other Application throws ClassCastException here.
            Context applicationContext = ((Context) composer.consume(ComposeFields.context)).getApplicationContext();
            // The repository's status is collected into Compose State, so each new value
            // recomposes this function.
            State status = ComposeForms.collectAsState(((SyncRepository) ((GalleryApplication) applicationContext).syncRepository.getValue()).status, composer);
            Object obj = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            if (obj == empty) {
                // showProgress starts false once per call site and survives recomposition; only
                // the effect below can set it.
                obj = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(obj);
            }
            MutableState showProgress = (MutableState) obj;
            // hasStatus flips only between null and non-null, so it changes less often than the
            // status value itself.
            Boolean hasStatus = (SyncStatusInfo) status.getValue() != null;
            boolean statusChanged = composer.changed(status);
            Object effect = composer.rememberedValue();
            // The effect block captures showProgress and the status State, and is rebuilt when the
            // State object differs or on first composition.
            if (statusChanged || effect == empty) {
                effect = new SyncIndicatorEffect(showProgress, status, null, (byte) 3);
                composer.updateRememberedValue(effect);
            }
            ComposeForms.launchedEffect((Function2) effect, composer, hasStatus);
            // Both conditions are needed: even if the effect left showProgress true, a null status
            // always falls back to the button.
            if ((Boolean) showProgress.getValue() && (SyncStatusInfo) status.getValue() != null) {
                composer.startReplaceGroup(-789658594);
                Modifier emptyModifier = Modifier.Companion;
                Modifier sized = ModifierFactory.size(emptyModifier, 48.0F);
                MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ComposeFields.center, false);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, sized);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ComposeFields.nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, policy);
                NodeUpdates.set(ComposeFields.setLocals, composer, locals);
                Integer integer = hashCode;
                NodeUpdates.set(ComposeFields.setKeyHash, composer, integer);
                NodeUpdates.set(ComposeFields.setModifier, composer, materialized);
                // A 32-unit progress indicator centred in a 48-unit box.
                SelectionBars.progressIndicator(ModifierFactory.size(emptyModifier, 32.0F), 0L, 0.0F, composer, 6, 6);
                composer.endNode();
                composer.endReplaceGroup();
                enabled = true;
            } else {
                composer.startReplaceGroup(-789532610);
                String label = ComposeForms.stringResource(2131427349, composer);
                enabled = true;
                // dirty << 6 & 0x1f80 moves onClick's slot from bits 1-3 to bits 7-9 and the fixed
                // 0x30 up to bits 10-11, matching iconButton's onClick and true arguments.
                CardFactory.iconButton(2130968676, label, onClick, true, null, composer, dirty << 6 & 0x1f80, 16);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            SyncStatusRestart restart = new SyncStatusRestart((byte) 6);
            restart.onClick = onClick;
            restart.enabled = enabled;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Lays caller content inside two boxes: the inner one is scaled through a graphics layer
     * driven by two animations, and an optional check indicator sits on top.
     */
    public static final void ToggleLayout(boolean showIndicator, boolean checked, float size, Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(171686986);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(showIndicator) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(checked) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(size) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        int flags = (changed & 0x6000) == 0 ? dirty | (composer.changedInstance(content) ? 16384 : 8192) : dirty;
        if (composer.shouldExecute((flags & 0x2493) != 9362, flags & 1)) {
            MotionScheme motion = MaterialTheme.INSTANCE.getMotionScheme(composer, 6);
            // Animates from 0.0 to 0.1 when checked and back when unchecked, using the theme's
            // spatial motion spec.
            State inset = AnimateAsStateKt.animateFloatAsState(checked ? 0.1F : 0.0F, motion.defaultSpatialSpec(), 0.0F, "inset", null, composer, 3072, 20);
            // The size target is 20 while checked and the caller's size otherwise; e.g. size 40
            // animates 40 to 20 on checking and back to 40 on unchecking.
            State animatedSize = AnimateAsStateKt.animateFloatAsState(checked ? 20.0F : size, motion.defaultSpatialSpec(), 0.0F, "size", null, composer, 3072, 20);
            // One top-start alignment serves both boxes and the indicator, so the indicator lands
            // in the top-left corner.
            Alignment alignment = ComposeFields.topStart;
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 factory = ComposeFields.nodeFactory;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeFields.setMeasurePolicy;
            NodeUpdates.set(setPolicy, composer, policy);
            Function2 setLocals = ComposeFields.setLocals;
            NodeUpdates.set(setLocals, composer, locals);
            Integer integer = hashCode;
            Function2 setKeyHash = ComposeFields.setKeyHash;
            NodeUpdates.set(setKeyHash, composer, integer);
            Function2 setModifier = ComposeFields.setModifier;
            NodeUpdates.set(setModifier, composer, materialized);
            Modifier fillSize = ComposeFields.fillMaxSize;
            // The | runs both changed() calls on every pass so the slots they use stay aligned.
            boolean animationChanged = composer.changed(inset) | composer.changed(animatedSize);
            Object obj = composer.rememberedValue();
            // The layer block holds both animated values, so it is rebuilt when either one is a
            // different object.
            if (animationChanged || obj == ComposeFields.EMPTY) {
                InsetLayoutLambda layout = new InsetLayoutLambda((byte) 8);
                obj = layout;
                layout.inset = inset;
                layout.size = animatedSize;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(obj);
            }
            Modifier insetModifier = GraphicsLayerModifierKt.graphicsLayer(fillSize, (Function1) obj);
            // Moving the flags down 3 bits lines slot 2 (checked) up with slot 1 and slot 5
            // (content) with bits 10-12.
            int shifted = flags >> 3;
            MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            int contentFlags = shifted & 0x1c00;
            int innerHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, insetModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setPolicy, composer, innerPolicy);
            NodeUpdates.set(setLocals, composer, innerLocals);
            StringUtils.setCompositeKeyHash(innerHashCode, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, innerMaterialized);
            // The content slot moves to bits 4-6 and 6 marks the box scope as static; e.g. content
            // changed sets bit 14 (16384), which becomes 0x800 after >> 3, then 0x20, giving 0x26.
            Integer contentChanged = contentFlags >> 6 & 0x70 | 6;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Content is drawn inside the scaled inner box, so the inset and size animations apply
            // to it but not to the indicator.
            content.invoke(boxScope, composer, contentChanged);
            // Closes the inner box node; endNode() at the bottom closes the outer one.
            composer.endNode();
            if (showIndicator) {
                composer.startReplaceGroup(-853421267);
                // shifted & 0xe passes checked's slot as ProgressIndicator's first slot, e.g. 32
                // becomes 4; defaults 0 means the padded modifier is used and compared.
                ProgressIndicator(checked, ModifierFactory.padding(boxScope.align(Modifier.Companion, alignment), 6.0F), composer, shifted & 0xe, 0);
            } else {
                // An empty group keeps the endReplaceGroup() below matched when no indicator is drawn.
                composer.startReplaceGroup(-686185346);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            ToggleLayoutRestart restart = new ToggleLayoutRestart();
            restart.showIndicator = showIndicator;
            restart.checked = checked;
            restart.size = size;
            restart.modifier = modifier;
            restart.content = content;
            restart.changedFlags = changed;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Enables a back handler while checked and runs a disposable effect tied to the provided state
     * and checked.
     */
    public static final void ToggleSection(int changed, Function0 onToggle, Composer composer, boolean checked) {
        composer.startRestartGroup(961023146);
        int dirty = (composer.changed(checked) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The value provided by StateLocal is read as a MutableState that the effect below
            // works on.
            MutableState mutableState = (MutableState) composer.consume(StateLocal);
            Boolean valueOf = checked;
            // The | runs composer.changed(mutableState) on every pass; the lambda is rebuilt when
            // either the provided state changed or the checked slot reads 4.
            boolean refresh = composer.changed(mutableState) | (dirty & 0xe) == 4;
            Object obj = composer.rememberedValue();
            if (refresh || obj == ComposeFields.EMPTY) {
                ToggleStateLambda toggleState = new ToggleStateLambda((byte) 1);
                obj = toggleState;
                toggleState.state = mutableState;
                toggleState.checked = checked;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(obj);
            }
            // The effect is keyed on the provided state and checked, so it is disposed and started
            // again whenever either changes.
            ComposeCalls.disposableEffect(mutableState, valueOf, (Function1) obj, composer);
            // dirty & 0x7e passes the checked and onToggle slots unchanged, since BackHandler
            // takes enabled and onBack in the same order.
            BackHandlerKt.BackHandler(checked, onToggle, composer, dirty & 0x7e, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            ToggleSectionRestart restart = new ToggleSectionRestart();
            restart.checked = checked;
            restart.onToggle = onToggle;
            restart.changedFlags = (byte) changed;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Creates one SelectionState per call site on first composition and returns that same instance
     * afterwards; with no keys it is never replaced while the call site stays in the composition.
     */
    public static final SelectionState rememberSelectionState(Composer composer) {
        Object obj = composer.rememberedValue();
        if (obj == ComposeFields.EMPTY) {
            obj = new SelectionState();
            composer.updateRememberedValue(obj);
        }
        return (SelectionState) obj;
    }
}
