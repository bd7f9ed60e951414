/*
 * Composes a photo timeline grid sized from the incoming box constraints. A column count and dp
 * spacing come from the window width and the layout mode, and pixel sizes are remembered. A photo
 * map is produced in the background and turned into per-key place labels. Several derived states
 * (layout metrics, scroll metrics, selection, column offset) are built from remembered functions
 * and shared by three launched effects, a gesture pointer handler and the grid's item content.
 * TimelineItems draws the grid through a chain of two pointer handlers and a draw pass. A non-null
 * sheet target in filterState adds a detail sheet in its own replace group.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.draw.DrawModifierKt;

import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells.Fixed;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.unit.Density;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import sh.hnet.gallery.R;

/**
 * Grid content built from the incoming constraints. Every remembered value below sits in a
 * positional slot, so the order of composer.rememberedValue() reads must not change between compositions.
 */
public final class GalleryScreen implements Function3 {
    /**
     * Filled by whoever creates this object before each invoke; invoke copies every field into a
     * local and never writes any back.
     */
    public ResultMapper topContent;
    public ResultMapper bottomContent;
    public ResultMapper sideContent;
    public Map labelMap;
    public boolean isExpanded;
    public LocalDate selectedDate;
    public boolean isLoading;
    public ResultMapper headerContent;
    public GridStateHolder gridState;
    public ResultMapper footerContent;
    public MutableState titleState;
    public MutableState subtitleState;
    public MutableState countState;
    public MutableState filterState;
    /**
     * Supplies the base column count through scale() and chooses compact spacing through
     * isCompact(); its ordinal keys the count effect and the grid content.
     */
    public GridLayoutMode viewModel;
    public DateGroups pagerState;
    public Map itemsById;
    /**
     * When positive, leadingSize is read from the zeroSize state; otherwise leadingSize stays 0.
     * Also keys the column function and both grid effects.
     */
    public int columnCount;
    public GridScrollState listState;
    public ContentResolver contentResolver;
    public LazyGridState actions;
    public Map itemCache;
    public SelectionState layoutInfo;
    public List itemList;
    public GridScrollState scrollState;
    /**
     * Passed as the last value of the grid's PaddingValues.
     */
    public float spacing;
    public MutableState selectionState;
    /**
     * Handed to the gesture handler as its coroutine scope.
     */
    public CoroutineScope pressedItem;
    public GestureConfig dragState;
    public MutableState expandedState;

