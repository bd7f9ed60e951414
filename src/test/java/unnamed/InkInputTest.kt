package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import sh.hnet.gallery.Screen

/**
 * The markup tab's ink input (InkInputHandler over a pointerInput, identity view transform on a
 * 1000x1000 page, touched inside the 320x470 screen): a pen tap leaves a one-point stroke, a drag a longer one; an eraser tap removes
 * what it hits; a text tap opens a TextEditState, and the next touch commits it as a TextMarkup
 * (TextEditing) that a later text tap reopens at the same anchor.
 */
@RunWith(RobolectricTestRunner::class)
class InkInputTest {
    private var page = EditParams()
    private val published = ArrayList<EditParams>()
    private val tools = ToolState().apply {
        strokeWidth = mutableStateOf(StrokeWidth.MEDIUM)
        color = mutableStateOf(Color.Red.value.toLong())
        edited = mutableStateOf(false)
    }
    private val toolState: MutableState<Any?> = mutableStateOf(InkTool.PEN)
    private val textState: MutableState<Any?> = mutableStateOf(null)

    private fun open(): Pair<Screen, android.view.View> {
        val handler = InkInputHandler(
            { page }, 20f, Dimensions(1000.0, 1000.0), ArrayList(),
            { page = it }, { page = it; published.add(it) }, tools,
            mutableStateOf(Transform2D(1.0, 0.0, 0.0, 0.0, 1.0, 0.0)), toolState, textState,
            mutableFloatStateOf(1f), mutableStateOf(Offset.Zero), null,
        )
        @Suppress("UNCHECKED_CAST")
        val gesture = handler as suspend AwaitPointerEventScope.() -> Unit
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Box(Modifier.fillMaxSize().pointerInput(Unit) { awaitEachGesture(gesture) }) }
        val screen = Screen(activity)
        val view = activity.window.decorView
        screen.settle { view.width > 0 }
        return screen to view
    }

    /** One finger down at the first point, moved through the others, lifted at the last. */
    private fun touch(screen: Screen, view: android.view.View, vararg points: Pair<Float, Float>) {
        // Robolectric's clock stands still unless moved: each event comes 20 ms after the last.
        fun later(): Long {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            return SystemClock.uptimeMillis()
        }
        val down = later()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(down, if (i == 0) down else later(), action, x, y, 0))
            // The handler resumes on Compose's main dispatcher, before the next event comes.
            screen.settle { true }
        }
        val (x, y) = points.last()
        view.dispatchTouchEvent(MotionEvent.obtain(down, later(), MotionEvent.ACTION_UP, x, y, 0))
        screen.settle { true }
    }

    @Test
    fun penEraserAndText() {
        val (screen, view) = open()
        touch(screen, view, 100f to 100f)
        val dot = page.annotations.single() as PathMarkup
        assertEquals(1, dot.points.size)
        assertEquals(Color.Red.value.toLong().ushr(32).toInt(), dot.color)
        assertEquals(StrokeWidth.MEDIUM, dot.width)

        toolState.value = InkTool.HIGHLIGHTER
        touch(screen, view, 150f to 200f, 175f to 200f, 200f to 200f, 250f to 200f)
        val line = page.annotations.last() as PathMarkup
        assertTrue(line.highlighter)
        assertTrue(line.points.size >= 3)
        assertEquals(2, published.size)

        toolState.value = InkTool.ERASER
        touch(screen, view, 100f to 100f)
        assertEquals(listOf(line), page.annotations)

        toolState.value = InkTool.TEXT
        touch(screen, view, 150f to 350f)
        val edit = textState.value as TextEditState
        assertNull(edit.id)
        assertEquals(0.06, edit.size, 1e-9)
        textState.value = edit.copy(text = "Hi\nthere")
        // Any touch while text is typed commits it and does nothing else.
        touch(screen, view, 280f to 50f)
        assertNull(textState.value)
        val text = page.annotations.last() as TextMarkup
        assertEquals("Hi\nthere", text.text)
        assertEquals(true, tools.edited.value)

        // Tapping the committed text reopens it at the anchor it was typed at.
        val centre = page.annotations.last() as TextMarkup
        val dx = centre.position.x * 1000 - edit.anchor.x
        val dy = centre.position.y * 1000 - edit.anchor.y
        touch(screen, view, (150f + dx).toFloat() to (350f + dy).toFloat())
        val reopened = textState.value as TextEditState
        assertEquals(text.id, reopened.id)
        assertEquals(edit.anchor.x, reopened.anchor.x, 1e-6)
        assertEquals(edit.anchor.y, reopened.anchor.y, 1e-6)
    }
}
