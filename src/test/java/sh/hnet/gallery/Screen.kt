package sh.hnet.gallery

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import org.junit.Assert.fail
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf

/**
 * A Compose activity's screen under Robolectric, for the tests: [settle] runs the main looper and
 * draws frames (Robolectric runs no draw pass for an invalidated view, and Compose measures there)
 * until a condition holds; taps go through the nodes' click actions.
 */
class Screen(private val activity: Activity) {
    fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            // Compose keeps one main-thread dispatcher per process; the messages and frames it
            // had asked for when Robolectric emptied the looper after an earlier test never come,
            // so its tasks and frames are run here.
            val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]
            tasks.invoke(null, ui)
            frame.invoke(null, ui, System.nanoTime())
            shadowOf(Looper.getMainLooper()).idle()
            val view = activity.window.decorView
            if (view.width > 0) view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
            if (until()) return
            Thread.sleep(20)
        }
        fail("the screen did not settle: ${texts()}")
    }

    private val tasks = AndroidUiDispatcher::class.java.getMethod("access\$performTrampolineDispatch", AndroidUiDispatcher::class.java)
    private val frame = AndroidUiDispatcher::class.java
        .getMethod("access\$performFrameDispatch", AndroidUiDispatcher::class.java, Long::class.javaPrimitiveType)

    // Empty while the window holds no Compose root yet (settle waits for it).
    fun nodes(): List<SemanticsNode> = compose(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()

    /** The texts and (in brackets) content descriptions on screen, in screen order. */
    fun texts(): List<String> = nodes().flatMap { node ->
        listOfNotNull(text(node).ifEmpty { null }) + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "($it)" }
    }

    /** The clickable nodes without a text (such as grid cells), in screen order. */
    fun cells(): List<SemanticsNode> = nodes().filter { SemanticsActions.OnClick in it.config && text(it).isEmpty() }

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun longClick(node: SemanticsNode) {
        node.config[SemanticsActions.OnLongClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Two fingers moved apart (spread above 1) or together (below 1) across the middle of the screen. */
    fun pinch(spread: Float) {
        val view = activity.window.decorView
        val (x, y, gap) = Triple(view.width / 2f, view.height / 2f, view.width / 8f)
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, count: Int, factor: Float) {
            val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(count) { MotionEvent.PointerCoords().apply { this.x = x + (if (it == 0) -gap else gap) * factor; this.y = y; pressure = 1f; size = 1f } }
            view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        send(MotionEvent.ACTION_DOWN, 1, 1f)
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 1f)
        for (i in 1..5) send(MotionEvent.ACTION_MOVE, 2, 1f + (spread - 1f) * i / 5)
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, spread)
        send(MotionEvent.ACTION_UP, 1, spread)
    }

    fun click(text: String) = click(nodes().first { text(it) == text && SemanticsActions.OnClick in it.config })

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ")
}

/** The Compose root inside [view], if any. */
fun compose(view: View): ViewRootForTest? = view as? ViewRootForTest
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }

/** The root views of every window, the activity's first: popups and dialogs follow it. */
fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    return ArrayList(global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>)
}

/**
 * The tests share one process, and FileProvider keeps the roots it read (the first test's
 * cacheDir) for good: a test that shares through it forgets them first.
 */
fun forgetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
