/*
 * A mapper whose behavior in map is chosen by caseId. The seven generic fields hold captured
 * values and are cast to different types in each case. Cases 0 and 2 turn a MediaItem into an
 * ItemActionRequest with an ItemCallback and pass it to the downstream mapper. Case 1 applies a
 * slider angle as an image rotation, and case 3 fills a lazy list with place items. The default
 * case builds a write request for one media item and runs a callback when access is available.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import sh.hnet.gallery.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material3.SliderState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class UiActionLambda implements ResultMapper {
    /**
     * Fixed at construction. Values 0 to 3 pick their own branch, and every other value takes the
     * default branch.
     */
    public final byte caseId;
    public Object downstream;
    public Object items;
    public Object extra;
    public Object label;
    public Object stateHolder;
    public Object repo;
    public Object stateFlow;

    /**
     * All captured fields stay null here, so they must be assigned before map runs, because each
     * branch casts and uses them.
     */
    public UiActionLambda(byte caseId) {
        this.caseId = caseId;
    }

    public UiActionLambda(Object downstream, Object items, Object extra, Object label, Object stateHolder, CoroutineScope repo, MutableState stateFlow, byte caseId) {
        this.caseId = caseId;
        this.downstream = downstream;
        this.items = items;
        this.extra = extra;
        this.label = label;
        this.stateHolder = stateHolder;
        this.repo = repo;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object map(Object ruleset) {
        switch (caseId) {
            case 0 -> {
                ResultMapper vm = (ResultMapper) downstream;
                List files = (List) items;
                Long sessionId = (Long) extra;
                String rawUrl = (String) label;
                LazyGridState rulesRepo = (LazyGridState) stateHolder;
                CoroutineScope scope = (CoroutineScope) repo;
                MutableState loadState = (MutableState) stateFlow;
                // getClass() throws NullPointerException for a null item before any request is
                // built.
                ruleset.getClass();
                long id = ((MediaItem) ruleset).id;
                // The callback captures the grid state, scope and load state. The store fence
                // orders these field writes before the callback is passed on.
                ItemCallback cb = new ItemCallback((byte) 0);
                cb.model = rulesRepo;
                cb.scope = scope;
                cb.state = loadState;
                VarHandle.storeStoreFence();
                vm.map(new ItemActionRequest(files, id, sessionId, rawUrl, cb, 84));
                return Unit.INSTANCE;
            }
            case 1 -> {
                SliderState touchController = (SliderState) items;
                HapticFeedback ctx = (HapticFeedback) extra;
                Dimensions boxSize = (Dimensions) label;
                ResultMapper vm = (ResultMapper) downstream;
                MutableState st = (MutableState) stateFlow;
                MutableState top = (MutableState) stateHolder;
                MutableState selectedImage = (MutableState) repo;
                // The slider delivers a Float, which is widened to double for the comparisons
                // below.
                double angle = (Float) ruleset;
                st.setValue(true);
                // The slider shows the raw angle, while the stored rotation may be snapped below.
                touchController.setValue((float) angle);
                // The params in top take precedence, with the selected image's params as the
                // fallback. If both are null, reading rotation throws NullPointerException.
                EditParams activeShape = (EditParams) top.getValue();
                if (activeShape == null) {
                    activeShape = (EditParams) selectedImage.getValue();
                }
                // Small rotations snap back to zero
                if (Math.abs(angle) < 0.75) {
                    // For example, 0.5 and -0.74 both become 0.0, while 0.75 is kept.
                    angle = 0.0;
                }
                // Feedback fires only when snapping onto zero from a nonzero rotation, so further
                // small drags at rotation 0 stay silent.
                if (angle == 0.0 && activeShape.rotation != 0.0) {
                    ComposeUtils.performHapticFeedback(ctx, 26);
                }
                // An unchanged angle writes nothing. Otherwise the rotated params are stored in
                // top and sent downstream.
                if (angle != activeShape.rotation) {
                    activeShape = ImageGeometryUtilsKt.setRotation(activeShape, angle, boxSize);
                    top.setValue(activeShape);
                    vm.map(activeShape);
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                SelectionState files = (SelectionState) items;
                Resources resources = (Resources) extra;
                ResultMapper vm = (ResultMapper) downstream;
                LazyGridState rulesRepo = (LazyGridState) stateHolder;
                CoroutineScope scope = (CoroutineScope) repo;
                MutableState loadState = (MutableState) stateFlow;
                MutableState overlayHint = (MutableState) label;
                ruleset.getClass();
                ArrayList extra = new ArrayList();
                // Collect the ids of all selected media. An empty selection still sends a
                // request, with an empty id list.
                for (Long k : files.getSelectedIds()) {
                    extra.add(k);
                }
                // The request text comes from a string resource, and getClass() rejects a null
                // result.
                String age = resources.getString(R.string.fragment_webview_wallet_prompt_sheet_message);
                age.getClass();
                long id = ((MediaItem) ruleset).id;
                // Unlike case 0, this callback also receives the overlay hint state.
                ItemCallback cb = new ItemCallback((byte) 14);
                cb.model = rulesRepo;
                cb.scope = scope;
                cb.state = loadState;
                cb.hintState = overlayHint;
                VarHandle.storeStoreFence();
                // No session id is passed, and the request carries every selected id rather than
                // the tapped item's list.
                vm.map(new ItemActionRequest(extra, id, null, age, cb, 92));
                return Unit.INSTANCE;
            }
            case 3 -> {
                SiteListState siteGroups = (SiteListState) items;
                Function0 dirs = (Function0) extra;
                GeoDataReader addState = (GeoDataReader) label;
                NameLanguage localFiles = (NameLanguage) stateHolder;
                ResultMapper vm = (ResultMapper) downstream;
                ResultMapper interceptor = (ResultMapper) repo;
                Function0 externalFileManager = (Function0) stateFlow;
                LazyListScope wrap = (LazyListScope) ruleset;
                wrap.getClass();
                List sites = siteGroups.sites;
                // With no sites, a placeholder item replaces the map header. The site rows below
                // are still added, as zero rows.
                if (sites.isEmpty()) {
                    wrap.item(null, null, PlacesListItems.getNoPlacesItem());
                } else {
                    MapHeaderContent newFlag = new MapHeaderContent((byte) 16);
                    newFlag.action = dirs;
                    VarHandle.storeStoreFence();
                    wrap.item("map", null, (Function3) ComposableLambdaKt.composableLambdaInstance(143708082, true, newFlag));
                }
                // The key provider, type provider and row content all read the same sites list, so
                // keys, content types and rows stay aligned by index with siteCount.
                SiteKeyMapper headerCtrl = new SiteKeyMapper((byte) 15);
                int siteCount = sites.size();
                ItemKeyProvider pageLoader = new ItemKeyProvider((byte) 13);
                pageLoader.mapper = headerCtrl;
                pageLoader.items = sites;
                VarHandle.storeStoreFence();
                ItemTypeProvider pageLifecycle = new ItemTypeProvider((byte) 3);
                pageLifecycle.items = sites;
                VarHandle.storeStoreFence();
                ListItemComposable displayHandler = new ListItemComposable((byte) 1);
                displayHandler.items = sites;
                displayHandler.arg = addState;
                displayHandler.map = localFiles;
                displayHandler.owner = vm;
                displayHandler.label = interceptor;
                VarHandle.storeStoreFence();
                ComposableLambdaImpl group = new ComposableLambdaImpl(802480018, true, displayHandler);
                wrap.items(siteCount, pageLoader, pageLifecycle, (Function4) group);
                // The "none" item for other sites is added only when that list is not empty.
                if (!siteGroups.otherSites.isEmpty()) {
                    OtherSitesContent extraSiteGroups = new OtherSitesContent((byte) 1);
                    extraSiteGroups.state = siteGroups;
                    extraSiteGroups.action = externalFileManager;
                    VarHandle.storeStoreFence();
                    wrap.item("none", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1414058976, true, extraSiteGroups));
                }
                // The footer is always the last item, whether or not any sites exist.
                wrap.item(null, null, PlacesListItems.getPlacesFooterItem());
                return Unit.INSTANCE;
            }
            default -> {
                Context context = (Context) downstream;
                // target starts as the context, which the callback captures. It is then reused for
                // the pending intent returned by the resolver.
                Object target = context;
                MediaItem item = (MediaItem) items;
                MediaWriteRequestHelper resolver = (MediaWriteRequestHelper) extra;
                ConnectionOp host = (ConnectionOp) label;
                MediaActionHandler messages = (MediaActionHandler) stateHolder;
                CoroutineScope scope = (CoroutineScope) repo;
                MutableState pendingState = (MutableState) stateFlow;
                String text = (String) ruleset;
                text.getClass();
                // The pending state is cleared first, so it is reset even when building the
                // request fails.
                pendingState.setValue(null);
                ResolveCallback callback = new ResolveCallback((byte) 4);
                callback.scope = scope;
                callback.context = target;
                callback.resolver = resolver;
                callback.item = item;
                callback.messages = messages;
                callback.text = text;
                VarHandle.storeStoreFence();
                // Any exception here shows a message formatted with the item's display name and
                // returns without running the callback.
                try {
                    target = resolver.buildWriteRequestIntent(CollectionsKt.listOf(item));
                } catch (Exception e) {
                    String message = context.getString(2131427548, item.displayName);
                    message.getClass();
                    messages.showMessage(message, null);
                    return Unit.INSTANCE;
                }
                // Nothing to launch: run the callback directly
                if (target == null) {
                    // A null intent means there is no consent screen to launch, so the callback
                    // runs at once.
                    callback.invoke();
                } else {
                    // A write request is launched for the user's consent: the callback runs on
                    // approval, the fallback on denial.
                    host.intentLauncher.launch((PendingIntent) target, callback, new FallbackCallback((byte) 12));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
