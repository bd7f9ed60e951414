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
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Screen body: a column holding a toolbar row, the image preview, the tool panel for tabState, and
 * a tab row.
 */
public final class GalleryScreenContent implements Function2 {
    public boolean isSelecting;
    public boolean hasPermission;
    public MutableState showDialog;
    public MutableState selectedIndex;
    public MutableState pendingItems;
    public MutableState isSearchActive;
    public MutableState isRefreshing;
    public MutableState adjustments;
    public MutableState uiState;
    public MutableState selectedItem;
    public MutableState isExpanded;
    public Function1 onItemClick;
    public CoroutineScope colorScheme;
    public ImageEditor permissions;
    public GradientSet viewModel;
    public PrimaryAttrs drawerState;
    public MediaItem destination;
    public GalleryApplication application;
    public Context context;
    public Resources resources;
    public MediaActionHandler navigator;
    public DoubleSize insets;
    public r63 listState;
    public r63 tabState;
    public ShapeSet sortMode;
    public Function0 onClose;

    /**
     * Builds or skips the screen. Every node opened with j0() and every group opened with g0()
     * must be closed by r() in the same order on every path, or later slots are misread.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Passed with unit to th4.b so that the preview and the panel take no input while
        // showDialog is true.
        gl blockInput = gl.d;
        GradientSet viewModel = this.viewModel;
        Function0 onClose = this.onClose;
        PrimaryAttrs drawerState = this.drawerState;
        MutableState showDialog = this.showDialog;
        MutableState uiState = this.uiState;
        MutableState pendingItems = this.pendingItems;
        r63 listState = this.listState;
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
        MutableState selectedItem = this.selectedItem;
        MutableState isExpanded = this.isExpanded;
        MutableState isRefreshing = this.isRefreshing;
        DoubleSize insets = this.insets;
        ShapeSet sortMode = this.sortMode;
        r63 tabState = this.tabState;
        MutableState isSearchActive = this.isSearchActive;
        MutableState adjustments = this.adjustments;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // changed carries flags from the caller. When its low two bits equal 2, X gets false and
        // may skip the body, and skipToGroupEnd() then runs instead.
        boolean shouldCompose = composer.shouldExecute((changed & 3) != 2, changed & 1);
        Unit unit = Unit.INSTANCE;
        if (shouldCompose) {
            ma1 fillModifier = z64.c;
            bm columnArrangement = mh2.c;
            qv columnAlignment = la.x;
            qa0 columnPolicy = oa0.a(columnArrangement, columnAlignment, composer, 0);
            // The key hash is read before the node opens and is applied afterwards through
            // applyKeyHash.
            int columnKey = Long.hashCode(composer.getCompositeKeyHashCode());
            u83 columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // When T is true the node is being created from nodeFactory. Otherwise s0() reuses the
            // existing node.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Every node below repeats this order: policy, locals, key hash, modifier. Keep them
            // together.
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
            ma1 widthModifier = z64.a;
            ke4 colorsKey = lh2.b;
            long background = ((ih2) composer.consume(colorsKey)).a.F;
            t70 backgroundShape = ug5.F;
            // Toolbar: full width and 64 high, with 4 of horizontal padding, on the theme
            // background.
            Modifier toolbarModifier = nd.j0(z64.e(nd.v0(ug5.o(widthModifier, background, backgroundShape)), 64.0F), 4.0F, 0.0F, 2);
            rv rowAlignment = la.v;
            yp3 rowPolicy = xp3.a(mh2.a, rowAlignment, composer, 48);
            int rowKey = Long.hashCode(composer.getCompositeKeyHashCode());
            u83 rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, toolbarModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(applyPolicy, composer, rowPolicy);
            NodeUpdates.set(applyLocals, composer, rowLocals);
            // Applies the key hash the same way the column does.
            NodeUpdates.set(applyKeyHash, composer, rowKey);
            NodeUpdates.set(applyModifier, composer, rowModifier);
            String closeLabel = StringResources_androidKt.stringResource(2131427425, composer, 0);
            // Only viewModel and onClose are keys. showDialog, uiState and pendingItems stay as
            // they were at the first build.
            boolean closeChanged = composer.changedInstance(viewModel) | composer.changed(onClose);
            Object closeAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // rememberedValue() returns the stored slot. A new action is built and stored with updateRememberedValue() when the
            // slot holds the empty marker or a key changed.
            if (closeChanged || closeAction == empty) {
                u21 action = new u21(viewModel, showDialog, onClose, uiState, pendingItems, (byte) 1);
                composer.updateRememberedValue(action);
                closeAction = action;
            }
            // Every toolbar button is disabled while showDialog is true.
            dr.G(2130968596, closeLabel, (Function0) closeAction, !(Boolean) showDialog.getValue(), null, composer, 0, 16);
            jy2.g(composer, new k42(1.0F, true));
            // Toggle is enabled only with a changed transform and no dialog.
            boolean toggleEnabled = ((ShapeSet) ((EditorState) uiState.getValue()).transform).isChanged()
                    && !(Boolean) showDialog.getValue();
            Object toggleAction = composer.rememberedValue();
            // Has no keys, so this action is created once and kept.
            if (toggleAction == empty) {
                toggleAction = new qc0((byte) 20);
                composer.updateRememberedValue(toggleAction);
            }
            n30.j((Function0) toggleAction, null, toggleEnabled, null, drawerState, null, ko.w, composer, 1597446, 42);
            String undoLabel = StringResources_androidKt.stringResource(2131427463, composer, 0);
            boolean undoChanged = composer.changedInstance(viewModel);
            Object undoAction = composer.rememberedValue();
            if (undoChanged || undoAction == empty) {
                h5 action = new h5((byte) 11);
                undoAction = action;
                action.l = viewModel;
                action.m = uiState;
                action.n = listState;
                // The fence keeps the field writes above from moving after the updateRememberedValue() store that
                // publishes the action.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(undoAction);
            }
            // Undo is allowed with a non-empty undo stack or a pending change.
            dr.G(2130968685, undoLabel, (Function0) undoAction,
                    (!((EditorState) uiState.getValue()).undoStack.isEmpty() || (Boolean) viewModel.pendingChange.getValue())
                            && !(Boolean) showDialog.getValue(),
                    null, composer, 0, 16);
            String redoLabel = StringResources_androidKt.stringResource(2131427444, composer, 0);
            Object redoAction = composer.rememberedValue();
            if (redoAction == empty) {
                c21 action = new c21((byte) 0);
                redoAction = action;
                action.m = uiState;
                action.l = listState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(redoAction);
            }
            // Redo needs a non-empty redo stack and no pending change, so a pending edit blocks
            // redo while still allowing undo.
            dr.G(2130968662, redoLabel, (Function0) redoAction,
                    !((EditorState) uiState.getValue()).redoStack.isEmpty() && !(Boolean) viewModel.pendingChange.getValue()
                            && !(Boolean) showDialog.getValue(),
                    null, composer, 384, 16);
            String resetLabel = StringResources_androidKt.stringResource(2131427447, composer, 0);
            boolean resetChanged = composer.changedInstance(viewModel);
            Object resetAction = composer.rememberedValue();
            if (resetChanged || resetAction == empty) {
                n4 action = new n4((byte) 6);
                resetAction = action;
                action.m = viewModel;
                action.l = selectedIndex;
                action.o = uiState;
                action.n = listState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(resetAction);
            }
            // Reset needs a changed transform or an edited image.
            dr.G(2130968664, resetLabel, (Function0) resetAction,
                    (((ShapeSet) ((EditorState) uiState.getValue()).transform).isChanged()
                            || (Boolean) viewModel.edited.getValue()) && !(Boolean) showDialog.getValue(),
                    null, composer, 0, 16);

            // Menu button with its dropdown
            sv boxAlignment = la.l;
            ai2 boxPolicy = qy.c(boxAlignment, false);
            int boxKey = Long.hashCode(composer.getCompositeKeyHashCode());
            u83 boxLocals = composer.getCurrentCompositionLocalMap();
            cp2 baseModifier = cp2.k;
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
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
            // Same condition as reset, plus a selected image.
            boolean menuEnabled = (((ShapeSet) ((EditorState) uiState.getValue()).transform).isChanged()
                    || (Boolean) viewModel.edited.getValue()) && !(Boolean) showDialog.getValue()
                    && (EditableImage) selectedItem.getValue() != null;
            Modifier menuButtonModifier = z64.e(nd.j0(baseModifier, 8.0F, 0.0F, 2), 40.0F);
            boolean menuChanged = composer.changedInstance(viewModel);
            Object menuAction = composer.rememberedValue();
            if (menuChanged || menuAction == empty) {
                h5 action = new h5((byte) 12);
                menuAction = action;
                action.l = viewModel;
                action.m = uiState;
                action.n = isExpanded;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(menuAction);
            }
            Function0 onMenuClick = (Function0) menuAction;
            pl menuIcon = new pl((byte) 3);
            menuIcon.l = showDialog;
            VarHandle.storeStoreFence();
            e10.a(onMenuClick, menuButtonModifier, menuEnabled, null, null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1190645512, true, menuIcon, composer, 54), composer, 805306416, 504);
            boolean expanded = (Boolean) isExpanded.getValue();
            // destination is dereferenced unconditionally, so it must be non-null whenever this
            // body runs.
            boolean typeSupported = ImageEditor.supportedTypes.contains(destination.mimeType);
            Object dismissAction = composer.rememberedValue();
            if (dismissAction == empty) {
                gz0 action = new gz0((byte) 1);
                dismissAction = action;
                action.l = isExpanded;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(dismissAction);
            }
            Function0 onDismiss = (Function0) dismissAction;
            // The keys are joined with | rather than ||, so every check runs each time.
            // hasPermission, showDialog, uiState and isExpanded are captured but are not keys.
            boolean saveChanged = composer.changedInstance(colorScheme) | composer.changedInstance(resources) | composer.changedInstance(context)
                    | composer.changedInstance(destination) | composer.changedInstance(application) | composer.changedInstance(permissions)
                    | composer.changedInstance(navigator) | composer.changed(isSelecting) | composer.changed(onItemClick);
            Object saveAction = composer.rememberedValue();
            if (saveChanged || saveAction == empty) {
                d21 action = new d21();
                saveAction = action;
                action.k = isExpanded;
                action.l = colorScheme;
                action.m = showDialog;
                action.n = resources;
                action.o = context;
                action.p = destination;
                action.q = application;
                action.r = navigator;
                action.s = isSelecting;
                action.t = onItemClick;
                action.u = permissions;
                action.v = hasPermission;
                action.w = uiState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(saveAction);
            }
            Function0 onSave = (Function0) saveAction;
            Object closeMenuAction = composer.rememberedValue();
            if (closeMenuAction == empty) {
                n7 action = new n7((byte) 2);
                closeMenuAction = action;
                action.l = isExpanded;
                action.m = isRefreshing;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(closeMenuAction);
            }
            ug5.i(expanded, isSelecting, typeSupported, hasPermission, onDismiss, onSave, (Function0) closeMenuAction, 0, 0,
                    composer, 1600512, 384);
            // Closes the menu box, then the toolbar row.
            composer.endNode();
            composer.endNode();

            // Image preview; input is blocked while busy
            Modifier previewModifier = new k42(1.0F, true).R(widthModifier);
            if ((Boolean) showDialog.getValue()) {
                previewModifier = th4.b(previewModifier, unit, blockInput);
            }
            ai2 previewPolicy = qy.c(boxAlignment, false);
            int previewKey = Long.hashCode(composer.getCompositeKeyHashCode());
            u83 previewLocals = composer.getCurrentCompositionLocalMap();
            Modifier previewNodeModifier = ComposedModifierKt.materializeModifier(composer, previewModifier);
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
            EditableImage image = (EditableImage) selectedItem.getValue();
            // Without an image or insets the preview is an empty group, which keeps the group
            // sequence the same.
            if (image != null && insets != null) {
                composer.startReplaceGroup(-458748836);
                // Tab 0 draws through ug5.b with the list index. Other tabs use mh2.i, which also
                // gets viewModel and whether tab 3 is selected.
                if (tabState.g() == 0) {
                    composer.startReplaceGroup(-430428695);
                    boolean searchActive = (Boolean) isSearchActive.getValue();
                    int listIndex = listState.g();
                    Object firstAction = composer.rememberedValue();
                    // Each branch caches its own actions. Distinct group keys keep tab 0 and the
                    // other tabs in separate slots.
                    if (firstAction == empty) {
                        n7 action = new n7((byte) 3);
                        firstAction = action;
                        action.l = selectedIndex;
                        action.m = uiState;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(firstAction);
                    }
                    Function0 onFirst = (Function0) firstAction;
                    Object secondAction = composer.rememberedValue();
                    if (secondAction == empty) {
                        tg action = new tg((byte) 10);
                        secondAction = action;
                        action.l = selectedIndex;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(secondAction);
                    }
                    Function1 onSecond = (Function1) secondAction;
                    Object thirdAction = composer.rememberedValue();
                    if (thirdAction == empty) {
                        thirdAction = new v21(selectedIndex, uiState, (byte) 0);
                        composer.updateRememberedValue(thirdAction);
                    }
                    Function1 onThird = (Function1) thirdAction;
                    ug5.b(image, insets, sortMode, searchActive, listIndex, onFirst, onSecond, onThird, composer, 14352384);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-430423713);
                    boolean searchActive = (Boolean) isSearchActive.getValue();
                    Object firstAction = composer.rememberedValue();
                    if (firstAction == empty) {
                        n7 action = new n7((byte) 1);
                        firstAction = action;
                        action.l = selectedIndex;
                        action.m = uiState;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(firstAction);
                    }
                    Function0 onFirst = (Function0) firstAction;
                    Object secondAction = composer.rememberedValue();
                    if (secondAction == empty) {
                        tg action = new tg((byte) 11);
                        secondAction = action;
                        action.l = selectedIndex;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(secondAction);
                    }
                    Function1 onSecond = (Function1) secondAction;
                    Object thirdAction = composer.rememberedValue();
                    if (thirdAction == empty) {
                        thirdAction = new v21(selectedIndex, uiState, (byte) 1);
                        composer.updateRememberedValue(thirdAction);
                    }
                    Function1 onThird = (Function1) thirdAction;
                    boolean lastTab = tabState.g() == 3;
                    mh2.i(image, insets, sortMode, searchActive, viewModel, onFirst, onSecond, onThird, lastTab, composer,
                            14385152);
                    composer.endReplaceGroup();
                }
                // Closes the outer group after either branch's inner group.
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-458070370);
                composer.endReplaceGroup();
            }
            // Closes the preview box.
            composer.endNode();

            // Tool panel for the selected tab
            Modifier panelBackground = ug5.o(widthModifier, ((ih2) composer.consume(colorsKey)).a.F, backgroundShape);
            boolean busy = (Boolean) showDialog.getValue();
            // While busy, the panel blocks input the same way the preview does.
            Modifier panelModifier = busy ? th4.b(panelBackground, unit, blockInput) : panelBackground;
            qa0 panelPolicy = oa0.a(columnArrangement, columnAlignment, composer, 0);
            int panelKey = Long.hashCode(composer.getCompositeKeyHashCode());
            u83 panelLocals = composer.getCurrentCompositionLocalMap();
            Modifier panelNodeModifier = ComposedModifierKt.materializeModifier(composer, panelModifier);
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
            // Panel by tab: 0 uses ug5.c, 1 uses gy1.a, 2 uses gy1.f, and any other value uses
            // mh2.m.
            if (insets != null) {
                composer.startReplaceGroup(276733934);
                int tab = tabState.g();
                if (tab != 0) {
                    if (tab != 1) {
                        if (tab != 2) {
                            composer.startReplaceGroup(276746409);
                            mh2.m(viewModel, composer, 8);
                            composer.endReplaceGroup();
                        } else {
                            // The second group key differs by whether an image is present, keeping
                            // both shapes apart. Both paths then need two endReplaceGroup() calls.
                            composer.startReplaceGroup(-10874341);
                            EditableImage panelImage = (EditableImage) selectedItem.getValue();
                            if (panelImage == null) {
                                composer.startReplaceGroup(-10874342);
                            } else {
                                composer.startReplaceGroup(-10874341);
                                Object selectAction = composer.rememberedValue();
                                if (selectAction == empty) {
                                    selectAction = new v21(selectedIndex, uiState, (byte) 4);
                                    composer.updateRememberedValue(selectAction);
                                }
                                Function1 onSelect = (Function1) selectAction;
                                gy1.f(panelImage, sortMode, onSelect, composer, 384);
                            }
                            composer.endReplaceGroup();
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(276739453);
                        AdjustState adjustState = (AdjustState) adjustments.getValue();
                        // Rebuilt when adjustments changes. The selectedIndex and uiState actions
                        // beside it are cached once.
                        boolean adjustmentsChanged = composer.changed(adjustments);
                        Object firstAction = composer.rememberedValue();
                        if (adjustmentsChanged || firstAction == empty) {
                            tg action = new tg((byte) 13);
                            firstAction = action;
                            action.l = adjustments;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(firstAction);
                        }
                        Function1 onFirst = (Function1) firstAction;
                        Object secondAction = composer.rememberedValue();
                        if (secondAction == empty) {
                            tg action = new tg((byte) 14);
                            secondAction = action;
                            action.l = selectedIndex;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(secondAction);
                        }
                        Function1 onSecond = (Function1) secondAction;
                        Object thirdAction = composer.rememberedValue();
                        if (thirdAction == empty) {
                            thirdAction = new v21(selectedIndex, uiState, (byte) 3);
                            composer.updateRememberedValue(thirdAction);
                        }
                        Function1 onThird = (Function1) thirdAction;
                        gy1.a(sortMode, adjustState, onFirst, onSecond, onThird, composer, 27648);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(276734827);
                    // Swap the dimensions when rotated by an odd number of quarter turns
                    DoubleSize rotatedSize = sortMode.rotation % 2 == 0 ? insets : new DoubleSize(insets.height, insets.width);
                    Object firstAction = composer.rememberedValue();
                    if (firstAction == empty) {
                        tg action = new tg((byte) 12);
                        firstAction = action;
                        action.l = selectedIndex;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(firstAction);
                    }
                    Function1 onFirst = (Function1) firstAction;
                    Object secondAction = composer.rememberedValue();
                    if (secondAction == empty) {
                        secondAction = new v21(selectedIndex, uiState, (byte) 2);
                        composer.updateRememberedValue(secondAction);
                    }
                    Function1 onSecond = (Function1) secondAction;
                    Object thirdAction = composer.rememberedValue();
                    if (thirdAction == empty) {
                        thirdAction = new za3(selectedIndex, uiState, listState);
                        composer.updateRememberedValue(thirdAction);
                    }
                    Function1 onThird = (Function1) thirdAction;
                    // For example, rotation 1 with insets 1920 wide and 1080 high passes 1080 wide
                    // and 1920 high.
                    ug5.c(sortMode, rotatedSize, onFirst, onSecond, onThird, composer, 28032);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-10743986);
                composer.endReplaceGroup();
            }
            int selectedTab = tabState.g();
            long tabColor = ((ih2) composer.consume(colorsKey)).a.F;
            Modifier tabModifier = nd.f0(baseModifier);
            // tabContent reads tabState, and rg2.X wraps it with a fixed key.
            w tabContent = new w((byte) 24);
            tabContent.l = tabState;
            VarHandle.storeStoreFence();
            vv2.e(selectedTab, tabModifier, tabColor, 0L, null, null, ComposableLambdaKt.rememberComposableLambda(-1472775862, true, tabContent, composer, 54), composer,
                    1572864);
            // Closes the panel column, then the outer column.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned on both paths.
        return unit;
    }
}