    @Override
    public final Object invoke(Object sizeArg, Object composerArg, Object changedArg) {
        GridLayoutMode viewModel = this.viewModel;
        DateGroups pagerState = this.pagerState;
        Map itemsById = this.itemsById;
        int columnCount = this.columnCount;
        GridScrollState listState = this.listState;
        ContentResolver contentResolver = this.contentResolver;
        LazyGridState actions = this.actions;
        Map itemCache = this.itemCache;
        SelectionState layoutInfo = this.layoutInfo;
        List itemList = this.itemList;
        GridScrollState scrollState = this.scrollState;
        float spacing = this.spacing;
        MutableState selectionState = this.selectionState;
        CoroutineScope pressedItem = this.pressedItem;
        GestureConfig dragState = this.dragState;
        MutableState expandedState = this.expandedState;
        ResultMapper topContent = this.topContent;
        ResultMapper bottomContent = this.bottomContent;
        ResultMapper sideContent = this.sideContent;
        Map labelMap = this.labelMap;
        boolean isExpanded = this.isExpanded;
        LocalDate selectedDate = this.selectedDate;
        boolean isLoading = this.isLoading;
        ResultMapper headerContent = this.headerContent;
        GridStateHolder gridState = this.gridState;
        ResultMapper footerContent = this.footerContent;
        MutableState titleState = this.titleState;
        MutableState subtitleState = this.subtitleState;
        MutableState countState = this.countState;
        MutableState filterState = this.filterState;
        // Arguments arrive untyped: the constraints scope, the composer and the caller's change
        // bitmask, in that order.
        BoxWithConstraintsScope constraints = (BoxWithConstraintsScope) sizeArg;
        Composer composer = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        // Throws NullPointerException right away if the scope is null, before any slot is touched.
        constraints.getClass();
        long constraintsBits = ConstraintsMath.packedConstraints(constraints);
        // If neither bit of 6 is set, the caller did not report whether the constraints changed,
        // so the composer is asked and 4 (changed) or 2 (unchanged) is recorded.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(constraints) ? 4 : 2;
        }
        // The first argument is false only when the masked flags equal 18, which marks the
        // constraints as unchanged. The composer may then skip, and skipToGroupEnd keeps the
        // previous output.
        boolean showContent = composer.shouldExecute((changedFlags & 0x13) != 18, changedFlags & 1);
        Unit unit = Unit.INSTANCE;
        if (!showContent) {
            composer.skipToGroupEnd();
            return unit;
        }
        // Wider windows get a larger column multiplier.
        int widthCompare = DpMath.compare(ConstraintsMath.maxWidthDp(constraints), 840.0f);
        // defaultScale is not used as the scale; it is reused below as the compact side gap.
        float defaultScale = 2.0f;
        float scale;
        // Breakpoints: 840dp or wider gives 2, 600 to 839dp gives 1.5, narrower gives 1. For
        // example, 700dp yields 1.5.
        if (widthCompare >= 0) {
            scale = 2.0f;
        } else if (DpMath.compare(ConstraintsMath.maxWidthDp(constraints), 600.0f) >= 0) {
            scale = 1.5f;
        } else {
            scale = 1.0f;
        }
        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        // Pixel width and height from the packed constraints; width keys the layout maps and
        // metrics, height keys the scroll metrics and the title effect.
        int width = ConstraintsMath.maxWidth(constraintsBits);
        float height = ConstraintsMath.maxHeight(constraintsBits);
        // The product is truncated toward zero. For example, a base of 3 at scale 1.5 gives 4.5,
        // so 4 columns.
        int columns = (int) (viewModel.scale() * scale);
        float gutter;
        // Compact mode uses a 1dp gutter and a 2dp side gap; otherwise they are 2dp and 6dp.
        if (viewModel.isCompact()) {
            gutter = 1.0f;
        } else {
            gutter = 2.0f;
        }
        float sideGap;
        if (viewModel.isCompact()) {
            sideGap = defaultScale;
        } else {
            sideGap = 6.0f;
        }
        // Each column's share of the width after removing the gutters between columns. For
        // example, 400dp, 4 columns and a 1dp gutter give (400 - 3) / 4 = 99.25dp.
        float columnWidthDp = ((ConstraintsMath.maxWidthDp(constraints) - ((columns - 1) * gutter + 0.0f)) + 0.0f) / columns + 0.0f;
        // Column width in pixels for the current density. It is passed to the scroll effect and
        // the grid content, and it keys both.
        float itemSize = DpMath.toPx(density, columnWidthDp);
        // First remembered slot: 44dp rounded to pixels. It is created only on the first
        // composition, so a later density change does not update it here.
        Object cachedSmall = composer.rememberedValue();
        Object emptyMarker = Composer.Companion.getEmpty();
        if (cachedSmall == emptyMarker) {
            int smallPx = DpMath.roundToPx(density, 44.0f);
            MutableIntState smallSizeProvider = SnapshotIntStateKt.mutableIntStateOf(smallPx);
            composer.updateRememberedValue(smallSizeProvider);
            cachedSmall = smallSizeProvider;
        }
        MutableIntState smallSize = (MutableIntState) cachedSmall;
        // Second slot: the same pattern for 64dp.
        Object cachedLarge = composer.rememberedValue();
        if (cachedLarge == emptyMarker) {
            int largePx = DpMath.roundToPx(density, 64.0f);
            MutableIntState largeSizeProvider = SnapshotIntStateKt.mutableIntStateOf(largePx);
            composer.updateRememberedValue(largeSizeProvider);
            cachedLarge = largeSizeProvider;
        }
        MutableIntState largeSize = (MutableIntState) cachedLarge;
        // geoData may be null; the label loop then falls back to empty names.
        GeoDataReader geoData = Pointers.rememberGeoData(composer);
        NameLanguage nameKind = Pointers.currentNameStyle(composer);
        // changedInstance compares by identity, so a new reader, groups object or item map
        // rebuilds the fetch coroutine.
        boolean geoChanged = composer.changedInstance(geoData) | composer.changedInstance(pagerState) | composer.changedInstance(itemsById);
        Object cachedFetch = composer.rememberedValue();
        if (geoChanged || cachedFetch == emptyMarker) {
            cachedFetch = new GalleryTaskCoroutine2(geoData, pagerState, itemsById, null, (byte) 9);
            composer.updateRememberedValue(cachedFetch);
        }
        Function2 fetchTask = (Function2) cachedFetch;
        int fetchFlags = GridScrollState.STATE_FLAGS;
        // Starts from an empty map and runs fetchTask, restarting it when any of the four keys
        // changes. Until a value is produced, the labels below stay empty.
        State photoMap = SnapshotStateKt.produceState(MapsKt.emptyMap(), pagerState, itemsById, geoData, fetchTask, composer, 4102);
        Resources resources = (Resources) composer.consume(AndroidCompositionLocals_androidKt.getLocalResources());
        // Labels are recomputed when the produced map, the reader or the name style (compared by
        // ordinal) changes.
        boolean labelsChanged = composer.changed((Map) photoMap.getValue()) | composer.changed(geoData) | composer.changed(nameKind.ordinal());
        Object cachedLabels = composer.rememberedValue();
        if (labelsChanged || cachedLabels == emptyMarker) {
            Map photoValue = (Map) photoMap.getValue();
            // Sized for the entry count; LinkedHashMap keeps the produced map's iteration order.
            LinkedHashMap labelsBuilder = new LinkedHashMap(MapsKt.mapCapacity(photoValue.size()));
            cachedLabels = labelsBuilder;
            for (Map.Entry entry : (Set<Map.Entry>) photoValue.entrySet()) {
                Object key = entry.getKey();
                int[] ids = (int[]) entry.getValue();
                ArrayList names = new ArrayList(ids.length);
                // Each id becomes a town name for the current name style. A null reader or a null
                // name gives an empty string, so names always has one element per id.
                for (int id : ids) {
                    String name;
                    if (geoData != null) {
                        name = geoData.townNameAt(id, nameKind);
                    } else {
                        name = null;
                    }
                    if (name == null) {
                        name = "";
                    }
                    names.add(name);
                }
                // Exactly two names are joined through the format resource. One name, or three or
                // more, yields only the first name, so every id array needs at least one element.
                labelsBuilder.put(key, names.size() == 2
                        ? resources.getString(R.string.stats_country_names_fmt, names.get(0), names.get(1))
                        : (String) names.get(0));
            }
            composer.updateRememberedValue(cachedLabels);
        }
        Map labels = (Map) cachedLabels;
        // Int state starting at 0 that is also handed to ColumnFunction below; it is the only
        // source of leadingSize.
        Object cachedZero = composer.rememberedValue();
        if (cachedZero == emptyMarker) {
            cachedZero = SnapshotIntStateKt.mutableIntStateOf(0);
            composer.updateRememberedValue(cachedZero);
        }
        MutableIntState zeroSize = (MutableIntState) cachedZero;
        int leadingSize;
        // Reading getIntValue during composition makes this composition observe that state.
        if (columnCount > 0) {
            leadingSize = zeroSize.getIntValue();
        } else {
            leadingSize = 0;
        }
        int smallWidth = smallSize.getIntValue();
        int largeWidth = largeSize.getIntValue();
        Map photoValue = (Map) photoMap.getValue();
        // A change to any of these inputs replaces layoutMap with a new empty HashMap. lambda1,
        // lambda2, the count effect and the sheet metrics key on its identity, so they are rebuilt
        // around the new map.
        boolean mapChanged = composer.changed(pagerState) | composer.changed(listState) | composer.changed(width) | composer.changed(smallWidth)
                | composer.changed(largeWidth) | composer.changed(photoValue) | composer.changed(scale) | composer.changed(leadingSize);
        Object cachedMap = composer.rememberedValue();
        if (mapChanged || cachedMap == emptyMarker) {
            cachedMap = new HashMap();
            composer.updateRememberedValue(cachedMap);
        }
        HashMap layoutMap = (HashMap) cachedMap;
        boolean lambdaChanged = composer.changedInstance(layoutMap) | composer.changedInstance(listState) | composer.changedInstance(pagerState)
                | composer.changed(scale) | composer.changed(width) | composer.changed(density) | composer.changed(leadingSize)
                | composer.changed(photoMap);
        Object cachedLambda1 = composer.rememberedValue();
        Object lambda1;
        Density density1;
        MutableIntState largeSize1;
        int width1;
        MutableIntState smallSize1;
        float scale1;
        // In both branches the *1 locals hold the same values as the originals; later keys and
        // constructors use those copies.
        if (!lambdaChanged && cachedLambda1 != emptyMarker) {
            lambda1 = cachedLambda1;
            density1 = density;
            largeSize1 = largeSize;
            width1 = width;
            smallSize1 = smallSize;
            scale1 = scale;
        } else {
            // Layout metrics in mode 1. Its derived state goes to the gesture handler as
            // pressState.
            lambda1 = new LayoutMetricsFunction(layoutMap, listState, pagerState, width, density, leadingSize, scale, smallSize, largeSize, photoMap, (byte) 1);
            density1 = density;
            largeSize1 = largeSize;
            width1 = width;
            smallSize1 = smallSize;
            scale1 = scale;
            composer.updateRememberedValue(lambda1);
        }
        State lambda1State = MutableStateFactory.derivedState((Function0) lambda1, composer);
        // Same keys as lambda1 plus the pixel height and the content resolver identity.
        boolean lambda2Changed = composer.changedInstance(layoutMap) | composer.changedInstance(listState) | composer.changedInstance(pagerState)
                | composer.changed(scale1) | composer.changed(width1) | composer.changed(density1) | composer.changed(leadingSize)
                | composer.changed(photoMap) | composer.changed(height) | composer.changedInstance(contentResolver);
        Object cachedLambda2 = composer.rememberedValue();
        Object lambda2;
        float height1;
        if (!lambda2Changed && cachedLambda2 != emptyMarker) {
            lambda2 = cachedLambda2;
            height1 = height;
        } else {
            // Its derived state goes to the gesture handler as hoverState.
            lambda2 = new ScrollMetricsFunction(listState, pagerState, layoutMap, height, contentResolver, width1, density1, leadingSize,
                    scale1, smallSize1, largeSize1, photoMap);
            height1 = height;
            composer.updateRememberedValue(lambda2);
        }
        State lambda2State = MutableStateFactory.derivedState((Function0) lambda2, composer);
        // SelectionFunction depends on the grid state, the item cache, the layout info and the
        // item list. Its derived state keys the title effect and the second pointer handler.
        boolean dataChangedFlag = composer.changed(actions) | composer.changedInstance(itemCache) | composer.changed(layoutInfo)
                | composer.changedInstance(itemList);
        Object dataStateSource = composer.rememberedValue();
        if (dataChangedFlag || dataStateSource == emptyMarker) {
            dataStateSource = new SelectionFunction(itemCache, layoutInfo, itemList, actions);
            composer.updateRememberedValue(dataStateSource);
        }
        State dataState = MutableStateFactory.derivedState((Function0) dataStateSource, composer);
        // 64dp and 24dp in pixels, recomputed every composition from the current density and used
        // as title effect keys.
        float largeGap = DpMath.toPx(density1, 64.0f);
        float smallGap = DpMath.toPx(density1, 24.0f);
        // Reading titleState here makes a title change both recompose and restart the title
        // effect.
        TitleInfo titleValue = (TitleInfo) titleState.getValue();
        boolean titleEffectChanged = composer.changed(largeGap) | composer.changed(smallGap) | composer.changed(height1)
                | composer.changed(actions) | composer.changed(dataState);
        Object cachedLayout = composer.rememberedValue();
        float layoutHeight;
        if (!titleEffectChanged && cachedLayout != emptyMarker) {
            layoutHeight = height1;
        } else {
            layoutHeight = height1;
            LazyGridState actionsCopy = actions;
            cachedLayout = new TitleEffect(largeGap, smallGap, layoutHeight, actionsCopy, titleState, dataState, null);
            actions = actionsCopy;
            composer.updateRememberedValue(cachedLayout);
        }
        Function2 layoutTask = (Function2) cachedLayout;
        // Relaunches when the title value changes or when the task is rebuilt for new gaps,
        // height, grid state or data state.
        EffectsKt.LaunchedEffect(titleValue, layoutTask, composer, 0);
        // ColumnFunction also receives zeroSize, the state behind leadingSize. Its derived state
        // goes to the gesture handler.
        boolean columnChanged = composer.changed(columnCount) | composer.changed(actions) | composer.changed(density1)
                | composer.changed(gutter);
        Object cachedColumn = composer.rememberedValue();
        Density density3;
        int columnCount2;
        if (!columnChanged && cachedColumn != emptyMarker) {
            columnCount2 = columnCount;
            density3 = density1;
        } else {
            density3 = density1;
            columnCount2 = columnCount;
            cachedColumn = new ColumnFunction(columnCount2, actions, density3, gutter, zeroSize);
            composer.updateRememberedValue(cachedColumn);
        }
        State columnState = MutableStateFactory.derivedState((Function0) cachedColumn, composer);
        boolean tileChanged = composer.changed(actions);
        Object cachedTile = composer.rememberedValue();
        if (tileChanged || cachedTile == emptyMarker) {
            cachedTile = new TileLookupFunction(actions);
            composer.updateRememberedValue(cachedTile);
        }
        // The lookup function is rebuilt only when the grid state changes. rememberUpdatedState
        // keeps a single State object whose value is swapped to the newest function.
        State tileState = ComposeCalls.rememberUpdatedState(cachedTile, composer);
        // Boxed so the column count can be an effect key; a new count restarts both the scroll
        // effect and the count effect.
        Integer columnsBoxed = columns;
        // The scroll effect is rebuilt for a new scroll state instance, grid state, column count
        // or item size, and it also receives subtitleState.
        boolean scrollEffectChanged = composer.changedInstance(scrollState) | composer.changed(actions) | composer.changed(columnCount2)
                | composer.changed(itemSize);
        Object cachedScrollEffect = composer.rememberedValue();
        if (scrollEffectChanged || cachedScrollEffect == emptyMarker) {
            MutableState subtitleCopy;
            GridScrollState scrollCopy;
            int columnCountCopy;
            scrollCopy = scrollState;
            columnCountCopy = columnCount2;
            cachedScrollEffect = new ScrollEffect(scrollCopy, actions, columnCountCopy, itemSize, subtitleCopy = subtitleState, null);
            scrollState = scrollCopy;
            columnCount2 = columnCountCopy;
            subtitleState = subtitleCopy;
            composer.updateRememberedValue(cachedScrollEffect);
        }
        Function2 columnTask = (Function2) cachedScrollEffect;
        int layoutFlags = GridScrollState.STATE_FLAGS;
        // Keyed on the scroll state and the column count, so either change relaunches it along
        // with a rebuilt task.
        EffectsKt.LaunchedEffect(scrollState, columnsBoxed, columnTask, composer, 0);
        CountInfo countValue = (CountInfo) countState.getValue();
        // The count effect captures the same metric inputs as lambda1, plus the layout mode, the
        // scroll state, the column count and the grid state.
        boolean countEffectChanged = composer.changed(viewModel.ordinal()) | composer.changedInstance(scrollState) | composer.changedInstance(layoutMap)
                | composer.changedInstance(listState) | composer.changedInstance(pagerState) | composer.changed(scale1) | composer.changed(width1)
                | composer.changed(density3) | composer.changed(leadingSize) | composer.changed(photoMap) | composer.changed(columnCount2)
                | composer.changed(actions);
        Object cachedCountEffect = composer.rememberedValue();
        Object countEffect;
        if (!countEffectChanged && cachedCountEffect != emptyMarker) {
            countEffect = cachedCountEffect;
        } else {
            countEffect = new CountEffect(viewModel, scrollState, columnCount2, actions, countState, layoutMap, filterState,
                    listState, pagerState, width1, density3, leadingSize, scale1, smallSize1, largeSize1,
                    photoMap, null);
            composer.updateRememberedValue(countEffect);
        }
        Function2 statsTask = (Function2) countEffect;
        // countState is both read as a key here and handed to the effect, so a new count value
        // relaunches it.
        EffectsKt.LaunchedEffect(countValue, scrollState, columnsBoxed, statsTask, composer, 0);
        // A fixed column count with the gutter as spacing in both directions.
        Fixed inState = new Fixed(columns);
        HorizontalOrVertical startPad = DpMath.spacedBy(gutter);
        HorizontalOrVertical endPad = DpMath.spacedBy(gutter);
        PaddingValues padding = ComposeUtils.paddingValues(0.0f, 0.0f, 0.0f, spacing, 7);
        Modifier borderStyle = Modifier.Companion;
        // The gesture handler is rebuilt only when one of these changes. Its fields are then
        // filled, and it is published to the slot.
        boolean gestureChanged = composer.changed(selectionState) | composer.changed(columnState) | composer.changed(tileState)
                | composer.changedInstance(pressedItem) | composer.changed(lambda2State) | composer.changed(dragState)
                | composer.changed(lambda1State) | composer.changed(layoutHeight) | composer.changed(expandedState);
        Object cachedGesture = composer.rememberedValue();
        if (gestureChanged || cachedGesture == emptyMarker) {
            GestureInputHandler gesture = new GestureInputHandler();
            cachedGesture = gesture;
            gesture.contentState = filterState;
            gesture.scrollState = selectionState;
            gesture.selectionState = columnState;
            gesture.dragState = tileState;
            gesture.coroutineScope = pressedItem;
            gesture.touchSlop = dragState;
            gesture.swipeThreshold = layoutHeight;
            gesture.hoverState = lambda2State;
            gesture.pressState = lambda1State;
            gesture.releaseState = countState;
            gesture.cancelState = expandedState;
            // The store-store fence orders the field writes before the handler is stored in the
            // slot, so whoever reads the slot sees the fields filled.
            VarHandle.storeStoreFence();
            composer.updateRememberedValue(cachedGesture);
        }
        // Unit is a constant key, so only a different handler object changes this pointer
        // modifier.
        Modifier gestureModifier = SuspendingPointerInputFilterKt.pointerInput(borderStyle, unit, (PointerInputEventHandler) cachedGesture);
        // The second handler depends only on dataState and also holds titleState.
        boolean dataChanged = composer.changed(dataState);
        Object cachedHover = composer.rememberedValue();
        if (dataChanged || cachedHover == emptyMarker) {
            StatePointerHandler hover = new StatePointerHandler((byte) 2);
            cachedHover = hover;
            hover.titleState = titleState;
            hover.dataState = dataState;
            VarHandle.storeStoreFence();
            composer.updateRememberedValue(cachedHover);
        }
        Modifier hoverModifier = SuspendingPointerInputFilterKt.pointerInput(gestureModifier, unit, (PointerInputEventHandler) cachedHover);
        // Created once and never rebuilt; it holds filterState and serves as the draw-with-content
        // block.
        Object cachedPress = composer.rememberedValue();
        if (cachedPress == emptyMarker) {
            StateMapper pressHandler = new StateMapper((byte) 3);
            cachedPress = pressHandler;
            pressHandler.state = filterState;
            VarHandle.storeStoreFence();
            composer.updateRememberedValue(cachedPress);
        }
        ResultMapper pressFilter = (ResultMapper) cachedPress;
        // Modifier order: gesture pointer input first, then the second pointer handler, then the
        // draw pass.
        Modifier fpResult = DrawModifierKt.drawWithContent(hoverModifier, pressFilter);
        boolean uiChanged = composer.changed(topContent) | composer.changedInstance(scrollState) | composer.changedInstance(labelMap)
                | composer.changed(isExpanded) | composer.changed(layoutInfo) | composer.changedInstance(labels) | composer.changedInstance(selectedDate)
                | composer.changed(isLoading) | composer.changedInstance(itemsById) | composer.changed(itemSize);
        MutableState filterFlag = filterState;
        // The change check continues here. The grid content object is rebuilt when any of about
        // twenty inputs differ, then its fields are filled and fenced before publication.
        boolean uiChanged2 = uiChanged | composer.changed(viewModel.ordinal()) | composer.changed(bottomContent)
                | composer.changed(headerContent) | composer.changedInstance(gridState) | composer.changedInstance(itemCache)
                | composer.changed(sideGap) | composer.changed(actions) | composer.changed(footerContent) | composer.changed(sideContent);
        Object cachedUi = composer.rememberedValue();
        if (uiChanged2 || cachedUi == emptyMarker) {
            GridItemsContent uiParams = new GridItemsContent();
            cachedUi = uiParams;
            uiParams.topContent = topContent; uiParams.scrollState = scrollState; uiParams.labelMap = labelMap;
            uiParams.isExpanded = isExpanded; uiParams.layoutInfo = layoutInfo; uiParams.labels = labels;
            uiParams.selectedDate = selectedDate; uiParams.isLoading = isLoading; uiParams.itemsById = itemsById;
            uiParams.itemSize = itemSize; uiParams.gridMode = viewModel; uiParams.bottomContent = bottomContent;
            uiParams.headerContent = headerContent; uiParams.gridState = gridState; uiParams.itemCache = itemCache;
            uiParams.sideGap = sideGap; uiParams.sideContent = sideContent; uiParams.actions = actions;
            uiParams.footerContent = footerContent; uiParams.largeSize = largeSize1; uiParams.smallSize = smallSize1;
            uiParams.titleState = titleState; uiParams.subtitleState = subtitleState;
            VarHandle.storeStoreFence();
            composer.updateRememberedValue(cachedUi);
        }
        ResultMapper uiContent = (ResultMapper) cachedUi;
        // Renders the grid with the fixed columns, the modifier chain, the grid state, the
        // padding, both spacings and the item content.
        MultiEncoder.TimelineItems(inState, fpResult, actions, padding, endPad, startPad, null, false, null, null,
                uiContent, composer, 0, 1936);
        // Reading filterState subscribes this composition to it; a non-null SheetTarget shows the
        // detail sheet.
        SheetTarget topValue = (SheetTarget) filterFlag.getValue();
        if (topValue == null) {
            // Distinct group keys keep the slots of the sheet and no-sheet branches apart. Each
            // group is closed by endReplaceGroup().
            composer.startReplaceGroup(440085490);
            composer.endReplaceGroup();
            return unit;
        }
        composer.startReplaceGroup(440085491);
        // Sheet metrics use the same inputs as lambda1 but mode 0. They live inside this group, so
        // they exist only while a sheet is shown.
        boolean sheetMetricsChanged = composer.changedInstance(layoutMap) | composer.changedInstance(listState) | composer.changedInstance(pagerState) | composer.changed(scale1) | composer.changed(width1) | composer.changed(density3) | composer.changed(leadingSize) | composer.changed(photoMap);
        Object cachedSheetMetrics = composer.rememberedValue();
        if (sheetMetricsChanged || cachedSheetMetrics == emptyMarker) {
            LayoutMetricsFunction metrics = new LayoutMetricsFunction(layoutMap, listState, pagerState, width1, density3, leadingSize, scale1, smallSize1, largeSize1, photoMap, (byte) 0);
            composer.updateRememberedValue(metrics);
            cachedSheetMetrics = metrics;
        }
        ResultMapper dialogContent = (ResultMapper) (Function0) cachedSheetMetrics;
        // The sheet gets the target, the metrics, the groups, the list state, the selected date,
        // the pixel height and the place labels.
        ComposeHelpers.showDetailSheet(topValue, dialogContent, pagerState, listState, selectedDate, layoutHeight, labels, composer, 8);
        composer.endReplaceGroup();
        return unit;
    }
}
