/*
 * Runs one single-argument function whose behaviour is picked by a byte: twelve numbered cases
 * plus a default. Each case reads up to five untyped captured values that the caller assigns
 * before invoking. Some cases register a callback or listener and return a handle holding what was
 * registered. Several fill a lazy list scope with keyed composable rows; others build a text label
 * for a list index, copy captured values onto a target node, sum measured line extents, or draw a
 * text cursor. Each case casts the captures to the types it expects, so the slot used for each
 * value must match the case id.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import android.content.Context;
import android.os.Bundle;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import sh.hnet.gallery.GalleryApplication;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.enums.EnumEntries;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.OffsetMapping;
import java.time.format.DateTimeFormatter;
import kotlin.ranges.RangesKt;

/**
 * The meaning of capture1 to capture5 differs per case, and a capture of the wrong type shows up
 * as a ClassCastException only when that case runs.
 */
public final class CaseLambda implements Function1 {
    /**
     * Selects the branch in invoke; a value with no numbered case runs the default branch, which
     * expects a list, a source, an application, a state and a click handler.
     */
    public final byte caseId;

    /**
     * Captures are public, mutable and not synchronized, so every slot a case reads must be
     * assigned before the first invoke.
     */
    public Object capture1;
    public Object capture2;
    public Object capture3;
    public Object capture4;
    public Object capture5;

    /**
     * Leaves every capture null; the caller sets the ones its case reads.
     */
    public CaseLambda(byte caseId) {
        this.caseId = caseId;
    }

    /**
     * Fixes the case to 1 and stores the arguments in the exact slots case 1 reads: items,
     * options, locale, label state and date pattern.
     */
    public CaseLambda(List items, ListOptions options, Locale locale, LabelState state, String pattern) {
        this.caseId = 1;
        this.capture1 = items;
        this.capture2 = options;
        this.capture3 = locale;
        this.capture4 = state;
        this.capture5 = pattern;
    }

