package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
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

/**
 * A single callable whose behaviour depends on caseId. The five capture slots mean different
 * things in each case and are not filled in a fixed order.
 */
public final class CaseLambda implements Function1 {
    public final byte caseId;

    public Object capture1;
    public Object capture2;
    public Object capture3;
    public Object capture4;
    public Object capture5;

    public CaseLambda(byte caseId) {
        this.caseId = caseId;
    }

    /**
     * Fixes caseId to 1, the label case, and puts its five values into the slots that case reads.
     */
    public CaseLambda(List items, k43 options, Locale locale, au4 state, String pattern) {
        this.caseId = 1;
        this.capture1 = items;
        this.capture2 = options;
        this.capture3 = locale;
        this.capture4 = state;
        this.capture5 = pattern;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseId) {
            case 0: {
                u3 launcherHolder = (u3) this.capture1;
                ec0 registry = (ec0) this.capture2;
                String key = (String) this.capture5;
                t3 contract = (t3) this.capture3;
                MutableState currentInteractionSource = (MutableState) this.capture4;
                z3 callback = new z3((byte) 0);
                callback.l = currentInteractionSource;
                Bundle bundle = registry.g;
                Map map = registry.a;
                LinkedHashMap pendingValues = registry.f;
                LinkedHashMap registered = registry.b;
                // A code is allocated only for a new key, so registering the same key again keeps
                // its earlier request code.
                if ((Integer) registered.get(key) == null) {
                    // Take the first generated code that is not in use yet
                    v3 generator = new v3((byte) 0);
                    v4 nextCode = new v4((byte) 12);
                    nextCode.l = generator;
                    xt0 sequenceSource = new xt0((byte) 3);
                    sequenceSource.b = generator;
                    sequenceSource.c = nextCode;
                    pf0 codes = new pf0();
                    codes.a = new AtomicReference<>(sequenceSource);
                    Iterator iterator = codes.iterator();
                    Number code;
                    do {
                        if (!iterator.hasNext()) {
                            // If the sequence runs out before a free code is found, the failure is
                            // reported and nothing is registered.
                            kp4.b("Sequence contains no element matching the predicate.");
                            return null;
                        }
                        code = (Number) iterator.next();
                    } while (map.containsKey(code.intValue()));
                    int requestCode = code.intValue();
                    // Both directions are stored so that code-to-key and key-to-code lookups stay
                    // in step.
                    map.put(requestCode, key);
                    registered.put(key, requestCode);
                }
                Map callbacks = registry.e;
                w3 entry = new w3();
                entry.a = callback;
                entry.b = contract;
                // The newest callback and contract replace any earlier entry for this key.
                callbacks.put(key, entry);
                if (pendingValues.containsKey(key)) {
                    Object pending = pendingValues.get(key);
                    // The pending value is removed before it is delivered, so it reaches a
                    // callback at most once.
                    pendingValues.remove(key);
                    ((Function1) ((MutableState) callback.l).getValue()).invoke(pending);
                }
                r3 parcelable = bundle.getParcelable(key, r3.class);
                if (parcelable != null) {
                    // The stored result is dropped before parsing, so a later registration does
                    // not deliver it again.
                    bundle.remove(key);
                    int resultCode = parcelable.k;
                    // The contract turns the stored result code and data into the value passed to
                    // the callback.
                    Object parsed = contract.D(parcelable.l, resultCode);
                    ((Function1) ((MutableState) callback.l).getValue()).invoke(parsed);
                }
                x3 launcher = new x3();
                launcher.Q = registry;
                launcher.R = key;
                launcher.S = contract;
                // The launcher is published through the holder. The returned object keeps that
                // holder.
                launcherHolder.a = launcher;
                a4 disposable = new a4((byte) 0);
                disposable.b = launcherHolder;
                return disposable;
            }
            case 1: {
                List items = (List) this.capture1;
                k43 options = (k43) this.capture2;
                Locale locale = (Locale) this.capture3;
                au4 state = (au4) this.capture4;
                String pattern = (String) this.capture5;
                // The position is bounded by 0 and the last index before lookup.
                fu4 item = (fu4) items.get(jy2.t((Integer) obj, 0, items.size() - 1));
                h43 order = options.c;
                Object label = null;
                // Name order labels by the upper-cased first letter in the given locale. A missing
                // or empty name, or an item that is not eu4, falls through to an empty label.
                if (order == h43.FILE_NAME) {
                    // Initial letter of the file name
                    eu4 media = item instanceof eu4 ? (eu4) item : null;
                    if (media != null) {
                        String fileName = media.a.e;
                        if (fileName != null) {
                            Character first = fileName.length() == 0 ? null : fileName.charAt(0);
                            if (first != null) {
                                label = String.valueOf(first.charValue()).toUpperCase(locale);
                            }
                        }
                    }
                    if (label != null) {
                        return label;
                    }
                } else if (order != h43.ORDER_ADDED) {
                    if (state.c) {
                        return String.valueOf(item.a().getYear());
                    }
                    LocalDate localDate = item.a().atDay(1);
                    return nd.Q(pattern, localDate, locale);
                }
                return "";
            }
            case 2: {
                fp4 value = (fp4) this.capture1;
                ye appearance = (ye) this.capture2;
                tr1 trace = (tr1) this.capture5;
                t23 layout = (t23) this.capture3;
                dh0 scope = (dh0) this.capture4;
                s82 target = (s82) obj;
                m82 source = appearance.a;
                target.h = value;
                target.i = trace;
                target.c = layout;
                target.d = scope;
                target.e = source != null ? source.z : null;
                target.f = source != null ? source.A : null;
                target.g = source != null ? (o85) e10.t(source, we0.p) : null;
                return unit;
            }
            case 3: {
                hf2 error = (hf2) this.capture1;
                MutableState state = (MutableState) this.capture4;
                MutableState selectedItems = (MutableState) this.capture2;
                Context context = (Context) this.capture5;
                tn3 theme = (tn3) this.capture3;
                p34 scope = (p34) obj;
                n62 content = new n62((byte) 5);
                content.m = error;
                content.l = state;
                content.n = selectedItems;
                content.o = context;
                ComposableLambda item = ComposableLambdaKt.composableLambdaInstance(1327516541, true, content);
                ArrayList entries = scope.a;
                // The content item goes first and the footer second, so the footer always follows
                // it.
                entries.add(item);
                cs footer = new cs((byte) 0);
                footer.l = theme;
                entries.add(ComposableLambdaKt.composableLambdaInstance(-1589507404, true, footer));
                return unit;
            }
            case 4: {
                CoroutineScope internalCoroutineScope = (CoroutineScope) this.capture1;
                MutableState serviceViewModel = (MutableState) this.capture4;
                a82 appSettingsRepository = (a82) this.capture2;
                vw1 availabilityState = (vw1) this.capture5;
                c20 brandColors = (c20) this.capture3;
                int intValue = (Integer) obj;
                // The boolean is flipped before the coroutine starts, and the coroutine receives
                // the clicked value.
                serviceViewModel.setValue(!(Boolean) serviceViewModel.getValue());
                Async.launch(internalCoroutineScope, null, new ua0(appSettingsRepository, intValue, availabilityState, brandColors, null, (byte) 1), 3);
                return unit;
            }
            case 5: {
                Object value = this.capture1;
                Set set = (Set) this.capture2;
                Set set2 = (Set) this.capture5;
                MutableState currentPath = (MutableState) this.capture4;
                MutableState guideLinePath = (MutableState) this.capture3;
                no0 result = new no0();
                result.a = value;
                result.b = set;
                result.c = set2;
                result.d = currentPath;
                result.e = guideLinePath;
                return result;
            }
            case 6: {
                ArrayList sizes = (ArrayList) this.capture1;
                zl3 counter = (zl3) this.capture2;
                List list = (List) this.capture5;
                u41 listener = (u41) this.capture3;
                h52 layout = (h52) this.capture4;
                ai3 measured = (ai3) obj;
                kg4 lines = measured.e;
                int count = lines != null ? lines.d() : 0;
                int total = 0;
                // Sum the packed extents along the main axis
                for (int index = 0; index < count; index++) {
                    if (layout.t == j23.Vertical) {
                        kg4 verticalLines = measured.e;
                        // Vertical layouts add the low 32 bits of each packed entry and other
                        // layouts add the high 32 bits. For the entry 0x0000000A00000014, vertical
                        // adds 20 and horizontal adds 10.
                        total += (int) ((verticalLines != null ? verticalLines.c(index) : 0L) & 0xffffffffL);
                    } else {
                        kg4 horizontalLines = measured.e;
                        total += (int) ((horizontalLines != null ? horizontalLines.c(index) : 0L) >> 32);
                    }
                }
                if (sizes != null) {
                    sizes.add(Integer.valueOf(total));
                }
                // The callback fires only on the call where counter.k already equals list.size();
                // every earlier call only advances the counter.
                if (counter.k != list.size()) {
                    counter.k++;
                } else if (listener != null && sizes != null) {
                    Function1 callback = listener.l;
                    Iterator it = sizes.iterator();
                    // Only the value computed from the last size survives the loop.
                    // Integer.MIN_VALUE marks "no sizes", so an empty list sends nothing.
                    int last = Integer.MIN_VALUE;
                    while (it.hasNext()) {
                        last = a6.O(((Number) it.next()).intValue());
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
                x42 LazyColumn = (x42) obj;
                u0 categories = (u0) q90.a();
                r0 iterator = new r0(categories);
                while (iterator.hasNext()) {
                    q90 category = (q90) iterator.next();
                    // Screenshots are left out when the current theme value's h flag is set.
                    if (category == q90.SCREENSHOTS && ((n9) currentTheme.getValue()).h) {
                        continue;
                    }
                    // The enum name is the row key, so each category gets a distinct, stable key.
                    String key = category.name();
                    u8 content = new u8((byte) 1);
                    content.l = category;
                    content.m = numberFormat;
                    content.n = onItemClick;
                    content.o = currentTheme;
                    x42.p0(LazyColumn, key, null, ComposableLambdaKt.composableLambdaInstance(1743457784, true, content), 6);
                }
                // The albums header and rows are added only when at least one album exists.
                if (!albums.isEmpty()) {
                    x42.p0(LazyColumn, "header:albums", new m33((byte) 12), mh2.s, 4);
                    m33 albumKey = new m33((byte) 13);
                    int size = albums.size();
                    j9 itemKey = new j9((byte) 11);
                    itemKey.l = albumKey;
                    itemKey.m = albums;
                    k9 itemType = new k9((byte) 1);
                    itemType.l = albums;
                    ya3 albumContent = new ya3((byte) 0);
                    albumContent.l = albums;
                    albumContent.m = currentLoadResults;
                    albumContent.n = numberFormat;
                    albumContent.o = onItemClick;
                    LazyColumn.q0(size, itemKey, null, itemType, ComposableLambdaKt.composableLambdaInstance(-1117249557, true, albumContent));
                }
                return unit;
            }
            case 8: {
                List files = (List) this.capture1;
                String fileText = (String) this.capture5;
                Locale locale = (Locale) this.capture2;
                dy3 style = (dy3) this.capture3;
                Function0 actionHandler = (Function0) this.capture4;
                m72 LazyColumn = (m72) obj;
                gs3 keySelector = new gs3((byte) 13);
                int size = files.size();
                j9 itemKey = new j9((byte) 14);
                itemKey.l = keySelector;
                itemKey.m = files;
                k9 itemType = new k9((byte) 4);
                itemType.l = files;
                ya3 fileContent = new ya3((byte) 1);
                fileContent.l = files;
                fileContent.m = locale;
                fileContent.n = style;
                fileContent.o = actionHandler;
                ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(802480018, true, fileContent);
                LazyColumn.a.a(size, new l72(itemKey, itemType, content));
                // The "file" row is added only for non-empty text.
                if (fileText.length() > 0) {
                    hl2 fileItem = new hl2((byte) 17);
                    fileItem.l = fileText;
                    fileItem.n = style;
                    fileItem.m = actionHandler;
                    m72.p0(LazyColumn, "file", ComposableLambdaKt.composableLambdaInstance(1686662928, true, fileItem), 2);
                }
                return unit;
            }
            case 9: {
                kb3 fontFamilyResolver = (kb3) this.capture1;
                bx3 filters = (bx3) this.capture2;
                nb3 data = (nb3) this.capture5;
                dy3 style = (dy3) this.capture3;
                Locale locale = (Locale) this.capture4;
                m72 LazyColumn = (m72) obj;
                // Each filter section appears only when its collection is non-empty. Places also
                // needs a font family resolver.
                if (fontFamilyResolver != null && !filters.a.isEmpty()) {
                    n62 places = new n62((byte) 9);
                    places.m = filters;
                    places.n = fontFamilyResolver;
                    places.o = data;
                    places.l = style;
                    m72.p0(LazyColumn, "places", ComposableLambdaKt.composableLambdaInstance(622819828, true, places), 2);
                }
                if (!filters.b.isEmpty()) {
                    qx3 kinds = new qx3((byte) 1);
                    kinds.l = filters;
                    kinds.m = style;
                    m72.p0(LazyColumn, "kinds", ComposableLambdaKt.composableLambdaInstance(1357565995, true, kinds), 2);
                }
                if (!filters.c.isEmpty()) {
                    vx3 months = new vx3((byte) 0);
                    months.l = filters;
                    months.m = locale;
                    months.n = style;
                    m72.p0(LazyColumn, "months", ComposableLambdaKt.composableLambdaInstance(-456226708, true, months), 2);
                }
                return unit;
            }
            case 10: {
                m71 animationList = (m71) this.capture1;
                r63 settledListener = (r63) this.capture2;
                r63 motionSubscriber = (r63) this.capture5;
                ya4 topBarColors = (ya4) this.capture3;
                db4 topBarTitle = (db4) this.capture4;
                m84 listener = new m84();
                listener.a = settledListener;
                listener.b = motionSubscriber;
                listener.c = topBarColors;
                listener.d = topBarTitle;
                // The listener is added to animationList.m. The returned object holds that same
                // list and listener.
                animationList.m.a(listener);
                zq disposable = new zq((byte) 14);
                disposable.b = animationList;
                disposable.c = listener;
                return disposable;
            }
            case 11: {
                hj0 cursorAlpha = (hj0) this.capture1;
                lz2 offsetMapping = (lz2) this.capture2;
                fp4 value = (fp4) this.capture5;
                r82 layoutInfo = (r82) this.capture3;
                hb4 brush = (hb4) this.capture4;
                w32 Canvas = (w32) obj;
                Canvas.b();
                float alpha = cursorAlpha.c.g();
                // A zero alpha skips all layout and drawing work for this frame.
                if (alpha != 0.0F) {
                    // Draw the cursor line at the selection start, snapped to the pixel grid
                    long selection = value.b;
                    int unusedRange = jq4.c;
                    // Only the selection start, the high 32 bits of the packed range, places the
                    // cursor.
                    int offset = offsetMapping.j((int) (selection >> 32));
                    yp4 layout = layoutInfo.e();
                    tl3 cursorRect;
                    if (layout != null) {
                        cursorRect = layout.a.c(offset);
                    } else {
                        // With no layout yet, the cursor falls back to a zero rectangle at the
                        // origin.
                        cursorRect = new tl3(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                    // The width is whole pixels and at least 1, so the parity test below is well
                    // defined.
                    float width = (float) Math.floor(Canvas.F(2.0F));
                    if (width < 1.0F) {
                        width = 1.0F;
                    }
                    float halfWidth = width / 2.0F;
                    float x = cursorRect.a + halfWidth;
                    // The canvas width sits in the high 32 bits of the packed size. Capping x at
                    // width minus halfWidth keeps the whole stroke inside the right edge.
                    float maxX = Float.intBitsToFloat((int) (Canvas.k.f() >> 32)) - halfWidth;
                    if (x > maxX) {
                        x = maxX;
                    }
                    // Here halfWidth takes the clamped x unless x fell below halfWidth, so from
                    // this point it holds the final position, never less than half the width.
                    if (!(x < halfWidth)) {
                        halfWidth = x;
                    }
                    float lineX;
                    // Odd widths are centred on a pixel centre and even widths on a pixel edge, so
                    // the stroke covers whole pixels. With width 3 and x 10.2 this gives 10.5;
                    // with width 2 and x 10.6 it gives 11.
                    if ((int) width % 2 == 1) {
                        lineX = (float) Math.floor(halfWidth) + 0.5F;
                    } else {
                        lineX = (float) Math.rint(halfWidth);
                    }
                    // Both ends share the snapped x in the high 32 bits and take the rectangle's
                    // top (b) or bottom (d) in the low 32 bits, so the line is vertical and spans
                    // the cursor's height.
                    long start = (long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(cursorRect.b) & 0xffffffffL;
                    long end = (long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(cursorRect.d) & 0xffffffffL;
                    Canvas.d(brush, start, end, width, alpha);
                }
                return unit;
            }
            // Any caseId outside 0 to 11 lands here.
            default: {
                List items = (List) this.capture1;
                jo1 source = (jo1) this.capture2;
                Function1 onItemClick = (Function1) this.capture5;
                MutableState state = (MutableState) this.capture4;
                GalleryApplication application = (GalleryApplication) this.capture3;
                x42 LazyColumn = (x42) obj;
                xs4 keySelector = new xs4((byte) 13);
                int size = items.size();
                j9 itemKey = new j9((byte) 19);
                itemKey.l = keySelector;
                itemKey.m = items;
                k9 itemType = new k9((byte) 6);
                itemType.l = items;
                o45 content = new o45();
                content.k = items;
                content.l = source;
                content.m = onItemClick;
                content.n = items;
                content.o = state;
                content.p = application;
                LazyColumn.q0(size, itemKey, null, itemType, ComposableLambdaKt.composableLambdaInstance(-1117249557, true, content));
                return unit;
            }
        }
    }
}
