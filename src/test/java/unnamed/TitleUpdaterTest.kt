package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sh.hnet.gallery.GalleryApplication
import kotlin.jvm.internal.Ref

/** J4: TitleUpdater names the open album (collections, user albums, folders); kind 1 drives a state layer. */
@RunWith(RobolectricTestRunner::class)
class TitleUpdaterTest {
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    /** The title TitleUpdater kind 0 publishes for [albumId], with the busy state it clears. */
    private fun title(albumId: String?, fallback: String? = "All photos"): String? {
        val busy = mutableStateOf<Any?>(true)
        val titleState = mutableStateOf<Any?>(null)
        val updater = TitleUpdater(0.toByte()).apply {
            this.app = this@TitleUpdaterTest.app
            fallbackTitle = fallback
            busyState = busy
            this.titleState = titleState
            resources = this@TitleUpdaterTest.app.resources
        }
        app.refreshState.set("pending")
        runBlocking { updater.emit(TitleSelection(listOf("item"), "provider", albumId)) }
        assertNull(busy.value)
        assertNull(app.refreshState.get())
        val state = titleState.value as GalleryScreenState
        assertEquals(listOf("item"), state.items)
        assertEquals("provider", state.providerId)
        return state.title
    }

    @Test
    fun titlesFollowTheAlbumKey() {
        val trip = runBlocking {
            val id = app.getSettings().getOrCreateAlbumId("Trip", emptyList(), 1_000L)
            withTimeout(10_000) { app.getSettings().albumCache.first { list -> list?.any { it.id == id } == true } }
            id
        }
        assertEquals("Favorites", title("c:FAVORITES"))
        assertEquals("Videos", title("c:VIDEOS"))
        assertEquals("Trip", title("u:$trip"))
        assertEquals("Camera", title("s:external_primary:DCIM/Camera/2024/"))
        assertEquals("Downloads", title("s:external_primary:Download/"))
        assertEquals("Trips", title("s:external_primary:Pictures/Trips/"))
        assertEquals("Trips", title("s:sd:Trips"))
        // Unknown albums, bad keys and other collections fall back to the default title.
        for (key in listOf("u:${trip + 100}", "u:x", "s:nocolon", "s::Pictures/", "c:SCREENSHOTS", "x")) {
            assertEquals(key, "Photos", title(key))
        }
        // Without an album the fallback is used as is.
        assertEquals("All photos", title(null))
        assertNull(title(null, fallback = null))
    }

    private val frames = object : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(System.nanoTime())
    }

    @Test
    fun interactionsDriveTheStateLayer() = runBlocking(frames) {
        val node = IndicationNode(Color.Black, IndicationStyle(object : HoverLayer {}, object : FocusLayer {}, null))
        val interactions = ArrayList<Interaction>()
        val focused = Ref.BooleanRef()
        val last = Ref.ObjectRef<Any?>()
        /** Emits [interaction] and waits for the animations it launched. */
        suspend fun send(interaction: Interaction) = coroutineScope {
            val updater = TitleUpdater(1.toByte())
            updater.app = focused
            updater.fallbackTitle = node
            updater.busyState = interactions
            updater.titleState = last
            updater.resources = this
            updater.emit(interaction)
        }
        val alpha: Animatable<Float, *> = node.layerAlpha

        val hover = HoverInteraction.Enter()
        send(hover)
        assertEquals(0.08f, alpha.value, 0.001f)
        assertEquals(hover, last.element)

        val focus = FocusInteraction.Focus()
        val focus2 = FocusInteraction.Focus()
        send(focus)
        send(focus2)
        assertTrue(focused.element)
        assertEquals(0.1f, alpha.value, 0.001f)
        // Another focus is still listed, so the flag stays.
        send(FocusInteraction.Unfocus(focus))
        assertTrue(focused.element)
        send(FocusInteraction.Unfocus(focus2))
        assertFalse(focused.element)
        // Back to the hover still held.
        assertEquals(0.08f, alpha.value, 0.001f)

        // The style has no drag layer.
        val drag = DragInteraction.Start()
        send(drag)
        assertEquals(0f, alpha.value, 0.001f)
        send(DragInteraction.Cancel(drag))
        send(HoverInteraction.Exit(hover))
        assertTrue(interactions.isEmpty())
        assertNull(last.element)
        assertEquals(0f, alpha.value, 0.001f)

        // A press before the node has a size is queued and changes no layer.
        val press = PressInteraction.Press(Offset.Zero)
        send(press)
        assertEquals(listOf(press), node.pendingPresses)
        assertTrue(interactions.isEmpty())
    }
}
