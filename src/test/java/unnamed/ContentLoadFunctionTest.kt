package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gallery-content rules of ContentLoadFunction (kind 1): loading and empty states, album and folder orders. */
@RunWith(RobolectricTestRunner::class)
class ContentLoadFunctionTest {
    private fun item(id: Long, name: String, path: String = "DCIM/Camera/", trashed: Boolean = false) =
        MediaItem(id, false, "image/jpeg", 1_700_000_000_000L + id, name, 1L, path, "external_primary",
            10L, 64, 48, 0L, false, trashed, 0L, false, id)

    private val items = arrayListOf(item(1, "c.jpg"), item(2, "a.jpg"), item(3, "b.jpg"), item(4, "d.jpg", trashed = true))

    private fun load(selection: GallerySelection, albums: List<TimestampedEntry>? = emptyList(), links: List<AlbumLink> = emptyList(),
                     rows: Map<String, SourceRow>? = emptyMap(), library: List<MediaItem>? = items): Any? {
        val inputs = GalleryInputs().apply {
            this.library = library?.let { MediaLibrary().apply { this.items = ArrayList(it) } }
            settings = UnlockedAlbums().apply {
                folderSettings = rows
                this.albums = albums
                albumEntries = links
                oldestFirstCategories = emptySet()
            }
            this.selection = selection
            offsets = emptyMap()
        }
        return ContentLoadFunction(1, null, Any::class.java, "content", "content()", 0, 1).invoke(inputs, null)
    }

    private fun names(content: Any?) = ((content as GalleryContent).timeline.rows.filterIsInstance<ItemEntry>()).map { it.item.displayName }

    @Test
    fun albumsWaitForLoadingAndGoneAlbumsAreEmpty() {
        assertSame(GalleryLoading.INSTANCE, load(AlbumSelection(7), library = null))
        assertSame(GalleryLoading.INSTANCE, load(AlbumSelection(7), rows = null))
        assertSame(GalleryLoading.INSTANCE, load(AlbumSelection(7), albums = null))
        assertSame(GalleryEmpty.INSTANCE, load(AlbumSelection(7), albums = listOf(TimestampedEntry(8, "Other", 0, 0))))
    }

    @Test
    fun albumInOrderAddedKeepsLinkedVisibleItemsByAddedTime() {
        val album = TimestampedEntry(7, "Trip", 0, 0, 5L, "ORDER_ADDED")
        val links = listOf(AlbumLink(7, 1, "", 30, ""), AlbumLink(7, 3, "", 10, ""), AlbumLink(7, 4, "", 5, ""),
            AlbumLink(7, 99, "", 1, ""), AlbumLink(8, 2, "", 20, ""))
        val content = load(AlbumSelection(7), albums = listOf(album), links = links) as GalleryContent
        assertEquals(listOf("b.jpg", "c.jpg"), names(content))
        assertEquals(SortOrder.ORDER_ADDED, content.sortOrder)
        assertEquals("Trip", content.title)
        assertEquals(true, content.hasCover)
        assertEquals(2, content.itemCount)
    }

    @Test
    fun folderUsesItsStoredVisibilityAndOrder() {
        val folder = Folder("external_primary", "DCIM/Camera/")
        val byName = SourceRow(folder.key(), "IN_PHOTOS", true, null, "FILE_NAME", 0)
        val content = load(FolderSelection(folder), rows = mapOf(folder.key() to byName)) as GalleryContent
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), names(content))
        assertEquals(PhotoVisibility.IN_PHOTOS, content.visibility)
        assertEquals(listOf(folder), content.folders)
        assertEquals(false, content.hasCover)

        // A hidden folder shows as empty, and so does one without items.
        val hidden = SourceRow(folder.key(), "HIDDEN", true, null, null, 0)
        assertSame(GalleryEmpty.INSTANCE, load(FolderSelection(folder), rows = mapOf(folder.key() to hidden)))
        assertSame(GalleryEmpty.INSTANCE, load(FolderSelection(Folder("external_primary", "Pictures/Empty/"))))

        // With nothing stored the order is newest first and the visibility comes from the path.
        val newest = load(FolderSelection(folder)) as GalleryContent
        assertEquals(SortOrder.NEWEST, newest.sortOrder)
        assertEquals(listOf("b.jpg", "a.jpg", "c.jpg"), names(newest))
        assertEquals(PhotoVisibility.IN_PHOTOS, newest.visibility)
    }
}
