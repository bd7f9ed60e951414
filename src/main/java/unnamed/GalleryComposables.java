/*
 * Builds a full-screen media viewer with Jetpack Compose. renderGalleryContent collects the media
 * list and item configs from GalleryApplication, keeps the viewer's state in remembered snapshot
 * state, and starts effects for prefetching, preloading, playback, window flags and page changes.
 * It then hands that state to a content lambda drawn inside a surface. drawAsyncImage draws one
 * page as a video surface, an aspect-sized bitmap or placeholder, or a thumbnail. advancePage,
 * shouldLoadItem, reportCurrentItem and readBoolean are plain helpers for moving, filtering and
 * reporting the selected id. Each composable merges per-argument change bits, skips its body when
 * nothing changed, and registers a restart lambda holding its arguments.
 */
package unnamed;

import androidx.compose.material3.CardColors;
import androidx.compose.material3.MaterialTheme;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sh.hnet.gallery.GalleryApplication;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import androidx.media3.exoplayer.ExoPlayer.Builder;
import unnamed.MediaItem.Companion;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.LocalActivityKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.WindowInfo;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class GalleryComposables {
    /**
     * Static composition local: reads are not tracked, so providing a new value recomposes the
     * whole subtree under the provider. Without a provider, readers get the factory's default.
     */
    public static final ProvidableCompositionLocal LOCAL;

    static {
        // Variant 1 of the shared factory class supplies the default value for LOCAL.
        LocalDefaultFactory factory = new LocalDefaultFactory((byte) 1);
        LOCAL = new StaticProvidableCompositionLocal(factory);
    }

    /**
     * Draws one pager page inside a full-size box centred on its content. The content depends on
     * the item and preview: a video gets its thumbnail plus an optional player surface; a positive
     * aspect ratio gets a box of that ratio holding the bitmap or placeholder; anything else gets
     * the thumbnail. Both graphics layers are bound to the page.
     */
    public static final void drawAsyncImage(PageEntry page, MediaItem item, Preview entry, int alpha, ExoPlayer player,
            Composer $composer, int $changed) {
        $composer.startRestartGroup(-74410988);
        // Each argument gets a three-bit slot: page at bit 1, item at 4, entry at 7, alpha at 10,
        // player at 13. Within its slot, 4 means changed and 2 means unchanged, so all five
        // unchanged gives 2+16+128+1024+8192 = 9362.
        int mergedTag$iv = $changed | ($composer.changed(page) ? 4 : 2) | ($composer.changedInstance(item) ? 32 : 16)
                | ($composer.changedInstance(entry) ? 256 : 128) | ($composer.changed(alpha) ? 2048 : 1024)
                | ($composer.changed(player) ? 16384 : 8192);
        // The mask 0x2493 keeps bit 0 and each slot's unchanged bit. With every slot unchanged and
        // bit 0 clear the result is exactly 9362, so the body is skipped and skipToGroupEnd keeps
        // the previous output.
        if ($composer.shouldExecute((mergedTag$iv & 0x2493) != 9362, mergedTag$iv & 1)) {
            // Shared fill-max-size modifier, used by the root box, the thumbnails and the fallback
            // surface size.
            Modifier outerWrapper = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            int pageBits = mergedTag$iv & 0xe;
            // A page slot of 4 means the page changed (asked once above). Asking the composer again
            // only for other values would take a slot in some compositions and not in others.
            int pageChanged = pageBits == 4 ? 1 : 0;
            // Remembered values are read back strictly in call order, so every remember in this
            // body must run in the same sequence on each pass, or each would read another's slot.
            Object value$iv = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The layer lambda is rebuilt when the page changed and otherwise reused, so the
            // graphics layer is not replaced on every recomposition.
            if (pageChanged != 0 || value$iv == empty) {
                PageEntryLambda lambda = new PageEntryLambda((byte) 0);
                value$iv = lambda;
                lambda.page = page;
                // Orders the field write before the lambda is published to the composer, so a
                // reader on another thread never sees page unset.
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(value$iv);
            }
            // The root box carries layer variant 0 bound to the page; the image content below gets
            // variant 1.
            Modifier stateElement = GraphicsLayerModifierKt.graphicsLayer(outerWrapper, (Function1) value$iv);
            MeasurePolicy contentDesc = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // The key hash and composition locals are captured before the node group opens, then
            // written into the node below.
            int currentCompositeKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap currentComposer = $composer.getCurrentCompositionLocalMap();
            Modifier modifierNode = ComposedModifierKt.materializeModifier($composer, stateElement);
            ComposeUiNode.Companion.getClass();
            // On first composition a new layout node is created from the factory; on later passes
            // the existing node is reused in place.
            $composer.startReusableNode();
            boolean inserting = $composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            // The root node receives its measure policy, resolved locals, key hash and
            // materialized modifier. The same four setters are reused for the inner aspect box.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdates.set(setMeasurePolicy, $composer, contentDesc);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdates.set(setLocalMap, $composer, currentComposer);
            Integer keyHash = currentCompositeKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            NodeUpdates.set(setKeyHash, $composer, keyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdates.set(setModifier, $composer, modifierNode);
            // An entry that is neither a BitmapPreview nor a PlaceholderPreview leaves both locals
            // null, which sends a non-video item to the thumbnail branch.
            boolean isBitmap = entry instanceof BitmapPreview;
            PlaceholderPreview noPlaceholder = null;
            BitmapPreview bitmapPreview;
            if (isBitmap) {
                bitmapPreview = (BitmapPreview) entry;
            } else {
                bitmapPreview = null;
            }
            PlaceholderPreview placeholder = entry instanceof PlaceholderPreview ? (PlaceholderPreview) entry : noPlaceholder;
            // Aspect ratio taken from the bitmap or from the placeholder's packed width/height.
            Bitmap bitmap;
            float ratio;
            // The height check prevents division by zero; for example, a 1920x1080 bitmap gives
            // 1920 / 1080 ≈ 1.78.
            if (bitmapPreview != null && (bitmap = bitmapPreview.bitmap).getHeight() > 0) {
                ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            } else if (placeholder != null) {
                long size = placeholder.size;
                // The low 32 bits hold the height and the high 32 bits the width. For example,
                // (400L << 32) | 300 gives a ratio of 400 / 300 ≈ 1.33. A height of zero or less
                // yields 0.
                int height = (int) (size & 0xffffffffL);
                if (height > 0) {
                    ratio = (float) (int) (size >> 32) / height;
                } else {
                    ratio = 0.0F;
                }
            } else {
                ratio = 0.0F;
            }
            // Same page-change rule as the first remember; it is recomputed rather than reused so
            // each remember reads its own slot.
            int pageChanged2 = pageBits == 4 ? 1 : 0;
            Object anonymousClass$iv = $composer.rememberedValue();
            if (pageChanged2 != 0 || anonymousClass$iv == empty) {
                PageEntryLambda lambda = new PageEntryLambda((byte) 1);
                anonymousClass$iv = lambda;
                lambda.page = page;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(anonymousClass$iv);
            }
            // Image layer (variant 1) applied over the full-size modifier, used by the bitmap and
            // the placeholder canvas.
            Modifier imageModifier = GraphicsLayerModifierKt.graphicsLayer(outerWrapper, (Function1) anonymousClass$iv);
            boolean isVideo = item.isVideo;
            ContentScale fitScale = ContentScale.Companion.getFit();
            Modifier emptyModifier = Modifier.Companion;
            // Each branch opens its own replaceable group with a distinct key, so the composer can
            // tell which branch ran last time and discard the other's contents when the choice
            // flips.
            if (isVideo) {
                $composer.startReplaceableGroup(909254121);
                Companion companion = MediaItem.Companion;
                // Shifts the item slot down to slot 0 and the alpha slot to slot 1. The constant
                // 0xd80 fills the slots for the third and fourth arguments.
                int itemFlags = 0xd80 | mergedTag$iv >> 3 & 0xe | mergedTag$iv >> 6 & 0x70;
                Pixels.mediaThumbnail(item, alpha, outerWrapper, fitScale, $composer, itemFlags, 0);
                // Without a player only the thumbnail is drawn, and an empty group keeps the group
                // structure the same shape.
                if (player != null) {
                    $composer.startReplaceableGroup(909389188);
                    // Moves the player's change slot from bit 13 down to the first slot of the
                    // playerSurface call.
                    int playerFlags = mergedTag$iv >> 12 & 0xe;
                    PlayerState playerState = Pixels.rememberPlayerState(player, $composer);
                    PackedSize videoSize = (PackedSize) playerState.videoSize.getValue();
                    long packed;
                    int widthBits;
                    int heightBits;
                    Modifier surfaceModifier;
                    // 9205357640488583168L marks an unspecified size.
                    if (videoSize != null && (packed = videoSize.packed) != 9205357640488583168L
                            && Float.intBitsToFloat(widthBits = (int) (packed >> 32)) > 0.0F
                            && Float.intBitsToFloat(heightBits = (int) (packed & 0xffffffffL)) > 0.0F) {
                        // The ratio is built on a bare Modifier, so a 1280x720 video gets ratio
                        // 1280 / 720 ≈ 1.78 inside the centred root box instead of being
                        // stretched.
                        surfaceModifier = AspectRatioKt.aspectRatio(emptyModifier,
                                Float.intBitsToFloat(widthBits) / Float.intBitsToFloat(heightBits), false);
                    } else {
                        surfaceModifier = outerWrapper;
                    }
                    PlayerViews.playerSurface(player, surfaceModifier, $composer, playerFlags | 0x180);
                    // While coverVisible is true, a second thumbnail is drawn after the surface,
                    // covering it until the player reports otherwise.
                    if ((Boolean) playerState.coverVisible.getValue()) {
                        $composer.startReplaceableGroup(-1079029776);
                        Pixels.mediaThumbnail(item, alpha, outerWrapper, fitScale, $composer, itemFlags, 0);
                    } else {
                        $composer.startReplaceableGroup(909897960);
                    }
                    // This call closes whichever cover group was opened just above; the next one
                    // closes the player group.
                    $composer.endReplaceGroup();
                    $composer.endReplaceGroup();
                } else {
                    $composer.startReplaceableGroup(909915816);
                    $composer.endReplaceGroup();
                }
                $composer.endReplaceGroup();
            } else if (ratio > 0.0F) {
                $composer.startReplaceableGroup(-1079024438);
                // The inner box takes the preview's ratio inside the centred root and aligns its
                // child to the top start.
                Modifier fp = AspectRatioKt.aspectRatio(emptyModifier, ratio, false);
                MeasurePolicy pageProps$iv = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int innerKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
                CompositionLocalMap innerLocals = $composer.getCurrentCompositionLocalMap();
                Modifier innerModifier = ComposedModifierKt.materializeModifier($composer, fp);
                // A second layout node, built from the same factory and setters as the root, holds
                // the aspect-sized content.
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, $composer, pageProps$iv);
                NodeUpdates.set(setLocalMap, $composer, innerLocals);
                NodeUpdates.set(setKeyHash, $composer, innerKeyHash);
                NodeUpdates.set(setModifier, $composer, innerModifier);
                if (bitmapPreview != null) {
                    $composer.startReplaceableGroup(-1183061935);
                    // The bitmap is read through imageLazy and cropped to fill the aspect box.
                    ImageBrush.image((ImageBitmap) bitmapPreview.imageLazy.getValue(), null, imageModifier,
                            ContentScale.Companion.getCrop(), $composer, 24624);
                    $composer.endReplaceGroup();
                } else if (placeholder != null) {
                    $composer.startReplaceableGroup(-1182893574);
                    // The draw callback is created once and never rebuilt, because it captures
                    // nothing from this call.
                    Object drawValue = $composer.rememberedValue();
                    if (drawValue == empty) {
                        drawValue = new ProgressCallback((byte) 28);
                        $composer.updateRememberedValue(drawValue);
                    }
                    Function1 onDraw = (Function1) drawValue;
                    boolean placeholderChanged = $composer.changed(placeholder);
                    Object sizeValue = $composer.rememberedValue();
                    // The size lambda captures the placeholder, so it is rebuilt whenever the
                    // placeholder changes.
                    if (placeholderChanged || sizeValue == empty) {
                        ValueLambda lambda = new ValueLambda((byte) 20);
                        sizeValue = lambda;
                        lambda.value = placeholder;
                        VarHandle.storeStoreFence();
                        $composer.updateRememberedValue(sizeValue);
                    }
                    ComposeEffects.drawCanvas(onDraw, imageModifier, (Function1) sizeValue, $composer, 6);
                    $composer.endReplaceGroup();
                } else {
                    // With neither preview type present the aspect box stays empty.
                    $composer.startReplaceableGroup(-1182425567);
                    $composer.endReplaceGroup();
                }
                // Closes the inner node opened at 152-157. The endReplaceGroup() after it closes the
                // replaceable group from 146.
                $composer.endNode();
                $composer.endReplaceGroup();
            } else {
                // A ratio of 0 (no usable bitmap or placeholder size) falls back to the media
                // thumbnail at full size.
                $composer.startReplaceableGroup(-1078998896);
                Companion companion = MediaItem.Companion;
                Pixels.mediaThumbnail(item, alpha, outerWrapper, fitScale, $composer,
                        0xd80 | mergedTag$iv >> 3 & 0xe | mergedTag$iv >> 6 & 0x70, 0);
                $composer.endReplaceGroup();
            }
            // Closes the root node opened at the top of the body.
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }
        // A non-null scope means the body read state; the restart lambda keeps all five arguments
        // so the composer can rerun just this call when that state changes.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            ItemRestartLambda restart = new ItemRestartLambda((byte) 6);
            restart.page = page;
            restart.item = item;
            restart.preview = entry;
            restart.alpha = alpha;
            restart.player = player;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Top-level viewer composable. It gathers items, configs, window and activity, keeps all
     * mutable viewer state in remembered snapshot objects, keys effects on that state, and hands
     * everything to GalleryContentLambda inside a surface. page supplies the id order and initial
     * id; handler receives the id to report.
     */
    public static final void renderGalleryContent(PageHandler page, Function1 handler, Composer $composer, int $changed) {
        List ids = page.ids;
        // getClass serves as a null check, throwing NullPointerException if handler is null before
        // any composition work starts.
        handler.getClass();
        $composer.startRestartGroup(1500316156);
        int mergedTag$iv = $changed | ($composer.changed(page) ? 4 : 2) | ($composer.changed(handler) ? 32 : 16);
        // Page and handler take slots at bits 1 and 4, so both unchanged gives 2 + 16 = 18, which
        // the mask 0x13 matches, and the body is skipped.
        if ($composer.shouldExecute((mergedTag$iv & 0x13) != 18, mergedTag$iv & 1)) {
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Context applicationContext = context.getApplicationContext();
            applicationContext.getClass();
            // The cast throws ClassCastException if the application object is not a
            // GalleryApplication.
            GalleryApplication application = (GalleryApplication) applicationContext;
            Activity activity = (Activity) $composer.consume(LocalActivityKt.getLocalActivity());
            // Without a hosting activity, window stays null, and the window disposer and
            // window-flag effect receive null.
            Window window;
            if (activity != null) {
                window = activity.getWindow();
            } else {
                window = null;
            }
            View view = (View) $composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            // Both flows start as null, and null items means the list has not arrived yet;
            // shouldLoadItem treats that as loadable.
            State itemsState = SnapshotStateKt.collectAsState(application.getNetworkClient().getMediaFlow(), null, $composer, 0, 1);
            State itemConfigs = SnapshotStateKt.collectAsState(application.getPreferences().getMutex(), null, $composer, 0, 1);
            boolean itemsChanged = $composer.changedInstance((List) itemsState.getValue());
            Object storeValue = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The id-to-item map is rebuilt only when a different list instance arrives, not on
            // every recomposition.
            if (itemsChanged || storeValue == empty) {
                Iterable items = (List) itemsState.getValue();
                if (items == null) {
                    items = EmptyList.INSTANCE;
                }
                // collectionSizeOrDefault uses 10 when the items are not a Collection; the map
                // starts with room for at least 16 entries.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                Map byId = new LinkedHashMap<>(initialCapacity);
                // For a duplicate id the later item replaces the earlier value, but the
                // LinkedHashMap keeps the key in its first position.
                for (Object element : items) {
                    byId.put(((MediaItem) element).id, element);
                }
                $composer.updateRememberedValue(byId);
                storeValue = byId;
            }
            Map imageStore = (Map) storeValue;
            Object coordinatorValue = $composer.rememberedValue();
            if (coordinatorValue == empty) {
                // A snapshot set of ids. Any id in it fails shouldLoadItem, and its size keys the
                // prefetch effect.
                coordinatorValue = new SnapshotStateSet();
                $composer.updateRememberedValue(coordinatorValue);
            }
            SnapshotStateSet autoScrollCoordinator = (SnapshotStateSet) coordinatorValue;
            Object animatorsValue = $composer.rememberedValue();
            if (animatorsValue == empty) {
                // Whether system animators are enabled is sampled on first composition only; a
                // later settings change is not seen here.
                animatorsValue = ValueAnimator.areAnimatorsEnabled();
                $composer.updateRememberedValue(animatorsValue);
            }
            boolean animatorsEnabled = (Boolean) animatorsValue;
            long containerSize = ScreenInfo.getContainerSize((WindowInfo) $composer.consume(CompositionLocalsKt.getLocalWindowInfo()));
            // Longer side of the container, at least 1. For example, 1080x2400 gives 2400; a
            // zero-sized container gives 1.
            int maxDimension = Math.max((int) (containerSize >> 32), (int) (containerSize & 0xffffffffL));
            if (maxDimension < 1) {
                maxDimension = 1;
            }
            int cacheSize = BitmapMemoryCache.nearestSize(Integer.MAX_VALUE);
            Object overlayShownValue = $composer.rememberedValue();
            if (overlayShownValue == empty) {
                overlayShownValue = ComposeForms.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(overlayShownValue);
            }
            MutableState overlayShown = (MutableState) overlayShownValue;
            Object settingsCounterValue = $composer.rememberedValue();
            if (settingsCounterValue == empty) {
                // Counter starting at 5. It is handed to the settings effect and is one of the
                // page-change effect's keys.
                settingsCounterValue = SnapshotIntStateKt.mutableIntStateOf(5);
                $composer.updateRememberedValue(settingsCounterValue);
            }
            MutableIntState settingsCounter = (MutableIntState) settingsCounterValue;
            Object effectValue = $composer.rememberedValue();
            if (effectValue == empty) {
                effectValue = ComposeForms.mutableStateOf(TransitionType.CROSSFADE);
                $composer.updateRememberedValue(effectValue);
            }
            MutableState effectState = (MutableState) effectValue;
            boolean applicationChanged = $composer.changed(application);
            Object settingsEffectValue = $composer.rememberedValue();
            if (applicationChanged || settingsEffectValue == empty) {
                // The settings effect is rebuilt if the application instance changes and is
                // launched with Unit as its key.
                SettingsEffect settingsEffect = new SettingsEffect(application, settingsCounter, effectState, overlayShown, null);
                $composer.updateRememberedValue(settingsEffect);
                settingsEffectValue = settingsEffect;
            }
            ComposeForms.launchedEffect((Function2) settingsEffectValue, $composer, Unit.INSTANCE);
            Object autoPlayValue = $composer.rememberedValue();
            if (autoPlayValue == empty) {
                // Auto-play starts on. readBoolean relies on it holding a non-null Boolean.
                autoPlayValue = ComposeForms.mutableStateOf(Boolean.TRUE);
                $composer.updateRememberedValue(autoPlayValue);
            }
            MutableState autoPlay = (MutableState) autoPlayValue;
            Object overlayVisibleValue = $composer.rememberedValue();
            if (overlayVisibleValue == empty) {
                overlayVisibleValue = ComposeForms.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(overlayVisibleValue);
            }
            MutableState overlayVisible = (MutableState) overlayVisibleValue;
            Object overlayCounterValue = $composer.rememberedValue();
            if (overlayCounterValue == empty) {
                overlayCounterValue = SnapshotIntStateKt.mutableIntStateOf(0);
                $composer.updateRememberedValue(overlayCounterValue);
            }
            MutableIntState overlayCounter = (MutableIntState) overlayCounterValue;
            Object currentIdValue = $composer.rememberedValue();
            // The starting id is chosen once, on first composition. Later changes to page.ids do
            // not reselect it.
            if (currentIdValue == empty) {
                long initialId = page.initialId;
                LoadablePredicate predicate = new LoadablePredicate(autoScrollCoordinator, imageStore, itemsState, (byte) 1);
                ids.getClass();
                Long startId;
                // initialId is kept only if page.ids contains it and the predicate accepts it;
                // otherwise the first accepted id in list order wins.
                if (!ids.contains(initialId) || !(Boolean) predicate.invoke(initialId)) {
                    // Fall back to the first id that can be loaded.
                    Iterator iterator = ids.iterator();
                    Object match = null;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if ((Boolean) predicate.invoke(next)) {
                            match = next;
                            break;
                        }
                    }
                    // If no id is accepted, startId is null, and everything keyed on the current
                    // id treats the viewer as having no selection.
                    startId = (Long) match;
                } else {
                    startId = initialId;
                }
                currentIdValue = ComposeForms.mutableStateOf(startId);
                $composer.updateRememberedValue(currentIdValue);
            }
            MutableState currentId = (MutableState) currentIdValue;
            Object pageCounterValue = $composer.rememberedValue();
            if (pageCounterValue == empty) {
                pageCounterValue = SnapshotIntStateKt.mutableIntStateOf(0);
                $composer.updateRememberedValue(pageCounterValue);
            }
            MutableIntState pageCounter = (MutableIntState) pageCounterValue;
            Object stackValue = $composer.rememberedValue();
            if (stackValue == empty) {
                // Stack of PageEntry objects whose last element is the page being shown; the
                // effects push to and read from it.
                stackValue = new SnapshotStateList();
                $composer.updateRememberedValue(stackValue);
            }
            SnapshotStateList stack = (SnapshotStateList) stackValue;
            Object itemStatesValue = $composer.rememberedValue();
            if (itemStatesValue == empty) {
                // Map keyed by item id; an entry marks a non-video item as ready, which feeds the
                // page-change effect.
                itemStatesValue = SnapshotStateKt.mutableStateMapOf();
                $composer.updateRememberedValue(itemStatesValue);
            }
            SnapshotStateMap itemStates = (SnapshotStateMap) itemStatesValue;
            int handlerBits = mergedTag$iv & 0x70;
            int pageBits = mergedTag$iv & 0xe;
            // A handler slot of 32 means the handler changed. The page check follows the same rule
            // as in drawAsyncImage.
            int backChanged = (handlerBits == 32 ? 1 : 0) | (pageBits == 4 ? 1 : 0);
            Object backValue = $composer.rememberedValue();
            if (backChanged != 0 || backValue == empty) {
                CurrentItemReport callback = new CurrentItemReport((byte) 16);
                backValue = callback;
                callback.handler = handler;
                callback.stack = stack;
                callback.pager = page;
                callback.currentId = currentId;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(backValue);
            }
            BackHandlerKt.BackHandler(false, (Function0) backValue, $composer, 0, 1);
            Long shownId = (Long) currentId.getValue();
            int reportChanged = (handlerBits == 32 ? 1 : 0) | (pageBits == 4 ? 1 : 0);
            Object reportValue = $composer.rememberedValue();
            if (reportChanged != 0 || reportValue == empty) {
                // The report effect is rebuilt on handler or page change and keyed on the shown
                // id, so it runs again after every selection change.
                DataSuspendLambda reportEffect = new DataSuspendLambda(handler, page, currentId, null, (byte) 8);
                $composer.updateRememberedValue(reportEffect);
                reportValue = reportEffect;
            }
            ComposeForms.launchedEffect((Function2) reportValue, $composer, shownId);
            // Keying prefetch on the set's size reruns it each time an id is added to or removed
            // from the loaded set.
            Integer loadedCount = autoScrollCoordinator.size();
            boolean prefetchChanged = $composer.changedInstance(itemsState) | $composer.changed(imageStore)
                    | (pageBits == 4);
            Object prefetchValue = $composer.rememberedValue();
            Long nextId = null;
            if (prefetchChanged || prefetchValue == empty) {
                prefetchValue = new PrefetchEffect(currentId, autoScrollCoordinator, imageStore, itemsState, page, pageCounter, null);
                $composer.updateRememberedValue(prefetchValue);
            }
            ComposeCalls.launchedEffect(imageStore, loadedCount, (Function2) prefetchValue, $composer);
            boolean activityChanged = $composer.changed(activity);
            Object activityValue = $composer.rememberedValue();
            if (activityChanged || activityValue == empty) {
                // Disposable effects keyed on the activity, view and window; each disposer is
                // rebuilt when its key object changes.
                ActivityDisposer activityDisposer = new ActivityDisposer((byte) 2);
                activityValue = activityDisposer;
                activityDisposer.activity = activity;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(activityValue);
            }
            ComposeCalls.disposableEffect(activity, (Function1) activityValue, $composer);
            boolean viewChanged = $composer.changed(view);
            Object viewValue = $composer.rememberedValue();
            if (viewChanged || viewValue == empty) {
                ValueLambda viewLambda = new ValueLambda((byte) 21);
                viewValue = viewLambda;
                viewLambda.value = view;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(viewValue);
            }
            ComposeCalls.disposableEffect(view, (Function1) viewValue, $composer);
            boolean windowChanged = $composer.changed(window) | $composer.changed(view);
            Object windowValue = $composer.rememberedValue();
            if (windowChanged || windowValue == empty) {
                WindowDisposer windowDisposer = new WindowDisposer();
                windowValue = windowDisposer;
                windowDisposer.window = window;
                windowDisposer.view = view;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(windowValue);
            }
            ComposeCalls.disposableEffect(window, (Function1) windowValue, $composer);
            boolean configsChanged = $composer.changedInstance((Map) itemConfigs.getValue());
            Object flagValue = $composer.rememberedValue();
            if (configsChanged || flagValue == empty) {
                boolean anyFlagged = false;
                // True when any id in page order has a config with gainmap set. It is recomputed
                // only when a new configs map instance arrives, not when ids change.
                if (ids == null || !ids.isEmpty()) {
                    Iterator iterator = ids.iterator();
                    while (iterator.hasNext()) {
                        long id = ((Number) iterator.next()).longValue();
                        Map configs = (Map) itemConfigs.getValue();
                        if (configs != null) {
                            ItemConfig config = (ItemConfig) configs.get(id);
                            if (config != null && config.gainmap) {
                                anyFlagged = true;
                                break;
                            }
                        }
                    }
                }
                flagValue = anyFlagged;
                $composer.updateRememberedValue(flagValue);
            }
            Boolean flagged = (Boolean) flagValue;
            boolean flaggedValue = flagged;
            boolean windowFlagChanged = $composer.changed(window) | $composer.changed(flaggedValue);
            Object windowFlagValue = $composer.rememberedValue();
            if (windowFlagChanged || windowFlagValue == empty) {
                // The flag effect is rebuilt and relaunched when either the window or the computed
                // flag changes.
                windowFlagValue = new WindowFlagEffect(window, flaggedValue, null, (byte) 11);
                $composer.updateRememberedValue(windowFlagValue);
            }
            ComposeCalls.launchedEffect(flagged, window, (Function2) windowFlagValue, $composer);
            Object playerValue = $composer.rememberedValue();
            if (playerValue == empty) {
                // One player per composition, built from the application context and muted before
                // first use.
                ExoPlayer created = new Builder(context.getApplicationContext()).build();
                playerValue = created;
                created.setVolume(0.0F);
                $composer.updateRememberedValue(playerValue);
            }
            ExoPlayer player = (ExoPlayer) playerValue;
            player.getClass();
            Object playedIndexValue = $composer.rememberedValue();
            if (playedIndexValue == empty) {
                // Both indices start at -1, meaning no index yet; the player disposer and
                // page-change effect share them.
                playedIndexValue = SnapshotIntStateKt.mutableIntStateOf(-1);
                $composer.updateRememberedValue(playedIndexValue);
            }
            MutableIntState playedIndex = (MutableIntState) playedIndexValue;
            Object shownIndexValue = $composer.rememberedValue();
            if (shownIndexValue == empty) {
                shownIndexValue = SnapshotIntStateKt.mutableIntStateOf(-1);
                $composer.updateRememberedValue(shownIndexValue);
            }
            MutableIntState shownIndex = (MutableIntState) shownIndexValue;
            boolean playerChanged = $composer.changed(player);
            Object playerDisposerValue = $composer.rememberedValue();
            if (playerChanged || playerDisposerValue == empty) {
                // The player disposer holds the player, both indices, the stack and the loaded
                // set, and is rebuilt only if the player instance changes.
                PlayerDisposer playerDisposer = new PlayerDisposer((byte) 10);
                playerDisposerValue = playerDisposer;
                playerDisposer.player = player;
                playerDisposer.playedIndex = playedIndex;
                playerDisposer.shownIndex = shownIndex;
                playerDisposer.stack = stack;
                playerDisposer.loaded = autoScrollCoordinator;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(playerDisposerValue);
            }
            ComposeCalls.disposableEffect(player, (Function1) playerDisposerValue, $composer);
            Integer pageCount = pageCounter.getIntValue();
            Boolean overlayShownNow = (Boolean) overlayShown.getValue();
            overlayShownNow.getClass();
            boolean storeChanged = $composer.changed(imageStore);
            Object transitionValue = $composer.rememberedValue();
            if (storeChanged || transitionValue == empty) {
                // The transition effect reruns when the page counter moves or overlayShown flips,
                // and is rebuilt when the item map changes.
                transitionValue = new TransitionEffect(imageStore, animatorsEnabled, stack, overlayShown, currentId, effectState,
                        pageCounter, null);
                $composer.updateRememberedValue(transitionValue);
            }
            ComposeCalls.launchedEffect(pageCount, overlayShownNow, (Function2) transitionValue, $composer);
            // The current page is the top of the stack; currentItem is null when the stack is
            // empty or its id is missing from the map.
            PageEntry current = (PageEntry) CollectionsKt.lastOrNull(stack);
            MediaItem currentItem;
            if (current != null) {
                currentItem = (MediaItem) imageStore.get(current.id);
            } else {
                currentItem = null;
            }
            Number selectedId = (Long) currentId.getValue();
            // With no selection the empty group stands in for the predicate remember, and nextId
            // stays null.
            if (selectedId == null) {
                $composer.startReplaceableGroup(-1799245419);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceableGroup(-1799245418);
                long selected = selectedId.longValue();
                boolean predicateChanged = $composer.changedInstance(itemsState) | $composer.changed(imageStore);
                Object predicateValue = $composer.rememberedValue();
                if (predicateChanged || predicateValue == empty) {
                    predicateValue = new LoadablePredicate(autoScrollCoordinator, imageStore, itemsState, (byte) 2);
                    $composer.updateRememberedValue(predicateValue);
                }
                // Next id after the selected one that the predicate accepts, looked up in page
                // order on every pass.
                nextId = PageOrder.nextMatching(ids, selected, (Function1) (Lambda) predicateValue);
                $composer.endReplaceGroup();
            }
            Long selectedNow = (Long) currentId.getValue();
            boolean preloadChanged = $composer.changedInstance(nextId) | $composer.changed(imageStore) | $composer.changed(context)
                    | $composer.changed(maxDimension);
            Object preloadValue = $composer.rememberedValue();
            if (preloadChanged || preloadValue == empty) {
                // The preload effect is keyed on both the selected id and the next id, and gets
                // maxDimension to size what it loads.
                preloadValue = new PreloadEffect(stack, nextId, itemStates, imageStore, context, maxDimension, autoScrollCoordinator,
                        currentId, null);
                $composer.updateRememberedValue(preloadValue);
            }
            ComposeCalls.launchedEffect(selectedNow, nextId, (Function2) preloadValue, $composer);
            boolean playbackChanged = $composer.changed(current) | $composer.changed(imageStore) | $composer.changed(player);
            Object playbackValue = $composer.rememberedValue();
            if (playbackChanged || playbackValue == empty) {
                // The playback worker is relaunched whenever the current page entry changes.
                playbackValue = new SuspendWorker(current, imageStore, player, playedIndex, autoPlay, null, (byte) 4);
                $composer.updateRememberedValue(playbackValue);
            }
            Function2 playbackBlock = (Function2) playbackValue;
            ComposeForms.launchedEffect(playbackBlock, $composer, current);
            // Throws NullPointerException if autoPlay ever holds null.
            Boolean autoPlaying = readBoolean(autoPlay);
            boolean controlChanged = $composer.changed(player);
            Object controlValue = $composer.rememberedValue();
            if (controlChanged || controlValue == empty) {
                controlValue = new PlayerControlEffect(player, autoPlay, null, (byte) 26);
                $composer.updateRememberedValue(controlValue);
            }
            ComposeForms.launchedEffect((Function2) controlValue, $composer, autoPlaying);
            boolean ready;
            // Videos count as ready at once; other items only once itemStates holds an entry for
            // their id.
            if (currentItem != null && (currentItem.isVideo || itemStates.containsKey(currentItem.id))) {
                ready = true;
            } else {
                ready = false;
            }
            // Changing any of these five values (page, auto-play, settings counter, readiness,
            // shown index) restarts the page-change effect.
            Object[] keys = new Object[5];
            keys[0] = current;
            (keys[1] = (Boolean) autoPlay.getValue()).getClass();
            keys[2] = settingsCounter.getIntValue();
            keys[3] = ready;
            keys[4] = shownIndex.getIntValue();
            boolean pageChangeChanged = $composer.changed(current) | $composer.changed(currentItem)
                    | (pageBits == 4) | $composer.changedInstance(itemsState)
                    | $composer.changed(imageStore) | $composer.changed(ready);
            Object pageChangeValue = $composer.rememberedValue();
            if (pageChangeChanged || pageChangeValue == empty) {
                PageChangeEffect pageChange = new PageChangeEffect(current, currentItem, ready, shownIndex, pageCounter, page,
                        currentId, autoScrollCoordinator, imageStore, itemsState, autoPlay, settingsCounter, null);
                $composer.updateRememberedValue(pageChange);
                pageChangeValue = pageChange;
            }
            ComposeForms.launchedEffectKeys(keys, (Function2) pageChangeValue, $composer);
            Boolean overlayVisibleNow = (Boolean) overlayVisible.getValue();
            overlayVisibleNow.getClass();
            Integer overlayCount = overlayCounter.getIntValue();
            // The reset effect is created once and relaunched each time overlay visibility or its
            // counter changes.
            Object resetValue = $composer.rememberedValue();
            if (resetValue == empty) {
                resetValue = new ResetEffect(overlayVisible, null, (byte) 3);
                $composer.updateRememberedValue(resetValue);
            }
            ComposeCalls.launchedEffect(overlayVisibleNow, overlayCount, (Function2) resetValue, $composer);
            long background = ThemeColors.background(MaterialTheme.INSTANCE.getColorScheme($composer, 6));
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // A new content lambda is built on each pass; rememberComposableLambda keeps one
            // composable instance and swaps in this block, so readers of it are not recreated.
            GalleryContentLambda content = new GalleryContentLambda();
            content.overlayVisible = overlayVisible;
            content.overlayCounter = overlayCounter;
            content.stack = stack;
            content.items = imageStore;
            content.currentPage = current;
            content.itemStates = itemStates;
            content.cacheSize = cacheSize;
            content.player = player;
            content.pager = page;
            content.loaded = autoScrollCoordinator;
            content.itemsState = itemsState;
            content.currentId = currentId;
            content.handler = handler;
            content.autoPlay = autoPlay;
            content.effectState = effectState;
            content.settingsCounter = settingsCounter;
            VarHandle.storeStoreFence();
            // Full-size surface painted with the theme background, drawing the content lambda.
            Surfaces.surface(fill, null, background, 0L, 0.0F, 0.0F, (Function2) ComposableLambdaKt.rememberComposableLambda(-2141702911, true, content, $composer, 54),
                    $composer, 12582918, 122);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps page and handler so the composer can rerun only this call.
            GalleryRestartLambda restart = new GalleryRestartLambda((byte) 20);
            restart.pager = page;
            restart.handler = handler;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Moves the selection to the next id after the current one that shouldLoadItem accepts, or to
     * null when none follows. Then it bumps the counter.
     */
    public static final void advancePage(PageHandler pager, MutableState currentId, SnapshotStateSet loadedIds, Map items,
            State itemsState, MutableIntState counter) {
        Long value = (Long) currentId.getValue();

        // With nothing selected, neither the id nor the counter changes.
        if (value == null) {
            return;
        }

        long id = value;
        currentId.setValue(PageOrder.nextMatching(pager.ids, id, new LoadablePredicate(loadedIds, items, itemsState, (byte) 0)));
        // The counter is bumped even when the id is unchanged or becomes null; effects keyed on
        // the counter rerun either way.
        counter.setIntValue(counter.getIntValue() + 1);
    }

    /**
     * Decides whether an id may be shown. For example, an id already in loadedIds gives false.
     * With the list not loaded (null), any other id gives true. Once loaded, only an id mapped to
     * an item that is not excluded gives true.
     */
    public static final boolean shouldLoadItem(SnapshotStateSet loadedIds, Map items, State itemsState, long id) {
        if (!loadedIds.contains(id)) {
            if ((List) itemsState.getValue() != null) {
                MediaItem item = (MediaItem) items.get(id);
                if (item == null || item.isExcluded) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Reports exactly one id to the handler: the selected id if set, else the top page's id, else
     * the pager's initial id.
     */
    public static final void reportCurrentItem(Function1 handler, SnapshotStateList stack, PageHandler pager, State currentId) {
        Long value = (Long) currentId.getValue();
        long id;

        if (value != null) {
            id = value;
        } else {
            PageEntry top = (PageEntry) CollectionsKt.lastOrNull(stack);
            Long topId;

            if (top != null) {
                topId = top.id;
            } else {
                topId = null;
            }

            id = topId != null ? topId.longValue() : pager.initialId;
        }

        handler.invoke(id);
    }

    /**
     * Unboxes the state's Boolean; a null value throws NullPointerException.
     */
    public static final boolean readBoolean(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * Wraps overlay content in a card coloured from the theme's surface container. All six
     * arguments are passed to OverlayContentLambda for the card body.
     */
    public static final void renderThemedOverlay(boolean visible, Function0 onComplete, TransitionType effect, Function1 config,
            int alpha, Function1 sourceRect, Composer $composer, int $changed) {
        $composer.startRestartGroup(1785785040);
        // Only visible (bit 1), effect ordinal (bit 7) and alpha (bit 13) are checked here. The
        // slots for onComplete, config and sourceRect come only from $changed.
        int dirty = $changed | ($composer.changed(visible) ? 4 : 2) | ($composer.changed(effect.ordinal()) ? 256 : 128)
                | ($composer.changed(alpha) ? 16384 : 8192);
        // Skipped only when all six slots read unchanged: 2+16+128+1024+8192+65536 = 74898. So the
        // caller must also mark the three unchecked arguments as unchanged.
        if ($composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            CardColors colors = OverlayColors.forBackground(
                    ThemeColors.surfaceContainer(MaterialTheme.INSTANCE.getColorScheme($composer, 6)), $composer);
            OverlayContentLambda content = new OverlayContentLambda((byte) 1);
            content.visible = visible;
            content.onComplete = onComplete;
            content.effect = effect;
            content.config = config;
            content.alpha = alpha;
            content.sourceRect = sourceRect;
            VarHandle.storeStoreFence();
            Overlays.card(null, colors, null, null, 3.0F, (Function3) ComposableLambdaKt.rememberComposableLambda(503100441, true, content, $composer, 54), $composer,
                    100663302, 762);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps all six arguments so the composer can rerun this overlay
            // alone.
            OverlayRestartLambda restart = new OverlayRestartLambda((byte) 0);
            restart.visible = visible;
            restart.onComplete = onComplete;
            restart.effect = effect;
            restart.config = config;
            restart.alpha = alpha;
            restart.sourceRect = sourceRect;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }
}
