/*
 * Builds the Compose UI of a full-screen media viewer: bottom action bars, a top app bar, an
 * options menu, a tooltip wrapper and the pager screen that ties them to the app's data. Each
 * composable opens a restart group, folds per-parameter change bits into a dirty mask, either runs
 * its body or skips to the group end, then registers a restart object carrying its arguments.
 * MediaViewerScreen collects GalleryApplication flows, merges them into an id-to-item map, filters
 * the caller's ids into pages, and drives the pager, gestures, playback and dialogs from
 * remembered state read in a fixed slot order. Small helpers unwrap State values, finish a dismiss
 * and launch a chooser.
 */
package unnamed;

import kotlin.collections.EmptyList;
import unnamed.MediaItem.Companion;
import androidx.compose.material3.MaterialTheme;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import sh.hnet.gallery.GalleryApplication;
import sh.hnet.gallery.MainActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.Alignment;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.Density;
import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.LocalActivityKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.compose.LifecycleEffectKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Holder for static functions only; being abstract it cannot be instantiated directly, and its one
 * field is created once at class initialization.
 */
public abstract class GalleryComposablesKt {
    /**
     * Fixed set of two MIME type strings, built once when the class loads and shared by every
     * caller.
     */
    public static final Set unsupportedMimeTypes = SetsKt.setOf(new String[]{"image/gif", "image/x-adobe-dng"});

