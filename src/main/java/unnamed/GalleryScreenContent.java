/*
 * Composes an image editing screen from a Composer and its change flags. It builds a full-size
 * column holding a top toolbar row, a weighted preview box and a panel column; the panel column
 * holds the tool panel for the current tab and then the tab row. Every value is read from the
 * public fields at entry. Click handlers are EditorAction, ToolLambda, CardFactoryLambda and
 * SaveCopyAction objects kept in the composer's remembered slots and rebuilt only when their keys
 * change. showDialog acts as a busy flag: while it is true the toolbar buttons get false for
 * enabled, and the preview and the panel get an input-blocking modifier. uiState holds an
 * EditHistory whose current EditParams and undo and redo stacks decide which buttons are enabled.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.res.Resources;

import java.lang.invoke.VarHandle;

import sh.hnet.gallery.GalleryApplication;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class GalleryScreenContent implements Function2 {
    /**
     * Passed to saveMenu and set as the save action's hasLocation; it is also one of that action's
     * keys.
     */
    public boolean isSelecting;
    /**
     * Passed to saveMenu and set as the save action's canAccessLocation; it is also one of that
     * action's keys.
     */
    public boolean hasPermission;
    /**
     * Holds a Boolean read on every pass as a busy flag. When it is true, every toolbar button's
     * enabled value is false and pointer input is blocked on the preview and the panel. The save
     * action receives this state as saving.
     */
    public MutableState showDialog;
    /**
     * Passed as preview to most EditorAction objects and to every EditorAction.of call; invoke()
     * never reads its value.
     */
    public MutableState selectedIndex;
    public MutableState pendingItems;
    public State isSearchActive;
    /**
     * Given to the menu-closing action as showSaveDialog; its value is not read here.
     */
    public MutableState isRefreshing;
    /**
     * Holds the ToneControl shown by the tone panel; the state object itself is the key of the
     * tone panel's first action.
     */
    public MutableState adjustments;
    /**
     * Holds an EditHistory; its current EditParams and its undo and redo stacks decide which
     * toolbar buttons are enabled.
     */
    public MutableState uiState;
    /**
     * Holds an ImageBitmap or null. Null leaves the preview box empty, disables the menu button
     * and, on tab 2, leaves the preset group empty.
     */
    public State selectedItem;
    /**
     * Read as the dropdown's expanded value and shared with the menu, dismiss, save and
     * menu-closing actions.
     */
    public MutableState isExpanded;
    public Function1 onItemClick;
    public CoroutineScope colorScheme;
    public ImageEditor permissions;
    public ToolState viewModel;
    public MutableInteractionSource drawerState;
    public MediaItem destination;
    public GalleryApplication application;
    public Context context;
    public Resources resources;
    public MediaActionHandler navigator;
    /**
     * May be null, in which case neither the preview nor any tool panel is composed, only empty
     * groups.
     */
    public Dimensions insets;
    /**
     * Its int is the list index given to the tab 0 preview; the undo, redo and reset actions and
     * one aspect picker action receive the state as resetCounter.
     */
    public MutableIntState listState;
    /**
     * Selects both the preview composable and the tool panel; its int is also the selected index
     * given to the tab row.
     */
    public MutableIntState tabState;
    /**
     * Passed to the preview and the panels; the parity of its quarterTurns decides whether the
     * aspect ratio picker gets swapped dimensions.
     */
    public EditParams sortMode;
    public Function0 onClose;

    /**
     * Builds or skips the screen. Every node opened with startReusableNode() and every group opened with startReplaceGroup()
     * must be closed by endNode()/endReplaceGroup() in the same order on every path, or later slots are misread.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Passed with unit to SuspendingPointerInputFilterKt.pointerInput so that the preview and the panel take no input while
        // showDialog is true.
        PointerInputEventHandler blockInput = EditorPanels.blockInput;
        // Each field is read into a local once at entry, and the actions built below capture these
        // locals rather than the object.
        ToolState viewModel = this.viewModel;
        Function0 onClose = this.onClose;
        MutableInteractionSource drawerState = this.drawerState;
        MutableState showDialog = this.showDialog;
        MutableState uiState = this.uiState;
        MutableState pendingItems = this.pendingItems;
        MutableIntState listState = this.listState;
        MutableState selectedIndex = this.selectedIndex;
        boolean isSelecting = this.isSelecting;
        ImageEditor permissions = this.permissions;
        MediaItem destination = this.destination;
        boolean hasPermission = this.hasPermission;
        CoroutineScope colorScheme = this.colorScheme;
        Resources resources = this.resources;
        Context context = this.context;
        GalleryApplication application = this.application;
        MediaActionHandler navigator = this.navigator;
        Function1 onItemClick = this.onItemClick;
        State selectedItem = this.selectedItem;
        MutableState isExpanded = this.isExpanded;
        MutableState isRefreshing = this.isRefreshing;
        Dimensions insets = this.insets;
        EditParams sortMode = this.sortMode;
        MutableIntState tabState = this.tabState;
        State isSearchActive = this.isSearchActive;
        MutableState adjustments = this.adjustments;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // changed carries flags from the caller. When its low two bits equal 2, shouldExecute gets false and
        // may skip the body, and skipToGroupEnd() then runs instead.
        boolean shouldCompose = composer.shouldExecute((changed & 3) != 2, changed & 1);
        // Serves both as the constant key of the input-blocking pointerInput modifiers and as the
        // return value that Function2 requires.
        Unit unit = Unit.INSTANCE;
        if (shouldCompose) {
            // The root column fills the screen and stacks the toolbar, the weighted preview and
            // the panel column.
            Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0);
            // Long.hashCode folds the 64-bit composite key hash into an int by xoring its two
            // halves; each node below computes its own key the same way.
            int columnKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
            // Opens the root column node, which is closed by the very last endNode() of the
            // compose branch, after the panel column.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            // One ComposeUiNode constructor serves every node opened in invoke().
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // When inserting is true the node is being created from nodeFactory. Otherwise useNode() reuses the
            // existing node.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The four node setters are fetched once and reused, always in the order measure
            // policy, locals, key hash, modifier, for every node built below.
            Function2 applyPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdates.set(applyPolicy, composer, columnPolicy);
            Function2 applyLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdates.set(applyLocals, composer, columnLocals);
            Integer columnKeyHash = columnKey;
            Function2 applyKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            NodeUpdates.set(applyKeyHash, composer, columnKeyHash);
            Function2 applyModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdates.set(applyModifier, composer, columnModifier);

            // Top toolbar
            Modifier widthModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // The toolbar and the panel column both take the surfaceContainer color of the current
            // MaterialTheme scheme.
            long background = ThemeColors.surfaceContainer(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            Shape backgroundShape = RectangleShapeKt.getRectangleShape();
            // The background is outermost in the chain, ahead of statusBarsPadding, so the color
            // also spans the status bar inset; the 64 height and the padding then apply inside
            // that inset.
            Modifier toolbarModifier = ComposeUtils.padding(SizeModifiers.height(WindowInsetsPadding_androidKt.statusBarsPadding(ModifierFactory.background(widthModifier, background, backgroundShape)), 64.0F), 4.0F, 0.0F, 2);
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            // Start arrangement with center vertical alignment puts the buttons in one vertically
            // centered row.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 48);
            int rowKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, toolbarModifier);
            // Opens the toolbar row inside the root column; the second of the two endNode() calls
            // after saveMenu closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(applyPolicy, composer, rowPolicy);
            NodeUpdates.set(applyLocals, composer, rowLocals);
            NodeUpdates.set(applyKeyHash, composer, rowKey);
            NodeUpdates.set(applyModifier, composer, rowModifier);
            String closeLabel = ComposeForms.stringResource(2131427425, composer);
            // Each changed or changedInstance call reads and writes its own slot, so every check
            // must run on every pass; with || a true first result would skip the second call and
            // shift the later slots.
            boolean closeChanged = composer.changedInstance(viewModel) | composer.changed(onClose);
            Object closeAction = composer.rememberedValue();
            // Each remembered value below is compared by identity with this marker to detect a
            // slot that has not been written yet.
            Object empty = Composer.Companion.getEmpty();
            // rememberedValue() returns the stored slot. A new action is built and stored with updateRememberedValue() when the
            // slot holds the empty marker or a key changed.
            if (closeChanged || closeAction == empty) {
                // The close action captures viewModel, showDialog, onClose, uiState and
                // pendingItems, but only viewModel and onClose are keys.
                ToolLambda action = new ToolLambda(viewModel, showDialog, onClose, uiState, pendingItems, (byte) 0);
                composer.updateRememberedValue(action);
                closeAction = action;
            }
            // The close button is enabled only while showDialog holds false.
            DialogHelper.iconButton(2130968596, closeLabel, (Function0) closeAction, !(Boolean) showDialog.getValue(), null, composer, 0, 16);
            // A weight of 1 with fill takes all free width, so the close button stays at the start
            // and every later button is pushed to the row's end.
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, 0);
            boolean toggleEnabled = ((EditParams) ((EditHistory) uiState.getValue()).current).isModified()
                    && !(Boolean) showDialog.getValue();
            // No key is checked, so once stored this action is reused for as long as its slot
            // lives.
            Object toggleAction = composer.rememberedValue();
            if (toggleAction == empty) {
                toggleAction = new CardFactoryLambda((byte) 19);
                composer.updateRememberedValue(toggleAction);
            }
            // drawerState is passed as the IconButton's interaction source.
            IconButtonKt.IconButton((Function0) toggleAction, null, toggleEnabled, null, drawerState, null, EditorPanels.compareIcon, composer, 1597446, 42);
            String undoLabel = ComposeForms.stringResource(2131427463, composer);
            boolean undoChanged = composer.changedInstance(viewModel);
            Object undoAction = composer.rememberedValue();
            // Rebuilt only when viewModel changes; uiState and listState are captured but are not
            // keys.
            if (undoChanged || undoAction == empty) {
                EditorAction action = new EditorAction((byte) 0);
                undoAction = action;
                action.tools = viewModel;
                action.history = uiState;
                action.resetCounter = listState;
                // The fence keeps the field writes above from moving after the updateRememberedValue() store that
                // publishes the action.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(undoAction);
            }
            // Undo is enabled when the undo stack has entries or viewModel.pendingChange is true,
            // and showDialog is false; for example, an empty stack with a pending change still
            // enables it.
            DialogHelper.iconButton(2130968685, undoLabel, (Function0) undoAction,
                    (!((EditHistory) uiState.getValue()).undoStack.isEmpty() || (Boolean) viewModel.pendingChange.getValue())
                            && !(Boolean) showDialog.getValue(),
                    null, composer, 0, 16);
            String redoLabel = ComposeForms.stringResource(2131427444, composer);
            Object redoAction = composer.rememberedValue();
            // Built once with no keys; it captures uiState and listState but not viewModel.
            if (redoAction == empty) {
                EditorAction action = new EditorAction((byte) 1);
                redoAction = action;
                action.history = uiState;
                action.resetCounter = listState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(redoAction);
            }
            // Unlike undo, redo needs pendingChange to be false, so a non-empty redo stack does
            // not enable it while a change is pending or showDialog is true.
            DialogHelper.iconButton(2130968662, redoLabel, (Function0) redoAction,
                    !((EditHistory) uiState.getValue()).redoStack.isEmpty() && !(Boolean) viewModel.pendingChange.getValue()
                            && !(Boolean) showDialog.getValue(),
                    null, composer, 384, 16);
            String resetLabel = ComposeForms.stringResource(2131427447, composer);
            boolean resetChanged = composer.changedInstance(viewModel);
            Object resetAction = composer.rememberedValue();
            // Keyed on viewModel only; selectedIndex, uiState and listState are captured as well.
            if (resetChanged || resetAction == empty) {
                EditorAction action = new EditorAction((byte) 2);
                resetAction = action;
                action.tools = viewModel;
                action.preview = selectedIndex;
                action.history = uiState;
                action.resetCounter = listState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(resetAction);
            }
            // Reset is enabled when the current params are modified or viewModel.edited is true,
            // and showDialog is false.
            DialogHelper.iconButton(2130968664, resetLabel, (Function0) resetAction,
                    (((EditParams) ((EditHistory) uiState.getValue()).current).isModified()
                            || (Boolean) viewModel.edited.getValue()) && !(Boolean) showDialog.getValue(),
                    null, composer, 0, 16);

            // Menu button with its dropdown
            Alignment boxAlignment = Alignment.Companion.getTopStart();
            // Top-start alignment without propagated minimum constraints; the preview box uses the
            // same policy.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
            int boxKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier baseModifier = Modifier.Companion;
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
            // Opens the menu box that holds the button and its dropdown; the first endNode() after
            // saveMenu closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(applyPolicy, composer, boxPolicy);
            NodeUpdates.set(applyLocals, composer, boxLocals);
            NodeUpdates.set(applyKeyHash, composer, boxKey);
            NodeUpdates.set(applyModifier, composer, boxModifier);
            // Uses the same condition as reset plus a non-null image in selectedItem, so with no
            // image the menu stays disabled even after edits.
            boolean menuEnabled = (((EditParams) ((EditHistory) uiState.getValue()).current).isModified()
                    || (Boolean) viewModel.edited.getValue()) && !(Boolean) showDialog.getValue()
                    && (ImageBitmap) selectedItem.getValue() != null;
            // Built from Modifier.Companion rather than the box modifier, so only the padding and
            // the 40 height shape the button.
            Modifier menuButtonModifier = SizeModifiers.height(ComposeUtils.padding(baseModifier, 8.0F, 0.0F, 2), 40.0F);
            boolean menuChanged = composer.changedInstance(viewModel);
            Object menuAction = composer.rememberedValue();
            if (menuChanged || menuAction == empty) {
                EditorAction action = new EditorAction((byte) 3);
                menuAction = action;
                action.tools = viewModel;
                action.history = uiState;
                action.menuExpanded = isExpanded;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(menuAction);
            }
            Function0 onMenuClick = (Function0) menuAction;
            // The label content reads showDialog; rememberComposableLambda keeps one lambda for
            // the fixed key and gives it this content on each pass.
            Function3 menuIcon = EditorPanels.saveButtonLabel(showDialog);
            ButtonKt.Button(onMenuClick, menuButtonModifier, menuEnabled, null, null, null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1190645512, true, menuIcon, composer, 54), composer, 805306416, 504);
            boolean expanded = (Boolean) isExpanded.getValue();
            // True when destination's mimeType is in ImageEditor.supportedMimeTypes; passed to
            // saveMenu alongside expanded.
            boolean typeSupported = ImageEditor.supportedMimeTypes.contains(destination.mimeType);
            Object dismissAction = composer.rememberedValue();
            // Built once; it captures only isExpanded.
            if (dismissAction == empty) {
                EditorAction action = new EditorAction((byte) 4);
                dismissAction = action;
                action.menuExpanded = isExpanded;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(dismissAction);
            }
            Function0 onDismiss = (Function0) dismissAction;
            // The keys are joined with | rather than ||, so every check runs each time.
            // showDialog, uiState and isExpanded are captured but are not keys.
            boolean saveChanged = composer.changedInstance(colorScheme) | composer.changedInstance(resources) | composer.changedInstance(context)
                    | composer.changedInstance(destination) | composer.changedInstance(application) | composer.changedInstance(permissions)
                    | composer.changedInstance(navigator) | composer.changed(isSelecting) | composer.changed(onItemClick)
                    | composer.changed(hasPermission);
            Object saveAction = composer.rememberedValue();
            if (saveChanged || saveAction == empty) {
                // The save action receives the coroutine scope, resources, context, destination
                // item, application, navigator and editor, and gets showDialog as its saving state
                // and uiState as its history.
                SaveCopyAction action = new SaveCopyAction();
                saveAction = action;
                action.menuExpanded = isExpanded;
                action.scope = colorScheme;
                action.saving = showDialog;
                action.resources = resources;
                action.context = context;
                action.item = destination;
                action.application = application;
                action.notifier = navigator;
                action.hasLocation = isSelecting;
                action.onSaved = onItemClick;
                action.editor = permissions;
                action.canAccessLocation = hasPermission;
                action.history = uiState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(saveAction);
            }
            Function0 onSave = (Function0) saveAction;
            Object closeMenuAction = composer.rememberedValue();
            if (closeMenuAction == empty) {
                EditorAction action = new EditorAction((byte) 5);
                closeMenuAction = action;
                action.menuExpanded = isExpanded;
                action.showSaveDialog = isRefreshing;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(closeMenuAction);
            }
            // saveMenu gets the expanded flag, isSelecting, the type check and hasPermission,
            // followed by the dismiss, save and menu-closing actions in that order.
            EditorPanels.saveMenu(expanded, isSelecting, typeSupported, hasPermission, onDismiss, onSave, (Function0) closeMenuAction,
                    composer, 1600512);
            // Closes the menu box first, then the toolbar row, which returns to the root column.
            composer.endNode();
            composer.endNode();

            // Image preview; input is blocked while busy
            Modifier previewModifier = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true).then(widthModifier);
            if ((Boolean) showDialog.getValue()) {
                // The pointerInput link is part of the chain only while showDialog is true.
                previewModifier = SuspendingPointerInputFilterKt.pointerInput(previewModifier, unit, blockInput);
            }
            MeasurePolicy previewPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
            int previewKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap previewLocals = composer.getCurrentCompositionLocalMap();
            Modifier previewNodeModifier = ComposedModifierKt.materializeModifier(composer, previewModifier);
            // Opens the preview box; the endNode() right after the image groups closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(applyPolicy, composer, previewPolicy);
            NodeUpdates.set(applyLocals, composer, previewLocals);
            NodeUpdates.set(applyKeyHash, composer, previewKey);
            NodeUpdates.set(applyModifier, composer, previewNodeModifier);
            ImageBitmap image = (ImageBitmap) selectedItem.getValue();
            // The preview needs both an image and non-null insets; otherwise an empty group with
            // another key is opened and closed so the group count stays balanced.
            if (image != null && insets != null) {
                composer.startReplaceGroup(-458748836);
                // Tab 0 draws through ComposeHelpers.RotatedImageContent with the list index. Other tabs use InkPanels.inkPreview, which also
                // gets viewModel and whether tab 3 is selected.
                if (tabState.getIntValue() == 0) {
                    // Tab 0 branch: each of the three actions is built once with no keys and
                    // captures selectedIndex, plus uiState for the first and second.
                    composer.startReplaceGroup(-430428695);
                    boolean searchActive = (Boolean) isSearchActive.getValue();
                    int listIndex = listState.getIntValue();
                    Object firstAction = composer.rememberedValue();
                    if (firstAction == empty) {
                        EditorAction action = new EditorAction((byte) 6);
                        firstAction = action;
                        action.preview = selectedIndex;
                        action.history = uiState;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(firstAction);
                    }
                    Function0 onFirst = (Function0) firstAction;
                    Object secondAction = composer.rememberedValue();
                    if (secondAction == empty) {
                        EditorAction action = new EditorAction((byte) 7);
                        secondAction = action;
                        action.preview = selectedIndex;
                        action.history = uiState;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(secondAction);
                    }
                    Function1 onSecond = (Function1) secondAction;
                    Object thirdAction = composer.rememberedValue();
                    if (thirdAction == empty) {
                        // Built through EditorAction.of from the byte and the two states instead
                        // of by field writes at this site.
                        thirdAction = EditorAction.of((byte) 8, selectedIndex, uiState);
                        composer.updateRememberedValue(thirdAction);
                    }
                    Function1 onThird = (Function1) thirdAction;
                    ComposeHelpers.RotatedImageContent(image, insets, sortMode, searchActive, listIndex, onFirst, onSecond, onThird, composer, 14352384);
                    composer.endReplaceGroup();
                } else {
                    // Branch for any other tab: the first action matches tab 0, while the second
                    // and third use other bytes, and the second captures only selectedIndex.
                    composer.startReplaceGroup(-430423713);
                    boolean searchActive = (Boolean) isSearchActive.getValue();
                    Object firstAction = composer.rememberedValue();
                    if (firstAction == empty) {
                        EditorAction action = new EditorAction((byte) 6);
                        firstAction = action;
                        action.preview = selectedIndex;
                        action.history = uiState;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(firstAction);
                    }
                    Function0 onFirst = (Function0) firstAction;
                    Object secondAction = composer.rememberedValue();
                    if (secondAction == empty) {
                        EditorAction action = new EditorAction((byte) 9);
                        secondAction = action;
                        action.preview = selectedIndex;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(secondAction);
                    }
                    Function1 onSecond = (Function1) secondAction;
                    Object thirdAction = composer.rememberedValue();
                    if (thirdAction == empty) {
                        thirdAction = EditorAction.of((byte) 10, selectedIndex, uiState);
                        composer.updateRememberedValue(thirdAction);
                    }
                    Function1 onThird = (Function1) thirdAction;
                    // Only tab 3 sets this flag; tabs 1 and 2 reach this branch with it false.
                    boolean lastTab = tabState.getIntValue() == 3;
                    InkPanels.inkPreview(image, insets, sortMode, searchActive, viewModel, onFirst, onSecond, onThird, lastTab, composer,
                            14385152);
                    composer.endReplaceGroup();
                }
                // Closes the outer group opened for the image case, after the inner tab group has
                // already closed.
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-458070370);
                composer.endReplaceGroup();
            }
            // Closes the preview box; the panel column follows it in the root column.
            composer.endNode();

            // Tool panel for the selected tab
            Modifier panelBackground = ModifierFactory.background(widthModifier, ThemeColors.surfaceContainer(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), backgroundShape);
            boolean busy = (Boolean) showDialog.getValue();
            // Blocks input the same way as the preview, adding the pointerInput link only while
            // busy.
            Modifier panelModifier = busy ? SuspendingPointerInputFilterKt.pointerInput(panelBackground, unit, blockInput) : panelBackground;
            // Uses the same top arrangement and start alignment as the root column.
            MeasurePolicy panelPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0);
            int panelKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap panelLocals = composer.getCurrentCompositionLocalMap();
            Modifier panelNodeModifier = ComposedModifierKt.materializeModifier(composer, panelModifier);
            // Opens the panel column, which holds the tool panel and then the tab row; the first
            // of the two final endNode() calls closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(applyPolicy, composer, panelPolicy);
            NodeUpdates.set(applyLocals, composer, panelLocals);
            NodeUpdates.set(applyKeyHash, composer, panelKey);
            NodeUpdates.set(applyModifier, composer, panelNodeModifier);
            // Panel by tab: 0 uses ComposeHelpers.AspectRatioPicker, 1 uses EditorPanels.tonePanel, 2 uses EditorPanels.presetPanel, and any other value uses
            // InkPanels.inkToolPanel.
            if (insets != null) {
                composer.startReplaceGroup(276733934);
                int tab = tabState.getIntValue();
                if (tab != 0) {
                    if (tab != 1) {
                        if (tab != 2) {
                            composer.startReplaceGroup(276746409);
                            InkPanels.inkToolPanel(viewModel, composer, 8);
                            composer.endReplaceGroup();
                        } else {
                            // The second group key differs by whether an image is present, keeping
                            // both shapes apart. Both paths then need two endReplaceGroup() calls.
                            composer.startReplaceGroup(-10874341);
                            ImageBitmap panelImage = (ImageBitmap) selectedItem.getValue();
                            if (panelImage == null) {
                                composer.startReplaceGroup(-10874342);
                            } else {
                                composer.startReplaceGroup(-10874341);
                                // Built once and captures selectedIndex and uiState, like the byte
                                // 10 actions of the other branches.
                                Object selectAction = composer.rememberedValue();
                                if (selectAction == empty) {
                                    selectAction = EditorAction.of((byte) 10, selectedIndex, uiState);
                                    composer.updateRememberedValue(selectAction);
                                }
                                Function1 onSelect = (Function1) selectAction;
                                EditorPanels.presetPanel(panelImage, sortMode, onSelect, composer, 384);
                            }
                            composer.endReplaceGroup();
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(276739453);
                        ToneControl adjustState = (ToneControl) adjustments.getValue();
                        // changed() receives the MutableState itself, not its value, so the action
                        // is rebuilt when a different state object arrives, not when the tone
                        // values change.
                        boolean adjustmentsChanged = composer.changed(adjustments);
                        Object firstAction = composer.rememberedValue();
                        if (adjustmentsChanged || firstAction == empty) {
                            EditorAction action = new EditorAction((byte) 11);
                            firstAction = action;
                            action.toneControl = adjustments;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(firstAction);
                        }
                        Function1 onFirst = (Function1) firstAction;
                        Object secondAction = composer.rememberedValue();
                        if (secondAction == empty) {
                            EditorAction action = new EditorAction((byte) 9);
                            secondAction = action;
                            action.preview = selectedIndex;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(secondAction);
                        }
                        Function1 onSecond = (Function1) secondAction;
                        Object thirdAction = composer.rememberedValue();
                        if (thirdAction == empty) {
                            thirdAction = EditorAction.of((byte) 10, selectedIndex, uiState);
                            composer.updateRememberedValue(thirdAction);
                        }
                        Function1 onThird = (Function1) thirdAction;
                        EditorPanels.tonePanel(sortMode, adjustState, onFirst, onSecond, onThird, composer, 27648);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(276734827);
                    // Swap the dimensions when rotated by an odd number of quarter turns
                    Dimensions rotatedSize = sortMode.quarterTurns % 2 == 0 ? insets : new Dimensions(insets.height, insets.width);
                    Object firstAction = composer.rememberedValue();
                    if (firstAction == empty) {
                        EditorAction action = new EditorAction((byte) 9);
                        firstAction = action;
                        action.preview = selectedIndex;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(firstAction);
                    }
                    Function1 onFirst = (Function1) firstAction;
                    Object secondAction = composer.rememberedValue();
                    if (secondAction == empty) {
                        secondAction = EditorAction.of((byte) 10, selectedIndex, uiState);
                        composer.updateRememberedValue(secondAction);
                    }
                    Function1 onSecond = (Function1) secondAction;
                    Object thirdAction = composer.rememberedValue();
                    // Unlike the other actions in this branch, this one also captures listState as
                    // resetCounter, along with selectedIndex and uiState.
                    if (thirdAction == empty) {
                        EditorAction action = new EditorAction((byte) 12);
                        thirdAction = action;
                        action.preview = selectedIndex;
                        action.history = uiState;
                        action.resetCounter = listState;
                        composer.updateRememberedValue(thirdAction);
                    }
                    Function1 onThird = (Function1) thirdAction;
                    ComposeHelpers.AspectRatioPicker(sortMode, rotatedSize, onFirst, onSecond, onThird, composer, 28032);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                // The empty group for null insets keeps the group count balanced, as in the
                // preview.
                composer.startReplaceGroup(-10743986);
                composer.endReplaceGroup();
            }
            // Read from the same tabState that chose the panel, so the tab row and the panel agree
            // on each pass.
            int selectedTab = tabState.getIntValue();
            long tabColor = ThemeColors.surfaceContainer(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            // navigationBarsPadding keeps the tab row clear of the navigation bar inset, and it is
            // built on Modifier.Companion.
            Modifier tabModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(baseModifier);
            // tabContent reads tabState, and ComposableLambdaKt.rememberComposableLambda wraps it with a fixed key.
            Function2 tabContent = EditorPanels.editorTabs(tabState);
            EditorPanels.tabRow(selectedTab, tabModifier, tabColor, (Function2) ComposableLambdaKt.rememberComposableLambda(-1472775862, true, tabContent, composer, 54), composer,
                    1572864);
            // Closes the panel column first, then the root column, matching the two nodes still
            // open.
            composer.endNode();
            composer.endNode();
        } else {
            // When the body is skipped, skipToGroupEnd moves past the whole group and leaves the
            // stored slots as they were.
            composer.skipToGroupEnd();
        }
        // Returns Unit, as the Function2 contract of composable content expects.
        return unit;
    }
}
