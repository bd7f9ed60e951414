/*
 * Draws a video detail screen with a top bar, a media area and a bottom control bar stacked in a
 * full-screen column. The creator fills the public fields, and `invoke` copies them to locals and
 * emits each layout node by hand: start the node, create or reuse it, then set its measure policy,
 * locals, key hash and modifier. Click handlers are cached in the composer's slot table and
 * rebuilt only when their key values change. They share the MutableState fields (edit state,
 * export flags, menu expansion, scrub position) with this method, which reads those states to
 * enable buttons and show progress. The bottom bar shows trim and playback controls only when a
 * trim range is present, and a loading indicator otherwise.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.MaterialTheme;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.res.Resources;

import java.lang.invoke.VarHandle;
import java.util.Locale;
import java.util.Set;

import sh.hnet.gallery.GalleryApplication;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.math.MathKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Alignment.Vertical;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.media3.common.Player;

/**
 * Every field must be assigned before the composer calls invoke; none are checked for null except
 * where invoke tests them. The MutableState fields are both read here and captured by the handlers
 * built below, so a write from a handler is seen by this lambda on its next composition.
 */
public final class VideoDetailScreen implements Function2 {
    public MutableState menuExpanded;
    public MutableState exportProgress;
    public MutableState exportTask;
    public MutableState actionResult;
    public MutableState actionError;
    public MutableState actionTarget;
    public MutableState actionPending;
    public LoopRange trimRange;
    public ScrubState session;
    public MutableState scrubPosition;
    public Locale locale;
    public MutableState playing;
    public Function0 closeAction;
    public Player player;
    public MutableState editState;
    public MutableState exporting;
    public MutableState pendingClose;
    public PlaybackController controller;
    public MediaActionHandler actionHandler;
    public MediaItem mediaItem;
    public boolean optionEnabled;
    public MutableState capturedFrame;
    public CoroutineScope scope;
    public Resources resources;
    public Context context;
    public GalleryApplication application;
    public MediaRepository repository;
    public ResultMapper resultMapper;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Copying the fields once means the whole pass uses one consistent set of references, even
        // if a field is reassigned while composition is running.
        Function0 closeAction = this.closeAction;
        Player player = this.player;
        MutableState editState = this.editState;
        MutableState exporting = this.exporting;
        MutableState pendingClose = this.pendingClose;
        PlaybackController controller = this.controller;
        MediaActionHandler actionHandler = this.actionHandler;
        MediaItem mediaItem = this.mediaItem;
        boolean optionEnabled = this.optionEnabled;
        MutableState capturedFrame = this.capturedFrame;
        CoroutineScope scope = this.scope;
        Resources resources = this.resources;
        Context context = this.context;
        GalleryApplication application = this.application;
        MediaRepository repository = this.repository;
        ResultMapper resultMapper = this.resultMapper;
        MutableState menuExpanded = this.menuExpanded;
        MutableState exportProgress = this.exportProgress;
        MutableState exportTask = this.exportTask;
        MutableState actionResult = this.actionResult;
        MutableState actionError = this.actionError;
        MutableState actionTarget = this.actionTarget;
        MutableState actionPending = this.actionPending;
        LoopRange trimRange = this.trimRange;
        ScrubState session = this.session;
        MutableState scrubPosition = this.scrubPosition;
        Locale locale = this.locale;
        State playing = this.playing;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The composer may skip the body only when the low two bits of changed equal 2. For
        // example, changed = 2 allows a skip and changed = 0 or 1 forces the body. A skipped pass
        // reaches skipToGroupEnd at the bottom.
        boolean shouldRender = composer.shouldExecute((changed & 3) != 2, changed & 1);
        Unit unit = Unit.INSTANCE;
        if (shouldRender) {
            Modifier fillMaxSize = ComposeFields.fillMaxSize;
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Horizontal start = ComposeFields.start;
            // The root column fills the screen with content at top and start. Its node is closed
            // by the final endNode().
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            // From here on, each startNode must be matched by exactly one endNode in the same
            // order, or the node tree and the slot table lose their nesting.
            composer.startNode();
            boolean inserting = composer.getInserting();
            Function0 nodeConstructor = ComposeFields.nodeFactory;
            // createNode runs only while the composer is inserting new content. On later passes
            // useNode reattaches the existing node, and the setters below update it only when a
            // value differs.
            if (inserting) {
                composer.createNode(nodeConstructor);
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
            NodeUpdates.set(setModifier, composer, modifier);
            Modifier fillMaxWidth = ComposeFields.fillMaxWidth;
            long backgroundColor = ThemeColors.background(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            Shape rectangle = ComposeFields.rectangle;
            // The background is applied before the status-bar padding, so it also paints behind
            // the status bar. The 64 height then applies to the area below that inset.
            Modifier topBarModifier = ComposeUtils.padding(SizeModifiers.height(WindowInsetsPadding_androidKt.statusBarsPadding(ModifierFactory.background(fillMaxWidth, backgroundColor, rectangle)), 64.0F), 4.0F, 0.0F, 2);
            Vertical centerVertically = ComposeFields.centerVertically;
            Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(startArrangement, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, topBarModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdates.set(setLocalMap, composer, rowLocalMap);
            StringUtils.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, rowModifier);
            EditState currentEdit = (EditState) editState.getValue();
            String closeLabel = ComposeForms.stringResource(2131427425, composer);
            boolean closeChanged = composer.changed(closeAction);
            Object cachedClose = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            Object closeHandler;
            MutableState exportingState;
            MutableState editStateHolder;
            // The close handler is rebuilt only when closeAction changes or the slot is still
            // EMPTY. Both branches also alias exporting and editState into the locals used by the
            // later buttons and menu handlers.
            if (!closeChanged && cachedClose != empty) {
                closeHandler = cachedClose;
                exportingState = exporting;
                editStateHolder = editState;
            } else {
                closeHandler = new CloseLambda(closeAction, exportingState = exporting, editStateHolder = editState, pendingClose, (byte) 1);
                composer.updateRememberedValue(closeHandler);
            }
            // The close button is disabled while EditorUi.isBusy reports the exporting state as
            // busy.
            DialogHelper.iconButton(2130968596, closeLabel, (Function0) closeHandler, !EditorUi.isBusy(exportingState), null, composer, 0, 16);
            // The weighted spacer takes all free width in the row, pushing the three edit buttons
            // and the menu to the trailing end.
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, 0);
            String firstLabel = ComposeForms.stringResource(2131427463, composer);
            // The non-short-circuit | is needed because each changedInstance call reads and
            // updates its own slot. With ||, a true first result would skip the second slot and
            // shift every slot after it.
            boolean firstChanged = composer.changedInstance(currentEdit) | composer.changedInstance(player);
            Object firstAction = composer.rememberedValue();
            if (firstChanged || firstAction == empty) {
                EditActionLambda actionLambda = new EditActionLambda((byte) 0);
                firstAction = actionLambda;
                actionLambda.editState = currentEdit;
                actionLambda.player = player;
                actionLambda.editStateHolder = editStateHolder;
                actionLambda.controller = controller;
                // The fence publishes the four captured fields before the lambda object reaches
                // the slot table.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(firstAction);
            }
            // Enabled only when there is an edit state, its firstItems list is non-empty, and no
            // export is running. The second button below applies the same rule to secondItems.
            DialogHelper.iconButton(2130968685, firstLabel, (Function0) firstAction, currentEdit != null && !currentEdit.firstItems.isEmpty() && !(Boolean) exportingState.getValue(), null, composer,
                    0, 16);
            String secondLabel = ComposeForms.stringResource(2131427444, composer);
            boolean secondChanged = composer.changedInstance(currentEdit) | composer.changedInstance(player);
            Object secondAction = composer.rememberedValue();
            if (secondChanged || secondAction == empty) {
                EditActionLambda actionLambda = new EditActionLambda((byte) 1);
                secondAction = actionLambda;
                actionLambda.editState = currentEdit;
                actionLambda.player = player;
                actionLambda.editStateHolder = editStateHolder;
                actionLambda.controller = controller;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(secondAction);
            }
            DialogHelper.iconButton(2130968662, secondLabel, (Function0) secondAction, currentEdit != null && !currentEdit.secondItems.isEmpty() && !(Boolean) exportingState.getValue(), null, composer,
                    0, 16);
            String thirdLabel = ComposeForms.stringResource(2131427447, composer);
            boolean thirdChanged = composer.changedInstance(currentEdit) | composer.changedInstance(player);
            Object thirdAction = composer.rememberedValue();
            if (thirdChanged || thirdAction == empty) {
                EditActionLambda actionLambda = new EditActionLambda((byte) 2);
                thirdAction = actionLambda;
                actionLambda.editState = currentEdit;
                actionLambda.player = player;
                actionLambda.editStateHolder = editStateHolder;
                actionLambda.controller = controller;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(thirdAction);
            }
            Function0 thirdHandler = (Function0) thirdAction;
            LoopRange range;
            boolean thirdEnabled;
            // range is assigned inside the condition, so isValid is called only after both
            // currentEdit and its range are known to be non-null.
            if (currentEdit != null && (range = (LoopRange) currentEdit.range) != null && range.isValid() && !(Boolean) exportingState.getValue()) {
                thirdEnabled = true;
            } else {
                thirdEnabled = false;
            }
            DialogHelper.iconButton(2130968664, thirdLabel, thirdHandler, thirdEnabled, null, composer, 0, 16);
            // This box anchors the menu button and its dropdown at top start. It is closed by the
            // first of the two endNode() calls after the menu.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(ComposeFields.topStart, false);
            int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier emptyModifier = Modifier.Companion;
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, emptyModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, boxPolicy);
            NodeUpdates.set(setLocalMap, composer, boxLocalMap);
            StringUtils.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, boxModifier);
            LoopRange captureRange;
            boolean menuEnabled;
            // This is the third button's rule plus a captured frame: the menu can be opened only
            // when a valid range exists, nothing is exporting, and capturedFrame holds a value.
            if (currentEdit != null && (captureRange = (LoopRange) currentEdit.range) != null && captureRange.isValid() && !(Boolean) exportingState.getValue()
                    && (FrameCapture) capturedFrame.getValue() != null) {
                menuEnabled = true;
            } else {
                menuEnabled = false;
            }
            Modifier menuButtonModifier = SizeModifiers.height(ComposeUtils.padding(emptyModifier, 8.0F, 0.0F, 2), 40.0F);
            Object menuToggle = composer.rememberedValue();
            // This toggle and the dismiss handler below have no key, so each is created once and
            // reused for as long as the group stays in the composition.
            if (menuToggle == empty) {
                StateLambda toggleLambda = new StateLambda((byte) 4);
                menuToggle = toggleLambda;
                toggleLambda.state = menuExpanded;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(menuToggle);
            }
            Function0 menuToggleHandler = (Function0) menuToggle;
            // A new icon lambda is built on every pass and handed to rememberComposableLambda
            // under a fixed key. It reads the exporting state to draw its icon.
            IconLambda menuIcon = new IconLambda((byte) 6);
            menuIcon.state = exportingState;
            VarHandle.storeStoreFence();
            IconButtons.iconButton(menuToggleHandler, menuButtonModifier, menuEnabled, null, null, null, null, null, ComposeForms.rememberComposableLambda(754671540, menuIcon, composer), composer, 805306422, 504);
            boolean menuExpandedValue = (Boolean) menuExpanded.getValue();
            // MP4 only when both the MIME type and the file extension match
            boolean isMp4;
            if (Intrinsics.areEqual(mediaItem.mimeType, "video/mp4")) {
                Set mp4Extensions = SetsKt.setOf(new String[]{".mp4", ".m4v"});
                Set knownTypes = FileNames.knownTypes;
                // Locale.ROOT keeps lowercasing independent of the device language. For example,
                // with a second part of ".M4V" it gives ".m4v", which is in the set.
                String extension = ((String) FileNames.splitExtension(mediaItem.displayName).getSecond()).toLowerCase(Locale.ROOT);
                if (mp4Extensions.contains(extension)) {
                    isMp4 = true;
                } else {
                    isMp4 = false;
                }
            } else {
                isMp4 = false;
            }
            Object dismissMenu = composer.rememberedValue();
            if (dismissMenu == empty) {
                StateLambda dismissLambda = new StateLambda((byte) 5);
                dismissMenu = dismissLambda;
                dismissLambda.state = menuExpanded;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(dismissMenu);
            }
            Function0 dismissHandler = (Function0) dismissMenu;
            // Both menu handlers are rebuilt whenever any of these twelve captured values changes.
            // The MutableState holders they also capture are not keys, because a change to a
            // state's value does not require a new handler.
            boolean firstMenuChanged = composer.changed(capturedFrame) | composer.changedInstance(player) | composer.changedInstance(scope) | composer.changedInstance(resources) | composer.changedInstance(context) | composer.changedInstance(mediaItem) | composer.changedInstance(application) | composer.changedInstance(actionHandler) | composer.changedInstance(repository)
                    | composer.changed(resultMapper) | composer.changed(closeAction) | composer.changed(optionEnabled);
            Object firstMenuAction = composer.rememberedValue();
            if (firstMenuChanged || firstMenuAction == empty) {
                MenuLambda menuLambda = new MenuLambda((byte) 0);
                firstMenuAction = menuLambda;
                menuLambda.menuExpanded = menuExpanded;
                menuLambda.capturedFrame = capturedFrame;
                menuLambda.player = player;
                menuLambda.scope = scope;
                menuLambda.editState = editStateHolder;
                menuLambda.exporting = exportingState;
                menuLambda.exportProgress = exportProgress;
                menuLambda.resources = resources;
                menuLambda.context = context;
                menuLambda.mediaItem = mediaItem;
                menuLambda.application = application;
                menuLambda.actionHandler = actionHandler;
                menuLambda.optionEnabled = optionEnabled;
                menuLambda.repository = repository;
                menuLambda.closeAction = closeAction;
                menuLambda.resultMapper = resultMapper;
                menuLambda.exportTask = exportTask;
                menuLambda.actionResult = actionResult;
                menuLambda.actionError = actionError;
                menuLambda.actionTarget = actionTarget;
                menuLambda.actionPending = actionPending;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(firstMenuAction);
            }
            Function0 firstMenuHandler = (Function0) firstMenuAction;
            boolean secondMenuChanged = composer.changed(capturedFrame) | composer.changedInstance(player) | composer.changedInstance(scope) | composer.changedInstance(resources) | composer.changedInstance(context) | composer.changedInstance(mediaItem) | composer.changedInstance(application) | composer.changedInstance(actionHandler) | composer.changedInstance(repository)
                    | composer.changed(resultMapper) | composer.changed(closeAction) | composer.changed(optionEnabled);
            Object secondMenuAction = composer.rememberedValue();
            if (secondMenuChanged || secondMenuAction == empty) {
                MenuLambda menuLambda = new MenuLambda((byte) 1);
                secondMenuAction = menuLambda;
                menuLambda.menuExpanded = menuExpanded;
                menuLambda.capturedFrame = capturedFrame;
                menuLambda.player = player;
                menuLambda.scope = scope;
                menuLambda.editState = editStateHolder;
                menuLambda.exporting = exportingState;
                menuLambda.exportProgress = exportProgress;
                menuLambda.resources = resources;
                menuLambda.context = context;
                menuLambda.mediaItem = mediaItem;
                menuLambda.application = application;
                menuLambda.actionHandler = actionHandler;
                menuLambda.optionEnabled = optionEnabled;
                menuLambda.repository = repository;
                menuLambda.closeAction = closeAction;
                menuLambda.resultMapper = resultMapper;
                menuLambda.exportTask = exportTask;
                menuLambda.actionResult = actionResult;
                menuLambda.actionError = actionError;
                menuLambda.actionTarget = actionTarget;
                menuLambda.actionPending = actionPending;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(secondMenuAction);
            }
            Function0 secondMenuHandler = (Function0) secondMenuAction;
            State exportingView = exportingState;
            State progressView = exportProgress;
            // The dropdown is shown from the menuExpanded value read above, with isMp4 and
            // optionEnabled passed through; the other arguments are fixed.
            Decorations.mediaActions(menuExpandedValue, false, isMp4, optionEnabled, dismissHandler, firstMenuHandler, secondMenuHandler, 2131427507, 2131427509, composer, 27696, 0);
            // The first endNode closes the menu box and the second closes the top-bar row,
            // returning emission to the root column.
            composer.endNode();
            composer.endNode();
            // weight(1, fill = true) lets this box take all height left between the top bar and
            // the bottom bar, and it also fills the width.
            Modifier contentModifier = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true).then(fillMaxWidth);
            Alignment center = ComposeFields.center;
            MeasurePolicy contentPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int contentKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap contentLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier contentNodeModifier = ComposedModifierKt.materializeModifier(composer, contentModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, contentPolicy);
            NodeUpdates.set(setLocalMap, composer, contentLocalMap);
            StringUtils.setCompositeKeyHash(contentKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, contentNodeModifier);
            // The thumbnail is drawn first, so it sits under the player surface and stays visible
            // until the surface draws over it.
            int imageFlags = BitmapMemoryCache.nearestSize(Integer.MAX_VALUE);
                        ContentScale fit = ComposeFields.fit;
            Pixels.mediaThumbnail(mediaItem, imageFlags, fillMaxSize, fit, composer, 3456, 0);
            PlayerState playerState = Pixels.rememberPlayerState(player, composer);
            PackedSize videoSize = (PackedSize) playerState.videoSize.getValue();
            long packedSize;
            int widthBits;
            int heightBits;
            Modifier playerModifier;
            // Use the video's aspect ratio once a positive width and height are known
            if (videoSize != null && (packedSize = videoSize.packed) != 9205357640488583168L
                    && Float.intBitsToFloat(widthBits = (int) (packedSize >> 32)) > 0.0F
                    && Float.intBitsToFloat(heightBits = (int) (packedSize & 0xffffffffL)) > 0.0F) {
                playerModifier = AspectRatioKt.aspectRatio(emptyModifier, Float.intBitsToFloat(widthBits) / Float.intBitsToFloat(heightBits), false);
            } else {
                playerModifier = fillMaxSize;
            }
            PlayerViews.playerSurface(player, playerModifier, composer, 384);
            // While the player is loading, the thumbnail is drawn again above the surface. Each
            // branch opens its own replace group, so the shared endReplaceGroup() closes whichever one
            // ran.
            if ((Boolean) playerState.coverVisible.getValue()) {
                composer.startReplaceGroup(-102669103);
                Pixels.mediaThumbnail(mediaItem, imageFlags, fillMaxSize, fit, composer, 3456, 0);
            } else {
                composer.startReplaceGroup(1112302946);
            }
            composer.endReplaceGroup();
            // The progress overlay is shown only while the exporting state is true. Both branches
            // open a replace group, so the slots that follow keep their positions either way.
            if ((Boolean) exportingView.getValue()) {
                composer.startReplaceGroup(1112352205);
                Float progress = (Float) progressView.getValue();
                String progressLabel;
                if (progress == null) {
                    progressLabel = StringUtils.groupString(composer, -102661836, 2131427877, composer, false);
                } else {
                    composer.startReplaceGroup(-102659964);
                    // The fraction is turned into a whole percent. For example, 0.426 × 100 = 42.6
                    // rounds to 43. A null progress instead uses the label without a number.
                    progressLabel = ComposeForms.stringResource(2131427876, new Object[]{MathKt.roundToInt(progress * 100.0F)}, composer);
                    composer.endReplaceGroup();
                }
                String fileName = mediaItem.displayName;
                Function0 cancelHandler;
                // Cancel is offered when progress is null or below 1. Once progress reaches 1 or
                // more, or is NaN, the overlay gets a null cancel handler. Each branch keeps its
                // own replace group, even when empty.
                if (progress != null && !(progress < 1.0F)) {
                    composer.startReplaceGroup(1112853629);
                    composer.endReplaceGroup();
                    cancelHandler = null;
                } else {
                    composer.startReplaceGroup(1112830225);
                    Object cancelAction = composer.rememberedValue();
                    if (cancelAction == empty) {
                        StateLambda cancelLambda = new StateLambda((byte) 6);
                        cancelAction = cancelLambda;
                        // The cancel handler captures only the exportTask state, is created once,
                        // and is reused across passes.
                        cancelLambda.state = exportTask;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(cancelAction);
                    }
                    cancelHandler = (Function0) cancelAction;
                    composer.endReplaceGroup();
                }
                Alignment bottomCenter = ComposeFields.bottomCenter;
                EditorUi.progressOverlay(progressLabel, fileName, progress, ModifierFactory.padding(BoxScopeInstance.INSTANCE.align(emptyModifier, bottomCenter), 16.0F), cancelHandler, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1112987426);
                composer.endReplaceGroup();
            }
            composer.endNode();
            // The bottom bar repaints the theme background color across the full width, below the
            // media box.
            Modifier bottomBarModifier = ModifierFactory.background(fillMaxWidth, ThemeColors.background(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), rectangle);
            boolean exportingNow = (Boolean) exportingView.getValue();
            if (exportingNow) {
                // While exporting, a pointerInput modifier keyed on Unit routes this bar's pointer
                // events to GestureHandlers.consumeAll. The key never changes, so the handler is
                // not restarted between passes; the modifier is removed when exporting ends.
                bottomBarModifier = SuspendingPointerInputFilterKt.pointerInput(bottomBarModifier, unit, GestureHandlers.consumeAll);
            }
            Modifier bottomModifier = ComposeUtils.padding(WindowInsetsPadding_androidKt.navigationBarsPadding(bottomBarModifier), 0.0F, 16.0F, 1);
            // Children of the bottom column are stacked with 12 dp of spacing and aligned to the
            // start.
            MeasurePolicy bottomPolicy = ColumnKt.columnMeasurePolicy(DpMath.spacedBy(12.0F), start, composer, 6);
            int bottomKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap bottomLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier bottomNodeModifier = ComposedModifierKt.materializeModifier(composer, bottomModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, bottomPolicy);
            NodeUpdates.set(setLocalMap, composer, bottomLocalMap);
            StringUtils.setCompositeKeyHash(bottomKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, bottomNodeModifier);
            // With a trim range, the bar shows the trim bar and a playback row. Without one, it
            // shows a fixed-height loading placeholder. Each branch is wrapped in its own replace
            // group.
            if (trimRange != null) {
                long rangeEnd = trimRange.end;
                long rangeStart = trimRange.start;
                composer.startReplaceGroup(-1878558159);
                // The playback position is read once per pass from the controller and passed to
                // the trim bar as a plain value.
                long position = controller.position();
                boolean seekChanged = composer.changedInstance(player) | composer.changedInstance(session);
                Object seekAction = composer.rememberedValue();
                // The seek handler is rebuilt when the player or the scrub session changes. It
                // also captures scrubPosition and the controller.
                if (seekChanged || seekAction == empty) {
                    SeekLambda seekLambda = new SeekLambda((byte) 17);
                    seekAction = seekLambda;
                    seekLambda.player = player;
                    seekLambda.session = session;
                    seekLambda.scrubPosition = scrubPosition;
                    seekLambda.controller = controller;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(seekAction);
                }
                Function2 seekHandler = (Function2) seekAction;
                Object scrubAction = composer.rememberedValue();
                // The scrub handler has no key, so it keeps the scrubPosition and edit-state
                // holders it captured the first time it was created.
                if (scrubAction == empty) {
                    ScrubLambda scrubLambda = new ScrubLambda((byte) 4);
                    scrubAction = scrubLambda;
                    scrubLambda.scrubPosition = scrubPosition;
                    scrubLambda.editStateHolder = editStateHolder;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(scrubAction);
                }
                ResultMapper scrubHandler = (ResultMapper) scrubAction;
                boolean seekEndChanged = composer.changedInstance(session);
                Object seekEndAction = composer.rememberedValue();
                // The seek-end handler is keyed only on the session, and it captures the
                // controller as well.
                if (seekEndChanged || seekEndAction == empty) {
                    SeekEndLambda seekEndLambda = new SeekEndLambda((byte) 5);
                    seekEndAction = seekEndLambda;
                    seekEndLambda.session = session;
                    seekEndLambda.controller = controller;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(seekEndAction);
                }
                EditorUi.trimBar(mediaItem, trimRange, position, seekHandler, scrubHandler, (ResultMapper) seekEndAction, composer, 24576);
                Modifier controlsModifier = ComposeUtils.padding(fillMaxWidth, 16.0F, 0.0F, 2);
                MeasurePolicy controlsPolicy = RowKt.rowMeasurePolicy(startArrangement, centerVertically, composer, 48);
                int controlsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap controlsLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier controlsNodeModifier = ComposedModifierKt.materializeModifier(composer, controlsModifier);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, controlsPolicy);
                NodeUpdates.set(setLocalMap, composer, controlsLocalMap);
                StringUtils.setCompositeKeyHash(controlsKeyHash, composer, setKeyHash, composer);
                NodeUpdates.set(setModifier, composer, controlsNodeModifier);
                // The label follows the playing state and is read on each pass, so toggling
                // playback recomposes the button with the other string.
                String playLabel = ComposeForms.stringResource(((Boolean) playing.getValue()).booleanValue() ? 2131427440 : 2131427442, composer);
                boolean playChanged = composer.changedInstance(trimRange) | composer.changedInstance(player);
                Object playAction = composer.rememberedValue();
                // The play/pause handler is rebuilt when the trim range or the player instance
                // changes, so it always works on the current range bounds.
                if (playChanged || playAction == empty) {
                    playAction = new PlayPauseLambda(trimRange, player, controller);
                    composer.updateRememberedValue(playAction);
                }
                Function0 playHandler = (Function0) playAction;
                Modifier playButtonModifier = ModifierFactory.size(emptyModifier, 40.0F);
                PlayIconLambda playIcon = new PlayIconLambda((byte) 1);
                playIcon.label = playLabel;
                playIcon.playing = playing;
                VarHandle.storeStoreFence();
                ButtonComposables.filledIconButton(playHandler, playButtonModifier, false, null, null, ComposeForms.rememberComposableLambda(-597588305, playIcon, composer), composer, 1572912);
                SpacerKt.Spacer(SizeModifiers.width(emptyModifier, 12.0F), composer, 6);
                TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
                Object[] formatArgs = new Object[1];
                Texts.text(FormatUtils.formatTime(rangeStart, locale), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131070);
                // The middle text is the range length, end minus start. For example, start 5000
                // and end 12000 pass 7000 to formatTime with the same locale as the two edge
                // labels.
                formatArgs[0] = FormatUtils.formatTime(rangeEnd - rangeStart, locale);
                String durationText = ComposeForms.stringResource(2131427665, formatArgs, composer);
                long mutedColor = ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
                // The weighted middle text takes all free width between the start and end times
                // and is drawn in the muted onSurfaceVariant color.
                Texts.text(durationText, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), mutedColor, 0L, 0L, (Integer) 3 /* TextAlign.Center */, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130040);
                Texts.text(FormatUtils.formatTime(rangeEnd, locale), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131070);
                // The endNode closes the controls row and the endReplaceGroup closes the trim
                // branch's group.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1876606988);
                // A box 108 units high, filling the width, holds the centered loading indicator
                // until a trim range is available.
                Modifier placeholderModifier = SizeModifiers.height(fillMaxWidth, 108.0F);
                MeasurePolicy placeholderPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int placeholderKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap placeholderLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier placeholderNodeModifier = ComposedModifierKt.materializeModifier(composer, placeholderModifier);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, placeholderPolicy);
                NodeUpdates.set(setLocalMap, composer, placeholderLocalMap);
                StringUtils.setCompositeKeyHash(placeholderKeyHash, composer, setKeyHash, composer);
                NodeUpdates.set(setModifier, composer, placeholderNodeModifier);
                EditorUi.loadingIndicator(null, 0L, null, composer, 0, 7);
                composer.endNode();
                composer.endReplaceGroup();
            }
            // The first endNode closes the bottom column. The second closes the root column opened
            // at the top, leaving the start and end calls balanced.
            composer.endNode();
            composer.endNode();
        } else {
            // When the composer allows a skip, the whole screen keeps its previous output and none
            // of the handlers above are rebuilt.
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
