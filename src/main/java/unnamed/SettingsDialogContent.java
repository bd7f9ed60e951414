/*
 * Builds the top-level screen composition. It first remembers effects and two document-picker
 * launchers bound to the view model. It then lays out a full-size Box holding a scaffold with
 * bottom bar, snackbar host and main content. On top of that it places the media viewer, animated
 * info, edit and share panels, the view-model dialogs and two overlay snackbar hosts. All UI state
 * arrives through the fields as state holders and maps, which are passed on to child lambdas.
 * Every callback is stored with rememberedValue/updateRememberedValue and rebuilt only when one of
 * its keys changes. For that reason the order of remembered slots and replace groups must stay the
 * same between recompositions.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;

import sh.hnet.gallery.GalleryApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.reflect.KFunction;
import kotlin.collections.CollectionsKt;

/**
 * Parent composable content.
 */
public final class SettingsDialogContent implements Function2 {
    /**
     * Both maps are only handed to the main content lambda and are not read in this class.
     */
    public LinkedHashMap photoMap;
    public LinkedHashMap albumMap;
    /**
     * The bar and menu states are only passed into the main content lambda.
     */
    public MutableState primaryBarState;
    public MutableState secondaryBarState;
    public MutableState toolbarMenuState;
    public MutableState sortMenuState;
    public MutableState filterMenuState;
    public MutableState overflowMenuState;
    /**
     * The info, edit and share states hold a panel value or null. A non-null value both makes its
     * AnimatedVisibility visible and is copied into a remembered holder.
     */
    public MutableState infoPanelState;
    public MutableState editPanelState;
    public MutableState sharePanelState;
    /**
     * Holds a MessageDialogState or null; a non-null value shows the message dialog.
     */
    public MutableState messageDialogState;
    /**
     * Boolean state: while true the confirm dialog is composed, and its confirm action captures
     * this state.
     */
    public MutableState confirmDialogVisible;
    /**
     * May be null; then every view-model-backed dialog below stays hidden, because each read falls
     * back to null.
     */
    public GalleryViewModel viewModel;
    public LinkedHashMap selectionMap;
    public MutableState menuState;
    /**
     * Holds the MediaItem shown in the viewer, or null. It gates the viewer, the info panel and
     * the overlay snackbar, and feeds the closed-viewer effect.
     */
    public MutableState openedMediaState;
    /**
     * The slide spec and distance drive the info and edit panel transitions; the share panel uses
     * only the two fade specs.
     */
    public FiniteAnimationSpec slideSpec;
    public int slideDistance;
    public FiniteAnimationSpec fadeInSpec;
    public FiniteAnimationSpec fadeOutSpec;
    public SnackbarHostState snackbarState;
    public CoroutineScope coroutineScope;
    public GalleryApplication application;
    public Context context;
    /**
     * Boolean state: while true, the hint snackbar is requested and its host is composed.
     */
    public MutableState hintVisible;
    public SettingsLoader preferences;
    public MutableState pickerState;
    public LazyGridState gridState;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Fields are copied to locals once, so every branch of this composition uses the same
        // references.
        GalleryViewModel viewModel = this.viewModel;
        LinkedHashMap selectionMap = this.selectionMap;
        MutableState menuState = this.menuState;
        MutableState openedMediaState = this.openedMediaState;
        FiniteAnimationSpec slideSpec = this.slideSpec;
        int slideDistance = this.slideDistance;
        FiniteAnimationSpec fadeInSpec = this.fadeInSpec;
        FiniteAnimationSpec fadeOutSpec = this.fadeOutSpec;
        SnackbarHostState snackbarState = this.snackbarState;
        CoroutineScope coroutineScope = this.coroutineScope;
        GalleryApplication application = this.application;
        Context context = this.context;
        MutableState hintVisible = this.hintVisible;
        SettingsLoader preferences = this.preferences;
        MutableState pickerState = this.pickerState;
        LazyGridState gridState = this.gridState;
        LinkedHashMap photoMap = this.photoMap;
        LinkedHashMap albumMap = this.albumMap;
        MutableState primaryBarState = this.primaryBarState;
        MutableState secondaryBarState = this.secondaryBarState;
        MutableState toolbarMenuState = this.toolbarMenuState;
        MutableState sortMenuState = this.sortMenuState;
        MutableState filterMenuState = this.filterMenuState;
        MutableState overflowMenuState = this.overflowMenuState;
        MutableState infoPanelState = this.infoPanelState;
        MutableState editPanelState = this.editPanelState;
        State sharePanelState = this.sharePanelState;
        MutableState messageDialogState = this.messageDialogState;
        MutableState confirmDialogVisible = this.confirmDialogVisible;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Bottom-centre alignment used by both snackbar hosts placed directly in the Box.
        Alignment overlayAlignment = ComposeFields.bottomCenter;
        // The low two bits of changed equal 2 when the caller reports no changed inputs. The
        // composer may then skip the whole body and jump to skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The selection effect is rebuilt when the view model or the selection map differs
            // from the stored key, or when menuState is another instance. openedMediaState is
            // captured but is not a key, so a new state object alone does not rebuild the effect.
            boolean selectionChanged = composer.changed(viewModel) | composer.changed(selectionMap) | composer.changedInstance(menuState);
            Object selectionEffect = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            // EMPTY means this slot has never been written, i.e. the first composition; either
            // condition builds and stores a fresh object.
            if (selectionChanged || selectionEffect == empty) {
                EffectLambda effect = new EffectLambda((byte) 8);
                selectionEffect = effect;
                effect.second = viewModel;
                effect.third = selectionMap;
                effect.first = openedMediaState;
                effect.fourth = menuState;
                composer.updateRememberedValue(selectionEffect);
            }
            // The same effect object is handed to ComposeForms.sideEffect on every composition
            // until one of its keys changes.
            ComposeForms.sideEffect((Function0) selectionEffect, composer);
            // Import picker: OpenMultipleDocuments returns a list of chosen document URIs to the
            // LauncherCallback built with tag 0 and the view model.
            ActivityResultContract importContract = new ActivityResultContracts.OpenMultipleDocuments();
            boolean importChanged = composer.changed(viewModel);
            Object importCallback = composer.rememberedValue();
            if (importChanged || importCallback == empty) {
                LauncherCallback callback = new LauncherCallback((byte) 0);
                importCallback = callback;
                callback.first = viewModel;
                composer.updateRememberedValue(importCallback);
            }
            ManagedActivityResultLauncher importLauncher = ComposeCalls.rememberLauncher(importContract, (Function1) importCallback, composer);
            // Export picker: OpenDocumentTree returns one directory URI, or null when cancelled,
            // to the LauncherCallback built with tag 1.
            ActivityResultContract exportContract = new ActivityResultContracts.OpenDocumentTree();
            boolean exportChanged = composer.changed(viewModel);
            Object exportCallback = composer.rememberedValue();
            if (exportChanged || exportCallback == empty) {
                LauncherCallback callback = new LauncherCallback((byte) 1);
                exportCallback = callback;
                callback.first = viewModel;
                composer.updateRememberedValue(exportCallback);
            }
            ManagedActivityResultLauncher exportLauncher = ComposeCalls.rememberLauncher(exportContract, (Function1) exportCallback, composer);
            // The launcher effect holds the view model and both launchers, so all three are keys.
            // If a launcher were replaced without rebuilding the effect, the effect would keep the
            // old launcher.
            boolean launchersChanged = composer.changed(viewModel) | composer.changed(importLauncher) | composer.changed(exportLauncher);
            Object launcherEffect = composer.rememberedValue();
            if (launchersChanged || launcherEffect == empty) {
                LauncherEffect effect = new LauncherEffect((byte) 14);
                launcherEffect = effect;
                effect.first = viewModel;
                effect.second = importLauncher;
                effect.third = exportLauncher;
                composer.updateRememberedValue(launcherEffect);
            }
            ComposeForms.sideEffect((Function0) launcherEffect, composer);
            Modifier fillMaxSize = ComposeFields.fillMaxSize;
            // This is the inlined Box: a top-start measure policy with propagateMinConstraints
            // false, so children may measure smaller than the full-size Box.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(ComposeFields.topStart, false);
            // The composite key hash identifies this position in the composition; it is folded to
            // an int before it is stored on the node.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier resolvedModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            // startNode is matched by the endNode at the end of this branch. On first composition
            // the node is created from the factory; later compositions reuse it and only update
            // its properties.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeFields.nodeFactory);
            } else {
                composer.useNode();
            }
            // These setters write the measure policy, composition locals, key hash and
            // materialized modifier, all computed before startNode.
            NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, measurePolicy);
            NodeUpdates.set(ComposeFields.setLocals, composer, localMap);
            Integer keyHash = hashCode;
            NodeUpdates.set(ComposeFields.setKeyHash, composer, keyHash);
            NodeUpdates.set(ComposeFields.setModifier, composer, resolvedModifier);
            // Zero insets on every side are handed to the scaffold.
            WindowInsets contentInsets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            // The bottom bar and snackbar lambdas are built anew each composition and wrapped
            // under fixed keys by ComposeForms.rememberComposableLambda.
            BarContentLambda bottomBarContent = new BarContentLambda((byte) 14);
            bottomBarContent.first = preferences;
            bottomBarContent.second = pickerState;
            bottomBarContent.third = menuState;
            ComposableLambda bottomBar = ComposeForms.rememberComposableLambda(-1789776035, bottomBarContent, composer);
            BarContentLambda snackbarContent = new BarContentLambda((byte) 15);
            snackbarContent.first = snackbarState;
            snackbarContent.second = hintVisible;
            snackbarContent.third = openedMediaState;
            ComposableLambda snackbarHost = ComposeForms.rememberComposableLambda(1831124476, snackbarContent, composer);
            // The main content has no change keys here, so it is rebuilt on every composition. The
            // library's rememberComposableLambda keeps one ComposableLambda per key and swaps in
            // the new body.
            MainContentLambda mainContent = new MainContentLambda();
            mainContent.fadeInSpec = fadeInSpec;
            mainContent.fadeOutSpec = fadeOutSpec;
            mainContent.gridState = gridState;
            mainContent.preferences = preferences;
            mainContent.pickerState = pickerState;
            mainContent.menuState = menuState;
            mainContent.selectionMap = selectionMap;
            mainContent.photoMap = photoMap;
            mainContent.albumMap = albumMap;
            mainContent.slideSpec = slideSpec;
            mainContent.slideDistance = slideDistance;
            mainContent.openedMediaState = openedMediaState;
            mainContent.application = application;
            mainContent.snackbarState = snackbarState;
            mainContent.coroutineScope = coroutineScope;
            mainContent.primaryBarState = primaryBarState;
            mainContent.secondaryBarState = secondaryBarState;
            mainContent.hintVisible = hintVisible;
            mainContent.toolbarMenuState = toolbarMenuState;
            mainContent.sortMenuState = sortMenuState;
            mainContent.filterMenuState = filterMenuState;
            mainContent.overflowMenuState = overflowMenuState;
            ScaffoldLayout.scaffold(null, null, (Function2) bottomBar, (Function2) snackbarHost, null, 0, 0L, 0L, contentInsets, (Function3) ComposableLambdaKt.rememberComposableLambda(2005513427, true, mainContent, composer, 54), composer, 805309824, 243);
            MediaItem openedMedia = (MediaItem) openedMediaState.getValue();
            State hintState;
            // With no open media, an empty replace group still fills this position, so the later
            // groups keep stable positions whichever branch runs.
            if (openedMedia == null) {
                composer.startReplaceGroup(-500828893);
                composer.endReplaceGroup();
                hintState = hintVisible;
            } else {
                composer.startReplaceGroup(-500828892);
                // The movable group is keyed by the MediaItem. Opening a different item starts a
                // new group with fresh remembered callbacks, while the same item keeps its
                // existing ones.
                composer.startMovableGroup(2043949528, openedMedia);
                // The viewer callbacks capture only state holders and are remembered with no keys,
                // so each is built once per movable group.
                Object closeViewer = composer.rememberedValue();
                if (closeViewer == empty) {
                    StateResetLambda reset = new StateResetLambda((byte) 9);
                    closeViewer = reset;
                    reset.first = openedMediaState;
                    composer.updateRememberedValue(closeViewer);
                }
                Function0 onClose = (Function0) closeViewer;
                Object showInfo = composer.rememberedValue();
                if (showInfo == empty) {
                    StateSetter setter = new StateSetter((byte) 27);
                    showInfo = setter;
                    setter.first = infoPanelState;
                    composer.updateRememberedValue(showInfo);
                }
                Function1 onShowInfo = (Function1) showInfo;
                Object updateInfo = composer.rememberedValue();
                if (updateInfo == empty) {
                    StateBinder binder = new StateBinder((byte) 4);
                    updateInfo = binder;
                    binder.first = infoPanelState;
                    composer.updateRememberedValue(updateInfo);
                }
                Function2 onUpdateInfo = (Function2) updateInfo;
                Object showEdit = composer.rememberedValue();
                if (showEdit == empty) {
                    StateSetter setter = new StateSetter((byte) 24);
                    showEdit = setter;
                    setter.first = editPanelState;
                    composer.updateRememberedValue(showEdit);
                }
                Function1 onShowEdit = (Function1) showEdit;
                hintState = hintVisible;
                GalleryComponents.mediaViewer(openedMedia, snackbarState, coroutineScope, onClose, onShowInfo, onUpdateInfo, onShowEdit, composer, 1797176, 0);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            }
            // Holds the last shown panel so it stays visible while animating out
            Object infoHolder = composer.rememberedValue();
            // The holder is a one-element array kept in the slot table; writing into it does not
            // itself trigger recomposition.
            if (infoHolder == empty) {
                infoHolder = new InfoPanel[1];
                composer.updateRememberedValue(infoHolder);
            }
            InfoPanel[] lastInfoPanel = (InfoPanel[]) infoHolder;
            InfoPanel infoPanel = (InfoPanel) infoPanelState.getValue();
            // Only non-null panels are copied in, so after the state turns null the array still
            // holds the last panel. Example: panel A is shown and the state is then set to null;
            // infoVisible becomes false, and the content can still draw A while it animates out.
            if (infoPanel != null) {
                lastInfoPanel[0] = infoPanel;
            }
            // Info is visible only while both media and panel are set. If the viewer closes while
            // infoPanelState still holds a value, the panel animates out anyway.
            boolean infoVisible = (MediaItem) openedMediaState.getValue() != null && (InfoPanel) infoPanelState.getValue() != null;
            // The enter and exit offset lambdas each use their own slot keyed on slideDistance, so
            // a new distance rebuilds both; they are built from the same tag and distance.
            boolean infoEnterChanged = composer.changed(slideDistance);
            Object infoEnterOffset = composer.rememberedValue();
            if (infoEnterChanged || infoEnterOffset == empty) {
                OffsetLambda offset = new OffsetLambda((byte) 6);
                infoEnterOffset = offset;
                offset.first = slideDistance;
                composer.updateRememberedValue(infoEnterOffset);
            }
            // The enter transition slides by the remembered offset with slideSpec, combined with a
            // fade-in using fadeInSpec; the exit mirrors it with slideOut and fadeOutSpec.
            EnterTransition infoEnter = EnterExitTransitionKt.slideIn(slideSpec, (Function1) infoEnterOffset).plus(TransitionForms.fadeIn(fadeInSpec, 0.0F, 2));
            boolean infoExitChanged = composer.changed(slideDistance);
            Object infoExitOffset = composer.rememberedValue();
            if (infoExitChanged || infoExitOffset == empty) {
                OffsetLambda offset = new OffsetLambda((byte) 6);
                infoExitOffset = offset;
                offset.first = slideDistance;
                composer.updateRememberedValue(infoExitOffset);
            }
            ExitTransition infoExit = EnterExitTransitionKt.slideOut(slideSpec, (Function1) infoExitOffset).plus(TransitionForms.fadeOut(fadeOutSpec, 0.0F, 2));
            PanelContentLambda infoContent = new PanelContentLambda((byte) 8);
            infoContent.first = lastInfoPanel;
            infoContent.second = infoPanelState;
            infoContent.third = openedMediaState;
            // The content lambda receives the holder, the live panel state and the opened-media
            // state, so it can draw the held panel while visibility animates.
            AnimatedVisibilityKt.AnimatedVisibility(infoVisible, null, infoEnter, infoExit, null, ComposeForms.rememberComposableLambda(-182252246, infoContent, composer), composer, 196608, 18);
            Object editHolder = composer.rememberedValue();
            if (editHolder == empty) {
                editHolder = new EditPanel[1];
                composer.updateRememberedValue(editHolder);
            }
            EditPanel[] lastEditPanel = (EditPanel[]) editHolder;
            EditPanel editPanel = (EditPanel) editPanelState.getValue();
            if (editPanel != null) {
                lastEditPanel[0] = editPanel;
            }
            // Unlike info, edit visibility depends only on its own state, not on whether media is
            // open.
            boolean editVisible = (EditPanel) editPanelState.getValue() != null;
            boolean editEnterChanged = composer.changed(slideDistance);
            Object editEnterOffset = composer.rememberedValue();
            if (editEnterChanged || editEnterOffset == empty) {
                OffsetLambda offset = new OffsetLambda((byte) 6);
                editEnterOffset = offset;
                offset.first = slideDistance;
                composer.updateRememberedValue(editEnterOffset);
            }
            EnterTransition editEnter = EnterExitTransitionKt.slideIn(slideSpec, (Function1) editEnterOffset).plus(TransitionForms.fadeIn(fadeInSpec, 0.0F, 2));
            boolean editExitChanged = composer.changed(slideDistance);
            Object editExitOffset = composer.rememberedValue();
            if (editExitChanged || editExitOffset == empty) {
                OffsetLambda offset = new OffsetLambda((byte) 6);
                editExitOffset = offset;
                offset.first = slideDistance;
                composer.updateRememberedValue(editExitOffset);
            }
            ExitTransition editExit = EnterExitTransitionKt.slideOut(slideSpec, (Function1) editExitOffset).plus(TransitionForms.fadeOut(fadeOutSpec, 0.0F, 2));
            PanelContentLambda editContent = new PanelContentLambda((byte) 9);
            editContent.first = lastEditPanel;
            editContent.second = openedMediaState;
            editContent.third = editPanelState;
            AnimatedVisibilityKt.AnimatedVisibility(editVisible, null, editEnter, editExit, null, ComposeForms.rememberComposableLambda(237104083, editContent, composer), composer, 196608, 18);
            Object shareHolder = composer.rememberedValue();
            if (shareHolder == empty) {
                shareHolder = new SharePanel[1];
                composer.updateRememberedValue(shareHolder);
            }
            SharePanel[] lastSharePanel = (SharePanel[]) shareHolder;
            SharePanel sharePanel = (SharePanel) sharePanelState.getValue();
            if (sharePanel != null) {
                lastSharePanel[0] = sharePanel;
            }
            // The share panel only fades, so it has no offset lambdas and no slideDistance keys.
            boolean shareVisible = (SharePanel) sharePanelState.getValue() != null;
            EnterTransition shareEnter = TransitionForms.fadeIn(fadeInSpec, 0.0F, 2);
            ExitTransition shareExit = TransitionForms.fadeOut(fadeOutSpec, 0.0F, 2);
            ShareContentLambda shareContent = new ShareContentLambda((byte) 10);
            shareContent.first = lastSharePanel;
            shareContent.second = sharePanelState;
            AnimatedVisibilityKt.AnimatedVisibility(shareVisible, null, shareEnter, shareExit, null, ComposeForms.rememberComposableLambda(-107811662, shareContent, composer), composer, 196608, 18);
            // Each view-model dialog reads one state from the view model; a null view model or a
            // null value leaves only an empty replace group.
            PendingOperation pendingOperation;
            if (viewModel != null) {
                pendingOperation = (PendingOperation) viewModel.pendingOperation.getValue();
            } else {
                pendingOperation = null;
            }
            // editState aliases editPanelState on every path and is what the overlay snackbar
            // check reads later.
            State editState;
            if (pendingOperation == null) {
                composer.startReplaceGroup(-495105425);
                composer.endReplaceGroup();
                editState = editPanelState;
            } else {
                composer.startReplaceGroup(-495105424);
                List items = (List) pendingOperation.items;
                String message;
                // Exactly one item uses a fixed string. Any other count, including zero, uses a
                // formatted string whose argument is the size, e.g. 3 items pass 3.
                if (items.size() == 1) {
                    composer.startReplaceGroup(411083949);
                    message = StringResources_androidKt.stringResource(2131427918, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(411085685);
                    message = ComposeForms.stringResource(2131427917, new Object[]{items.size()}, composer);
                    composer.endReplaceGroup();
                }
                AnnotatedString title = new AnnotatedString(StringResources_androidKt.stringResource(2131427490, composer, 0), CollectionsKt.emptyList(), CollectionsKt.emptyList());
                String confirmLabel = ComposeForms.stringResource(2131427386, composer);
                // Confirm and dismiss are function references bound to the view model's confirm()
                // and dismiss(). They are rebuilt when the view model changes, so they never keep
                // a replaced instance.
                boolean confirmChanged = composer.changed(viewModel);
                Object confirmReference = composer.rememberedValue();
                // The reference is rebuilt only when the view model changed or the slot is empty;
                // editState gets the same value either way.
                if (!confirmChanged && confirmReference != empty) {
                    editState = editPanelState;
                } else {
                    editState = editPanelState;
                    FunctionReference0 reference = new FunctionReference0(0, viewModel, GalleryViewModel.class, "confirm", "confirm()V", 0, (byte) 8);
                    composer.updateRememberedValue(reference);
                    confirmReference = reference;
                }
                Function0 onConfirm = (Function0) (KFunction) confirmReference;
                boolean dismissChanged = composer.changed(viewModel);
                Object dismissReference = composer.rememberedValue();
                if (dismissChanged || dismissReference == empty) {
                    FunctionReference0 reference = new FunctionReference0(0, viewModel, GalleryViewModel.class, "dismiss", "dismiss()V", 0, (byte) 9);
                    composer.updateRememberedValue(reference);
                    dismissReference = reference;
                }
                Dialogs.confirmation(2130968640, message, title, confirmLabel, onConfirm, (Function0) (KFunction) dismissReference, composer, 0);
                composer.endReplaceGroup();
            }
            List pendingImport;
            if (viewModel != null) {
                pendingImport = (List) viewModel.pendingImport.getValue();
            } else {
                pendingImport = null;
            }
            if (pendingImport == null) {
                composer.startReplaceGroup(-494626010);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-494626009);
                // The import dialog gets the pending count. confirmImport takes a boolean, so its
                // reference is a one-argument function, while dismissImport takes none.
                int size = pendingImport.size();
                boolean confirmChanged = composer.changed(viewModel);
                Object confirmReference = composer.rememberedValue();
                if (confirmChanged || confirmReference == empty) {
                    FunctionReference1 reference = new FunctionReference1(1, viewModel, GalleryViewModel.class, "confirmImport", "confirmImport(Z)V", 0, (byte) 4);
                    composer.updateRememberedValue(reference);
                    confirmReference = reference;
                }
                Function1 onConfirmImport = (Function1) (KFunction) confirmReference;
                boolean dismissChanged = composer.changed(viewModel);
                Object dismissReference = composer.rememberedValue();
                if (dismissChanged || dismissReference == empty) {
                    FunctionReference0 reference = new FunctionReference0(0, viewModel, GalleryViewModel.class, "dismissImport", "dismissImport()V", 0, (byte) 10);
                    composer.updateRememberedValue(reference);
                    dismissReference = reference;
                }
                TransferDialogs.importDialog(size, 0, (Function0) (KFunction) dismissReference, onConfirmImport, composer, 0);
                composer.endReplaceGroup();
            }
            List pendingExport;
            if (viewModel != null) {
                pendingExport = (List) viewModel.pendingExport.getValue();
            } else {
                pendingExport = null;
            }
            // Here the replace group is opened in each branch and closed once after the if, so
            // start and end stay balanced whichever branch runs.
            if (pendingExport == null) {
                composer.startReplaceGroup(-494476032);
            } else {
                composer.startReplaceGroup(-494476031);
                // The export dialog gets the pending count with confirmExport and dismissExport
                // references bound to the current view model.
                int size = pendingExport.size();
                boolean confirmChanged = composer.changed(viewModel);
                Object confirmReference = composer.rememberedValue();
                if (confirmChanged || confirmReference == empty) {
                    FunctionReference0 reference = new FunctionReference0(0, viewModel, GalleryViewModel.class, "confirmExport", "confirmExport()V", 0, (byte) 11);
                    composer.updateRememberedValue(reference);
                    confirmReference = reference;
                }
                Function0 onConfirmExport = (Function0) (KFunction) confirmReference;
                boolean dismissChanged = composer.changed(viewModel);
                Object dismissReference = composer.rememberedValue();
                if (dismissChanged || dismissReference == empty) {
                    FunctionReference0 reference = new FunctionReference0(0, viewModel, GalleryViewModel.class, "dismissExport", "dismissExport()V", 0, (byte) 12);
                    composer.updateRememberedValue(reference);
                    dismissReference = reference;
                }
                TransferDialogs.exportDialog(size, onConfirmExport, (Function0) (KFunction) dismissReference, composer, 0);
            }
            composer.endReplaceGroup();
            ChoiceDialogState choiceDialog;
            if (viewModel != null) {
                choiceDialog = (ChoiceDialogState) viewModel.choiceDialog.getValue();
            } else {
                choiceDialog = null;
            }
            // A non-null choice state supplies the option list. Three ChoiceAction objects built
            // with tags 0, 1 and 2 become the dialog's three callbacks, each rebuilt when the view
            // model changes.
            if (choiceDialog == null) {
                composer.startReplaceGroup(-494197001);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-494197000);
                List options = choiceDialog.options;
                boolean firstChanged = composer.changed(viewModel);
                Object firstAction = composer.rememberedValue();
                if (firstChanged || firstAction == empty) {
                    ChoiceAction action = new ChoiceAction((byte) 0);
                    firstAction = action;
                    action.first = viewModel;
                    composer.updateRememberedValue(firstAction);
                }
                Function0 onFirstChoice = (Function0) firstAction;
                boolean secondChanged = composer.changed(viewModel);
                Object secondAction = composer.rememberedValue();
                if (secondChanged || secondAction == empty) {
                    ChoiceAction action = new ChoiceAction((byte) 1);
                    secondAction = action;
                    action.first = viewModel;
                    composer.updateRememberedValue(secondAction);
                }
                Function0 onSecondChoice = (Function0) secondAction;
                boolean thirdChanged = composer.changed(viewModel);
                Object thirdAction = composer.rememberedValue();
                if (thirdChanged || thirdAction == empty) {
                    ChoiceAction action = new ChoiceAction((byte) 2);
                    thirdAction = action;
                    action.first = viewModel;
                    composer.updateRememberedValue(thirdAction);
                }
                ChoiceDialogs.choiceDialog(options, onFirstChoice, onSecondChoice, (Function0) thirdAction, composer, 0, 0);
                composer.endReplaceGroup();
            }
            // ComposeForms.launchedEffect receives viewerClosed. That value changes only when
            // openedMediaState flips between null and non-null, not when it moves from one item to
            // another.
            Boolean viewerClosed = (MediaItem) openedMediaState.getValue() == null;
            Object closedEffect = composer.rememberedValue();
            // The effect object is remembered once with no keys; it holds only the two state
            // holders.
            if (closedEffect == empty) {
                closedEffect = new MediaClosedEffect(openedMediaState, infoPanelState, null, (byte) 0);
                composer.updateRememberedValue(closedEffect);
            }
            ComposeForms.launchedEffect((Function2) closedEffect, composer, viewerClosed);
            MediaItem currentMedia = (MediaItem) openedMediaState.getValue();
            Modifier baseModifier = Modifier.Companion;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // With media open and an info or edit panel set, an extra snackbar host sits at bottom
            // centre above the navigation bar, with extra bottom padding. It is composed after the
            // panels, so it draws above them.
            if (currentMedia != null && ((InfoPanel) infoPanelState.getValue() != null || (EditPanel) editState.getValue() != null)) {
                composer.startReplaceGroup(-493491688);
                SnackbarHostKt.SnackbarHost(snackbarState, ModifierExtensions.padding(WindowInsetsPadding_androidKt.navigationBarsPadding(boxScope.align(baseModifier, overlayAlignment)), 0.0F, 0.0F, 0.0F, 16.0F, 7), UiParts.bottomSnackbar, composer, 390, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-493237984);
                composer.endReplaceGroup();
            }
            // Same balanced pattern as the export dialog: the group opens in either branch and
            // closes after the if. The dismiss callback is remembered once and captures only
            // messageDialogState.
            MessageDialogState dialogMessage = (MessageDialogState) messageDialogState.getValue();
            if (dialogMessage == null) {
                composer.startReplaceGroup(-493219509);
            } else {
                composer.startReplaceGroup(-493219508);
                Object dismissMessage = composer.rememberedValue();
                if (dismissMessage == empty) {
                    StateResetLambda reset = new StateResetLambda((byte) 7);
                    dismissMessage = reset;
                    reset.first = messageDialogState;
                    composer.updateRememberedValue(dismissMessage);
                }
                Composables.messageDialog(dialogMessage, (Function0) dismissMessage, composer, 384);
            }
            composer.endReplaceGroup();
            if ((Boolean) confirmDialogVisible.getValue()) {
                composer.startReplaceGroup(-493140644);
                // The confirm action is keyed on the scope and application. The dismiss action is
                // keyed on the confirm action instance and context, so rebuilding the confirm
                // action also rebuilds the dismiss action.
                boolean confirmActionChanged = composer.changed(coroutineScope) | composer.changed(application);
                Object confirmAction = composer.rememberedValue();
                if (confirmActionChanged || confirmAction == empty) {
                    DialogConfirmAction action = new DialogConfirmAction((byte) 0);
                    confirmAction = action;
                    action.first = coroutineScope;
                    action.second = confirmDialogVisible;
                    action.third = application;
                    composer.updateRememberedValue(confirmAction);
                }
                Function0 onConfirmDialog = (Function0) confirmAction;
                boolean dismissActionChanged = composer.changedInstance(onConfirmDialog) | composer.changed(context);
                Object dismissAction = composer.rememberedValue();
                if (dismissActionChanged || dismissAction == empty) {
                    ContextAction action = new ContextAction((byte) 28);
                    dismissAction = action;
                    action.second = onConfirmDialog;
                    action.first = context;
                    composer.updateRememberedValue(dismissAction);
                }
                ConfirmDialogs.confirmDialog(onConfirmDialog, (Function0) dismissAction, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-492829280);
                composer.endReplaceGroup();
            }
            // hintState is the same object as hintVisible. While true, a snackbar is requested
            // through SnackbarEffects.showSnackbar with an action built from context and
            // hintState. A host is placed at bottom centre above the navigation bar.
            if ((Boolean) hintState.getValue()) {
                composer.startReplaceGroup(-492797753);
                boolean hintChanged = composer.changed(context) | composer.changedInstance(hintState);
                Object hintAction = composer.rememberedValue();
                if (hintChanged || hintAction == empty) {
                    ContextAction action = new ContextAction((byte) 29);
                    hintAction = action;
                    action.first = context;
                    action.second = hintState;
                    composer.updateRememberedValue(hintAction);
                }
                SnackbarEffects.showSnackbar(6, coroutineScope, (Function0) hintAction, composer, snackbarState);
                SnackbarHostKt.SnackbarHost(snackbarState, WindowInsetsPadding_androidKt.navigationBarsPadding(boxScope.align(baseModifier, overlayAlignment)), UiParts.hintSnackbar, composer, 390, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-492343200);
                composer.endReplaceGroup();
            }
            // Closes the Box node opened by startNode; every overlay composed above is its child.
            composer.endNode();
        } else {
            // Skipping keeps the previous Box and all remembered slots as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
