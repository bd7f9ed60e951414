package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.lang.invoke.VarHandle;

import sh.hnet.gallery.GalleryApplication;

/**
 * Screen body: a column holding a toolbar row, the image preview, the tool panel for tabState, and
 * a tab row.
 */
public final class GalleryScreenContent implements zi1 {
    public boolean isSelecting;
    public boolean hasPermission;
    public au2 showDialog;
    public au2 selectedIndex;
    public au2 pendingItems;
    public au2 isSearchActive;
    public au2 isRefreshing;
    public au2 adjustments;
    public au2 uiState;
    public au2 selectedItem;
    public au2 isExpanded;
    public li1 onItemClick;
    public ei0 colorScheme;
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
    public ji1 onClose;

    /**
     * Builds or skips the screen. Every node opened with j0() and every group opened with g0()
     * must be closed by r() in the same order on every path, or later slots are misread.
     */
    @Override
    public final Object i(Object composerObject, Object changedObject) {
        // Passed with unit to th4.b so that the preview and the panel take no input while
        // showDialog is true.
        gl blockInput = gl.d;
        GradientSet viewModel = this.viewModel;
        ji1 onClose = this.onClose;
        PrimaryAttrs drawerState = this.drawerState;
        au2 showDialog = this.showDialog;
        au2 uiState = this.uiState;
        au2 pendingItems = this.pendingItems;
        r63 listState = this.listState;
        au2 selectedIndex = this.selectedIndex;
        boolean isSelecting = this.isSelecting;
        ImageEditor permissions = this.permissions;
        MediaItem destination = this.destination;
        boolean hasPermission = this.hasPermission;
        ei0 colorScheme = this.colorScheme;
        Resources resources = this.resources;
        Context context = this.context;
        GalleryApplication application = this.application;
        MediaActionHandler navigator = this.navigator;
        li1 onItemClick = this.onItemClick;
        au2 selectedItem = this.selectedItem;
        au2 isExpanded = this.isExpanded;
        au2 isRefreshing = this.isRefreshing;
        DoubleSize insets = this.insets;
        ShapeSet sortMode = this.sortMode;
        r63 tabState = this.tabState;
        au2 isSearchActive = this.isSearchActive;
        au2 adjustments = this.adjustments;
        ol composer = (ol) composerObject;
        int changed = (Integer) changedObject;
        // changed carries flags from the caller. When its low two bits equal 2, X gets false and
        // may skip the body, and a0() then runs instead.
        boolean shouldCompose = composer.X(changed & 1, (changed & 3) != 2);
        k15 unit = k15.a;
        if (shouldCompose) {
            ma1 fillModifier = z64.c;
            bm columnArrangement = mh2.c;
            qv columnAlignment = la.x;
            qa0 columnPolicy = oa0.a(columnArrangement, columnAlignment, composer, 0);
            // The key hash is read before the node opens and is applied afterwards through
            // applyKeyHash.
            int columnKey = Long.hashCode(composer.U);
            u83 columnLocals = composer.m();
            fp2 columnModifier = s00.G(composer, fillModifier);
            composer.j0();
            boolean inserting = composer.T;
            gp1 nodeFactory = u32.c0;
            // When T is true the node is being created from nodeFactory. Otherwise s0() reuses the
            // existing node.
            if (inserting) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            // Every node below repeats this order: policy, locals, key hash, modifier. Keep them
            // together.
            uc0 applyPolicy = la.K;
            vv2.J(applyPolicy, composer, columnPolicy);
            uc0 applyLocals = la.J;
            vv2.J(applyLocals, composer, columnLocals);
            Integer columnKeyHash = columnKey;
            uc0 applyKeyHash = la.L;
            vv2.J(applyKeyHash, composer, columnKeyHash);
            vv2.E(composer);
            uc0 applyModifier = la.I;
            vv2.J(applyModifier, composer, columnModifier);

            // Top toolbar
            ma1 widthModifier = z64.a;
            ke4 colorsKey = lh2.b;
            long background = ((ih2) composer.k(colorsKey)).a.F;
            t70 backgroundShape = ug5.F;
            // Toolbar: full width and 64 high, with 4 of horizontal padding, on the theme
            // background.
            fp2 toolbarModifier = nd.j0(z64.e(nd.v0(ug5.o(widthModifier, background, backgroundShape)), 64.0F), 4.0F, 0.0F, 2);
            rv rowAlignment = la.v;
            yp3 rowPolicy = xp3.a(mh2.a, rowAlignment, composer, 48);
            int rowKey = Long.hashCode(composer.U);
            u83 rowLocals = composer.m();
            fp2 rowModifier = s00.G(composer, toolbarModifier);
            composer.j0();
            if (composer.T) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            vv2.J(applyPolicy, composer, rowPolicy);
            vv2.J(applyLocals, composer, rowLocals);
            // Applies the key hash the same way the column does.
            xh3.s(rowKey, composer, applyKeyHash, composer);
            vv2.J(applyModifier, composer, rowModifier);
            String closeLabel = vv2.N(2131427425, composer);
            // Only viewModel and onClose are keys. showDialog, uiState and pendingItems stay as
            // they were at the first build.
            boolean closeChanged = composer.i(viewModel) | composer.g(onClose);
            Object closeAction = composer.S();
            o15 empty = wd0.a;
            // S() returns the stored slot. A new action is built and stored with p0() when the
            // slot holds the empty marker or a key changed.
            if (closeChanged || closeAction == empty) {
                u21 action = new u21(viewModel, showDialog, onClose, uiState, pendingItems, (byte) 1);
                composer.p0(action);
                closeAction = action;
            }
            // Every toolbar button is disabled while showDialog is true.
            dr.G(2130968596, closeLabel, (ji1) closeAction, !(Boolean) showDialog.getValue(), null, composer, 0, 16);
            jy2.g(composer, new k42(1.0F, true));
            // Toggle is enabled only with a changed transform and no dialog.
            boolean toggleEnabled = ((ShapeSet) ((EditorState) uiState.getValue()).transform).isChanged()
                    && !(Boolean) showDialog.getValue();
            Object toggleAction = composer.S();
            // Has no keys, so this action is created once and kept.
            if (toggleAction == empty) {
                toggleAction = new qc0((byte) 20);
                composer.p0(toggleAction);
            }
            n30.j((ji1) toggleAction, null, toggleEnabled, null, drawerState, null, ko.w, composer, 1597446, 42);
            String undoLabel = vv2.N(2131427463, composer);
            boolean undoChanged = composer.i(viewModel);
            Object undoAction = composer.S();
            if (undoChanged || undoAction == empty) {
                h5 action = new h5((byte) 11);
                undoAction = action;
                action.l = viewModel;
                action.m = uiState;
                action.n = listState;
                // The fence keeps the field writes above from moving after the p0() store that
                // publishes the action.
                VarHandle.storeStoreFence();
                composer.p0(undoAction);
            }
            // Undo is allowed with a non-empty undo stack or a pending change.
            dr.G(2130968685, undoLabel, (ji1) undoAction,
                    (!((EditorState) uiState.getValue()).undoStack.isEmpty() || (Boolean) viewModel.pendingChange.getValue())
                            && !(Boolean) showDialog.getValue(),
                    null, composer, 0, 16);
            String redoLabel = vv2.N(2131427444, composer);
            Object redoAction = composer.S();
            if (redoAction == empty) {
                c21 action = new c21((byte) 0);
                redoAction = action;
                action.m = uiState;
                action.l = listState;
                VarHandle.storeStoreFence();
                composer.p0(redoAction);
            }
            // Redo needs a non-empty redo stack and no pending change, so a pending edit blocks
            // redo while still allowing undo.
            dr.G(2130968662, redoLabel, (ji1) redoAction,
                    !((EditorState) uiState.getValue()).redoStack.isEmpty() && !(Boolean) viewModel.pendingChange.getValue()
                            && !(Boolean) showDialog.getValue(),
                    null, composer, 384, 16);
            String resetLabel = vv2.N(2131427447, composer);
            boolean resetChanged = composer.i(viewModel);
            Object resetAction = composer.S();
            if (resetChanged || resetAction == empty) {
                n4 action = new n4((byte) 6);
                resetAction = action;
                action.m = viewModel;
                action.l = selectedIndex;
                action.o = uiState;
                action.n = listState;
                VarHandle.storeStoreFence();
                composer.p0(resetAction);
            }
            // Reset needs a changed transform or an edited image.
            dr.G(2130968664, resetLabel, (ji1) resetAction,
                    (((ShapeSet) ((EditorState) uiState.getValue()).transform).isChanged()
                            || (Boolean) viewModel.edited.getValue()) && !(Boolean) showDialog.getValue(),
                    null, composer, 0, 16);

            // Menu button with its dropdown
            sv boxAlignment = la.l;
            ai2 boxPolicy = qy.c(boxAlignment, false);
            int boxKey = Long.hashCode(composer.U);
            u83 boxLocals = composer.m();
            cp2 baseModifier = cp2.k;
            fp2 boxModifier = s00.G(composer, baseModifier);
            composer.j0();
            if (composer.T) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            vv2.J(applyPolicy, composer, boxPolicy);
            vv2.J(applyLocals, composer, boxLocals);
            xh3.s(boxKey, composer, applyKeyHash, composer);
            vv2.J(applyModifier, composer, boxModifier);
            // Same condition as reset, plus a selected image.
            boolean menuEnabled = (((ShapeSet) ((EditorState) uiState.getValue()).transform).isChanged()
                    || (Boolean) viewModel.edited.getValue()) && !(Boolean) showDialog.getValue()
                    && (EditableImage) selectedItem.getValue() != null;
            fp2 menuButtonModifier = z64.e(nd.j0(baseModifier, 8.0F, 0.0F, 2), 40.0F);
            boolean menuChanged = composer.i(viewModel);
            Object menuAction = composer.S();
            if (menuChanged || menuAction == empty) {
                h5 action = new h5((byte) 12);
                menuAction = action;
                action.l = viewModel;
                action.m = uiState;
                action.n = isExpanded;
                VarHandle.storeStoreFence();
                composer.p0(menuAction);
            }
            ji1 onMenuClick = (ji1) menuAction;
            pl menuIcon = new pl((byte) 3);
            menuIcon.l = showDialog;
            VarHandle.storeStoreFence();
            e10.a(onMenuClick, menuButtonModifier, menuEnabled, null, null, null, null, null,
                    rg2.X(-1190645512, menuIcon, composer), composer, 805306416, 504);
            boolean expanded = (Boolean) isExpanded.getValue();
            // destination is dereferenced unconditionally, so it must be non-null whenever this
            // body runs.
            boolean typeSupported = ImageEditor.supportedTypes.contains(destination.mimeType);
            Object dismissAction = composer.S();
            if (dismissAction == empty) {
                gz0 action = new gz0((byte) 1);
                dismissAction = action;
                action.l = isExpanded;
                VarHandle.storeStoreFence();
                composer.p0(dismissAction);
            }
            ji1 onDismiss = (ji1) dismissAction;
            // The keys are joined with | rather than ||, so every check runs each time.
            // hasPermission, showDialog, uiState and isExpanded are captured but are not keys.
            boolean saveChanged = composer.i(colorScheme) | composer.i(resources) | composer.i(context)
                    | composer.i(destination) | composer.i(application) | composer.i(permissions)
                    | composer.i(navigator) | composer.h(isSelecting) | composer.g(onItemClick);
            Object saveAction = composer.S();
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
                composer.p0(saveAction);
            }
            ji1 onSave = (ji1) saveAction;
            Object closeMenuAction = composer.S();
            if (closeMenuAction == empty) {
                n7 action = new n7((byte) 2);
                closeMenuAction = action;
                action.l = isExpanded;
                action.m = isRefreshing;
                VarHandle.storeStoreFence();
                composer.p0(closeMenuAction);
            }
            ug5.i(expanded, isSelecting, typeSupported, hasPermission, onDismiss, onSave, (ji1) closeMenuAction, 0, 0,
                    composer, 1600512, 384);
            // Closes the menu box, then the toolbar row.
            composer.r(true);
            composer.r(true);

            // Image preview; input is blocked while busy
            fp2 previewModifier = new k42(1.0F, true).R(widthModifier);
            if ((Boolean) showDialog.getValue()) {
                previewModifier = th4.b(previewModifier, unit, blockInput);
            }
            ai2 previewPolicy = qy.c(boxAlignment, false);
            int previewKey = Long.hashCode(composer.U);
            u83 previewLocals = composer.m();
            fp2 previewNodeModifier = s00.G(composer, previewModifier);
            composer.j0();
            if (composer.T) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            vv2.J(applyPolicy, composer, previewPolicy);
            vv2.J(applyLocals, composer, previewLocals);
            xh3.s(previewKey, composer, applyKeyHash, composer);
            vv2.J(applyModifier, composer, previewNodeModifier);
            EditableImage image = (EditableImage) selectedItem.getValue();
            // Without an image or insets the preview is an empty group, which keeps the group
            // sequence the same.
            if (image != null && insets != null) {
                composer.g0(-458748836);
                // Tab 0 draws through ug5.b with the list index. Other tabs use mh2.i, which also
                // gets viewModel and whether tab 3 is selected.
                if (tabState.g() == 0) {
                    composer.g0(-430428695);
                    boolean searchActive = (Boolean) isSearchActive.getValue();
                    int listIndex = listState.g();
                    Object firstAction = composer.S();
                    // Each branch caches its own actions. Distinct group keys keep tab 0 and the
                    // other tabs in separate slots.
                    if (firstAction == empty) {
                        n7 action = new n7((byte) 3);
                        firstAction = action;
                        action.l = selectedIndex;
                        action.m = uiState;
                        VarHandle.storeStoreFence();
                        composer.p0(firstAction);
                    }
                    ji1 onFirst = (ji1) firstAction;
                    Object secondAction = composer.S();
                    if (secondAction == empty) {
                        tg action = new tg((byte) 10);
                        secondAction = action;
                        action.l = selectedIndex;
                        VarHandle.storeStoreFence();
                        composer.p0(secondAction);
                    }
                    li1 onSecond = (li1) secondAction;
                    Object thirdAction = composer.S();
                    if (thirdAction == empty) {
                        thirdAction = new v21(selectedIndex, uiState, (byte) 0);
                        composer.p0(thirdAction);
                    }
                    li1 onThird = (li1) thirdAction;
                    ug5.b(image, insets, sortMode, searchActive, listIndex, onFirst, onSecond, onThird, composer, 14352384);
                    composer.r(false);
                } else {
                    composer.g0(-430423713);
                    boolean searchActive = (Boolean) isSearchActive.getValue();
                    Object firstAction = composer.S();
                    if (firstAction == empty) {
                        n7 action = new n7((byte) 1);
                        firstAction = action;
                        action.l = selectedIndex;
                        action.m = uiState;
                        VarHandle.storeStoreFence();
                        composer.p0(firstAction);
                    }
                    ji1 onFirst = (ji1) firstAction;
                    Object secondAction = composer.S();
                    if (secondAction == empty) {
                        tg action = new tg((byte) 11);
                        secondAction = action;
                        action.l = selectedIndex;
                        VarHandle.storeStoreFence();
                        composer.p0(secondAction);
                    }
                    li1 onSecond = (li1) secondAction;
                    Object thirdAction = composer.S();
                    if (thirdAction == empty) {
                        thirdAction = new v21(selectedIndex, uiState, (byte) 1);
                        composer.p0(thirdAction);
                    }
                    li1 onThird = (li1) thirdAction;
                    boolean lastTab = tabState.g() == 3;
                    mh2.i(image, insets, sortMode, searchActive, viewModel, onFirst, onSecond, onThird, lastTab, composer,
                            14385152);
                    composer.r(false);
                }
                // Closes the outer group after either branch's inner group.
                composer.r(false);
            } else {
                composer.g0(-458070370);
                composer.r(false);
            }
            // Closes the preview box.
            composer.r(true);

            // Tool panel for the selected tab
            fp2 panelBackground = ug5.o(widthModifier, ((ih2) composer.k(colorsKey)).a.F, backgroundShape);
            boolean busy = (Boolean) showDialog.getValue();
            // While busy, the panel blocks input the same way the preview does.
            fp2 panelModifier = busy ? th4.b(panelBackground, unit, blockInput) : panelBackground;
            qa0 panelPolicy = oa0.a(columnArrangement, columnAlignment, composer, 0);
            int panelKey = Long.hashCode(composer.U);
            u83 panelLocals = composer.m();
            fp2 panelNodeModifier = s00.G(composer, panelModifier);
            composer.j0();
            if (composer.T) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            vv2.J(applyPolicy, composer, panelPolicy);
            vv2.J(applyLocals, composer, panelLocals);
            xh3.s(panelKey, composer, applyKeyHash, composer);
            vv2.J(applyModifier, composer, panelNodeModifier);
            // Panel by tab: 0 uses ug5.c, 1 uses gy1.a, 2 uses gy1.f, and any other value uses
            // mh2.m.
            if (insets != null) {
                composer.g0(276733934);
                int tab = tabState.g();
                if (tab != 0) {
                    if (tab != 1) {
                        if (tab != 2) {
                            composer.g0(276746409);
                            mh2.m(viewModel, composer, 8);
                            composer.r(false);
                        } else {
                            // The second group key differs by whether an image is present, keeping
                            // both shapes apart. Both paths then need two r(false) calls.
                            composer.g0(-10874341);
                            EditableImage panelImage = (EditableImage) selectedItem.getValue();
                            if (panelImage == null) {
                                composer.g0(-10874342);
                            } else {
                                composer.g0(-10874341);
                                Object selectAction = composer.S();
                                if (selectAction == empty) {
                                    selectAction = new v21(selectedIndex, uiState, (byte) 4);
                                    composer.p0(selectAction);
                                }
                                li1 onSelect = (li1) selectAction;
                                gy1.f(panelImage, sortMode, onSelect, composer, 384);
                            }
                            composer.r(false);
                            composer.r(false);
                        }
                    } else {
                        composer.g0(276739453);
                        AdjustState adjustState = (AdjustState) adjustments.getValue();
                        // Rebuilt when adjustments changes. The selectedIndex and uiState actions
                        // beside it are cached once.
                        boolean adjustmentsChanged = composer.g(adjustments);
                        Object firstAction = composer.S();
                        if (adjustmentsChanged || firstAction == empty) {
                            tg action = new tg((byte) 13);
                            firstAction = action;
                            action.l = adjustments;
                            VarHandle.storeStoreFence();
                            composer.p0(firstAction);
                        }
                        li1 onFirst = (li1) firstAction;
                        Object secondAction = composer.S();
                        if (secondAction == empty) {
                            tg action = new tg((byte) 14);
                            secondAction = action;
                            action.l = selectedIndex;
                            VarHandle.storeStoreFence();
                            composer.p0(secondAction);
                        }
                        li1 onSecond = (li1) secondAction;
                        Object thirdAction = composer.S();
                        if (thirdAction == empty) {
                            thirdAction = new v21(selectedIndex, uiState, (byte) 3);
                            composer.p0(thirdAction);
                        }
                        li1 onThird = (li1) thirdAction;
                        gy1.a(sortMode, adjustState, onFirst, onSecond, onThird, composer, 27648);
                        composer.r(false);
                    }
                } else {
                    composer.g0(276734827);
                    // Swap the dimensions when rotated by an odd number of quarter turns
                    DoubleSize rotatedSize = sortMode.rotation % 2 == 0 ? insets : new DoubleSize(insets.height, insets.width);
                    Object firstAction = composer.S();
                    if (firstAction == empty) {
                        tg action = new tg((byte) 12);
                        firstAction = action;
                        action.l = selectedIndex;
                        VarHandle.storeStoreFence();
                        composer.p0(firstAction);
                    }
                    li1 onFirst = (li1) firstAction;
                    Object secondAction = composer.S();
                    if (secondAction == empty) {
                        secondAction = new v21(selectedIndex, uiState, (byte) 2);
                        composer.p0(secondAction);
                    }
                    li1 onSecond = (li1) secondAction;
                    Object thirdAction = composer.S();
                    if (thirdAction == empty) {
                        thirdAction = new za3(selectedIndex, uiState, listState);
                        composer.p0(thirdAction);
                    }
                    li1 onThird = (li1) thirdAction;
                    // For example, rotation 1 with insets 1920 wide and 1080 high passes 1080 wide
                    // and 1920 high.
                    ug5.c(sortMode, rotatedSize, onFirst, onSecond, onThird, composer, 28032);
                    composer.r(false);
                }
                composer.r(false);
            } else {
                composer.g0(-10743986);
                composer.r(false);
            }
            int selectedTab = tabState.g();
            long tabColor = ((ih2) composer.k(colorsKey)).a.F;
            fp2 tabModifier = nd.f0(baseModifier);
            // tabContent reads tabState, and rg2.X wraps it with a fixed key.
            w tabContent = new w((byte) 24);
            tabContent.l = tabState;
            VarHandle.storeStoreFence();
            vv2.e(selectedTab, tabModifier, tabColor, 0L, null, null, rg2.X(-1472775862, tabContent, composer), composer,
                    1572864);
            // Closes the panel column, then the outer column.
            composer.r(true);
            composer.r(true);
        } else {
            composer.a0();
        }
        // Unit is returned on both paths.
        return unit;
    }
}
