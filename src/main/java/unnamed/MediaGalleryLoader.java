/*
 * A six-argument suspend lambda with two variants that turns gallery scan data into a view model.
 * invoke copies its first five arguments into a fresh instance and runs invokeSuspend once, and
 * the body completes without suspending. Variant 0 builds a GalleryResult from the folder, the
 * per-source rows, the album data and the permission level. That result holds counts, folder and
 * album entries, and whether every ordered folder is hidden. Variant 1 builds a SearchFilter from
 * untrashed items, place names, folder and user-tag labels and a media-to-album index. Without a
 * folder or a source map, variant 0 returns a mostly empty GalleryResult and variant 1 returns
 * null.
 */
package unnamed;

import android.content.Context;

import java.lang.invoke.VarHandle;
import java.text.Collator;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function6;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;
import unnamed.PhotoVisibility.Companion;
import sh.hnet.gallery.R;
import kotlin.text.StringsKt;

public final class MediaGalleryLoader extends SuspendLambdaBase implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * Chooses the branch in both invoke and invokeSuspend: 0 builds the gallery summary, and any
     * other value builds the search filter.
     */
    public final byte variant;
    /**
     * The argument fields change meaning with variant. primaryArg is the PermissionLevel or the
     * GeoDataReader, secondaryArg is the album Pair or the GeoIndex, and pairArg is the
     * string/flag Pair or the tags/links Pair.
     */
    public Object primaryArg;
    /**
     * holder is a ServiceHolder for variant 0 and a ContextHolder otherwise. The casts in invoke
     * and invokeSuspend rely on this pairing.
     */
    public final BaseStyleHolder holder;
    public MediaFolder folder;
    public Map sources;
    public Pair pairArg;
    public Object secondaryArg;

    public MediaGalleryLoader(byte b, BaseStyleHolder holder, Continuation continuation) {
        // Arity 6 matches Function6, whose sixth argument is the continuation passed here.
        super(6, continuation);
        this.variant = b;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function6
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Each call builds a new instance, so the argument fields of one invocation are
                // never overwritten by another.
                MediaGalleryLoader mediaGalleryLoader = new MediaGalleryLoader((byte) 0, (ServiceHolder) this.holder, (Continuation) obj6);
                mediaGalleryLoader.primaryArg = (PermissionLevel) obj;
                mediaGalleryLoader.folder = (MediaFolder) obj2;
                mediaGalleryLoader.sources = (Map) obj3;
                mediaGalleryLoader.pairArg = (Pair) obj4;
                mediaGalleryLoader.secondaryArg = (Pair) obj5;
                return mediaGalleryLoader.invokeSuspend(unit);
            default:
                // The search variant takes its arguments in a different order: folder, sources,
                // geo reader, geo index, then the tags/links Pair.
                MediaGalleryLoader searchLoader = new MediaGalleryLoader((byte) 1, (ContextHolder) this.holder, (Continuation) obj6);
                searchLoader.folder = (MediaFolder) obj;
                searchLoader.sources = (Map) obj2;
                searchLoader.primaryArg = (GeoDataReader) obj3;
                searchLoader.secondaryArg = (GeoIndex) obj4;
                searchLoader.pairArg = (Pair) obj5;
                return searchLoader.invokeSuspend(unit);
        }
    }

    @Override // unnamed.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        byte b = this.variant;
        BaseStyleHolder holder = this.holder;
        List emptyList = EmptyList.INSTANCE;
        SearchFilter result = null;
        switch (b) {
            case 0: {
                PermissionLevel permissionLevel = (PermissionLevel) this.primaryArg;
                MediaFolder mediaFolder = this.folder;
                Map map = this.sources;
                Pair pair2 = this.pairArg;
                Pair pair22 = (Pair) this.secondaryArg;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the resume value is a failure, it is rethrown before any work is done.
                ResultKt.throwOnFailure(obj);
                // The string is passed on to albumEntries and into the result. The flag feeds
                // visibilityOf when a bucket has no stored visibility.
                String str = (String) pair2.getFirst();
                boolean zBooleanValue = (Boolean) pair2.getSecond();
                // The album list or the link list can be null; both are replaced by empty lists
                // further down.
                List list2 = (List) pair22.getFirst();
                Iterable iterable = (List) pair22.getSecond();
                ArrayList items = mediaFolder != null ? mediaFolder.items : null;
                // If either the items or the source map is missing, control skips to the fallback
                // GalleryResult that carries only the permission level and the string.
                if (items != null && map != null) {
                    // Visible items grouped by their bucket
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                    int size = items.size();
                    int i = 0;
                    while (i < size) {
                        MediaItem mediaItem = (MediaItem) items.get(i);
                        i++;
                        // Trashed and excluded items never enter a bucket group. The LinkedHashMap
                        // keeps buckets in first-seen scan order.
                        if (!mediaItem.isTrashed) {
                            if (!mediaItem.isExcluded) {
                                Folder bucket = mediaItem.folder();
                                Object group = linkedHashMap.get(bucket);
                                if (group == null) {
                                    group = new ArrayList<>();
                                    linkedHashMap.put(bucket, group);
                                }
                                ((List) group).add(mediaItem);
                            }
                        }
                    }
                    Integer numValueOf;
                    // This count is computed only under PARTIAL permission and is null otherwise.
                    // It counts untrashed items, excluded ones included. For example, 10 items
                    // with 2 trashed give 8.
                    if (permissionLevel == PermissionLevel.PARTIAL) {
                        int shownCount = 0;
                        if (!items.isEmpty()) {
                            int count = items.size();
                            int j = 0;
                            while (j < count) {
                                Object element = items.get(j);
                                j++;
                                // The check mirrors Kotlin's count(): if the counter wraps past
                                // Int.MAX_VALUE and turns negative, throwCountOverflow is called.
                                if (!((MediaItem) element).isTrashed && ++shownCount < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        numValueOf = new Integer(shownCount);
                    } else {
                        numValueOf = null;
                    }
                    Iterable predicates = MediaPredicates.all();
                    // The map is sized from the predicate count, with a floor of 16, so inserting
                    // every predicate needs no rehash.
                    int predicateCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(predicates, 10));
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap<>(predicateCapacity < 16 ? 16 : predicateCapacity);
                    for (Object predicate : predicates) {
                        MediaPredicates mediaPredicates = (MediaPredicates) predicate;
                        int matchCount = 0;
                        if (!items.isEmpty()) {
                            int count = items.size();
                            int j = 0;
                            while (j < count) {
                                Object element = items.get(j);
                                j++;
                                // Each predicate counts matches over every item, trashed and
                                // excluded ones included, unlike the bucket groups.
                                if (mediaPredicates.matches((MediaItem) element) && ++matchCount < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        linkedHashMap2.put(predicate, new Integer(matchCount));
                    }
                    int trashedCount = 0;
                    if (!items.isEmpty()) {
                        int count = items.size();
                        int j = 0;
                        while (j < count) {
                            Object element = items.get(j);
                            j++;
                            // Counts all trashed items, whatever their excluded flag.
                            if (((MediaItem) element).isTrashed && ++trashedCount < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    ArrayList folderSources = new ArrayList<>(linkedHashMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        Folder bucket = (Folder) entry.getKey();
                        List group = (List) entry.getValue();
                        int groupSize = group.size();
                        // A group is created only together with its first item, so the empty
                        // branch below cannot be reached from this map. The preview is the first
                        // four items in scan order.
                        List preview = CollectionsKt.take(group, 4);
                        Iterator iterator = group.iterator();
                        if (!iterator.hasNext()) {
                            Failures.noSuchElement();
                            return null;
                        }
                        // latest becomes the largest generation in the group. For example,
                        // generations 5, 9 and 7 give 9.
                        long latest = ((MediaItem) iterator.next()).generation;
                        while (iterator.hasNext()) {
                            long modifiedAt = ((MediaItem) iterator.next()).generation;
                            if (latest < modifiedAt) {
                                latest = modifiedAt;
                            }
                        }
                        // pinnedAt comes from the source row keyed by the bucket key, or is null
                        // when the map has no row for that key.
                        SourceRow sourceRow = (SourceRow) map.get(bucket.key());
                        Long updatedAt = sourceRow != null ? sourceRow.pinnedAt : null;
                        // A bucket on any volume other than external_primary is marked removable.
                        boolean removable = !Intrinsics.areEqual(bucket.volume, "external_primary");
                        TimestampSourceA source = new TimestampSourceA();
                        source.bucket = bucket;
                        source.count = groupSize;
                        source.preview = preview;
                        source.latestModified = latest;
                        source.updatedAt = updatedAt;
                        source.removable = removable;
                        // The fence orders the field stores of the source before the list add that
                        // publishes it.
                        VarHandle.storeStoreFence();
                        folderSources.add(source);
                    }
                    // A null album list or link list becomes an empty list, so the grouping and
                    // albumEntries see no nulls.
                    List albums = list2 == null ? emptyList : list2;
                    Iterable links = iterable == null ? emptyList : iterable;
                    LinkedHashMap linksByAlbum = new LinkedHashMap<>();
                    for (Object link : links) {
                        // Links are grouped by album id, with albums kept in first-seen order.
                        Long albumKey = new Long(((AlbumLink) link).albumId);
                        Object albumGroup = linksByAlbum.get(albumKey);
                        if (albumGroup == null) {
                            albumGroup = new ArrayList<>();
                            linksByAlbum.put(albumKey, albumGroup);
                        }
                        ((List) albumGroup).add(link);
                    }
                    ArrayList visibleItems = new ArrayList<>();
                    int itemCount = items.size();
                    int k = 0;
                    while (k < itemCount) {
                        Object element = items.get(k);
                        k++;
                        if (!((MediaItem) element).isTrashed) {
                            visibleItems.add(element);
                        }
                    }
                    // The map capacity comes from the number of visible items, with a floor of 16.
                    int visibleCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
                    LinkedHashMap itemsById = new LinkedHashMap<>(visibleCapacity < 16 ? 16 : visibleCapacity);
                    int visibleSize = visibleItems.size();
                    int m = 0;
                    while (m < visibleSize) {
                        Object element = visibleItems.get(m);
                        m++;
                        // Maps the id of each untrashed item to that item. If two items share an
                        // id, the later one replaces the earlier.
                        itemsById.put(new Long(((MediaItem) element).id), element);
                    }
                    // A Collator for the default locale is handed to albumEntries together with
                    // the string.
                    Collator collator = Collator.getInstance();
                    collator.getClass();
                    // Folder sources come first in the combined list, followed by the album
                    // entries.
                    List combined = CollectionsKt.plus(folderSources, AnimatableKt.albumEntries(albums, linksByAlbum, itemsById, str, collator));
                    // Reads the current value of the stored folder order, treating null as empty.
                    // Two ListLambda variants then map and filter it into the Folder list examined
                    // below.
                    List folderOrder = (List) ((ServiceHolder) holder).service.store().folderOrder.flow.getValue();
                    Sequence sequence = CollectionsKt.asSequence(folderOrder == null ? emptyList : folderOrder);
                    ListLambda mapper = new ListLambda((byte) 11);
                    TransformingSequence mapped = new TransformingSequence(sequence, mapper);
                    ListLambda filter = new ListLambda((byte) 12);
                    List buckets = SequencesKt.toList(SequencesKt.filter(mapped, filter));
                    // True only when there are buckets and every one of them is hidden
                    boolean allHidden = false;
                    if (!buckets.isEmpty()) {
                        allHidden = true;
                        for (Folder bucket : (List<Folder>) buckets) {
                            bucket.getClass();
                            Companion companion = PhotoVisibility.Companion;
                            SourceRow row = (SourceRow) map.get(bucket.key());
                            String visibilityName = row != null ? row.state : null;
                            companion.getClass();
                            // A visibility stored for the bucket's source row is used first. When
                            // fromStored yields null, visibilityOf decides from the bucket path
                            // and the flag.
                            PhotoVisibility visibility = PhotoVisibility.fromStored(visibilityName);
                            if (visibility == null) {
                                visibility = PhotoVisibilityRules.visibilityOf(bucket.path, zBooleanValue);
                            }
                            // The loop stops at the first bucket that is not HIDDEN. With no
                            // buckets at all, allHidden stays false.
                            if (visibility != PhotoVisibility.HIDDEN) {
                                allHidden = false;
                                break;
                            }
                        }
                    }
                    return new GalleryResult(permissionLevel, numValueOf, linkedHashMap2, trashedCount, combined, str, allHidden, 256);
                }
                return new GalleryResult(permissionLevel, null, null, 0, null, str, false, 445);
            }
            default: {
                MediaFolder mediaFolder2 = this.folder;
                Map map2 = this.sources;
                GeoDataReader geoDataReader = (GeoDataReader) this.primaryArg;
                GeoIndex geoIndex = (GeoIndex) this.secondaryArg;
                Pair pair23 = this.pairArg;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Either list may be null, and each is replaced by an empty list before use.
                List tags = (List) pair23.getFirst();
                List links = (List) pair23.getSecond();
                if (mediaFolder2 != null && map2 != null) {
                    ContextHolder contextHolder = (ContextHolder) holder;
                    ArrayList items = mediaFolder2.items;
                    // Only untrashed items are searchable. Unlike variant 0, excluded items stay
                    // in.
                    ArrayList visibleItems = new ArrayList<>();
                    int size = items.size();
                    int i = 0;
                    while (i < size) {
                        Object element = items.get(i);
                        i++;
                        if (!((MediaItem) element).isTrashed) {
                            visibleItems.add(element);
                        }
                    }
                    if (tags == null) {
                        tags = emptyList;
                    }
                    if (links == null) {
                        links = emptyList;
                    }
                    ArrayList entries = new ArrayList<>();
                    Context context = contextHolder.context;
                    NameLanguage nameLanguage;
                    // Place names use Polish when the language of the first configured locale is
                    // pl, and English otherwise.
                    if (Intrinsics.areEqual(context.getResources().getConfiguration().getLocales().get(0).getLanguage(), "pl")) {
                        nameLanguage = NameLanguage.POLISH;
                    } else {
                        nameLanguage = NameLanguage.ENGLISH;
                    }
                    // Place entries are added only when both the geo reader and the index exist.
                    // Every name read for a country, region or town becomes its own entry, and all
                    // the names of one place share that place's token.
                    if (geoDataReader != null && geoIndex != null) {
                        for (CountryEntry countryEntry : (List<CountryEntry>) geoIndex.countries) {
                            int countryId = countryEntry.id;
                            TodayToken countryToken = new TodayToken(PlaceLevel.COUNTRY, countryId, geoDataReader.countryNameAt(countryId, nameLanguage));
                            ArrayList countryNames = geoDataReader.namesOf(geoDataReader.readTriple(geoDataReader.countryEntryOffset(countryEntry.id), 4));
                            int countryNameCount = countryNames.size();
                            int j = 0;
                            while (j < countryNameCount) {
                                Object name = countryNames.get(j);
                                j++;
                                entries.add(new ListEntry((String) name, countryToken));
                            }
                            for (RegionEntry regionEntry : (List<RegionEntry>) countryEntry.regions) {
                                int regionId = regionEntry.id;
                                // Regions with a negative id are skipped. Towns get the same
                                // treatment below.
                                if (regionId >= 0) {
                                    TodayToken regionToken = new TodayToken(PlaceLevel.REGION, regionId, geoDataReader.regionNameAt(regionId, nameLanguage));
                                    ArrayList regionNames = geoDataReader.namesOf(geoDataReader.readTriple(geoDataReader.regionEntryOffset(regionEntry.id) + 4, 4));
                                    int regionNameCount = regionNames.size();
                                    int n = 0;
                                    while (n < regionNameCount) {
                                        Object name = regionNames.get(n);
                                        n++;
                                        entries.add(new ListEntry((String) name, regionToken));
                                    }
                                }
                            }
                            for (TownEntry townEntry : (List<TownEntry>) countryEntry.towns) {
                                int townId = townEntry.id;
                                if (townId >= 0) {
                                    TodayToken townToken = new TodayToken(PlaceLevel.TOWN, townId, geoDataReader.townNameAt(townId, nameLanguage));
                                    ArrayList townNames = geoDataReader.namesOf(geoDataReader.readTriple(geoDataReader.townEntryOffset(townId) + 8, 3));
                                    int townNameCount = townNames.size();
                                    int n = 0;
                                    while (n < townNameCount) {
                                        Object name = townNames.get(n);
                                        n++;
                                        entries.add(new ListEntry((String) name, townToken));
                                    }
                                }
                            }
                        }
                    }
                    // The LinkedHashSet keeps each folder of an untrashed item once, in first-seen
                    // order.
                    LinkedHashSet linkedHashSet = new LinkedHashSet<>();
                    int visibleSize = visibleItems.size();
                    int k = 0;
                    while (k < visibleSize) {
                        Object element = visibleItems.get(k);
                        k++;
                        linkedHashSet.add(((MediaItem) element).folder());
                    }
                    Iterator iterator = linkedHashSet.iterator();
                    iterator.getClass();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        next.getClass();
                        Folder bucket = (Folder) next;
                        String path = bucket.path;
                        String string;
                        // Label rule: paths under DCIM/Camera/ and Download/ get localized names,
                        // and any other path uses its last segment. For example, "Pictures/Trips/"
                        // is trimmed to "Pictures/Trips" and gives "Trips". A path with no slash
                        // is used whole.
                        if (StringsKt.startsWith(path, "DCIM/Camera/", false)) {
                            string = context.getString(R.string.folder_camera);
                            string.getClass();
                        } else if (StringsKt.startsWith(path, "Download/", false)) {
                            string = context.getString(R.string.folder_downloads);
                            string.getClass();
                        } else {
                            String trimmed = StringsKt.trimEnd(path, '/');
                            string = StringsKt.substringAfterLast(trimmed, '/', trimmed);
                        }
                        // The "s:" prefix keeps source keys apart from the "u:" user album keys below.
                        entries.add(new ListEntry(string, new WeekdayToken("s:".concat(bucket.key()), string)));
                    }
                    // Holds the ids of untrashed items, so links to trashed or unknown media are
                    // ignored below.
                    HashSet ids = new HashSet<>();
                    int m = 0;
                    while (m < visibleSize) {
                        Object element = visibleItems.get(m);
                        m++;
                        ids.add(((MediaItem) element).id);
                    }
                    // Maps each media id to the set of album ids it belongs to. Duplicate links
                    // collapse inside the set.
                    HashMap albumsByMedia = new HashMap<>();
                    for (AlbumLink albumLink : (List<AlbumLink>) links) {
                        if (ids.contains(albumLink.mediaId)) {
                            Long mediaKey = albumLink.mediaId;
                            Object albumIds = albumsByMedia.get(mediaKey);
                            if (albumIds == null) {
                                albumIds = new HashSet<>();
                                albumsByMedia.put(mediaKey, albumIds);
                            }
                            ((Set) albumIds).add(albumLink.albumId);
                        }
                    }
                    for (TimestampedEntry customTag : (List<TimestampedEntry>) tags) {
                        // Each tag adds exactly one entry, labelled with its name.
                        entries.add(new ListEntry(customTag.name, new WeekdayToken("u:" + customTag.id, customTag.name)));
                    }
                    result = new SearchFilter();
                    result.items = visibleItems;
                    result.infoById = map2;
                    result.locationFilter = geoDataReader;
                    result.dateFilter = geoIndex;
                    result.tagsById = albumsByMedia;
                    result.groups = entries;
                    // The count cache starts empty. The zone is the system default at the moment
                    // the filter is built.
                    result.countCache = new HashMap<>();
                    result.zone = ZoneId.systemDefault();
                    VarHandle.storeStoreFence();
                }
                // Stays null when the folder or the source map was missing.
                return result;
            }
        }
    }
}
