package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sh.hnet.gallery.Screen

/** The segmented choice row (ContentLambda2 kinds 0/1 over SegmentedButtons.option). */
@RunWith(RobolectricTestRunner::class)
class SegmentedChoiceTest {
    @Test
    fun tappingAnOptionHandsItOnAndClosesTheMenu() {
        val picked = mutableListOf<Any?>()
        val menu = mutableStateOf<Any?>(true)
        val choices = ContentLambda2(0).apply {
            items = PhotoVisibility.entries
            selected = PhotoVisibility.IN_PHOTOS
            state = object : ResultMapper { override fun map(input: Any?): Any? { picked += input; return Unit } }
            scope = menu
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        activity.setContent { row(rowArrangement(0, 1, currentComposer), null, 0L, 0f, null, choices as Function3<RowScope, Composer, Int, Any?>) }
        val screen = Screen(activity)
        screen.settle { screen.texts().containsAll(listOf("IN_PHOTOS", "ALBUM_ONLY", "HIDDEN")) }

        screen.click("HIDDEN")
        assertEquals(listOf<Any?>(PhotoVisibility.HIDDEN), picked)
        assertEquals(false, menu.value)
    }
}