    @Override
    public final Object invoke(Object obj) {
        // Most cases return Unit; cases 0 and 10 return a disposable object, case 1 a label string
        // and case 5 a PathSelection.
        Unit unit = Unit.INSTANCE;
        switch (this.caseId) {
            case 0: {
                LauncherHolder launcherHolder = (LauncherHolder) this.capture1;
                ResultRegistry registry = (ResultRegistry) this.capture2;
                String key = (String) this.capture5;
                ActivityResultContract contract = (ActivityResultContract) this.capture3;
                MutableState currentInteractionSource = (MutableState) this.capture4;
                // The callback gets the MutableState itself rather than its current value, so
                // later changes to that state are seen when a result is delivered.
                ResultCallbackLambda callback = new ResultCallbackLambda((byte) 0);
                callback.l = currentInteractionSource;
                Bundle bundle = registry.g;
                Map map = registry.a;
                LinkedHashMap pendingValues = registry.f;
                LinkedHashMap registered = registry.b;
                // A key that already has a request code keeps it, so registering the same key
                // again only replaces its callback entry.
                if ((Integer) registered.get(key) == null) {
                    // Take the first generated code that is not in use yet
                    RequestCodeGenerator generator = new RequestCodeGenerator((byte) 0);
                    NextCodeLambda nextCode = new NextCodeLambda((byte) 12);
                    nextCode.l = generator;
                    GeneratorSequence sequenceSource = new GeneratorSequence((byte) 3);
                    sequenceSource.b = generator;
                    sequenceSource.c = nextCode;
                    OnceSequence codes = new OnceSequence();
                    codes.a = new AtomicReference<>(sequenceSource);
                    Iterator iterator = codes.iterator();
                    Number code;
                    // Codes are drawn until one is not yet a key of map, so two keys never share a
                    // code; if the sequence runs out first, the error helper is called and null is
                    // returned without registering anything.
                    do {
                        if (!iterator.hasNext()) {
                            ElementErrors.noSuchElement("Sequence contains no element matching the predicate.");
                            return null;
                        }
                        code = (Number) iterator.next();
                    } while (map.containsKey(code.intValue()));
                    int requestCode = code.intValue();
                    // Both directions are recorded, code to key and key to code.
                    map.put(requestCode, key);
                    registered.put(key, requestCode);
                }
                Map callbacks = registry.e;
                CallbackEntry entry = new CallbackEntry();
                entry.a = callback;
                entry.b = contract;
                // Putting the entry replaces any earlier callback stored for this key.
                callbacks.put(key, entry);
                // A value posted before this registration is removed before it is delivered, so it
                // reaches the callback at most once.
                if (pendingValues.containsKey(key)) {
                    Object pending = pendingValues.get(key);
                    pendingValues.remove(key);
                    ((Function1) ((MutableState) callback.l).getValue()).invoke(pending);
                }
                // An ActivityResult stored under the key is removed from the bundle first and then
                // parsed with the contract, so a stored result is handled once.
                ActivityResult parcelable = bundle.getParcelable(key, ActivityResult.class);
                if (parcelable != null) {
                    bundle.remove(key);
                    int resultCode = parcelable.getResultCode();
                    Object parsed = contract.parseResult(resultCode, parcelable.getData());
                    ((Function1) ((MutableState) callback.l).getValue()).invoke(parsed);
                }
                RegisteredLauncher launcher = new RegisteredLauncher();
                launcher.Q = registry;
                launcher.R = key;
                launcher.S = contract;
                // The holder receives the launcher bound to this registry, key and contract; the
                // returned disposable keeps a reference to that same holder.
                launcherHolder.a = launcher;
                UnregisterEffect disposable = new UnregisterEffect((byte) 0);
                disposable.b = launcherHolder;
                return disposable;
            }
            case 1: {
                List items = (List) this.capture1;
                ListOptions options = (ListOptions) this.capture2;
                Locale locale = (Locale) this.capture3;
                LabelState state = (LabelState) this.capture4;
                String pattern = (String) this.capture5;
                // The index is clamped into 0..size-1, so index 7 with 5 items reads item 4 and -2
                // reads item 0; the list must not be empty, because coerceIn rejects the range
                // 0..-1.
                TimelineCell item = (TimelineCell) items.get(RangesKt.coerceIn((int) (Integer) obj, 0, items.size() - 1));
                SortOrder order = options.c;
                Object label = null;
                // With file-name order the label is the first character of the display name
                // upper-cased with the captured locale; non-media items and null or empty names
                // fall through to the empty string.
                if (order == SortOrder.FILE_NAME) {
                    // Initial letter of the file name
                    MediaCell media = item instanceof MediaCell ? (MediaCell) item : null;
                    if (media != null) {
                        String fileName = media.a.displayName;
                        if (fileName != null) {
                            Character first = fileName.length() == 0 ? null : fileName.charAt(0);
                            if (first != null) {
                                // Upper-casing can yield more than one character, for example
                                // German sharp s becomes "SS".
                                label = String.valueOf(first.charValue()).toUpperCase(locale);
                            }
                        }
                    }
                    if (label != null) {
                        return label;
                    }
                } else if (order != SortOrder.ORDER_ADDED) {
                    if (state.c) {
                        return String.valueOf(item.a().getYear());
                    }
                    LocalDate localDate = item.a().atDay(1);
                    // A new formatter is built on each call, and an invalid pattern makes
                    // ofPattern throw IllegalArgumentException.
                    return DateTimeFormatter.ofPattern(pattern, locale).format(localDate);
                }
                // ORDER_ADDED, and file-name order without a usable initial, end here.
                return "";
            }
            case 2: {
                EditValue value = (EditValue) this.capture1;
                FieldAppearance appearance = (FieldAppearance) this.capture2;
                Object trace = this.capture5;
                Object layout = this.capture3;
                Object scope = this.capture4;
                FieldTarget target = (FieldTarget) obj;
                FieldNode source = appearance.a;
                // The four captured values are written on every call, overwriting whatever the
                // target held.
                target.h = value;
                target.i = trace;
                target.c = layout;
                target.d = scope;
                // When appearance.a is null, the three values derived from it are set to null
                // rather than left unchanged.
                target.e = source != null ? source.z : null;
                target.f = source != null ? source.A : null;
                // The keyboard controller is looked up through the node's composition locals at
                // the time of this call.
                target.g = source != null ? (SoftwareKeyboardController) CompositionLocalConsumerModifierNodeKt.currentValueOf(source, CompositionLocalsKt.getLocalSoftwareKeyboardController()) : null;
                return unit;
            }
            case 3: {
                Object error = this.capture1;
                MutableState state = (MutableState) this.capture4;
                MutableState selectedItems = (MutableState) this.capture2;
                Context context = (Context) this.capture5;
                Object theme = this.capture3;
                EntryListScope scope = (EntryListScope) obj;
                // The section content is appended before the footer, so the footer follows it in
                // the scope's entry list.
                SectionContent content = new SectionContent((byte) 5);
                content.m = error;
                content.l = state;
                content.n = selectedItems;
                content.o = context;
                ComposableLambda item = new ComposableLambdaImpl(1327516541, true, content);
                ArrayList entries = scope.a;
                entries.add(item);
                FooterContent footer = new FooterContent((byte) 0);
                footer.l = theme;
                entries.add(new ComposableLambdaImpl(-1589507404, true, footer));
                return unit;
            }
            case 4: {
                CoroutineScope internalCoroutineScope = (CoroutineScope) this.capture1;
                MutableState serviceViewModel = (MutableState) this.capture4;
                Object appSettingsRepository = this.capture2;
                Object availabilityState = this.capture5;
                Object brandColors = this.capture3;
                int intValue = (Integer) obj;
                // The flag is flipped before the coroutine is launched, so the new state is
                // visible at once, before the launched work runs.
                serviceViewModel.setValue(!(Boolean) serviceViewModel.getValue());
                // The received integer goes to the launched lambda together with three of the
                // captured values.
                Async.launch(internalCoroutineScope, null, new SettingLaunchLambda(appSettingsRepository, intValue, availabilityState, brandColors, null, (byte) 1), 3);
                return unit;
            }
            case 5: {
                Object value = this.capture1;
                Set set = (Set) this.capture2;
                Set set2 = (Set) this.capture5;
                MutableState currentPath = (MutableState) this.capture4;
                MutableState guideLinePath = (MutableState) this.capture3;
                // Ignores the argument and packs the five captures into a new PathSelection on
                // every call.
                PathSelection result = new PathSelection();
                result.a = value;
                result.b = set;
                result.c = set2;
                result.d = currentPath;
                result.e = guideLinePath;
                return result;
            }
            case 6: {
                ArrayList sizes = (ArrayList) this.capture1;
                CallCounter counter = (CallCounter) this.capture2;
                List list = (List) this.capture5;
                SizeListener listener = (SizeListener) this.capture3;
                LineLayout layout = (LineLayout) this.capture4;
                MeasuredLines measured = (MeasuredLines) obj;
                PackedLines lines = measured.e;
                // A missing lines object counts as zero lines, so the total stays 0.
                int count = lines != null ? lines.d() : 0;
                int total = 0;
                // Sum the packed extents along the main axis
                for (int index = 0; index < count; index++) {
                    // Each packed entry holds two 32-bit halves; the low half is summed for
                    // vertical layouts and the high half otherwise, so 0x00000064000000C8 adds 200
                    // vertically and 100 horizontally.
                    if (layout.t == LineOrientation.Vertical) {
                        PackedLines verticalLines = measured.e;
                        total += (int) ((verticalLines != null ? verticalLines.c(index) : 0L) & 0xffffffffL);
                    } else {
                        PackedLines horizontalLines = measured.e;
                        total += (int) ((horizontalLines != null ? horizontalLines.c(index) : 0L) >> 32);
                    }
                }
                // A null sizes list skips both recording and reporting.
                if (sizes != null) {
                    sizes.add(Integer.valueOf(total));
                }
                // Until counter.k equals the list size, a call only advances the counter; with k
                // at 0 and a two-element list, the first two calls count and the third reports.
                // Once they are equal, k stops advancing, so every later call reports again.
                if (counter.k != list.size()) {
                    counter.k++;
                } else if (listener != null && sizes != null) {
                    Function1 callback = listener.l;
                    Iterator it = sizes.iterator();
                    // MIN_VALUE marks that nothing was recorded, so no callback is made for an
                    // empty list; the loop keeps only the latest total.
                    int last = Integer.MIN_VALUE;
                    while (it.hasNext()) {
                        last = ((Number) it.next()).intValue();
                    }
                    if (last != Integer.MIN_VALUE) {
                        callback.invoke(Integer.valueOf(last));
                    }
                }
                return unit;
            }
            case 7: {
                List albums = (List) this.capture1;
                MutableState currentTheme = (MutableState) this.capture4;
                NumberFormat numberFormat = (NumberFormat) this.capture2;
                Function1 onItemClick = (Function1) this.capture5;
                LinkedHashMap currentLoadResults = (LinkedHashMap) this.capture3;
                LazyListScope LazyColumn = (LazyListScope) obj;
                // One row per category in enum declaration order, keyed by the constant name, so
                // the keys are unique within this list.
                EnumEntries categories = MediaCategory.getEntries();
                Iterator iterator = categories.iterator();
                while (iterator.hasNext()) {
                    MediaCategory category = (MediaCategory) iterator.next();
                    // Screenshots are left out when the overview's hideScreenshots flag is set.
                    if (category == MediaCategory.SCREENSHOTS && ((AlbumsOverview) currentTheme.getValue()).hideScreenshots) {
                        continue;
                    }
                    String key = category.name();
                    CategoryRowLambda content = new CategoryRowLambda((byte) 1);
                    content.l = category;
                    content.m = numberFormat;
                    content.n = onItemClick;
                    content.o = currentTheme;
                    LazyColumn.item(key, null, (Function3) new ComposableLambdaImpl(1743457784, true, content));
                }
                // The album header and album rows are added only when there is at least one album,
                // and they come after all category rows.
                if (!albums.isEmpty()) {
                    // The header uses the fixed key "header:albums", so only one such header may
                    // exist in the list.
                    LazyColumn.item("header:albums", new AlbumKeyLambda((byte) 12), AlbumRows.albumsHeader);
                    AlbumKeyLambda albumKey = new AlbumKeyLambda((byte) 13);
                    int size = albums.size();
                    IndexKeyLambda itemKey = new IndexKeyLambda((byte) 11);
                    itemKey.l = albumKey;
                    itemKey.m = albums;
                    IndexTypeLambda itemType = new IndexTypeLambda((byte) 1);
                    itemType.l = albums;
                    ListRowLambda albumContent = new ListRowLambda((byte) 0);
                    albumContent.l = albums;
                    albumContent.m = currentLoadResults;
                    albumContent.n = numberFormat;
                    albumContent.o = onItemClick;
                    // The row count is fixed from albums.size() at build time, and the key, type
                    // and content lambdas all index into the same list.
                    LazyColumn.items(size, itemKey, itemType, (Function4) new ComposableLambdaImpl(-1117249557, true, albumContent));
                }
                return unit;
            }
            case 8: {
                List files = (List) this.capture1;
                String fileText = (String) this.capture5;
                Locale locale = (Locale) this.capture2;
                Object style = this.capture3;
                Function0 actionHandler = (Function0) this.capture4;
                LazyListScope LazyColumn = (LazyListScope) obj;
                ListKeySelector keySelector = new ListKeySelector((byte) 13);
                // File rows are built from the list as it is now, with key, type and content all
                // reading the same files list by index.
                int size = files.size();
                IndexKeyLambda itemKey = new IndexKeyLambda((byte) 14);
                itemKey.l = keySelector;
                itemKey.m = files;
                IndexTypeLambda itemType = new IndexTypeLambda((byte) 4);
                itemType.l = files;
                ListRowLambda fileContent = new ListRowLambda((byte) 1);
                fileContent.l = files;
                fileContent.m = locale;
                fileContent.n = style;
                fileContent.o = actionHandler;
                ComposableLambda content = new ComposableLambdaImpl(802480018, true, fileContent);
                LazyColumn.items(size, itemKey, itemType, (Function4) content);
                // The trailing item with the fixed key "file" goes after all file rows, and only
                // when fileText is non-empty.
                if (fileText.length() > 0) {
                    FileRowContent fileItem = new FileRowContent((byte) 17);
                    fileItem.l = fileText;
                    fileItem.n = style;
                    fileItem.m = actionHandler;
                    LazyColumn.item("file", null, (Function3) new ComposableLambdaImpl(1686662928, true, fileItem));
                }
                return unit;
            }
            case 9: {
                Object fontFamilyResolver = this.capture1;
                SearchSections filters = (SearchSections) this.capture2;
                Object data = this.capture5;
                Object style = this.capture3;
                Locale locale = (Locale) this.capture4;
                LazyListScope LazyColumn = (LazyListScope) obj;
                // Sections are added in the order places, kinds, months, each only when its list
                // is non-empty; places also needs a non-null fontFamilyResolver.
                if (fontFamilyResolver != null && !filters.a.isEmpty()) {
                    SectionContent places = new SectionContent((byte) 9);
                    places.m = filters;
                    places.n = fontFamilyResolver;
                    places.o = data;
                    places.l = style;
                    LazyColumn.item("places", null, (Function3) new ComposableLambdaImpl(622819828, true, places));
                }
                if (!filters.b.isEmpty()) {
                    KindsContent kinds = new KindsContent((byte) 1);
                    kinds.l = filters;
                    kinds.m = style;
                    LazyColumn.item("kinds", null, (Function3) new ComposableLambdaImpl(1357565995, true, kinds));
                }
                if (!filters.c.isEmpty()) {
                    MonthsContent months = new MonthsContent((byte) 0);
                    months.l = filters;
                    months.m = locale;
                    months.n = style;
                    LazyColumn.item("months", null, (Function3) new ComposableLambdaImpl(-456226708, true, months));
                }
                return unit;
            }
            case 10: {
                TransitionListeners animationList = (TransitionListeners) this.capture1;
                MutableIntState settledListener = (MutableIntState) this.capture2;
                MutableIntState motionSubscriber = (MutableIntState) this.capture5;
                Object topBarColors = this.capture3;
                Object topBarTitle = this.capture4;
                ListenerEntry listener = new ListenerEntry();
                listener.a = settledListener;
                listener.b = motionSubscriber;
                listener.c = topBarColors;
                listener.d = topBarTitle;
                // A new entry is added on each invoke; the returned disposable holds the list and
                // this exact entry object.
                animationList.m.add(listener);
                RemoveListenerEffect disposable = new RemoveListenerEffect((byte) 14);
                disposable.b = animationList;
                disposable.c = listener;
                return disposable;
            }
            case 11: {
                CursorState cursorAlpha = (CursorState) this.capture1;
                OffsetMapping offsetMapping = (OffsetMapping) this.capture2;
                EditValue value = (EditValue) this.capture5;
                TextLayoutSource layoutInfo = (TextLayoutSource) this.capture3;
                Brush brush = (Brush) this.capture4;
                CursorCanvas Canvas = (CursorCanvas) obj;
                // Canvas.b() runs before the alpha check, so it happens even when nothing is
                // drawn.
                Canvas.b();
                float alpha = cursorAlpha.c.getFloatValue();
                // An alpha of exactly zero skips drawing entirely.
                if (alpha != 0.0F) {
                    // Draw the cursor line at the selection start, snapped to the pixel grid
                    long selection = value.b;
                    int unusedRange = TextRanges.c;
                    // The selection start sits in the high 32 bits of value.b and is mapped from
                    // original to transformed text offsets before the layout is queried.
                    int offset = offsetMapping.originalToTransformed((int) (selection >> 32));
                    LayoutProxy layout = layoutInfo.e();
                    Rect cursorRect;
                    if (layout != null) {
                        cursorRect = layout.a.getCursorRect(offset);
                    } else {
                        // Without a layout the cursor uses an empty rect at the origin, so it
                        // becomes a zero-height line near the left edge.
                        cursorRect = new Rect(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                    // The width is the floor of Canvas.F(2.0F), raised to at least 1, so 0.6
                    // becomes 1 and 3.7 becomes 3.
                    float width = (float) Math.floor(Canvas.F(2.0F));
                    if (width < 1.0F) {
                        width = 1.0F;
                    }
                    float halfWidth = width / 2.0F;
                    float x = cursorRect.getLeft() + halfWidth;
                    // The right limit comes from the high 32 bits of Canvas.k.f(), read as float
                    // bits, minus half the line width.
                    float maxX = Float.intBitsToFloat((int) (Canvas.k.f() >> 32)) - halfWidth;
                    // The right clamp runs first and the left clamp second, so when the canvas is
                    // narrower than the line the left bound wins.
                    if (x > maxX) {
                        x = maxX;
                    }
                    if (!(x < halfWidth)) {
                        halfWidth = x;
                    }
                    float lineX;
                    // Odd widths are centred on a pixel middle and even widths on a pixel
                    // boundary, so the line covers whole pixels: width 3 at x 10.7 gives 10.5,
                    // spanning 9 to 12, and width 2 at 10.7 gives 11, spanning 10 to 12.
                    if ((int) width % 2 == 1) {
                        lineX = (float) Math.floor(halfWidth) + 0.5F;
                    } else {
                        lineX = (float) Math.rint(halfWidth);
                    }
                    // Start and end share x in the high 32 bits and carry top and bottom in the
                    // low bits, giving a vertical segment.
                    long start = (long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(cursorRect.getTop()) & 0xffffffffL;
                    long end = (long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(cursorRect.getBottom()) & 0xffffffffL;
                    Canvas.d(brush, start, end, width, alpha);
                }
                return unit;
            }
            default: {
                List items = (List) this.capture1;
                Object source = this.capture2;
                Function1 onItemClick = (Function1) this.capture5;
                MutableState state = (MutableState) this.capture4;
                GalleryApplication application = (GalleryApplication) this.capture3;
                LazyListScope LazyColumn = (LazyListScope) obj;
                // Builds one keyed row per item; the row content receives the same list in both k
                // and n.
                ListKeySelector keySelector = new ListKeySelector((byte) 13);
                int size = items.size();
                IndexKeyLambda itemKey = new IndexKeyLambda((byte) 19);
                itemKey.l = keySelector;
                itemKey.m = items;
                IndexTypeLambda itemType = new IndexTypeLambda((byte) 6);
                itemType.l = items;
                ItemRowContent content = new ItemRowContent();
                content.k = items;
                content.l = source;
                content.m = onItemClick;
                content.n = items;
                content.o = state;
                content.p = application;
                LazyColumn.items(size, itemKey, itemType, (Function4) new ComposableLambdaImpl(-1117249557, true, content));
                return unit;
            }
        }
    }
}
