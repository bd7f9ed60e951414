/*
 * Renders one row of a lazy list as a Compose item lambda: the item scope, index, composer and
 * changed flags arrive as invoke's four arguments. The index selects an ItemListRow from items,
 * and the row's type picks the output: headers and subheaders get an optional select-all toggle
 * and a label layout callback, and media entries get selection state plus remembered click and
 * action lambdas. Every callback is cached in the composer's remembered slots and rebuilt only
 * when one of its captured inputs changes. All public fields are read on every call, so they must
 * be set before the first invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.MutableIntState;
import unnamed.MediaItem.Companion;

public final class ItemListContent implements Function4 {

    /**
     * Passed to each media row's click action as its callback.
     */
    public Function1 callbackA;
    public MutableIntState titleStyle;
    public MutableIntState subtitleStyle;
    /**
     * Captured by the select-toggle action built when there is a selection but no onDragStart
     * handler.
     */
    public StateRef scopeA;
    /**
     * Captured by each media row's click action.
     */
    public StateRef scopeB;
    public List items;
    /**
     * Maps a header or subheader key to the media IDs that the select-all toggle checks against
     * the selection.
     */
    public Map itemsByKey;
    public boolean selectable;
    public SelectionState selectionState;
    public Map labelsByKey;
    public LocalDate date;
    public boolean hasLabel;
    /**
     * Looked up by media ID and passed on as the row's ItemConfig; a missing ID yields null.
     */
    public Map colorsById;
    public float minWidth;
    public ViewMode mode;
    public Function1 onItemChange;
    /**
     * When non-null, it wins over the selection toggle as the media row's action handler.
     */
    public Function1 onDragStart;
    public ThemeSpec theme;
    public Map options;
    public float elevation;
    public Function1 onLongPress;
    public LazyGridState stateHolder;

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        LocalDate localDate = date;
        LazyItemScope scope = (LazyItemScope) object;
        int index = ((Number) object2).intValue();
        Composer composer = (Composer) object3;
        int changedFlags = ((Number) object4).intValue();
        Function1 dispatcherHolder = callbackA;
        LazyGridState layoutModel = stateHolder;
        Function1 longPressHolder = onLongPress;
        Map optionMap = options;
        Function1 dragStartHolder = onDragStart;
        Function1 itemChangeHolder = onItemChange;
        ViewMode viewMode = mode;
        ThemeSpec themeSpec = theme;
        boolean isSelectable = selectable;
        SelectionState selection = selectionState;
        int flags;
        // When the caller leaves the scope bits unset, the composer is asked, and 4 (changed) or 2
        // (unchanged) is merged into the flags.
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(scope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        // The index gets the same treatment in the 0x30 bits: 32 if the index changed, 16 if not.
        if ((changedFlags & 0x30) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // When the masked flags equal 146 the composer may skip, and the whole item is left as
        // composed through skipToGroupEnd.
        if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            // Throws IndexOutOfBoundsException if the list has shrunk below index.
            ItemListRow item = (ItemListRow) items.get(index);
            composer.startReplaceGroup(-1705050307);
            Objects.checkIndex(0, 4);
            // A null or unrecognised entry closes its group before Failures.noWhenBranchMatched is
            // called.
            if (item == null) {
                composer.startReplaceGroup(914829702);
                composer.endReplaceGroup();
                Failures.noWhenBranchMatched();
                return null;
            }
            boolean isHeader = item instanceof HeaderEntry;
            Object empty = Composer.Companion.getEmpty();
            if (!isHeader && !(item instanceof SubheaderEntry)) {
                if (!(item instanceof MediaEntry)) {
                    composer.startReplaceGroup(914829702);
                    composer.endReplaceGroup();
                    Failures.noWhenBranchMatched();
                    return null;
                }
                composer.startReplaceGroup(-1704130228);
                MediaItem mediaItem = ((MediaEntry) item).mediaItem;
                long id = mediaItem.id;
                // The long ID is boxed for the lookup, so the map's keys must be Long values.
                ItemConfig itemConfig = (ItemConfig) colorsById.get(id);
                // The float width is truncated toward zero, for example 120.7 becomes 120.
                int width = (int) minWidth;
                boolean inactive = !viewMode.isActive();
                boolean selectionActive;
                // Selection mode is on when the list is selectable or an existing selection
                // reports active; for example, selectable false with an active selection still
                // gives true.
                if (!isSelectable && (selection == null || !selection.isActive())) {
                    selectionActive = false;
                } else {
                    selectionActive = true;
                }
                Set selectedIds;
                boolean isSelected;
                if (selection != null && (selectedIds = selection.getSelectedIds()) != null && selectedIds.contains(id)) {
                    isSelected = true;
                } else {
                    isSelected = false;
                }
                // The callback's result is cast to Boolean, so a null or non-Boolean return
                // throws.
                boolean itemFlag = (Boolean) itemChangeHolder.invoke(mediaItem);
                Function0 actionHandler;
                // Each of the three action branches opens its own replace group key, so switching
                // branch between compositions does not reuse another branch's remembered slot.
                if (dragStartHolder != null) {
                    composer.startReplaceGroup(-1703711728);
                    // The checks are joined with | rather than ||, so each input is compared and
                    // recorded even after one has already reported a change.
                    boolean changed = composer.changedInstance(themeSpec) | composer.changed(dragStartHolder) | composer.changedInstance(item);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        CapturedAction action = new CapturedAction((byte) 1);
                        remembered = action;
                        action.target = themeSpec;
                        action.handler = dragStartHolder;
                        action.subject = item;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(remembered);
                    }
                    actionHandler = (Function0) remembered;
                    composer.endReplaceGroup();
                } else if (selection == null) {
                    composer.startReplaceGroup(-1703526163);
                    composer.endReplaceGroup();
                    actionHandler = null;
                } else {
                    composer.startReplaceGroup(-1703496929);
                    boolean changed = composer.changedInstance(themeSpec) | composer.changed(selection) | composer.changedInstance(item) | composer.changedInstance(optionMap);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        StateRef stateRef = scopeA;
                        SelectToggleAction toggleAction = new SelectToggleAction();
                        remembered = toggleAction;
                        toggleAction.theme = themeSpec;
                        toggleAction.selection = selection;
                        toggleAction.item = item;
                        toggleAction.options = optionMap;
                        toggleAction.state = stateRef;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(remembered);
                    }
                    actionHandler = (Function0) remembered;
                    composer.endReplaceGroup();
                }
                float itemElevation = elevation;
                // The viewMode is compared by ordinal, so any move to another mode rebuilds the
                // click action.
                boolean changed = composer.changed(itemChangeHolder) | composer.changedInstance(item) | composer.changed(isSelectable) | composer.changed(selection) | composer.changed(viewMode.ordinal()) | composer.changed(layoutModel) | composer.changed(dispatcherHolder) | composer.changed(longPressHolder);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    StateRef stateRef = scopeB;
                    ItemClickAction clickAction = new ItemClickAction();
                    remembered = clickAction;
                    clickAction.selectedCheck = itemChangeHolder;
                    clickAction.item = item;
                    clickAction.selectable = isSelectable;
                    clickAction.selection = selection;
                    clickAction.mode = viewMode;
                    clickAction.layout = layoutModel;
                    clickAction.callback = dispatcherHolder;
                    clickAction.longPress = longPressHolder;
                    clickAction.state = stateRef;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(remembered);
                }
                Function0 actionCallback = (Function0) remembered;
                Companion saver = MediaItem.Companion;
                // This closes the media group and then the outer item group, balancing the two
                // groups opened on this path.
                ItemViews.renderMediaItem(mediaItem, itemConfig, width, itemElevation, inactive, actionCallback, null, selectionActive, isSelected, itemFlag, actionHandler, composer, 0);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1705047115);
                // A key missing from the map falls back to an empty list, which later turns off
                // the select-all toggle.
                Collection collection = (List) itemsByKey.get(item.getKey());
                if (collection == null) {
                    collection = EmptyList.INSTANCE;
                }
                SelectAllState selectAllState;
                // A toggle is built only when the selection is non-null, the group has IDs, and
                // the list is either selectable or the selection is active.
                if (!isSelectable && (selection == null || !selection.isActive()) || selection == null || collection.isEmpty()) {
                    composer.startReplaceGroup(-1704683827);
                    composer.endReplaceGroup();
                    selectAllState = null;
                } else {
                    composer.startReplaceGroup(-1704872492);
                    // The all-selected flag is computed on every composition rather than
                    // remembered, so it follows the current selection; only the toggle lambda is
                    // cached.
                    boolean containsAll = selection.getSelectedIds().containsAll(collection);
                    boolean changed = composer.changed(selection) | composer.changedInstance(collection);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        SelectAllLambda selectionLambda = new SelectAllLambda((byte) 2);
                        remembered = selectionLambda;
                        selectionLambda.selection = selection;
                        selectionLambda.items = collection;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 handler = (Function0) remembered;
                    handler.getClass();
                    selectAllState = new SelectAllState(0);
                    selectAllState.allSelected = containsAll;
                    selectAllState.onToggle = handler;
                    VarHandle.storeStoreFence();
                    composer.endReplaceGroup();
                }
                String label = (String) labelsByKey.get(item.getKey());
                boolean labelChanged = composer.changed(label);
                Object remembered = composer.rememberedValue();
                // The layout callback is rebuilt only when the label changes; titleStyle and
                // subtitleStyle are captured once when it is created.
                if (labelChanged || remembered == empty) {
                    MutableIntState densityProvider = titleStyle;
                    MutableIntState densityProvider2 = subtitleStyle;
                    LabelLayoutCallback layoutCallback = new LabelLayoutCallback((byte) 1);
                    remembered = layoutCallback;
                    layoutCallback.label = label;
                    layoutCallback.titleStyle = densityProvider;
                    layoutCallback.subtitleStyle = densityProvider2;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(remembered);
                }
                Function1 layoutHolder = (Function1) remembered;
                Modifier modifierWithLayoutCallback = ComposeHelpers.withLayoutCallback(Modifier.Companion, layoutHolder);
                if (isHeader) {
                    composer.startReplaceGroup(914850351);
                    // Only headers receive the label and the hasLabel flag; subheaders get the
                    // same modifier and toggle without them.
                    ItemViews.renderHeader(((HeaderEntry) item).data, localDate, modifierWithLayoutCallback, selectAllState, label, hasLabel, composer, 0, 0);
                } else {
                    composer.startReplaceGroup(914852568);
                    ItemViews.renderSubheader(((SubheaderEntry) item).data, localDate, modifierWithLayoutCallback, selectAllState, composer, 0, 0);
                }
                // These three ends close the header or subheader group, the header branch group
                // and the outer item group.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            }
        } else {
            // Skipping still ends in the Unit return below, unlike the null return of the
            // unmatched-row branches.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