    /**
     * The dropdown receives only expanded and onDismiss; the label and all eight option callbacks,
     * plus onDismiss a second time, travel inside a MenuContent holder that becomes the menu's
     * body lambda.
     */
    public static final void MediaOptionsMenu(boolean expanded, Function0 onDismiss, String label, Function0 onFirstOption,
            Function0 onSecondOption, Function0 onThirdOption, Function0 onFourthOption, Function0 onFifthOption,
            Function0 onSixthOption, Function0 onSeventhOption, Function0 onEighthOption, Composer composer, int changed) {
        // The composer matches stored slots to this group by its key, so the key must be the same
        // on every call, and endRestartGroup below must close it on both the run and the skip
        // path.
        composer.startRestartGroup(-784378279);
        // Each parameter owns a three-bit slot starting at bit 1 + 3 × its index; 2 shifted into
        // the slot means unchanged, 4 shifted means changed. Example: label is index 2, so its
        // slot starts at bit 7 and gets 256 when it differs from last time, 128 when equal.
        // changed() compares with equals, changedInstance() by reference, which is why the
        // callbacks use the latter.
        int dirty = changed | (composer.changed(expanded) ? 4 : 2) | (composer.changed(label) ? 256 : 128)
                | (composer.changedInstance(onFirstOption) ? 2048 : 1024)
                | (composer.changedInstance(onSecondOption) ? 16384 : 8192)
                | (composer.changedInstance(onThirdOption) ? 131072 : 65536)
                | (composer.changedInstance(onFourthOption) ? 1048576 : 524288)
                | (composer.changedInstance(onFifthOption) ? 8388608 : 4194304)
                | (composer.changedInstance(onSixthOption) ? 67108864 : 33554432)
                | (composer.changedInstance(onSeventhOption) ? 536870912 : 268435456);
        // A word holds ten slots, so onEighthOption, index 10, starts over in a second word at
        // slot 0 with 4 for changed and 2 for unchanged.
        int dirty1 = !composer.changedInstance(onEighthOption) ? 2 : 4;
        // Mask 0x12492493 keeps bit 0 and the unchanged bit of each of the ten slots; 306783378
        // (0x12492492) is every unchanged bit set with bit 0 clear. If any slot holds 4 instead of
        // 2, its unchanged bit is missing, the comparison differs and the body runs. The second
        // word is tested the same way, mask 3 against 2, and the body is skipped only when both
        // words match.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            // The holder is filled field by field; the store-store fence after the last assignment
            // orders these writes before the store that hands the holder to
            // rememberComposableLambda, so code that later reads the holder sees every field set.
            MenuContent content = new MenuContent((byte) 1);
            content.label = label;
            content.onDismiss = onDismiss;
            content.onFirstOption = onFirstOption;
            content.onSecondOption = onSecondOption;
            content.onThirdOption = onThirdOption;
            content.onFourthOption = onFourthOption;
            content.onSeventhOption = onSeventhOption;
            content.onEighthOption = onEighthOption;
            content.onFifthOption = onFifthOption;
            content.onSixthOption = onSixthOption;
            VarHandle.storeStoreFence();
            // Only expanded's slot bits (dirty & 0xe) are forwarded to the dropdown, ORed with
            // fixed flags, so the dropdown can compare its own first argument without repeating
            // the check done here.
            MenuKit.dropdownMenu(expanded, onDismiss, null, null, null,
                    ComposeForms.rememberComposableLambda(-262599819, content, composer), composer,
                    dirty & 0xe | 0x30030);
        } else {
            // Nothing changed, so the composer keeps the previously emitted menu and its
            // remembered slots untouched.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when the body read no state that could invalidate it;
        // otherwise the scope stores a restart object so this function can be re-run on its own
        // with exactly the same arguments.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Unlike the content holder, the restart object also keeps expanded, because
            // re-running the whole function needs every argument.
            MenuRestart restart = new MenuRestart();
            restart.expanded = expanded;
            restart.onDismiss = onDismiss;
            restart.label = label;
            restart.onFirstOption = onFirstOption;
            restart.onSecondOption = onSecondOption;
            restart.onThirdOption = onThirdOption;
            restart.onFourthOption = onFourthOption;
            restart.onFifthOption = onFifthOption;
            restart.onSixthOption = onSixthOption;
            restart.onSeventhOption = onSeventhOption;
            restart.onEighthOption = onEighthOption;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Renders a bottom bar whose only content is a lambda built from the four callbacks; all other
     * bar settings are left null or zero.
     */
    public static final void FourActionBar(Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth,
            Composer composer, int changed) {
        composer.startRestartGroup(994650178);
        // onFirst to onFourth are indices 0 to 3, so their slots get 4/2, 32/16, 256/128 and
        // 2048/1024 for changed/unchanged.
        int dirty = changed | (composer.changedInstance(onFirst) ? 4 : 2) | (composer.changedInstance(onSecond) ? 32 : 16)
                | (composer.changedInstance(onThird) ? 256 : 128) | (composer.changedInstance(onFourth) ? 2048 : 1024);
        // Mask 0x493 keeps bit 0 and the unchanged bits 1, 4, 7 and 10; 1170 is 0x492, all four
        // unchanged. Example: if only onThird changed its slot holds 256 instead of 128, bit 7
        // drops out, the masked value becomes 0x412 and the body runs.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            FourActionContent content = new FourActionContent((byte) 1);
            content.onFirst = onFirst;
            content.onSecond = onSecond;
            content.onThird = onThird;
            content.onFourth = onFourth;
            VarHandle.storeStoreFence();
            // None of this function's dirty bits is forwarded to the bar; the callbacks reach it
            // only through the content lambda.
            ViewerCalls.bottomBar(null, null, null, null, 0.0F,
                    ComposeForms.rememberComposableLambda(1914010315, content, composer), composer, 6, 1022);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restart object mirrors the four callbacks so an invalidated scope can call this
            // function again unchanged.
            FourActionRestart restart = new FourActionRestart((byte) 19);
            restart.onFirst = onFirst;
            restart.onSecond = onSecond;
            restart.onThird = onThird;
            restart.onFourth = onFourth;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Bottom bar for one media item: the item, a selection flag with its setter, a label and
     * thirteen action callbacks go into a BottomBarContent holder together with a remembered
     * menu-open flag.
     */
    public static final void MediaBottomBar(MediaItem item, Function0 onFirstAction, boolean selected,
            Function1 onSelectedChange, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction,
            Function0 onFifthAction, Function0 onSixthAction, String label, Function0 onSeventhAction,
            Function0 onEighthAction, Function0 onNinthAction, Function0 onTenthAction, Function0 onEleventhAction,
            Function0 onTwelfthAction, Function0 onThirteenthAction, Composer composer, int changed) {
        composer.startRestartGroup(-1856074162);
        // The first word is built in steps: item is index 0 (4 or 2), onFirstAction index 1 (32 or
        // 16), selected index 2 (256 or 128), and so on up to label at index 9 (536870912 or
        // 268435456).
        int withItem = changed | (composer.changed(item) ? 4 : 2);
        int withFirst = withItem | (composer.changedInstance(onFirstAction) ? 32 : 16);
        int withSelected = withFirst | (composer.changed(selected) ? 256 : 128);
        int withSelectedChange = withSelected | (composer.changedInstance(onSelectedChange) ? 2048 : 1024);
        int withSecond = withSelectedChange | (composer.changedInstance(onSecondAction) ? 16384 : 8192);
        int withThird = withSecond | (composer.changedInstance(onThirdAction) ? 131072 : 65536);
        int dirty = withThird | (composer.changedInstance(onFourthAction) ? 1048576 : 524288)
                | (composer.changedInstance(onFifthAction) ? 8388608 : 4194304)
                | (composer.changedInstance(onSixthAction) ? 67108864 : 33554432)
                | (composer.changed(label) ? 536870912 : 268435456);
        // Indices 10 to 16, onSeventhAction to onThirteenthAction, fill slots 0 to 6 of the second
        // word with the same 4/2 pattern shifted by three bits per slot.
        int dirty1 = (!composer.changedInstance(onSeventhAction) ? 2 : 4)
                | (composer.changedInstance(onEighthAction) ? 32 : 16)
                | (composer.changedInstance(onNinthAction) ? 256 : 128)
                | (composer.changedInstance(onTenthAction) ? 2048 : 1024)
                | (composer.changedInstance(onEleventhAction) ? 16384 : 8192)
                | (!composer.changedInstance(onTwelfthAction) ? 65536 : 131072)
                | (composer.changedInstance(onThirteenthAction) ? 1048576 : 524288);
        // Second-word mask 0x92493 covers bit 0 and the unchanged bits of those seven slots (1, 4,
        // 7, 10, 13, 16, 19); their sum 599186 is the all-unchanged value. Either word showing a
        // change runs the body.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x92493) != 599186, dirty & 1)) {
            // The menu-open flag starts false and is created only on the first composition at this
            // position; later recompositions read the same MutableState, so a value written into
            // it survives recomposition. It is not put into the restart object because the
            // remembered slot already holds it.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposeFields.EMPTY) {
                remembered = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState menuExpanded = (MutableState) remembered;
            BottomBarContent content = new BottomBarContent();
            content.onFirstAction = onFirstAction;
            content.item = item;
            content.onEleventhAction = onEleventhAction;
            content.onSecondAction = onSecondAction;
            content.onThirdAction = onThirdAction;
            content.onFourthAction = onFourthAction;
            content.selected = selected;
            content.onSelectedChange = onSelectedChange;
            content.label = label;
            content.onSeventhAction = onSeventhAction;
            content.onSixthAction = onSixthAction;
            content.onFifthAction = onFifthAction;
            content.onEighthAction = onEighthAction;
            content.onNinthAction = onNinthAction;
            content.onTenthAction = onTenthAction;
            content.onTwelfthAction = onTwelfthAction;
            content.onThirteenthAction = onThirteenthAction;
            content.menuExpanded = menuExpanded;
            VarHandle.storeStoreFence();
            // Same bar call as the other action bars; only the content lambda differs, and it
            // carries the item, selection and menu flag as well as the callbacks.
            ViewerCalls.bottomBar(null, null, null, null, 0.0F,
                    ComposeForms.rememberComposableLambda(132659223, content, composer), composer, 6, 1022);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            BottomBarRestart restart = new BottomBarRestart();
            restart.item = item;
            restart.onFirstAction = onFirstAction;
            restart.selected = selected;
            restart.onSelectedChange = onSelectedChange;
            restart.onSecondAction = onSecondAction;
            restart.onThirdAction = onThirdAction;
            restart.onFourthAction = onFourthAction;
            restart.onFifthAction = onFifthAction;
            restart.onSixthAction = onSixthAction;
            restart.label = label;
            restart.onSeventhAction = onSeventhAction;
            restart.onEighthAction = onEighthAction;
            restart.onNinthAction = onNinthAction;
            restart.onTenthAction = onTenthAction;
            restart.onEleventhAction = onEleventhAction;
            restart.onTwelfthAction = onTwelfthAction;
            restart.onThirteenthAction = onThirteenthAction;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Wraps content in a tooltip box whose tooltip shows label; the tooltip lambda, the tooltip
     * state and the anchor lambda are each obtained at fixed positions inside this group.
     */
    public static final void LabeledTooltip(String label, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-1237133203);
        int dirty = (composer.changed(label) ? 4 : 2) | changed;
        // 0x13 keeps bit 0 and the unchanged bits of slots 0 and 1; 18 is 2 + 16. Only label's
        // slot is computed here, so the content slot's 16 can come only from the caller's changed
        // argument; without it the comparison does not match and the body runs.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            PopupPositionProvider position = ComposeCalls.tooltipPositionProvider(2, composer);
            TooltipLabel tooltipLabel = new TooltipLabel((byte) 9);
            tooltipLabel.label = label;
            VarHandle.storeStoreFence();
            ComposableLambda tooltip = ComposeForms.rememberComposableLambda(1729052504, tooltipLabel, composer);
            TooltipState state = ComposeForms.rememberTooltipState(composer);
            // The anchor holder carries the caller's content and becomes the box's anchor lambda,
            // while the label lambda built above becomes the tooltip itself.
            TooltipAnchor anchor = new TooltipAnchor((byte) 17);
            anchor.content = content;
            VarHandle.storeStoreFence();
            ComposeCalls.tooltipBox(position, (Function3) tooltip, state, Modifier.Companion, false,
                    ComposeForms.rememberComposableLambda(632491376, anchor, composer), composer, 100663344, 248);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            TooltipRestart restart = new TooltipRestart((byte) 1);
            restart.label = label;
            restart.content = content;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Top app bar for the current item: title, navigation and actions are three lambdas built from
     * holders, with bar colors derived from the theme and window insets passed to the bar.
     */
    public static final void MediaTopBar(MediaItem item, boolean primaryEnabled, boolean secondaryEnabled,
            boolean tertiaryEnabled, Function0 onNavigateBack, Function1 onMenuAction, Function0 onMoreClick,
            Folder source, boolean condensed, Composer composer, int changed) {
        composer.startRestartGroup(-54387809);
        int dirty = changed | (composer.changed(item) ? 4 : 2) | (composer.changed(primaryEnabled) ? 32 : 16)
                | (composer.changed(secondaryEnabled) ? 256 : 128) | (composer.changed(tertiaryEnabled) ? 2048 : 1024)
                | (composer.changedInstance(onNavigateBack) ? 16384 : 8192)
                | (composer.changedInstance(onMenuAction) ? 131072 : 65536)
                | (composer.changedInstance(onMoreClick) ? 1048576 : 524288)
                | (composer.changed(source) ? 8388608 : 4194304) | (composer.changed(condensed) ? 67108864 : 33554432);
        // Nine parameters fit in one word: mask 0x2492493 keeps bit 0 and the nine unchanged bits,
        // and 38347922 is their sum (2 + 16 + 128 + … + 33554432) with bit 0 clear.
        if (composer.shouldExecute((0x2492493 & dirty) != 38347922, dirty & 1)) {
            // The application context is cast to GalleryApplication, so this composable works only
            // under that Application class; any other raises ClassCastException. The preferences
            // flow is collected as State here so the title holder below can read it.
            Context applicationContext = ((Context) composer.consume(ComposeFields.context)).getApplicationContext();
            State metadataState = SnapshotStateKt.collectAsState(((GalleryApplication) applicationContext).getPreferences().getMutex(), null, composer, 0, 1);
            TopAppBarDefaults barSpec = TopAppBarDefaults.INSTANCE;
            // The color scheme is read from MaterialTheme during composition, so a theme change
            // recomposes the bar with the new surface-based colors.
            TopAppBarColors barColors = ViewerCalls.topAppBarColors(
                    ThemeColors.surface(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), composer, 0);
            WindowInsets insets = ViewerCalls.systemBarsOnly(31, composer, 0);
            // The title holder gets the metadata State object rather than its value, which leaves
            // the read to wherever the title code reads it instead of this function's body.
            TopBarTitle title = new TopBarTitle((byte) 2);
            title.item = item;
            title.condensed = condensed;
            title.source = source;
            title.metadataState = metadataState;
            VarHandle.storeStoreFence();
            ComposableLambda titleContent = ComposeForms.rememberComposableLambda(639512931, title, composer);
            // Navigation holder takes the item and condensed flag besides onNavigateBack, so it
            // can vary the navigation content per item.
            TopBarNavigation navigation = new TopBarNavigation((byte) 7);
            navigation.item = item;
            navigation.condensed = condensed;
            navigation.onNavigateBack = onNavigateBack;
            VarHandle.storeStoreFence();
            ComposableLambda navigationContent = ComposeForms.rememberComposableLambda(-1283737499, navigation, composer);
            // The action holder gets the three enabled flags and two callbacks; item, source and
            // condensed are not passed to it.
            TopBarActions actions = new TopBarActions();
            actions.primaryEnabled = primaryEnabled;
            actions.secondaryEnabled = secondaryEnabled;
            actions.tertiaryEnabled = tertiaryEnabled;
            actions.onMenuAction = onMenuAction;
            actions.onMoreClick = onMoreClick;
            VarHandle.storeStoreFence();
            ViewerCalls.topAppBar(titleContent, null, navigationContent,
                    ComposeForms.rememberComposableLambda(537494414, actions, composer), 0.0F, insets, barColors, null,
                    null, composer, 3462, 402);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            TopBarRestart restart = new TopBarRestart((byte) 1);
            restart.item = item;
            restart.primaryEnabled = primaryEnabled;
            restart.secondaryEnabled = secondaryEnabled;
            restart.tertiaryEnabled = tertiaryEnabled;
            restart.onNavigateBack = onNavigateBack;
            restart.onMenuAction = onMenuAction;
            restart.onMoreClick = onMoreClick;
            restart.source = source;
            restart.condensed = condensed;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Same pattern as FourActionBar with three callbacks.
     */
    public static final void ActionRow(Function0 onFirst, Function0 onSecond, Function0 onThird, Composer composer,
            int changed) {
        composer.startRestartGroup(-379579005);
        int dirty = changed | (composer.changedInstance(onFirst) ? 4 : 2) | (composer.changedInstance(onSecond) ? 32 : 16)
                | (composer.changedInstance(onThird) ? 256 : 128);
        // Mask 0x93 keeps bit 0 and unchanged bits 1, 4 and 7; 146 is 2 + 16 + 128, all three
        // callbacks unchanged.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            ActionRowContent content = new ActionRowContent((byte) 0);
            content.onFirst = onFirst;
            content.onSecond = onSecond;
            content.onThird = onThird;
            VarHandle.storeStoreFence();
            ViewerCalls.bottomBar(null, null, null, null, 0.0F,
                    ComposeForms.rememberComposableLambda(1819618700, content, composer), composer, 6, 1022);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            ActionRowRestart restart = new ActionRowRestart((byte) 2);
            restart.onFirst = onFirst;
            restart.onSecond = onSecond;
            restart.onThird = onThird;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Same pattern as FourActionBar with five callbacks.
     */
    public static final void FiveActionBar(Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth,
            Function0 onFifth, Composer composer, int changed) {
        composer.startRestartGroup(-1311664799);
        int dirty = changed | (composer.changedInstance(onFirst) ? 4 : 2) | (composer.changedInstance(onSecond) ? 32 : 16)
                | (composer.changedInstance(onThird) ? 256 : 128) | (composer.changedInstance(onFourth) ? 2048 : 1024)
                | (composer.changedInstance(onFifth) ? 16384 : 8192);
        // Mask 0x2493 keeps bit 0 and unchanged bits 1, 4, 7, 10 and 13; 9362 is 2 + 16 + 128 +
        // 1024 + 8192.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            FiveActionContent content = new FiveActionContent((byte) 3);
            content.onFirst = onFirst;
            content.onSecond = onSecond;
            content.onThird = onThird;
            content.onFourth = onFourth;
            content.onFifth = onFifth;
            VarHandle.storeStoreFence();
            ViewerCalls.bottomBar(null, null, null, null, 0.0F,
                    ComposeForms.rememberComposableLambda(-1597288726, content, composer), composer, 6, 1022);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            FiveActionRestart restart = new FiveActionRestart((byte) 1);
            restart.onFirst = onFirst;
            restart.onSecond = onSecond;
            restart.onThird = onThird;
            restart.onFourth = onFourth;
            restart.onFifth = onFifth;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /** Full-screen pager for browsing media, with overlays, dialogs and a dismiss gesture. */
    public static final void MediaViewerScreen(List mediaIds, long initialId, SnackbarHostState snackbarState,
            CoroutineScope scope, boolean trashMode, Long albumId, boolean showControls, boolean viewOnly,
            String header, boolean searchMode, List extraItems, boolean extraActionsEnabled,
            Function1 onItemAction, Function1 onOptionalAction, Function1 onPageChanged,
            Function2 onPageEvent, Function0 onClose, Function2 onDismissRequest,
            Function1 onDetailsAction, Function2 onDetailsSecondaryAction, Function1 onExtraAction,
            Composer composer, int changed, int changed1, int defaults) {
        // Read once because the bottom overlays and the snackbar host all align to it.
        Alignment bottomCenter = ComposeFields.bottomCenter;
        composer.startRestartGroup(1028106960);
        // Change-tracking bits for each parameter
        int dirty;
        // A caller that already knows mediaIds' state puts nonzero bits in slot 0 of changed and
        // the comparison is skipped; otherwise bit 8 selects a reference comparison
        // (changedInstance) over equals (changed). The same scheme is used for scope with bit
        // 0x1000 and for extraItems in the second word.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(mediaIds) : composer.changedInstance(mediaIds)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(initialId) ? 32 : 16;
        }
        // flag128 and the other flagN locals name the unchanged slot values; the second word
        // reuses them because its slots sit at the same bit positions as the first word's.
        int flag128 = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(snackbarState) ? 256 : 128;
        }
        int flag1024 = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 2048 : 1024;
        }
        // Bits in defaults mark arguments the caller did not supply: 0x10 is trashMode (index 4),
        // 0x20 albumId, up to 0x100000 for onExtraAction (index 20). A defaulted slot is forced to
        // both bits, 0x6000 for trashMode, meaning static: it still contains the unchanged bit, so
        // it passes the skip test.
        int defaultTrashMode = defaults & 0x10;
        int flag8192 = 8192;
        if (defaultTrashMode != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(trashMode) ? 16384 : 8192;
        }
        int defaultAlbumId = defaults & 0x20;
        int flag65536 = 65536;
        // albumId is copied to a local so the default branch can replace it with null while the
        // parameter itself stays as passed.
        Long albumIdValue;
        if (defaultAlbumId != 0) {
            dirty |= 0x30000;
            albumIdValue = albumId;
        } else {
            albumIdValue = albumId;
            if ((changed & 0x30000) == 0) {
                dirty |= composer.changed(albumId) ? 131072 : 65536;
            }
        }
        int defaultShowControls = defaults & 0x40;
        if (defaultShowControls != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(showControls) ? 1048576 : 524288;
        }
        int defaultViewOnly = defaults & 0x80;
        int flag4194304 = 4194304;
        if (defaultViewOnly != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(viewOnly) ? 8388608 : 4194304;
        }
        int defaultHeader = defaults & 0x100;
        int flag33554432 = 33554432;
        if (defaultHeader != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(header) ? 67108864 : 33554432;
        }
        int defaultSearchMode = defaults & 0x200;
        int flag268435456 = 268435456;
        if (defaultSearchMode != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(searchMode) ? 536870912 : 268435456;
        }
        // Parameters from extraItems (index 10) onward live in dirty1; a defaulted extraItems gets
        // 6, the static pattern for slot 0.
        int defaultExtraItems = defaults & 0x400;
        int dirty1;
        if (defaultExtraItems != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1
                    | (((changed1 & 8) == 0 ? composer.changed(extraItems) : composer.changedInstance(extraItems)) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int defaultExtraActions = defaults & 0x800;
        if (defaultExtraActions != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(extraActionsEnabled) ? 32 : 16;
        }
        int defaultItemAction = defaults & 0x1000;
        if (defaultItemAction != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onItemAction) ? 256 : flag128;
        }
        int defaultOptionalAction = defaults & 0x2000;
        if (defaultOptionalAction != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(onOptionalAction) ? 2048 : flag1024;
        }
        // onPageChanged through onDetailsAction have no default bit, so they are compared whenever
        // the caller left their slot empty.
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changedInstance(onPageChanged) ? 16384 : flag8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.changedInstance(onPageEvent) ? 131072 : flag65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.changedInstance(onClose) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.changedInstance(onDismissRequest) ? 8388608 : flag4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.changedInstance(onDetailsAction) ? 67108864 : flag33554432;
        }
        // onDetailsSecondaryAction is index 19, slot 9 of the second word, with default bit
        // 0x80000.
        int defaultSecondaryAction = defaults & 0x80000;
        if (defaultSecondaryAction != 0) {
            dirty1 |= 0x30000000;
        } else if ((changed1 & 0x30000000) == 0) {
            dirty1 |= composer.changedInstance(onDetailsSecondaryAction) ? 536870912 : flag268435456;
        }
        int defaultExtraAction = defaults & 0x100000;
        // onExtraAction, index 20, is the only parameter in a third word: 6 when defaulted,
        // otherwise 4 or 2.
        int dirty2 = defaultExtraAction != 0 ? 6 : composer.changedInstance(onExtraAction) ? 4 : 2;
        List extraItemsValue;
        boolean viewOnlyValue;
        Function1 optionalActionValue;
        Function1 extraActionValue;
        String headerValue;
        Function1 itemActionValue;
        Function2 secondaryActionValue;
        // The body is skipped only if the first two words show every slot unchanged or static with
        // bit 0 clear and the third word's slot is unchanged; 306783378 is the all-unchanged value
        // for ten slots.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378
                || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 3) != 2, dirty & 1)) {
            // Defaults are applied only on the run path: trashMode false, albumId null,
            // showControls true, viewOnly false, header null, searchMode false, extraItems empty,
            // extraActionsEnabled false, the optional, secondary and extra actions null. The skip
            // path keeps whatever was passed.
            if (defaultTrashMode != 0) {
                trashMode = false;
            }
            if (defaultAlbumId != 0) {
                albumIdValue = null;
            }
            if (defaultShowControls != 0) {
                showControls = true;
            }
            if (defaultViewOnly != 0) {
                viewOnly = false;
            }
            String headerText;
            if (defaultHeader != 0) {
                headerText = null;
            } else {
                headerText = header;
            }
            if (defaultSearchMode != 0) {
                searchMode = false;
            }
            List emptyList = EmptyList.INSTANCE;
            if (defaultExtraItems != 0) {
                extraItemsValue = emptyList;
            } else {
                extraItemsValue = extraItems;
            }
            if (defaultExtraActions != 0) {
                extraActionsEnabled = false;
            }
            Object empty = ComposeFields.EMPTY;
            if (defaultItemAction != 0) {
                // The default item action is a NoOpCallback created once and stored in the slot,
                // so it keeps one identity across recompositions and does not invalidate keys that
                // compare it by reference.
                Object noOpValue = composer.rememberedValue();
                if (noOpValue == empty) {
                    noOpValue = new NoOpCallback((byte) 6);
                    composer.updateRememberedValue(noOpValue);
                }
                itemActionValue = (Function1) noOpValue;
            } else {
                itemActionValue = onItemAction;
            }
            Function1 optionalAction;
            if (defaultOptionalAction != 0) {
                optionalAction = null;
            } else {
                optionalAction = onOptionalAction;
            }
            secondaryActionValue = defaultSecondaryAction != 0 ? null : onDetailsSecondaryAction;
            Function1 extraAction;
            if (defaultExtraAction != 0) {
                extraAction = null;
            } else {
                extraAction = onExtraAction;
            }
            // Context, resources and activity come from composition locals; the application
            // context must be a GalleryApplication for the cast to succeed. Activity may be null,
            // which is handled where the window is read.
            Context context = (Context) composer.consume(ComposeFields.context);
            Resources resources = (Resources) composer.consume(ComposeFields.resources);
            Context applicationContext = context.getApplicationContext();
            GalleryApplication application = (GalleryApplication) applicationContext;
            Activity activity = (Activity) composer.consume(ComposeFields.activity);
            // The coroutine scope and the write-request helper are created on first composition
            // and reused afterwards; the helper is built from the context seen then and is never
            // rebuilt.
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = ComposeForms.coroutineScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            ConnectionOp launcher = (ConnectionOp) composer.consume(EditorLocals.fileDispatcher);
            Object helperValue = composer.rememberedValue();
            if (helperValue == empty) {
                helperValue = new MediaWriteRequestHelper(context);
                composer.updateRememberedValue(helperValue);
            }
            MediaWriteRequestHelper fileHelper = (MediaWriteRequestHelper) helperValue;
            // These four flows become Compose State objects; reading their values later in the
            // body subscribes the screen, so each emission recomposes it.
            State mediaItemsState = SnapshotStateKt.collectAsState(application.getNetworkClient().getMediaFlow(), null, composer, 0, 1);
            State metadataState = ComposeForms.collectAsState(application.getPreferences().getMutex(),
                    composer);
            State overlayEnabledState = ComposeForms.collectAsState(
                    application.getLogger().getAutoplayMotionFlow(), Boolean.TRUE, composer);
            State searchState = ComposeForms.collectAsState(application.getSearchRepository().state, composer);
            List searchResults;
            // Search hits are used only in search mode and only when the state is a SearchResults;
            // any other state, or a null item list, gives the empty list, so leaving search mode
            // also drops the hits.
            if (searchMode) {
                SearchState state = (SearchState) searchState.getValue();
                SearchResults loaded;
                if (state instanceof SearchResults) {
                    loaded = (SearchResults) state;
                } else {
                    loaded = null;
                }
                if (loaded != null) {
                    searchResults = loaded.items;
                } else {
                    searchResults = null;
                }
                if (searchResults == null) {
                    searchResults = emptyList;
                }
            } else {
                searchResults = emptyList;
            }
            // Conversion to MediaItem runs only when the hit list differs by equals or on first
            // composition; the converted list is stored in the slot and reused otherwise.
            // collectionSizeOrDefault gives the list size, or 10 for a non-collection.
            boolean resultsChanged = composer.changed(searchResults);
            Object convertedValue = composer.rememberedValue();
            if (resultsChanged || convertedValue == empty) {
                SearchRepository searchRepository = application.getSearchRepository();
                ArrayList convertedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(searchResults, 10));
                Iterator iterator = searchResults.iterator();
                while (iterator.hasNext()) {
                    convertedItems.add(searchRepository.toMediaItem((SearchHit) iterator.next()));
                }
                composer.updateRememberedValue(convertedItems);
                convertedValue = convertedItems;
            }
            List searchItems = (List) convertedValue;
            // The merged map is rebuilt when the stored list, the extra items or the converted
            // search items change. For extraItems, slot value 4 already means changed; otherwise a
            // fresh instance check runs only when bit 8 asked for one.
            boolean itemsChanged = composer.changed((List) mediaItemsState.getValue())
                    | ((dirty1 & 0xe) == 4 || (dirty1 & 8) != 0 && composer.changed(extraItemsValue))
                    | composer.changed(searchItems);
            Object itemMapValue = composer.rememberedValue();
            if (itemsChanged || itemMapValue == empty) {
                // Extra items come first and search items after, so within byId a search item
                // replaces an extra item with the same id. Capacity follows mapCapacity, size /
                // 0.75 + 1, floored at 16: 5 items give 7, raised to 16; 30 items give 41.
                ArrayList combined = (ArrayList) CollectionsKt.plus(extraItemsValue, searchItems);
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(combined, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                Map byId = new LinkedHashMap<>(initialCapacity);
                int size = combined.size();
                int index = 0;
                while (index < size) {
                    Object element = combined.get(index);
                    index++;
                    byId.put(((MediaItem) element).id, element);
                }
                // The stored list can be null, which is treated as empty so the map still builds.
                Iterable storedItems = (List) mediaItemsState.getValue();
                if (storedItems == null) {
                    storedItems = emptyList;
                }
                int storedCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(storedItems, 10));
                int initialStoredCapacity = storedCapacity < 16 ? 16 : storedCapacity;
                Map storedById = new LinkedHashMap<>(initialStoredCapacity);
                for (Object element : storedItems) {
                    storedById.put(((MediaItem) element).id, element);
                }
                // MapsKt.plus lets the second map win on duplicate keys, so a stored library item
                // replaces any extra or search item with the same id. Example: id 7 present in
                // both the search hits and the stored list maps to the stored MediaItem.
                itemMapValue = MapsKt.plus(byId, storedById);
                composer.updateRememberedValue(itemMapValue);
            }
            Map itemsById = (Map) itemMapValue;
            // Both branches open a replace group with its own key, so slots used only in search
            // mode cannot line up with unrelated slots when the mode flips.
            if (searchMode) {
                composer.startReplaceGroup(925107454);
                SearchObserver.observe(0, composer);
                SearchState state = (SearchState) searchState.getValue();
                // The effect lambda is rebuilt when searchState changes or onClose's slot reads
                // 1048576, the changed value for slot 6 of the second word; the effect is keyed on
                // the current state value, so it restarts on each new search state.
                boolean stateChanged = composer.changed(searchState) | (dirty1 & 0x380000) == 1048576;
                Object effectValue = composer.rememberedValue();
                if (stateChanged || effectValue == empty) {
                    effectValue = new SearchStateEffect(onClose, searchState, null, (byte) 1);
                    composer.updateRememberedValue(effectValue);
                }
                ComposeForms.launchedEffect((Function2) effectValue, composer, state);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(925311186);
                composer.endReplaceGroup();
            }
            State albumEntriesState = ComposeForms.collectAsState(application.getSettings().getMediaCache(),
                    composer);
            // (dirty & 0x70000) == 131072 tests albumId's slot for changed without another
            // comparison.
            boolean entriesChanged = composer.changed((List) albumEntriesState.getValue()) | (dirty & 0x70000) == 131072;
            Object albumFilterValue = composer.rememberedValue();
            // With no album the filter is null, meaning no album filtering below; with an album it
            // is the set of media ids linked to that album. An album with no links gives an empty
            // set, which hides every page rather than none.
            if (entriesChanged || albumFilterValue == empty) {
                HashSet albumMediaIds;
                if (albumIdValue != null) {
                    long targetAlbum = albumIdValue.longValue();
                    Iterable entries = (List) albumEntriesState.getValue();
                    Iterable iterable = entries == null ? emptyList : entries;
                    ArrayList matching = new ArrayList<>();
                    for (Object entry : iterable) {
                        if (((AlbumLink) entry).albumId == targetAlbum) {
                            matching.add(entry);
                        }
                    }
                    albumMediaIds = new HashSet<>();
                    int size = matching.size();
                    int index = 0;
                    while (index < size) {
                        Object entry = matching.get(index);
                        index++;
                        albumMediaIds.add(((AlbumLink) entry).mediaId);
                    }
                } else {
                    albumMediaIds = null;
                }
                composer.updateRememberedValue(albumMediaIds);
                albumFilterValue = albumMediaIds;
            }
            HashSet albumMediaIds = (HashSet) albumFilterValue;
            // The loop stops at the first album whose id equals albumIdValue. When albumIdValue is
            // null the loop condition never turns false, so it runs to the end and albumName stays
            // null; a null album list also gives null.
            Iterable albums = (List) SnapshotStateKt.collectAsState(application.getSettings().getAlbumCache(), null, composer, 0, 1)
                    .getValue();
            String albumName;
            if (albums != null) {
                Iterator iterator = albums.iterator();
                Object found;
                long candidateId;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                    candidateId = ((TimestampedEntry) found).id;
                } while (albumIdValue == null || candidateId != albumIdValue.longValue());
                TimestampedEntry album = (TimestampedEntry) found;
                if (album != null) {
                    albumName = album.name;
                } else {
                    albumName = null;
                }
            } else {
                albumName = null;
            }
            // Visible ids keep mediaIds' order; an id is kept only if its item is in the map and
            // its trashed flag equals trashMode, then, if an album is set, only if the album
            // contains it. Example: ids [3, 5, 9], 5 missing from the map and 9 trashed with
            // trashMode false gives [3].
            boolean filterChanged = composer.changed(itemsById) | composer.changed(albumMediaIds)
                    | composer.changed(mediaIds) | composer.changed(trashMode);
            Object visibleValue = composer.rememberedValue();
            if (filterChanged || visibleValue == empty) {
                ArrayList filtered = new ArrayList<>();
                Iterator iterator = mediaIds.iterator();
                while (iterator.hasNext()) {
                    Object id = iterator.next();
                    MediaItem item = (MediaItem) itemsById.get(((Number) id).longValue());
                    if (item != null && item.isTrashed == trashMode) {
                        filtered.add(id);
                    }
                }
                if (albumMediaIds == null) {
                    visibleValue = filtered;
                } else {
                    ArrayList inAlbum = new ArrayList<>();
                    visibleValue = inAlbum;
                    int size = filtered.size();
                    int index = 0;
                    while (index < size) {
                        Object id = filtered.get(index);
                        index++;
                        if (albumMediaIds.contains(((Number) id).longValue())) {
                            inAlbum.add(id);
                        }
                    }
                }
                composer.updateRememberedValue(visibleValue);
            }
            List visibleIds = (List) visibleValue;
            // Pending list item starts null; a non-null value opens the delete dialog further
            // down.
            Object pendingValue = composer.rememberedValue();
            if (pendingValue == empty) {
                pendingValue = ComposeForms.mutableStateOf(null);
                composer.updateRememberedValue(pendingValue);
            }
            MutableState pendingListItem = (MutableState) pendingValue;
            Function1 eventHandler = (Function1) composer.consume(ViewerLocals.eventHandler);
            State albumsState = SnapshotStateKt.collectAsState(application.getSettings().getAlbumCache(), null, composer, 0, 1);
            Object[] noInputs = new Object[0];
            // (dirty & 0x70) == 32 means initialId's slot reports changed. The init lambda is
            // rebuilt then, but rememberSaveable with an empty inputs array calls it only when no
            // value is stored or restored, so a new initialId does not reset the current id once
            // set.
            int idChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object idInit = composer.rememberedValue();
            if (idChanged != 0 || idInit == empty) {
                idInit = (Function0) () -> SnapshotLongStateKt.mutableLongStateOf(initialId);
                composer.updateRememberedValue(idInit);
            }
            LongState currentIdState = (LongState) RememberSaveableKt.rememberSaveable(noInputs, (Function0) idInit, composer, 0);
            Function1 navigate = (Function1) composer.consume(ViewerLocals.navigate);
            ViewerConfig viewerConfig = (ViewerConfig) composer.consume(ViewerLocals.config);
            State latestVisibleIds = ComposeCalls.rememberUpdatedState(visibleIds, composer);
            // indexOf returns -1 when initialId is not among the visible ids, for example when it
            // was filtered out as trashed; the pager then opens on page 0.
            int initialPage = visibleIds.indexOf(initialId);
            if (initialPage < 0) {
                initialPage = 0;
            }
            // The page-count provider is rebuilt only when visibleIds is a different list
            // instance, which happens whenever the filter above recomputes.
            boolean listChanged = composer.changedInstance(visibleIds);
            Object pageCountValue = composer.rememberedValue();
            if (listChanged || pageCountValue == empty) {
                pageCountValue = new PageCountProvider(visibleIds);
                composer.updateRememberedValue(pageCountValue);
            }
            PagerState pagerState = ComposeForms.rememberPagerState(initialPage, (Function0) pageCountValue, composer);
            DismissState dismissState = ViewerCalls.rememberDismissState(composer, 0);
            Object[] controlsInputs = new Object[0];
            Object controlsInit = composer.rememberedValue();
            if (controlsInit == empty) {
                controlsInit = new SaveableFlagInit((byte) 4);
                composer.updateRememberedValue(controlsInit);
            }
            // Both flags are saveable, so they survive activity recreation as well as
            // recomposition.
            MutableState controlsVisible = (MutableState) RememberSaveableKt.rememberSaveable(controlsInputs,
                    (Function0) controlsInit, composer, 48);
            // Controls show only when the saved flag is true, no dismiss is in progress and the
            // caller allows controls.
            boolean controlsShown = isControlsVisible(controlsVisible) && !(Boolean) dismissState.dismissing.getValue()
                    && showControls;
            Object[] detailsInputs = new Object[0];
            Object detailsInit = composer.rememberedValue();
            if (detailsInit == empty) {
                detailsInit = new SaveableFlagInit((byte) 5);
                composer.updateRememberedValue(detailsInit);
            }
            MutableState detailsVisible = (MutableState) RememberSaveableKt.rememberSaveable(detailsInputs,
                    (Function0) detailsInit, composer, 48);
            // Handled ids form one mutable set per position, shared by the page-list effect, the
            // bottom overlay and the confirm handler, so an id added by one is seen by the others.
            Object handledValue = composer.rememberedValue();
            if (handledValue == empty) {
                handledValue = new HashSet<>();
                composer.updateRememberedValue(handledValue);
            }
            HashSet handledIds = (HashSet) handledValue;
            MediaActionHandler notifier = (MediaActionHandler) composer.consume(EditorLocals.notifier);
            Object albumPickValue = composer.rememberedValue();
            if (albumPickValue == empty) {
                albumPickValue = ComposeForms.mutableStateOf(null);
                composer.updateRememberedValue(albumPickValue);
            }
            MutableState albumPick = (MutableState) albumPickValue;
            Object confirmValue = composer.rememberedValue();
            if (confirmValue == empty) {
                confirmValue = ComposeForms.mutableStateOf(null);
                composer.updateRememberedValue(confirmValue);
            }
            MutableState confirmItem = (MutableState) confirmValue;
            Object readyValue = composer.rememberedValue();
            if (readyValue == empty) {
                readyValue = SnapshotStateKt.mutableStateMapOf();
                composer.updateRememberedValue(readyValue);
            }
            SnapshotStateMap readyMap = (SnapshotStateMap) readyValue;
            // Each of these three flags is keyed on the current id: every changed() call uses its
            // own slot, and a new id creates a fresh false state in each.
            boolean windowKeyChanged = composer.changed(getCurrentId(currentIdState));
            Object windowFlagValue = composer.rememberedValue();
            if (windowKeyChanged || windowFlagValue == empty) {
                windowFlagValue = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(windowFlagValue);
            }
            MutableState windowFlag = (MutableState) windowFlagValue;
            boolean overlayKeyChanged = composer.changed(getCurrentId(currentIdState));
            Object overlayFlagValue = composer.rememberedValue();
            if (overlayKeyChanged || overlayFlagValue == empty) {
                overlayFlagValue = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(overlayFlagValue);
            }
            MutableState overlayFlag = (MutableState) overlayFlagValue;
            boolean pageKeyChanged = composer.changed(getCurrentId(currentIdState));
            Object pageFlagValue = composer.rememberedValue();
            if (pageKeyChanged || pageFlagValue == empty) {
                pageFlagValue = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(pageFlagValue);
            }
            MutableState pageFlag = (MutableState) pageFlagValue;
            boolean landscape;
            // Configuration.orientation 2 is ORIENTATION_LANDSCAPE.
            if (((Configuration) composer.consume(ComposeFields.configuration)).orientation == 2) {
                landscape = true;
            } else {
                landscape = false;
            }
            Density density = (Density) composer.consume(ComposeFields.density);
            String pageMessage = ComposeForms.stringResource(2131427781, composer);
            Object playerValue = composer.rememberedValue();
            if (playerValue == empty) {
                playerValue = new VideoPlayerController(context);
                composer.updateRememberedValue(playerValue);
            }
            // One player per position; the disposable effect keyed on that instance gets the
            // lifecycle handler, and a new handler is made only if the player instance changes.
            VideoPlayerController player = (VideoPlayerController) playerValue;
            boolean playerChanged = composer.changedInstance(player);
            Object releaseValue = composer.rememberedValue();
            if (playerChanged || releaseValue == empty) {
                releaseValue = new PlayerLifecycle(player, (byte) 1);
                composer.updateRememberedValue(releaseValue);
            }
            ComposeCalls.disposableEffect(player, (Function1) releaseValue, composer);
            State playbackState = ComposeForms.collectAsState(player.state, composer);
            // The lifecycle effect runs StopPlayback on ON_STOP; it is rebuilt when the playback
            // State or player changes so it always holds the current pair.
            Lifecycle.Event stopEvent = Lifecycle.Event.ON_STOP;
            boolean stopChanged = composer.changed(playbackState) | composer.changedInstance(player);
            Object stopValue = composer.rememberedValue();
            if (stopChanged || stopValue == empty) {
                stopValue = new StopPlayback(playbackState, player);
                composer.updateRememberedValue(stopValue);
            }
            ComposeForms.lifecycleEventEffect(stopEvent, null, (Function0) stopValue, composer, 6);
            // Swipe threshold of 400dp converted to pixels for this density; the swipe handler
            // below is rebuilt when it changes.
            float swipeThreshold = DpMath.toPx(density, 400.0F);
            Object trackerValue = composer.rememberedValue();
            if (trackerValue == empty) {
                trackerValue = new GestureTracker();
                composer.updateRememberedValue(trackerValue);
            }
            // One gesture tracker per position, shared by the page effect, the swipe gestures and
            // the page content, so they observe the same gesture data.
            GestureTracker gestureTracker = (GestureTracker) trackerValue;
            Object heightValue = composer.rememberedValue();
            if (heightValue == empty) {
                heightValue = ComposeForms.mutableIntStateOf();
                composer.updateRememberedValue(heightValue);
            }
            // Overlay height state is shared by the page content and the control overlays, and its
            // value is a key of the controls-timeout effect below.
            IntState overlayHeight = (IntState) heightValue;
            // The back handler is rebuilt when the dismiss state, density, id state or scope
            // changes, or when the onDismissRequest (8388608) or onClose (1048576) slot reports
            // changed.
            boolean dismissChanged = composer.changed(dismissState);
            int dismissBits = dirty1 & 0x1c00000;
            boolean backChanged = dismissChanged | dismissBits == 8388608 | composer.changed(density)
                    | composer.changed(currentIdState) | composer.changedInstance(coroutineScope);
            int closeBits = dirty1 & 0x380000;
            boolean backKeysChanged = backChanged | closeBits == 1048576;
            Object backValue = composer.rememberedValue();
            if (backKeysChanged || backValue == empty) {
                backValue = new DismissHandler(dismissState, onDismissRequest, density, coroutineScope, currentIdState,
                        onClose, (byte) 1);
                composer.updateRememberedValue(backValue);
            }
            // The trailing 1 marks the first argument as defaulted, so BackHandler uses its own
            // default enabled value rather than the false passed.
            BackHandlerKt.BackHandler(false, (Function0) backValue, composer, 0, 1);
            // (dirty1 & 0xe000) == 16384 is onPageChanged's slot reporting changed; the effect is
            // keyed on pagerState and visibleIds and restarts when either changes.
            boolean pageKeysChanged = composer.changed(pagerState) | composer.changedInstance(visibleIds)
                    | composer.changed(currentIdState) | (dirty1 & 0xe000) == 16384;
            Object pageEffect = composer.rememberedValue();
            if (pageKeysChanged || pageEffect == empty) {
                pageEffect = new ViewerPageEffect(gestureTracker, pagerState, visibleIds, onPageChanged, currentIdState,
                        null, (byte) 17);
                composer.updateRememberedValue(pageEffect);
            }
            ComposeCalls.launchedEffect(pagerState, visibleIds, (Function2) pageEffect, composer);
            // The page-list effect depends on many inputs; each term either compares a value or
            // reads a slot of dirty for changed, and any true term rebuilds the effect lambda.
            boolean keysChanged = composer.changed(currentIdState)
                    | ((dirty & 0xe) == 4 || (dirty & 8) != 0 && composer.changedInstance(mediaIds))
                    | composer.changedInstance(visibleIds);
            int searchModeBits = dirty & 0x70000000;
            boolean keysOrAppChanged = keysChanged | searchModeBits == 536870912 | composer.changedInstance(application)
                    | composer.changedInstance(handledIds);
            int scopeBits = dirty & 0x1c00;
            boolean keysOrScopeChanged = keysOrAppChanged
                    | (scopeBits == 2048 || (dirty & 0x1000) != 0 && composer.changedInstance(scope));
            int snackbarBits = dirty & 0x380;
            boolean anyKeyChanged = keysOrScopeChanged | snackbarBits == 256 | composer.changed(pageMessage)
                    | closeBits == 1048576 | composer.changed(pagerState);
            Object listEffect = composer.rememberedValue();
            HashSet handled;
            List pages;
            // Both branches bind the same pages and handled values; only the else branch builds
            // and stores a new effect.
            if (!anyKeyChanged && listEffect != empty) {
                pages = visibleIds;
                handled = handledIds;
            } else {
                pages = visibleIds;
                handled = handledIds;
                listEffect = new PageListEffect(mediaIds, pages, searchMode, application, handled, scope, onClose,
                        pagerState, currentIdState, snackbarState, pageMessage, null);
                composer.updateRememberedValue(listEffect);
            }
            ComposeForms.launchedEffect((Function2) listEffect, composer, pages);
            View view = (View) composer.consume(ComposeFields.view);
            Window window;
            // Without an activity the window is null, and the window effects below are still
            // launched with that null window.
            if (activity != null) {
                window = activity.getWindow();
            } else {
                window = null;
            }
            boolean immersive;
            // True while the controls are visible or a dismiss is in progress; the bars effect
            // restarts whenever this or the window changes.
            if (!isControlsVisible(controlsVisible) && !(Boolean) dismissState.dismissing.getValue()) {
                immersive = false;
            } else {
                immersive = true;
            }
            Boolean immersiveKey = immersive;
            boolean barsChanged = composer.changedInstance(window) | composer.changedInstance(view)
                    | composer.changed(immersive);
            Object barsEffect = composer.rememberedValue();
            if (barsChanged || barsEffect == empty) {
                barsEffect = new CoroutineBody(window, immersive, view, null, (byte) 16);
                composer.updateRememberedValue(barsEffect);
            }
            ComposeCalls.launchedEffect(immersiveKey, window, (Function2) barsEffect, composer);
            boolean restoreChanged = composer.changedInstance(window) | composer.changedInstance(view);
            Object restoreValue = composer.rememberedValue();
            if (restoreChanged || restoreValue == empty) {
                restoreValue = new SystemBarsRestore(window, view);
                composer.updateRememberedValue(restoreValue);
            }
            ComposeCalls.disposableEffect(window, (Function1) restoreValue, composer);
            // currentItem is null when the current id is not in the merged map, which turns off
            // every overlay and dialog below.
            MediaItem currentItem = (MediaItem) itemsById.get(getCurrentId(currentIdState));
            Map metadataMap = getMetadataMap(metadataState);
            ItemConfig metadata;
            if (metadataMap != null) {
                metadata = (ItemConfig) metadataMap.get(getCurrentId(currentIdState));
            } else {
                metadata = null;
            }
            boolean isVideo;
            if (currentItem != null && currentItem.isVideo) {
                isVideo = true;
            } else {
                isVideo = false;
            }
            boolean keepScreenOn;
            // The screen is kept on only while a video is the current item and the player reports
            // playing; the disposable effect is keyed on this boolean, so each toggle disposes the
            // old effect and runs a new one.
            if (isVideo && getPlaybackState(playbackState).isPlaying) {
                keepScreenOn = true;
            } else {
                keepScreenOn = false;
            }
            Boolean keepScreenOnKey = keepScreenOn;
            boolean screenChanged = composer.changed(keepScreenOn) | composer.changedInstance(view);
            Object screenValue = composer.rememberedValue();
            if (screenChanged || screenValue == empty) {
                screenValue = new KeepScreenOn(view, keepScreenOn);
                composer.updateRememberedValue(screenValue);
            }
            ComposeCalls.disposableEffect(keepScreenOnKey, (Function1) screenValue, composer);
            // For a video the item is ready once the player's media id equals the shown id and a
            // first frame exists; for an image the ready map must hold TRUE for the id, so a
            // missing key counts as not ready.
            boolean mediaReady;
            if (isVideo) {
                Long playingId = getPlaybackState(playbackState).mediaId;
                long shownId = getCurrentId(currentIdState);
                if (playingId != null && playingId.longValue() == shownId
                        && getPlaybackState(playbackState).firstFrame != null) {
                    mediaReady = true;
                } else {
                    mediaReady = false;
                }
            } else {
                mediaReady = Intrinsics.areEqual(readyMap.get(getCurrentId(currentIdState)), Boolean.TRUE);
            }
            // A one-element Pair array stored once per position acts as a mutable box that the
            // load effect can write to and read back on later runs.
            Object holderValue = composer.rememberedValue();
            if (holderValue == empty) {
                holderValue = new Pair[1];
                composer.updateRememberedValue(holderValue);
            }
            Pair[] playerHolder = (Pair[]) holderValue;
            Long loadKey = getCurrentId(currentIdState);
            Boolean isVideoKey = isVideo;
            // The item's generation is part of the effect key, so an item reloaded with a new
            // generation restarts loading even if its id is the same.
            Long itemStamp = currentItem != null ? Long.valueOf(currentItem.generation) : null;
            boolean loadChanged = composer.changedInstance(currentItem) | composer.changed(isVideo)
                    | composer.changedInstance(playerHolder) | composer.changed(playbackState)
                    | composer.changedInstance(player);
            Object loadEffect = composer.rememberedValue();
            if (loadChanged || loadEffect == empty) {
                loadEffect = new PlayerLoadEffect(currentItem, isVideo, playerHolder, player, playbackState, null);
                composer.updateRememberedValue(loadEffect);
            }
            ComposeForms.launchedEffect(loadKey, isVideoKey, itemStamp, (Function2) loadEffect, composer);
            // The ready flag is reset to false whenever the current id changes, before the ready
            // effect for the new id runs.
            boolean readyKeyChanged = composer.changed(getCurrentId(currentIdState));
            Object readyFlagValue = composer.rememberedValue();
            if (readyKeyChanged || readyFlagValue == empty) {
                readyFlagValue = ComposeForms.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(readyFlagValue);
            }
            MutableState readyFlag = (MutableState) readyFlagValue;
            Long readyKey = getCurrentId(currentIdState);
            Boolean mediaReadyKey = mediaReady;
            boolean readyChanged = composer.changedInstance(currentItem) | composer.changed(readyFlag)
                    | composer.changed(isVideo) | composer.changed(mediaReady) | composer.changedInstance(context);
            Object readyEffect = composer.rememberedValue();
            if (readyChanged || readyEffect == empty) {
                readyEffect = new MediaReadyEffect(currentItem, isVideo, mediaReady, context, readyFlag, null);
                composer.updateRememberedValue(readyEffect);
            }
            ComposeCalls.launchedEffect(readyKey, mediaReadyKey, (Function2) readyEffect, composer);
            boolean playbackEnded;
            if (isVideo) {
                Long playingId = getPlaybackState(playbackState).mediaId;
                long shownId = getCurrentId(currentIdState);
                if (playingId != null && playingId.longValue() == shownId && getPlaybackState(playbackState).isEnded) {
                    playbackEnded = true;
                } else {
                    playbackEnded = false;
                }
            } else {
                playbackEnded = false;
            }
            // The controls effect restarts when the player's playWhenReady value, the video flag
            // or the ended flag changes.
            Boolean playWhenReady = getPlaybackState(playbackState).playWhenReady;
            Boolean videoKey = isVideo;
            Boolean endedKey = playbackEnded;
            boolean controlsKeysChanged = composer.changed(isVideo) | composer.changed(playbackState)
                    | composer.changed(playbackEnded) | composer.changed(controlsVisible);
            Object controlsEffect = composer.rememberedValue();
            if (controlsKeysChanged || controlsEffect == empty) {
                controlsEffect = new PlaybackControlsEffect(isVideo, playbackEnded, playbackState, controlsVisible, null);
                composer.updateRememberedValue(controlsEffect);
            }
            ComposeForms.launchedEffect(playWhenReady, videoKey, endedKey, (Function2) controlsEffect,
                    composer);
            Boolean controlsKey = isControlsVisible(controlsVisible);
            Boolean timeoutVideoKey = isVideo;
            Boolean playingKey = getPlaybackState(playbackState).isPlaying;
            // Height is boxed into a key so a change in overlay height restarts the timeout effect
            // along with controls, video and playing changes.
            Integer heightKey = readOverlayHeight(overlayHeight);
            boolean timeoutChanged = composer.changed(controlsVisible) | composer.changed(isVideo)
                    | composer.changed(playbackState) | composer.changed(playbackEnded);
            Object timeoutEffect = composer.rememberedValue();
            if (timeoutChanged || timeoutEffect == empty) {
                timeoutEffect = new ControlsTimeoutEffect(isVideo, playbackEnded, controlsVisible, playbackState, null);
                composer.updateRememberedValue(timeoutEffect);
            }
            ComposeForms.launchedEffect(controlsKey, timeoutVideoKey, playingKey, heightKey,
                    (Function2) timeoutEffect, composer);
            // Window effect keys include the window flag's current value, so the effect restarts
            // when the flag is flipped as well as on id or readiness changes.
            Long windowKey = getCurrentId(currentIdState);
            Boolean windowReadyKey = mediaReady;
            Boolean windowFlagKey = (Boolean) windowFlag.getValue();
            boolean windowEffectChanged = composer.changedInstance(window) | composer.changed(mediaReady)
                    | composer.changed(windowFlag);
            Object windowEffect = composer.rememberedValue();
            if (windowEffectChanged || windowEffect == empty) {
                windowEffect = new CoroutineBody(window, mediaReady, windowFlag, null, (byte) 14);
                composer.updateRememberedValue(windowEffect);
            }
            ComposeForms.launchedEffect(windowKey, windowReadyKey, windowFlagKey, window,
                    (Function2) windowEffect, composer);
            Long overlayKey = getCurrentId(currentIdState);
            Boolean overlayEnabled = (Boolean) overlayEnabledState.getValue();
            // The motion flag is null when there is no metadata for the current id, which is
            // itself a distinct key value.
            Boolean overlayFlagKey = metadata != null ? Boolean.valueOf(metadata.motion) : null;
            boolean overlayChanged = composer.changed(overlayEnabledState) | composer.changedInstance(metadata)
                    | composer.changed(overlayFlag);
            Object overlayEffect = composer.rememberedValue();
            if (overlayChanged || overlayEffect == empty) {
                overlayEffect = new OverlayEffect(metadata, overlayEnabledState, overlayFlag, null, (byte) 20);
                composer.updateRememberedValue(overlayEffect);
            }
            ComposeForms.launchedEffect(overlayKey, overlayEnabled, overlayFlagKey, (Function2) overlayEffect,
                    composer);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fullSize = ComposeFields.fillMaxSize(modifier);
            long scrimColor = ThemeColors.scrim(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            // The scrim fades as the dismiss progresses: its alpha is the dismiss alpha times 1 -
            // progress. Example: alpha 1.0 at progress 0.25 gives 0.75.
            float remaining = 1.0F - dismissState.progress();
            Modifier withBackground = ModifierFactory.background(fullSize,
                    ViewerCalls.colorWithAlpha(((Number) dismissState.alpha.getValue()).floatValue() * remaining,
                            scrimColor), RectangleShapeKt.getRectangleShape());
            boolean layerChanged = composer.changed(dismissState);
            Object layerValue = composer.rememberedValue();
            if (layerChanged || layerValue == empty) {
                layerValue = new DismissLayer(dismissState, (byte) 0);
                composer.updateRememberedValue(layerValue);
            }
            // The graphics layer lambda is rebuilt only when the dismiss state object changes; it
            // receives the dismiss state and reads it when the layer is drawn.
            Modifier layered = GraphicsLayerModifierKt.graphicsLayer(withBackground, (Function1) layerValue);
            boolean pagerChanged = composer.changed(pagerState);
            Object scrollValue = composer.rememberedValue();
            if (pagerChanged || scrollValue == empty) {
                scrollValue = new PagerScrollCheck(pagerState);
                composer.updateRememberedValue(scrollValue);
            }
            Function1 canScroll = (Function1) scrollValue;
            boolean swipeChanged = composer.changedInstance(coroutineScope) | composer.changed(pagerState)
                    | composer.changed(swipeThreshold);
            Object swipeValue = composer.rememberedValue();
            if (swipeChanged || swipeValue == empty) {
                // The swipe handler gets the same gesture tracker as the page effect, so both act
                // on one gesture record.
                swipeValue = new SwipeHandler(coroutineScope, pagerState, swipeThreshold, gestureTracker);
                composer.updateRememberedValue(swipeValue);
            }
            Modifier withGestures = ViewerCalls.swipeGestures(layered, gestureTracker, canScroll,
                    (Function1) swipeValue);
            boolean tapChanged = composer.changed(isVideo) | composer.changed(playbackState)
                    | composer.changedInstance(player);
            Object tapValue = composer.rememberedValue();
            if (tapChanged || tapValue == empty) {
                tapValue = new TapHandler(isVideo, playbackState, player);
                composer.updateRememberedValue(tapValue);
            }
            Function0 onTap = (Function0) tapValue;
            // The release handler uses the same keys as the back handler but is a separate
            // DismissHandler built with mode byte 0, so both routes end in a dismiss-handling
            // path.
            boolean releaseChanged = composer.changed(dismissState) | dismissBits == 8388608 | composer.changed(density)
                    | composer.changed(currentIdState) | composer.changedInstance(coroutineScope)
                    | closeBits == 1048576;
            Object releaseHandler = composer.rememberedValue();
            if (releaseChanged || releaseHandler == empty) {
                releaseHandler = new DismissHandler(dismissState, onDismissRequest, density, coroutineScope,
                        currentIdState, onClose, (byte) 0);
                composer.updateRememberedValue(releaseHandler);
            }
            Function0 onRelease = (Function0) releaseHandler;
            // The same PlayerLifecycle class as the disposable effect, built with mode byte 0,
            // serves here as the player event callback for the gesture modifier.
            boolean playerEventChanged = composer.changedInstance(player);
            Object playerEventValue = composer.rememberedValue();
            if (playerEventChanged || playerEventValue == empty) {
                playerEventValue = new PlayerLifecycle(player, (byte) 0);
                composer.updateRememberedValue(playerEventValue);
            }
            Function1 onPlayerEvent = (Function1) playerEventValue;
            boolean swipeUpChanged = composer.changedInstance(currentItem) | composer.changed(detailsVisible);
            Object swipeUpValue = composer.rememberedValue();
            if (swipeUpChanged || swipeUpValue == empty) {
                swipeUpValue = new SwipeUpHandler(currentItem, detailsVisible);
                composer.updateRememberedValue(swipeUpValue);
            }
            // Tap, release, player-event and swipe-up handlers are attached in one modifier on top
            // of the swipe gestures and layer.
            Modifier screenModifier = ViewerCalls.dismissGestures(withGestures, dismissState, onTap, onRelease,
                    onPlayerEvent, (Function0) swipeUpValue, composer, 0);
            // Outer box holding the pager and the overlays
            Alignment topStart = ComposeFields.topStart;
            // The outer box is emitted by hand: startReusableNode opens it and the endNode at the
            // end of the body closes it, so everything emitted in between becomes its children, in
            // that order.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int keyHash = Long.hashCode(ComposeForms.currentKeyHash(composer));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, screenModifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeFields.nodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeFields.setMeasurePolicy;
            NodeUpdates.set(setMeasurePolicy, composer, measurePolicy);
            Function2 setLocalMap = ComposeFields.setLocals;
            NodeUpdates.set(setLocalMap, composer, localMap);
            Integer boxedHash = keyHash;
            Function2 setKeyHash = ComposeFields.setKeyHash;
            NodeUpdates.set(setKeyHash, composer, boxedHash);
            Function2 setModifier = ComposeFields.setModifier;
            NodeUpdates.set(setModifier, composer, materialized);
            // Inner box that follows the dismiss gesture offset
            Modifier innerSize = ComposeFields.fillMaxSize(modifier);
            // The inner box gets an offset lambda built with mode byte 1 of DismissLayer, separate
            // from the layer lambda above, so the content moves with the gesture offset.
            boolean offsetChanged = composer.changed(dismissState);
            Object offsetValue = composer.rememberedValue();
            if (offsetChanged || offsetValue == empty) {
                offsetValue = new DismissLayer(dismissState, (byte) 1);
                composer.updateRememberedValue(offsetValue);
            }
            Modifier shifted = OffsetKt.offset(innerSize, (Function1) offsetValue);
            MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int innerHash = Long.hashCode(ComposeForms.currentKeyHash(composer));
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, shifted);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, innerPolicy);
            NodeUpdates.set(setLocalMap, composer, innerLocals);
            StringUtils.setCompositeKeyHash(innerHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, innerMaterialized);
            Modifier pagerSize = ComposeFields.fillMaxSize(modifier);
            // Page keys are built from the same pages list as the content, so each page keeps its
            // state when the list changes order.
            boolean pagesChanged = composer.changedInstance(pages);
            Object keyValue = composer.rememberedValue();
            if (pagesChanged || keyValue == empty) {
                keyValue = new PageKeyProvider(pages);
                composer.updateRememberedValue(keyValue);
            }
            ViewerCalls.horizontalPager(pagerState, pagerSize, null, null, 1, 0.0F, null, null, false,
                    (Function1) keyValue, null, null, null, null,
                    ComposeForms.rememberComposableLambda(388335204,
                            new PageContent(itemsById, pages, player, dismissState, controlsVisible, searchMode, context,
                                    onPageEvent, pageFlag, overlayFlag, metadataState, gestureTracker, currentIdState,
                                    overlayHeight, playbackState, readyMap),
                            composer),
                    composer, 24624, 196608, 31724);
            // Closes the inner box; the overlays after it are siblings of the pager inside the
            // outer box.
            composer.endNode();
            BoxScopeInstance box = BoxScopeInstance.INSTANCE;
            // Overlays and dialogs exist only while the current item resolves; every branch opens
            // a keyed replace group so the slots of shown and hidden overlays never mix.
            if (currentItem != null) {
                composer.startReplaceGroup(518023873);
                EnterTransition topEnter = TransitionForms.fadeIn(null, 0.0F, 3);
                ExitTransition topExit = TransitionForms.fadeOut(null, 0.0F, 3);
                AnimatedVisibilityKt.AnimatedVisibility(controlsShown, box.align(modifier, ComposeFields.topCenter), topEnter,
                        topExit, null,
                        ComposeForms.rememberComposableLambda(1496545783,
                                new TopOverlayContent(currentItem, mediaReady, isVideo, metadata, extraItemsValue,
                                        dismissState, onDismissRequest, density, currentIdState, coroutineScope, onClose,
                                        windowFlag, player, overlayFlag, searchMode, readyFlag),
                                composer),
                        composer, 200064, 16);
                // The resolved defaults are copied to outer locals here and in the other branches,
                // so the restart object at the end gets the values actually used.
                viewOnlyValue = viewOnly;
                optionalActionValue = optionalAction;
                extraActionValue = extraAction;
                headerValue = headerText;
                BottomOverlayContent bottomContent = new BottomOverlayContent(viewOnlyValue, searchMode, searchResults,
                        detailsVisible, viewerConfig, handled, currentItem, notifier, optionalActionValue, context,
                        trashMode, extraActionValue, headerValue, navigate, playbackState, player, pages,
                        latestVisibleIds, coroutineScope, pagerState, itemActionValue, extraActionsEnabled, fileHelper,
                        mediaItemsState, albumName, albumIdValue, resources, application, confirmItem, albumPick,
                        pendingListItem);
                // The bottom bar lambda is built once and used by either layout below.
                ComposableLambda bottomBar = ComposeForms.rememberComposableLambda(-887872084, bottomContent, composer);
                    Modifier insetPadding = WindowInsetsPaddingKt.windowInsetsPadding(modifier,
                        ViewerCalls.systemBarsOnly(47, composer, 0));
                // A video in landscape gets one overlay holding the player controls together with
                // the bottom bar; otherwise video controls, when present, and the bottom bar are
                // separate overlays.
                if (isVideo && landscape) {
                    composer.startReplaceGroup(523605795);
                    EnterTransition controlsEnter = TransitionForms.fadeIn(null, 0.0F, 3);
                    ExitTransition controlsExit = TransitionForms.fadeOut(null, 0.0F, 3);
                    AnimatedVisibilityKt.AnimatedVisibility(controlsShown,
                            ModifierFactory.padding(box.align(modifier, bottomCenter).then(insetPadding), 12.0F),
                            controlsEnter, controlsExit, null,
                            ComposeForms.rememberComposableLambda(1088783868,
                                    new LandscapeControls(player, bottomBar, overlayHeight), composer),
                            composer, 200064, 16);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(524100307);
                    if (isVideo) {
                        composer.startReplaceGroup(524230786);
                        EnterTransition controlsEnter = TransitionForms.fadeIn(null, 0.0F, 3);
                        ExitTransition controlsExit = TransitionForms.fadeOut(null, 0.0F, 3);
                        AnimatedVisibilityKt.AnimatedVisibility(controlsShown,
                                ModifierExtensions.padding(box.align(modifier, bottomCenter).then(insetPadding), 12.0F,
                                        0.0F, 12.0F, 92.0F, 2),
                                controlsEnter, controlsExit, null,
                                ComposeForms.rememberComposableLambda(1295215832,
                                        new VideoControls(player, overlayHeight), composer),
                                composer, 200064, 16);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(524577304);
                        composer.endReplaceGroup();
                    }
                    EnterTransition barEnter = TransitionForms.fadeIn(null, 0.0F, 3);
                    ExitTransition barExit = TransitionForms.fadeOut(null, 0.0F, 3);
                    // The bar is shifted up by BAR_OFFSET from the bottom edge, above the inset
                    // padding.
                    AnimatedVisibilityKt.AnimatedVisibility(controlsShown,
                            ViewerCalls.offset(box.align(modifier, bottomCenter).then(insetPadding), 0.0F,
                                    -ViewerCalls.BAR_OFFSET + 0.0F, 1),
                            barEnter, barExit, null,
                            ComposeForms.rememberComposableLambda(485963219, new BottomBarHolder(bottomBar), composer),
                            composer, 200064, 16);
                    composer.endReplaceGroup();
                }
                // A pending list item opens the delete dialog; both handlers get the pending state
                // and are stored once, since that state object never changes.
                MediaItem listItem = getPendingListItem(pendingListItem);
                if (listItem == null) {
                    composer.startReplaceGroup(524867370);
                } else {
                    composer.startReplaceGroup(524867371);
                    List dialogItems = CollectionsKt.listOf(listItem);
                    Object dismissValue = composer.rememberedValue();
                    if (dismissValue == empty) {
                        dismissValue = new StateResetter(pendingListItem, (byte) 14);
                        composer.updateRememberedValue(dismissValue);
                    }
                    Function0 onDialogDismiss = (Function0) dismissValue;
                    Object dialogConfirmValue = composer.rememberedValue();
                    if (dialogConfirmValue == empty) {
                        dialogConfirmValue = new StateResetter(pendingListItem, (byte) 15);
                        composer.updateRememberedValue(dialogConfirmValue);
                    }
                    Function0 onDialogConfirm = (Function0) dialogConfirmValue;
                    Companion companion = MediaItem.Companion;
                    ViewerDialogs.deleteDialog(dialogItems, onDialogDismiss, onDialogConfirm, null, composer, 432, 8);
                }
                composer.endReplaceGroup();
                // A pending album pick holds the item and its candidate albums; its handler is
                // rebuilt when the context, item, helper, launcher, notifier or scope changes.
                Pair pick = getPendingAlbumPick(albumPick);
                if (pick == null) {
                    composer.startReplaceGroup(525003429);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(525003430);
                    MediaItem pickItem = (MediaItem) pick.getFirst();
                    List pickAlbums = (List) pick.getSecond();
                    String pickTitle = pickItem.displayName;
                    Object pickDismiss = composer.rememberedValue();
                    if (pickDismiss == empty) {
                        pickDismiss = new StateResetter(albumPick, (byte) 16);
                        composer.updateRememberedValue(pickDismiss);
                    }
                    Function0 onPickDismiss = (Function0) pickDismiss;
                    boolean pickChanged = composer.changedInstance(context) | composer.changedInstance(pickItem)
                            | composer.changedInstance(fileHelper) | composer.changedInstance(launcher)
                            | composer.changedInstance(notifier);
                    boolean scopeChanged;
                    // Scope counts as changed when its slot reads 2048, or when bit 0x1000 asked
                    // for identity tracking and the instance differs; otherwise no comparison
                    // runs.
                    if (scopeBits != 2048 && ((dirty & 0x1000) == 0 || !composer.changedInstance(scope))) {
                        scopeChanged = false;
                    } else {
                        scopeChanged = true;
                    }
                    boolean pickKeysChanged = pickChanged | scopeChanged;
                    Object pickHandler = composer.rememberedValue();
                    if (pickKeysChanged || pickHandler == empty) {
                        pickHandler = new AlbumPickHandler(context, pickItem, fileHelper, launcher, notifier, scope,
                                albumPick, (byte) 4);
                        composer.updateRememberedValue(pickHandler);
                    }
                    ViewerDialogs.albumPickerDialog(pickTitle, pickAlbums, onPickDismiss, (Function1) pickHandler, composer,
                            384);
                    composer.endReplaceGroup();
                }
                // A pending confirm item opens the confirm dialog; its handler is rebuilt when
                // search mode (536870912) or any of the captured objects changes.
                MediaItem confirmTarget = getPendingConfirmItem(confirmItem);
                if (confirmTarget == null) {
                    composer.startReplaceGroup(525320652);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(525320653);
                    String confirmTitle = ComposeForms.stringResource(2131427900, composer);
                    AnnotatedString confirmMessage = new AnnotatedString(StringResources_androidKt.stringResource(2131427474, composer, 0), CollectionsKt.emptyList(), CollectionsKt.emptyList());
                    String confirmLabel = ComposeForms.stringResource(2131427377, composer);
                    boolean confirmChanged = searchModeBits == 536870912 | composer.changedInstance(handled)
                            | composer.changedInstance(confirmTarget) | composer.changedInstance(searchResults)
                            | composer.changedInstance(application) | composer.changedInstance(notifier);
                    Object confirmHandler = composer.rememberedValue();
                    if (confirmChanged || confirmHandler == empty) {
                        confirmHandler = new ConfirmHandler(searchMode, handled, confirmTarget, searchResults, notifier,
                                confirmItem, application);
                        composer.updateRememberedValue(confirmHandler);
                    }
                    Function0 onConfirm = (Function0) confirmHandler;
                    Object confirmDismiss = composer.rememberedValue();
                    if (confirmDismiss == empty) {
                        confirmDismiss = new StateResetter(confirmItem, (byte) 17);
                        composer.updateRememberedValue(confirmDismiss);
                    }
                    DialogHelper.confirmDialog(2130968605, confirmTitle, confirmMessage, confirmLabel, onConfirm,
                            (Function0) confirmDismiss, composer, 196608);
                    composer.endReplaceGroup();
                }
                // The details sheet shows only while the details flag is true; currentItem is
                // non-null here because of the outer branch.
                if (isDetailsVisible(detailsVisible)) {
                    composer.startReplaceGroup(526364082);
                    State visibilityState = ComposeForms.collectAsState(
                            application.getStorage().getStore(), composer);
                    State showHiddenState = ComposeForms.collectAsState(
                            application.getLogger().getNewFoldersFlow(), Boolean.FALSE, composer);
                    // Visibility comes from the stored value for the item's folder key; if that
                    // does not parse, the folder path and the show-hidden setting decide. Hiding
                    // is offered only when the result is not HIDDEN, and never while the map is
                    // null.
                    Map visibilityMap = getVisibilityMap(visibilityState);
                    int canHide;
                    if (visibilityMap != null) {
                        Folder source = currentItem.folder();
                        boolean showHidden = isDefaultShowHidden(showHiddenState);
                        PhotoVisibility.Companion parser = PhotoVisibility.Companion;
                        String stored = (String) visibilityMap.get(source.key());
                        PhotoVisibility resolved = PhotoVisibility.fromStored(stored);
                        if (resolved == null) {
                            resolved = PhotoVisibilityRules.visibilityOf(source.path, showHidden);
                        }
                        if (resolved != PhotoVisibility.HIDDEN) {
                            canHide = 1;
                        } else {
                            canHide = 0;
                        }
                    } else {
                        canHide = 0;
                    }
                    PlaybackState currentPlayback = getPlaybackState(playbackState);
                    Long playbackId = currentPlayback.mediaId;
                    long itemId = currentItem.id;
                    // Playback info is passed only when the player holds this very item; otherwise
                    // the sheet gets null.
                    PlaybackState itemPlayback = playbackId != null && playbackId.longValue() == itemId
                            ? currentPlayback : null;
                    Function2 onEdit;
                    // Editing is offered only outside view-only and search mode and only for items
                    // that are not local.
                    if (!viewOnlyValue && !searchMode && !currentItem.isLocal()) {
                        composer.startReplaceGroup(527084119);
                        boolean editChanged = composer.changedInstance(context) | composer.changedInstance(currentItem)
                                | composer.changedInstance(fileHelper) | composer.changedInstance(launcher)
                                | snackbarBits == 256
                                | (scopeBits == 2048 || (dirty & 0x1000) != 0 && composer.changedInstance(scope));
                        Object editValue = composer.rememberedValue();
                        if (editChanged || editValue == empty) {
                            editValue = new EditHandler(context, currentItem, fileHelper, launcher, snackbarState, scope);
                            composer.updateRememberedValue(editValue);
                        }
                        onEdit = (Function2) editValue;
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(527070323);
                        composer.endReplaceGroup();
                        onEdit = null;
                    }
                    Function0 onDetails;
                    // The details action needs a hideable item outside trash and view-only mode;
                    // (dirty1 & 0xe000000) == 67108864 is onDetailsAction's slot reporting
                    // changed.
                    if (canHide != 0 && !trashMode && !viewOnlyValue) {
                        composer.startReplaceGroup(527463249);
                        boolean detailsChanged = composer.changed(detailsVisible) | (dirty1 & 0xe000000) == 67108864
                                | composer.changedInstance(currentItem);
                        Object detailsValue = composer.rememberedValue();
                        if (detailsChanged || detailsValue == empty) {
                            detailsValue = new DetailsActionHandler(onDetailsAction, currentItem, detailsVisible);
                            composer.updateRememberedValue(detailsValue);
                        }
                        onDetails = (Function0) detailsValue;
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(527569299);
                        composer.endReplaceGroup();
                        onDetails = null;
                    }
                    // Albums are listed only outside trash and view-only mode; otherwise the sheet
                    // gets an empty list.
                    List itemAlbums = !trashMode && !viewOnlyValue
                            ? albumsContainingMedia(albumEntriesState, albumsState, currentItem.id) : emptyList;
                    Function2 onSecondary;
                    // The secondary action is offered only when the caller supplied one and the
                    // screen is not view-only; 536870912 in slot 9 means it changed.
                    if (!viewOnlyValue && secondaryActionValue != null) {
                        composer.startReplaceGroup(527838628);
                        boolean secondaryChanged = composer.changed(detailsVisible)
                                | (dirty1 & 0x70000000) == 536870912;
                        Object secondaryValue = composer.rememberedValue();
                        if (secondaryChanged || secondaryValue == empty) {
                            secondaryValue = new DetailsSecondaryHandler(secondaryActionValue, detailsVisible);
                            composer.updateRememberedValue(secondaryValue);
                        }
                        onSecondary = (Function2) secondaryValue;
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(527824243);
                        composer.endReplaceGroup();
                        onSecondary = null;
                    }
                    boolean hideChanged = composer.changed(detailsVisible);
                    Object hideValue = composer.rememberedValue();
                    if (hideChanged || hideValue == empty) {
                        hideValue = new StateResetter(detailsVisible, (byte) 18);
                        composer.updateRememberedValue(hideValue);
                    }
                    Function0 onHide = (Function0) hideValue;
                    boolean eventChanged = composer.changed(detailsVisible) | composer.changed(eventHandler);
                    Object eventValue = composer.rememberedValue();
                    if (eventChanged || eventValue == empty) {
                        eventValue = new DetailsEventHandler(eventHandler, detailsVisible);
                        composer.updateRememberedValue(eventValue);
                    }
                    Function1 onEvent = (Function1) eventValue;
                    Companion detailsCompanion = MediaItem.Companion;
                    ViewerDialogs.detailsSheet(currentItem, metadata, mediaReady, landscape, itemPlayback, onEdit, onHide,
                            onDetails, itemAlbums, onEvent, onSecondary, composer, 0, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(528122712);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                viewOnlyValue = viewOnly;
                headerValue = headerText;
                optionalActionValue = optionalAction;
                extraActionValue = extraAction;
                composer.startReplaceGroup(528132632);
                composer.endReplaceGroup();
            }
            // dirty >> 6 & 0xe moves snackbarState's slot (bits 7 to 9) down to slot 0, so the
            // host sees the caller's change state for its first parameter: 256, changed, becomes
            // 4.
            Modifier hostAlign = box.align(modifier, bottomCenter);
            SnackbarHostKt.SnackbarHost(snackbarState,
                    ModifierExtensions.padding(WindowInsetsPaddingKt.windowInsetsPadding(hostAlign,
                            ViewerCalls.systemBarsOnly(47, composer, 0)), 0.0F, 0.0F, 0.0F, 92.0F,
                            7),
                    UiParts.bottomSnackbar, composer, dirty >> 6 & 0xe | 0x180, 0);
            // Closes the outer box opened before the pager.
            composer.endNode();
        } else {
            // Skip path: the previous output stays, and the restart values fall back to the raw
            // parameters because defaults were not applied.
            composer.skipToGroupEnd();
            viewOnlyValue = viewOnly;
            headerValue = header;
            extraItemsValue = extraItems;
            itemActionValue = onItemAction;
            optionalActionValue = onOptionalAction;
            secondaryActionValue = onDetailsSecondaryAction;
            extraActionValue = onExtraAction;
        }
        // The restart object gets the resolved values with the original changed and defaults
        // words, so a restart applies the same default rules again.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ViewerScreenRestart(mediaIds, initialId, snackbarState, scope, trashMode,
                    albumIdValue, showControls, viewOnlyValue, headerValue, searchMode, extraItemsValue,
                    extraActionsEnabled, itemActionValue, optionalActionValue, onPageChanged, onPageEvent, onClose,
                    onDismissRequest, onDetailsAction, secondaryActionValue, extraActionValue, changed, changed1,
                    defaults));
        }
    }

    /** Returns (album id, album name) pairs for the albums that contain the given media item. */
    public static final ArrayList albumsContainingMedia(State entriesState, State albumsState,
            long mediaId) {
        // Null entry or album lists are treated as empty, so an item with no data yields an empty
        // result.
        Iterable entries = (List) entriesState.getValue();
        Iterable empty = EmptyList.INSTANCE;
        Iterable iterable = entries == null ? empty : entries;
        ArrayList matching = new ArrayList<>();
        for (Object entry : iterable) {
            if (((AlbumLink) entry).mediaId == mediaId) {
                matching.add(entry);
            }
        }
        // Album ids linked to the item go into a set, so an item linked twice to one album still
        // lists that album once.
        HashSet albumIds = new HashSet<>();
        int size = matching.size();
        int index = 0;
        while (index < size) {
            Object entry = matching.get(index);
            index++;
            albumIds.add(((AlbumLink) entry).albumId);
        }
        // Only albums whose id is in that set are kept. Example: links (1, 9), (2, 9), (3, 4) with
        // mediaId 9 give {1, 2}; albums 1, 2 and 5 reduce to 1 and 2.
        Iterable albums = (List) albumsState.getValue();
        Iterable albumList = albums != null ? albums : empty;
        ArrayList containing = new ArrayList<>();
        for (Object album : albumList) {
            if (albumIds.contains(((TimestampedEntry) album).id)) {
                containing.add(album);
            }
        }
        // Matching albums are sorted with AlbumOrder before mapping, so the result order follows
        // that comparator, not the album list's order.
        Iterable sorted = CollectionsKt.sortedWith(containing, new AlbumOrder((byte) 2));
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (TimestampedEntry album : (Iterable<TimestampedEntry>) sorted) {
            Long id = album.id;
            String name = album.name;
            result.add(new Pair(id, name));
        }
        return result;
    }

    /** Either completes the dismiss when the callback accepts it, or animates the content back. */
    public static final void finishDismissGesture(DismissState dismissState, Function2 onDismissRequest,
            Density density, CoroutineScope scope, LongState currentIdState, Function0 onClose) {
        // An already dismissed state returns at once, so a second release or back press cannot
        // call the callback twice.
        if ((Boolean) dismissState.dismissed.getValue()) {
            return;
        }
        float maxCornerRadius = DpMath.toPx(density, 28.0F);
        float translation = ((Number) dismissState.offset.getValue()).floatValue();
        // Scale shrinks by up to 15% and the corner radius grows to 28dp as progress rises.
        // Example: progress 0.4 gives scale 0.94, a radius of 0.4 × 28dp in pixels, and alpha
        // times 0.6.
        float scale = 1.0F - dismissState.progress() * 0.15F;
        float cornerRadius = dismissState.progress() * maxCornerRadius;
        float remaining = 1.0F - dismissState.progress();
        float alpha = ((Number) dismissState.alpha.getValue()).floatValue() * remaining;
        DismissTransform transform = new DismissTransform();
        transform.translationY = translation;
        transform.scale = scale;
        transform.cornerRadius = cornerRadius;
        transform.alpha = alpha;
        VarHandle.storeStoreFence();
        // The callback receives the transform and the shown id and decides by its result; true
        // sets dismissed and dismissing, which also hides the controls in MediaViewerScreen and
        // stops later calls at the guard above.
        if ((Boolean) onDismissRequest.invoke(transform, currentIdState.getLongValue())) {
            MutableState dismissed = dismissState.dismissed;
            Boolean done = Boolean.TRUE;
            dismissed.setValue(done);
            dismissState.dismissing.setValue(done);
            return;
        }
        // When the callback declines, nothing is marked dismissed here; a coroutine is launched on
        // the given scope with the dismiss state and onClose, and what follows is left to that
        // lambda.
        Async.launch(scope, null, new SuspendDispatchLambda(dismissState, (Runnable) onClose::invoke, null, (byte) 14), 3);
    }

    /**
     * Reads through State.getValue, so calling it during composition subscribes the caller; a
     * value of another type throws ClassCastException.
     */
    public static final MediaItem getPendingListItem(State state) {
        return (MediaItem) state.getValue();
    }

    /**
     * Reads the long directly from the LongState, so the id is not boxed on this path.
     */
    public static final long getCurrentId(LongState state) {
        return state.getLongValue();
    }

    /**
     * Unboxes the stored Boolean; a null value would throw NullPointerException.
     */
    public static final boolean isControlsVisible(State state) {
        return (Boolean) state.getValue();
    }

    public static final boolean isDetailsVisible(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * Boxes the value and writes it into the state, which notifies any reader of that state.
     */
    public static final void setFlag(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * The pair holds the item first and its album list second, as MediaViewerScreen reads them.
     */
    public static final Pair getPendingAlbumPick(State state) {
        return (Pair) state.getValue();
    }

    public static final MediaItem getPendingConfirmItem(State state) {
        return (MediaItem) state.getValue();
    }

    /**
     * May return null, which MediaViewerScreen treats as no metadata for any item.
     */
    public static final Map getMetadataMap(State state) {
        return (Map) state.getValue();
    }

    /**
     * MediaViewerScreen uses this for playing, ended, first-frame and media-id checks against the
     * shown id.
     */
    public static final PlaybackState getPlaybackState(State state) {
        return (PlaybackState) state.getValue();
    }

    /**
     * Reads the int directly from the IntState without boxing.
     */
    public static final int readOverlayHeight(IntState state) {
        return state.getIntValue();
    }

    /**
     * May return null, in which case hiding is not offered in the details sheet.
     */
    public static final Map getVisibilityMap(State state) {
        return (Map) state.getValue();
    }

    /**
     * Unboxes the stored Boolean used as the show-hidden setting when a folder has no stored
     * visibility.
     */
    public static final boolean isDefaultShowHidden(State state) {
        return (Boolean) state.getValue();
    }

    /** Opens a chooser for the given action on the media item, leaving this app out of the choices. */
    public static final void launchMediaIntent(Context context, MediaItem item, String action) {
        // Data and MIME type come from the item, so the target app sees the item's own content URI
        // and type.
        Uri uri = item.contentUri();
        Intent intent = new Intent(action);
        String mimeType = item.mimeType;
        // 1 = grant read access to the target
        Intent prepared = intent.setDataAndType(uri, mimeType).addFlags(1);
        // ATTACH_DATA also receives the type as a plain string extra named mimeType.
        if (action.equals("android.intent.action.ATTACH_DATA")) {
            prepared.putExtra("mimeType", mimeType);
        }
        // Write access is granted only for EDIT and only when the item is writable; a read-only
        // item is offered for editing with read access alone.
        if (action.equals("android.intent.action.EDIT") && item.isWritable) {
            // 2 = grant write access to the target
            prepared.addFlags(2);
        }
        // EXTRA_EXCLUDE_COMPONENTS names MainActivity, so the chooser never lists this app's own
        // activity as a target.
        Intent chooser = Intent.createChooser(prepared, null)
                .putExtra("android.intent.extra.EXCLUDE_COMPONENTS",
                (Parcelable[]) new ComponentName[]{new ComponentName(context, MainActivity.class)});
        // Any Throwable from starting the chooser is caught and the method returns normally, so
        // callers get no signal either way.
        try {
            context.startActivity(chooser);
            return;
        } catch (Throwable error) {
            ResultKt.createFailure(error);
            return;
        }
    }
}
