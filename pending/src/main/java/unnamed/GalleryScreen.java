package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Grid content built from the incoming constraints. Every remembered value below sits in a
 * positional slot, so the order of composer.S() reads must not change between compositions.
 */
public final class GalleryScreen implements SuspendFunction3 {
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
    public au2 titleState;
    public au2 subtitleState;
    public au2 countState;
    public au2 filterState;
    public GridLayoutMode viewModel;
    public GridScrollState pagerState;
    public Map itemsById;
    public int columnCount;
    public GridScrollState listState;
    public ContentResolver contentResolver;
    public LayoutModel actions;
    public Map itemCache;
    public SelectionState layoutInfo;
    public List itemList;
    public GridScrollState scrollState;
    public float spacing;
    public au2 selectionState;
    public ei0 pressedItem;
    public DragTarget dragState;
    public au2 expandedState;

    @Override
    public final Object Content(Object sizeArg, Object composerArg, Object changedArg) {
        GridLayoutMode viewModel = this.viewModel;
        GridScrollState pagerState = this.pagerState;
        Map itemsById = this.itemsById;
        int columnCount = this.columnCount;
        GridScrollState listState = this.listState;
        ContentResolver contentResolver = this.contentResolver;
        LayoutModel actions = this.actions;
        Map itemCache = this.itemCache;
        SelectionState layoutInfo = this.layoutInfo;
        List itemList = this.itemList;
        GridScrollState scrollState = this.scrollState;
        float spacing = this.spacing;
        au2 selectionState = this.selectionState;
        ei0 pressedItem = this.pressedItem;
        DragTarget dragState = this.dragState;
        au2 expandedState = this.expandedState;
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
        au2 titleState = this.titleState;
        au2 subtitleState = this.subtitleState;
        au2 countState = this.countState;
        au2 filterState = this.filterState;
        ConstraintsScope constraints = (ConstraintsScope) sizeArg;
        ol composer = (ol) composerArg;
        int changedFlags = (Integer) changedArg;
        constraints.getClass();
        long constraintsBits = constraints.packedConstraints;
        // If the caller did not report whether the constraints changed, compare them here. 4 means
        // changed and 2 means unchanged.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.g(constraints) ? 4 : 2;
        }
        // Skips the whole body when the inputs are unchanged and recomposition is not forced.
        boolean showContent = composer.X(changedFlags & 1, (changedFlags & 0x13) != 18);
        k15 unit = k15.a;
        if (!showContent) {
            composer.a0();
            return unit;
        }
        // Wider windows get a larger column multiplier.
        int widthCompare = DpMath.compare(constraints.maxWidth(), 840.0f);
        float defaultScale = 2.0f;
        float scale;
        // 840dp and wider gives 2x, 600dp to 840dp gives 1.5x, and anything narrower gives 1x.
        if (widthCompare >= 0) {
            scale = 2.0f;
        } else if (DpMath.compare(constraints.maxWidth(), 600.0f) >= 0) {
            scale = 1.5f;
        } else {
            scale = 1.0f;
        }
        zt0 density = (zt0) composer.k(LocalKeys.localDensity);
        int width = ConstraintsMath.maxWidth(constraintsBits);
        float height = ConstraintsMath.maxHeight(constraintsBits);
        // Truncates the product. For example, scale() 3 at 1.5x gives 4 columns. The result must
        // be at least 1, or the width below divides by zero.
        int columns = (int) (viewModel.scale() * scale);
        float gutter;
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
        // Equals (maxWidth - (columns - 1) * gutter) / columns. For example, 400dp with 4 columns
        // and a 2dp gutter gives 98.5dp.
        float columnWidthDp = ((constraints.maxWidth() - ((columns - 1) * gutter + 0.0f)) + 0.0f) / columns + 0.0f;
        float itemSize = density.F(columnWidthDp);
        Object cachedSmall = composer.S();
        Marker emptyMarker = EmptyMarkers.EMPTY;
        if (cachedSmall == emptyMarker) {
            // Keyless remember, so these 44dp and 64dp pixel sizes keep their first-composition
            // density.
            int smallPx = density.d0(44.0f);
            DensityProvider smallSizeProvider = new DensityProvider(smallPx);
            composer.p0(smallSizeProvider);
            cachedSmall = smallSizeProvider;
        }
        DensityProvider smallSize = (DensityProvider) cachedSmall;
        Object cachedLarge = composer.S();
        if (cachedLarge == emptyMarker) {
            int largePx = density.d0(64.0f);
            DensityProvider largeSizeProvider = new DensityProvider(largePx);
            composer.p0(largeSizeProvider);
            cachedLarge = largeSizeProvider;
        }
        DensityProvider largeSize = (DensityProvider) cachedLarge;
        GeoDataReader geoData = Pointers.rememberGeoData(composer);
        NameStyle nameKind = Pointers.currentNameStyle(composer);
        // Non-short-circuit | makes every comparison run. Each one consumes a slot, and skipping
        // one would misalign later slots.
        boolean geoChanged = composer.i(geoData) | composer.i(pagerState) | composer.i(itemsById);
        Object cachedFetch = composer.S();
        if (geoChanged || cachedFetch == emptyMarker) {
            cachedFetch = new GalleryTaskCoroutine2(geoData, pagerState, itemsById, null, (byte) 9);
            composer.p0(cachedFetch);
        }
        SuspendFunction2 fetchTask = (SuspendFunction2) cachedFetch;
        int fetchFlags = GridScrollState.STATE_FLAGS;
        au2 photoMap = IntParser.produceState(EmptyMapHolder.VALUE, pagerState, itemsById, geoData, fetchTask, composer, 4102);
        Resources resources = (Resources) composer.k(AndroidLocals.localResources);
        boolean labelsChanged = composer.g((Map) photoMap.getValue()) | composer.g(geoData) | composer.e(nameKind.ordinal());
        Object cachedLabels = composer.S();
        if (labelsChanged || cachedLabels == emptyMarker) {
            Map photoValue = (Map) photoMap.getValue();
            // Keeps the photo map's iteration order.
            LinkedHashMap labelsBuilder = new LinkedHashMap(ComposableFactory.mapCapacity(photoValue.size()));
            cachedLabels = labelsBuilder;
            // Each value must be a non-empty id array. Two names use the paired format string. Any
            // other count uses only the first name.
            for (Map.Entry entry : (Set<Map.Entry>) photoValue.entrySet()) {
                Object key = entry.getKey();
                int[] ids = (int[]) entry.getValue();
                ArrayList names = new ArrayList(ids.length);
                for (int id : ids) {
                    String name;
                    if (geoData != null) {
                        name = geoData.regionNameAt(id, nameKind);
                    } else {
                        name = null;
                    }
                    // A missing geoData or an unknown id yields an empty name rather than null.
                    if (name == null) {
                        name = "";
                    }
                    names.add(name);
                }
                labelsBuilder.put(key, names.size() == 2
                        ? resources.getString(R.string.stats_country_names_fmt, names.get(0), names.get(1))
                        : (String) names.get(0));
            }
            composer.p0(cachedLabels);
        }
        Map labels = (Map) cachedLabels;
        Object cachedZero = composer.S();
        if (cachedZero == emptyMarker) {
            cachedZero = new DensityProvider(0);
            composer.p0(cachedZero);
        }
        DensityProvider zeroSize = (DensityProvider) cachedZero;
        // zeroSize starts at 0 and is also handed to ColumnFunction. It is read only when
        // columnCount is positive.
        int leadingSize;
        if (columnCount > 0) {
            leadingSize = zeroSize.intValue();
        } else {
            leadingSize = 0;
        }
        int smallWidth = smallSize.intValue();
        int largeWidth = largeSize.intValue();
        Map photoValue = (Map) photoMap.getValue();
        boolean mapChanged = composer.g(pagerState) | composer.g(listState) | composer.e(width) | composer.e(smallWidth)
                | composer.e(largeWidth) | composer.g(photoValue) | composer.d(scale) | composer.e(leadingSize);
        Object cachedMap = composer.S();
        if (mapChanged || cachedMap == emptyMarker) {
            // A fresh map replaces the old one whenever a layout input changes. Because the
            // lambdas below are keyed by its identity, they are rebuilt too.
            cachedMap = new HashMap();
            composer.p0(cachedMap);
        }
        HashMap layoutMap = (HashMap) cachedMap;
        boolean lambdaChanged = composer.i(layoutMap) | composer.i(listState) | composer.i(pagerState)
                | composer.d(scale) | composer.e(width) | composer.g(density) | composer.e(leadingSize)
                | composer.g(photoMap);
        Object cachedLambda1 = composer.S();
        Object lambda1;
        zt0 density1;
        DensityProvider largeSize1;
        int width1;
        DensityProvider smallSize1;
        float scale1;
        // Both branches assign the same values to these aliases.
        if (!lambdaChanged && cachedLambda1 != emptyMarker) {
            lambda1 = cachedLambda1;
            density1 = density;
            largeSize1 = largeSize;
            width1 = width;
            smallSize1 = smallSize;
            scale1 = scale;
        } else {
            lambda1 = new LayoutMetricsFunction(layoutMap, listState, pagerState, width, density, leadingSize, scale, smallSize, largeSize, photoMap, (byte) 1);
            density1 = density;
            largeSize1 = largeSize;
            width1 = width;
            smallSize1 = smallSize;
            scale1 = scale;
            composer.p0(lambda1);
        }
        au2 lambda1State = MutableStateFactory.derivedState((ValueProducer) lambda1, composer);
        boolean lambda2Changed = composer.i(layoutMap) | composer.i(listState) | composer.i(pagerState)
                | composer.d(scale1) | composer.e(width1) | composer.g(density1) | composer.e(leadingSize)
                | composer.g(photoMap) | composer.d(height) | composer.i(contentResolver);
        Object cachedLambda2 = composer.S();
        Object lambda2;
        float height1;
        if (!lambda2Changed && cachedLambda2 != emptyMarker) {
            lambda2 = cachedLambda2;
            height1 = height;
        } else {
            lambda2 = new ScrollMetricsFunction(listState, pagerState, layoutMap, height, contentResolver, width1, density1, leadingSize,
                    scale1, smallSize1, largeSize1, photoMap);
            height1 = height;
            composer.p0(lambda2);
        }
        au2 lambda2State = MutableStateFactory.derivedState((ValueProducer) lambda2, composer);
        boolean dataChangedFlag = composer.g(actions) | composer.i(itemCache) | composer.g(layoutInfo)
                | composer.i(itemList);
        Object dataStateSource = composer.S();
        if (dataChangedFlag || dataStateSource == emptyMarker) {
            dataStateSource = new SelectionFunction(itemCache, layoutInfo, itemList, actions);
            composer.p0(dataStateSource);
        }
        au2 dataState = MutableStateFactory.derivedState((ValueProducer) dataStateSource, composer);
        float largeGap = density1.F(64.0f);
        float smallGap = density1.F(24.0f);
        TitleInfo titleValue = (TitleInfo) titleState.getValue();
        boolean titleEffectChanged = composer.d(largeGap) | composer.d(smallGap) | composer.d(height1)
                | composer.g(actions) | composer.g(dataState);
        Object cachedLayout = composer.S();
        float layoutHeight;
        if (!titleEffectChanged && cachedLayout != emptyMarker) {
            layoutHeight = height1;
        } else {
            layoutHeight = height1;
            LayoutModel actionsCopy = actions;
            cachedLayout = new TitleEffect(largeGap, smallGap, layoutHeight, actionsCopy, titleState, dataState, null);
            actions = actionsCopy;
            composer.p0(cachedLayout);
        }
        SuspendFunction2 layoutTask = (SuspendFunction2) cachedLayout;
        // The title effect is keyed by the current title value.
        ComposeHelpers.launchWithKey(layoutTask, composer, titleValue);
        boolean columnChanged = composer.e(columnCount) | composer.g(actions) | composer.g(density1)
                | composer.d(gutter);
        Object cachedColumn = composer.S();
        zt0 density3;
        int columnCount2;
        if (!columnChanged && cachedColumn != emptyMarker) {
            columnCount2 = columnCount;
            density3 = density1;
        } else {
            density3 = density1;
            columnCount2 = columnCount;
            cachedColumn = new ColumnFunction(columnCount2, actions, density3, gutter, zeroSize);
            composer.p0(cachedColumn);
        }
        au2 columnState = MutableStateFactory.derivedState((ValueProducer) cachedColumn, composer);
        boolean tileChanged = composer.g(actions);
        Object cachedTile = composer.S();
        if (tileChanged || cachedTile == emptyMarker) {
            cachedTile = new TileLookupFunction(actions);
            composer.p0(cachedTile);
        }
        au2 tileState = MutableStateFactory.derivedState((ValueProducer) cachedTile, composer);
        // Boxed once, because the column count serves as an effect key twice below.
        Integer columnsBoxed = columns;
        boolean scrollEffectChanged = composer.i(scrollState) | composer.g(actions) | composer.e(columnCount2)
                | composer.d(itemSize);
        Object cachedScrollEffect = composer.S();
        if (scrollEffectChanged || cachedScrollEffect == emptyMarker) {
            au2 subtitleCopy;
            GridScrollState scrollCopy;
            int columnCountCopy;
            scrollCopy = scrollState;
            columnCountCopy = columnCount2;
            cachedScrollEffect = new ScrollEffect(scrollCopy, actions, columnCountCopy, itemSize, subtitleCopy = subtitleState, null);
            scrollState = scrollCopy;
            columnCount2 = columnCountCopy;
            subtitleState = subtitleCopy;
            composer.p0(cachedScrollEffect);
        }
        SuspendFunction2 columnTask = (SuspendFunction2) cachedScrollEffect;
        int layoutFlags = GridScrollState.STATE_FLAGS;
        ComposeHelpers.launchWithTwoKeys(scrollState, columnsBoxed, columnTask, composer);
        CountInfo countValue = (CountInfo) countState.getValue();
        boolean countEffectChanged = composer.e(viewModel.ordinal()) | composer.i(scrollState) | composer.i(layoutMap)
                | composer.i(listState) | composer.i(pagerState) | composer.d(scale1) | composer.e(width1)
                | composer.g(density3) | composer.e(leadingSize) | composer.g(photoMap) | composer.e(columnCount2)
                | composer.g(actions);
        Object cachedCountEffect = composer.S();
        Object countEffect;
        if (!countEffectChanged && cachedCountEffect != emptyMarker) {
            countEffect = cachedCountEffect;
        } else {
            countEffect = new CountEffect(viewModel, scrollState, columnCount2, actions, countState, layoutMap, filterState,
                    listState, pagerState, width1, density3, leadingSize, scale1, smallSize1, largeSize1,
                    photoMap, null);
            composer.p0(countEffect);
        }
        SuspendFunction2 statsTask = (SuspendFunction2) countEffect;
        ComposeHelpers.launchWithThreeKeys(countValue, scrollState, columnsBoxed, statsTask, composer);
        GridColumns inState = new GridColumns(columns);
        SpacedArrangement startPad = mh2.f0(gutter);
        SpacedArrangement endPad = mh2.f0(gutter);
        PaddingSpec padding = ComposeHelpers.bottomPadding(0.0f, 0.0f, 0.0f, spacing, 7);
        BaseModifier borderStyle = Borders.base;
        // The gesture handler is rebuilt whenever any state it reads is replaced.
        boolean gestureChanged = composer.g(selectionState) | composer.g(columnState) | composer.g(tileState)
                | composer.i(pressedItem) | composer.g(lambda2State) | composer.g(dragState)
                | composer.g(lambda1State) | composer.d(layoutHeight) | composer.g(expandedState);
        Object cachedGesture = composer.S();
        if (gestureChanged || cachedGesture == emptyMarker) {
            GestureInputHandler gesture = new GestureInputHandler();
            cachedGesture = gesture;
            gesture.filterState = filterState;
            gesture.selectionState = selectionState;
            gesture.columnState = columnState;
            gesture.tileState = tileState;
            gesture.scope = pressedItem;
            gesture.dragTarget = dragState;
            gesture.layoutHeight = layoutHeight;
            gesture.scrollMetrics = lambda2State;
            gesture.layoutMetrics = lambda1State;
            gesture.countState = countState;
            gesture.expandedState = expandedState;
            // Makes the field writes above visible before the handler is published to the slot
            // table.
            VarHandle.storeStoreFence();
            composer.p0(cachedGesture);
        }
        // The key is unit, so it never changes across recompositions.
        UiModifier gestureModifier = PointerInputModifiers.pointerInput(borderStyle, unit, (PointerInputEventHandler) cachedGesture);
        boolean dataChanged = composer.g(dataState);
        Object cachedHover = composer.S();
        if (dataChanged || cachedHover == emptyMarker) {
            StatePointerHandler hover = new StatePointerHandler((byte) 2);
            cachedHover = hover;
            hover.titleState = titleState;
            hover.dataState = dataState;
            VarHandle.storeStoreFence();
            composer.p0(cachedHover);
        }
        // Chained after the gesture modifier, so both handlers apply.
        UiModifier hoverModifier = PointerInputModifiers.pointerInput(gestureModifier, unit, (PointerInputEventHandler) cachedHover);
        Object cachedPress = composer.S();
        // Keyless, so this handler keeps the filterState from the first composition.
        if (cachedPress == emptyMarker) {
            StateMapper pressHandler = new StateMapper((byte) 3);
            cachedPress = pressHandler;
            pressHandler.state = filterState;
            VarHandle.storeStoreFence();
            composer.p0(cachedPress);
        }
        ResultMapper pressFilter = (ResultMapper) cachedPress;
        UiModifier fpResult = EmptySerializers.attachMapper(hoverModifier, pressFilter);
        boolean uiChanged = composer.g(topContent) | composer.i(scrollState) | composer.i(labelMap)
                | composer.h(isExpanded) | composer.g(layoutInfo) | composer.i(labels) | composer.i(selectedDate)
                | composer.h(isLoading) | composer.i(itemsById) | composer.d(itemSize);
        MutableBooleanState filterFlag = filterState;
        boolean uiChanged2 = uiChanged | composer.e(viewModel.ordinal()) | composer.g(bottomContent)
                | composer.g(headerContent) | composer.i(gridState) | composer.i(itemCache)
                | composer.d(sideGap) | composer.g(actions) | composer.g(footerContent) | composer.g(sideContent);
        Object cachedUi = composer.S();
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
            composer.p0(cachedUi);
        }
        ResultMapper uiContent = (ResultMapper) cachedUi;
        MultiEncoder.TimelineItems(inState, fpResult, actions, padding, endPad, startPad, null, false, null, null,
                uiContent, composer, 0, 1936);
        // A null value means no sheet is shown.
        SheetTarget topValue = (SheetTarget) filterFlag.getValue();
        if (topValue == null) {
            // Distinct group keys keep the slots of the sheet and no-sheet branches apart. Each
            // group is closed by r(false).
            composer.g0(440085490);
            composer.r(false);
            return unit;
        }
        composer.g0(440085491);
        boolean sheetMetricsChanged = composer.i(layoutMap) | composer.i(listState) | composer.i(pagerState) | composer.d(scale1) | composer.e(width1) | composer.g(density3) | composer.e(leadingSize) | composer.g(photoMap);
        Object cachedSheetMetrics = composer.S();
        if (sheetMetricsChanged || cachedSheetMetrics == emptyMarker) {
            // This is a separate instance with tag 0, distinct from the tag-1 lambda above. It is
            // remembered only inside the sheet group.
            LayoutMetricsFunction metrics = new LayoutMetricsFunction(layoutMap, listState, pagerState, width1, density3, leadingSize, scale1, smallSize1, largeSize1, photoMap, (byte) 0);
            composer.p0(metrics);
            cachedSheetMetrics = metrics;
        }
        // The remembered object must implement both ValueProducer and ResultMapper.
        ResultMapper dialogContent = (ResultMapper) (ValueProducer) cachedSheetMetrics;
        ComposeHelpers.showDetailSheet(topValue, dialogContent, pagerState, listState, selectedDate, layoutHeight, labels, composer, 8);
        composer.r(false);
        return unit;
    }
}
