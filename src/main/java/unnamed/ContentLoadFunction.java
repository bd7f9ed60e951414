/*
 * Dispatches one two-argument function reference on functionId, and the receiver's type depends on
 * the branch. Case 0 forwards a Composer and change flags to a ComposableLambda receiver. Case 1
 * turns GalleryInputs into a gallery screen state. It returns GalleryLoading while a needed source
 * is still null and GalleryEmpty when the selection resolves to nothing. Otherwise it returns a
 * GalleryContent whose items, sort order, folders, visibility and title depend on the kind of
 * selection. Case 2 and the default branch both unpack a packed value from the first argument and
 * launch a CacheTrimContinuation in the ScrollableHost receiver's coroutine scope, differing in
 * the byte they pass.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import sh.hnet.gallery.GalleryApplication;

public final class ContentLoadFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Picks the branch taken by invoke; the constructor sets it alongside the reference metadata
     * it passes to the superclass.
     */
    public final byte functionId;

    public ContentLoadFunction(int i, Object obj, Class cls, String str, String str2, int i2, byte functionId) {
        super(i, obj, cls, str, str2, i2);
        this.functionId = functionId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.functionId) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                ((ComposableLambda) this.receiver).invoke(composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                GalleryInputs inputs = (GalleryInputs) obj;
                Continuation continuation = (Continuation) obj2;
                GalleryApplication repositoryHolder = (GalleryApplication) this.receiver;
                MediaLibrary library = inputs.library;
                CatalogSlice catalogSlice = inputs.catalog;
                UnlockedAlbums unlockedAlbums = inputs.settings;
                // No library yet yields GalleryLoading, and so does a null folderSettings map
                // below, which the category and folder branches read.
                if (library == null) {
                    return GalleryLoading.INSTANCE;
                }
                ArrayList items = library.items;
                Map folderSettings = unlockedAlbums.folderSettings;
                Iterable albums = unlockedAlbums.albums;
                if (folderSettings == null) {
                    return GalleryLoading.INSTANCE;
                }
                boolean defaultVisibilityFlag = unlockedAlbums.defaultVisibilityFlag;
                // Read once, so every date in both timeline paths is computed in the same zone.
                ZoneId zone = ZoneId.systemDefault();
                GallerySelection selection = inputs.selection;
                // Stays null unless the category or folder branch resolves a folder, and
                // GalleryContent carries that null through.
                PhotoVisibility visibility = null;
                EmptyList emptyList = EmptyList.INSTANCE;
                SortOrder sortOrder;
                List selected;
                boolean hasCover;
                String title;
                List folders;
                // Each branch below either assigns sortOrder, selected, hasCover, title and
                // folders or returns early.
                if (selection instanceof AlbumSelection) {
                    AlbumSelection albumSelection = (AlbumSelection) selection;
                    TimestampedEntry album = null;
                    if (albums != null) {
                        Iterator iterator = albums.iterator();
                        while (iterator.hasNext()) {
                            TimestampedEntry candidate = (TimestampedEntry) iterator.next();
                            if (candidate.id == albumSelection.albumId) {
                                album = candidate;
                                break;
                            }
                        }
                    }
                    // Separates albums that are not loaded yet (null list, loading) from an id
                    // with no matching album (empty).
                    if (album == null) {
                        if (albums == null) {
                            return GalleryLoading.INSTANCE;
                        }
                        return GalleryEmpty.INSTANCE;
                    }
                    // Excluded items are dropped before indexing, so album links that point to
                    // them find no item and are skipped below.
                    ArrayList visibleItems = new ArrayList<>();
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        Object item = items.get(index);
                        if (!((MediaItem) item).isExcluded) {
                            visibleItems.add(item);
                        }
                    }
                    // The id index is presized from the visible count with a floor of 16, so a
                    // handful of visible items still gets capacity 16.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
                    LinkedHashMap itemsById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    int visibleCount = visibleItems.size();
                    for (int index = 0; index < visibleCount; index++) {
                        Object item = visibleItems.get(index);
                        itemsById.put(((MediaItem) item).id, item);
                    }
                    Iterable entries = unlockedAlbums.albumEntries;
                    // Null album entries count as an empty list, which gives an album with no
                    // items rather than a loading state.
                    Iterable entrySource = entries == null ? emptyList : entries;
                    ArrayList albumEntries = new ArrayList<>();
                    for (Object entry : entrySource) {
                        if (((AlbumLink) entry).albumId == albumSelection.albumId) {
                            albumEntries.add(entry);
                        }
                    }
                    // The album's sort key is read from coverMediaName. An ORDER_ADDED result
                    // sorts the links with ItemOrder 18 before resolving them. Any other order
                    // keeps the stored link order and leaves date or name ordering to the timeline
                    // step.
                    sortOrder = SortOrder.fromKey(album.coverMediaName);
                    ArrayList albumItems = new ArrayList<>();
                    if (sortOrder == SortOrder.ORDER_ADDED) {
                        Iterable sortedEntries = CollectionsKt.sortedWith(albumEntries, new ItemOrder((byte) 18));
                        for (AlbumLink entry : (Iterable<AlbumLink>) sortedEntries) {
                            // Links whose media is missing or excluded resolve to null and are
                            // dropped, so an album can show fewer items than it has links.
                            MediaItem item = (MediaItem) itemsById.get(entry.mediaId);
                            if (item != null) {
                                albumItems.add(item);
                            }
                        }
                    } else {
                        int entryCount = albumEntries.size();
                        for (int index = 0; index < entryCount; index++) {
                            MediaItem item = (MediaItem) itemsById.get(((AlbumLink) albumEntries.get(index)).mediaId);
                            if (item != null) {
                                albumItems.add(item);
                            }
                        }
                    }
                    // An album with no resolvable items still produces GalleryContent with
                    // itemCount 0, whereas the folder and catalog branches return GalleryEmpty in
                    // that case.
                    selected = albumItems;
                    hasCover = album.coverMediaId != null;
                    title = album.name;
                    folders = emptyList;
                } else if (selection instanceof CategorySelection) {
                    // Category matching runs over the full library; this branch applies no
                    // isExcluded filter.
                    MediaCategory category = ((CategorySelection) selection).category;
                    ArrayList categoryItems = new ArrayList<>();
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        Object item = items.get(index);
                        if (category.matches((MediaItem) item)) {
                            categoryItems.add(item);
                        }
                    }
                    // Categories whose enum name appears in oldestFirstCategories sort oldest
                    // first; every other category sorts newest first.
                    if (unlockedAlbums.oldestFirstCategories.contains(category.name())) {
                        sortOrder = SortOrder.OLDEST;
                    } else {
                        sortOrder = SortOrder.NEWEST;
                    }
                    // Only the screenshots category gets folders. They come from
                    // folderSourceItems, are deduplicated in first-seen order by the
                    // LinkedHashSet, and are kept when their path matches the screenshots pattern.
                    if (category == MediaCategory.SCREENSHOTS) {
                        Iterable sourceItems = inputs.folderSourceItems;
                        Iterable folderSource = sourceItems == null ? emptyList : sourceItems;
                        LinkedHashSet distinctFolders = new LinkedHashSet<>();
                        for (MediaItem item : (Iterable<MediaItem>) folderSource) {
                            distinctFolders.add(item.folder());
                        }
                        ArrayList screenshotFolders = new ArrayList<>();
                        for (Object folder : distinctFolders) {
                            if (PhotoVisibilityRules.screenshotsPattern.matches(((Folder) folder).path)) {
                                screenshotFolders.add(folder);
                            }
                        }
                        folders = screenshotFolders;
                    } else {
                        folders = emptyList;
                    }
                    // Visibility follows the first screenshot folder. Its stored state wins;
                    // without one, the path rule with the default flag decides. With no folders,
                    // visibility stays null.
                    Folder firstFolder = (Folder) CollectionsKt.firstOrNull(folders);
                    if (firstFolder != null) {
                        SourceRow settings = (SourceRow) folderSettings.get(firstFolder.key());
                        visibility = PhotoVisibility.fromStored(settings != null ? settings.state : null);
                        if (visibility == null) {
                            visibility = PhotoVisibilityRules.visibilityOf(firstFolder.path, defaultVisibilityFlag);
                        }
                    }
                    selected = categoryItems;
                    hasCover = false;
                    title = null;
                } else if (selection instanceof GroupSelection) {
                    if (catalogSlice == null) {
                        return GalleryLoading.INSTANCE;
                    }
                    int groupId = ((GroupSelection) selection).groupId;
                    ItemGroup group = null;
                    Iterator sections = catalogSlice.groups.iterator();
                    // The group == null test ends the outer scan after the inner break finds a
                    // match, so the first group with that id across sections wins.
                    while (group == null && sections.hasNext()) {
                        Iterator members = ((GroupSection) sections.next()).members.iterator();
                        while (members.hasNext()) {
                            ItemGroup candidate = (ItemGroup) members.next();
                            if (candidate.id == groupId) {
                                group = candidate;
                                break;
                            }
                        }
                    }
                    if (group == null) {
                        return GalleryEmpty.INSTANCE;
                    }
                    // Group items are used as given, with no exclusion filtering, and are sorted
                    // newest first.
                    selected = group.items;
                    sortOrder = SortOrder.NEWEST;
                    folders = emptyList;
                    title = null;
                    hasCover = false;
                } else if (Intrinsics.areEqual(selection, CatalogSelection.INSTANCE)) {
                    if (catalogSlice == null) {
                        return GalleryLoading.INSTANCE;
                    }
                    selected = catalogSlice.items;
                    // An empty catalog is reported as GalleryEmpty rather than as content with
                    // zero items.
                    if (selected.isEmpty()) {
                        return GalleryEmpty.INSTANCE;
                    }
                    sortOrder = SortOrder.NEWEST;
                    folders = emptyList;
                    title = null;
                    hasCover = false;
                } else if (selection instanceof FolderSelection) {
                    Folder folder = ((FolderSelection) selection).folder;
                    // As in the screenshots case, stored visibility takes precedence over the
                    // path-based default.
                    SourceRow visibilitySettings = (SourceRow) folderSettings.get(folder.key());
                    visibility = PhotoVisibility.fromStored(visibilitySettings != null ? visibilitySettings.state : null);
                    if (visibility == null) {
                        visibility = PhotoVisibilityRules.visibilityOf(folder.path, defaultVisibilityFlag);
                    }
                    ArrayList folderItems = new ArrayList<>();
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        Object candidate = items.get(index);
                        MediaItem item = (MediaItem) candidate;
                        if (item.folder().equals(folder) && !item.isExcluded) {
                            folderItems.add(candidate);
                        }
                    }
                    // A hidden folder shows as empty even when it holds items.
                    if (visibility == PhotoVisibility.HIDDEN || folderItems.isEmpty()) {
                        return GalleryEmpty.INSTANCE;
                    }
                    folders = CollectionsKt.listOf(folder);
                    // Sort order and the cover flag come from the same settings row. A missing row
                    // passes null to fromKey and makes hasCover false.
                    SourceRow sortSettings = (SourceRow) folderSettings.get(folder.key());
                    sortOrder = SortOrder.fromKey(sortSettings != null ? sortSettings.sort : null);
                    SourceRow coverSettings = (SourceRow) folderSettings.get(folder.key());
                    hasCover = (coverSettings != null ? coverSettings.pinnedAt : null) != null;
                    title = null;
                    selected = folderItems;
                } else {
                    Failures.noWhenBranchMatched();
                    return null;
                }
                Pair timelines;
                // Date sorts build two timelines from the same items, ungrouped (false) and
                // grouped (true). Each timeline gets its own OffsetLookup variant over the same
                // inputs. FILE_NAME and ORDER_ADDED skip date grouping and share one flat
                // timeline.
                if (sortOrder != SortOrder.FILE_NAME && sortOrder != SortOrder.ORDER_ADDED) {
                    boolean oldestFirst = sortOrder == SortOrder.OLDEST;
                    OffsetLookup itemKey = new OffsetLookup((byte) 0);
                    itemKey.inputs = inputs;
                    // The fence makes the inputs field visible before the lookup is handed to
                    // TimelineAdapter.
                    VarHandle.storeStoreFence();
                    DateGroups timeline = TimelineAdapter.invoke(selected, false, zone, oldestFirst, itemKey);
                    OffsetLookup groupedItemKey = new OffsetLookup((byte) 1);
                    groupedItemKey.inputs = inputs;
                    VarHandle.storeStoreFence();
                    DateGroups groupedTimeline = TimelineAdapter.invoke(selected, true, zone, oldestFirst, groupedItemKey);
                    timelines = new Pair(timeline, groupedTimeline);
                } else {
                    List ordered;
                    // FILE_NAME reorders with ItemOrder 17; ORDER_ADDED keeps selected in the
                    // order built above.
                    if (sortOrder == SortOrder.FILE_NAME) {
                        ItemOrder byName = new ItemOrder((byte) 17);
                        VarHandle.storeStoreFence();
                        ordered = CollectionsKt.sortedWith(selected, byName);
                    } else {
                        ordered = selected;
                    }
                    ArrayList entries = new ArrayList<>(ordered.size());
                    // Maps each item id to its index in entries; ordered ids 5 then 9 give {5=0,
                    // 9=1}. Twice the item count as initial capacity keeps the map under its
                    // default 0.75 load threshold, so it never resizes while filling.
                    HashMap positions = new HashMap<>(ordered.size() << 1);
                    for (MediaItem item : (List<MediaItem>) ordered) {
                        positions.put(item.id, entries.size());
                        // dateTaken is read as epoch milliseconds and converted to a local date in
                        // the captured zone.
                        LocalDate date = Instant.ofEpochMilli(item.dateTaken).atZone(zone).toLocalDate();
                        entries.add(new ItemEntry(item, date));
                    }
                    DateGroups flatTimeline = new DateGroups(entries, positions, false);
                    // The same flat DateGroups fills both slots, so the grouped and ungrouped
                    // views match for these sorts.
                    timelines = new Pair(flatTimeline, flatTimeline);
                }
                DateGroups primaryTimeline = (DateGroups) timelines.getFirst();
                DateGroups secondaryTimeline = (DateGroups) timelines.getSecond();
                // For albums this counts the resolved items, not the album links.
                int itemCount = selected.size();
                GalleryContent content = new GalleryContent();
                content.timeline = primaryTimeline;
                content.groupedTimeline = secondaryTimeline;
                content.sortOrder = sortOrder;
                content.folders = folders;
                content.visibility = visibility;
                content.hasCover = hasCover;
                content.itemCount = itemCount;
                content.title = title;
                // Every field is written before the fence, so the returned content is seen fully
                // populated.
                VarHandle.storeStoreFence();
                return content;
            }
            case 2:
                // The value unpacked by packedVelocity is passed, with the host, to the
                // continuation launched in the host's coroutine scope.
                long position = ScrollableHostKt.packedVelocity(obj);
                Continuation continuation2 = (Continuation) obj2;
                ScrollableHost host = (ScrollableHost) this.receiver;
                Async.launch(host.getCoroutineScope(), null, new CacheTrimContinuation(host, position, (byte) 2), 3);
                return Unit.INSTANCE;
            default:
                long position2 = ScrollableHostKt.packedVelocity(obj);
                Continuation continuation3 = (Continuation) obj2;
                ScrollableHost host2 = (ScrollableHost) this.receiver;
                Async.launch(host2.getCoroutineScope(), null, new CacheTrimContinuation(host2, position2, (byte) 3), 3);
                return Unit.INSTANCE;
        }
    }
}
