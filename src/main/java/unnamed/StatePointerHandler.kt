package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import java.time.LocalDate

/**
 * Pointer handlers over screen states, by kind. Kind 2 (Photos grid): a touch on the grid shows the
 * floating date label (titleState) with the date of the top row (dataState); TitleEffect hides it
 * again once scrolling rests.
 */
class StatePointerHandler(@JvmField val kind: Byte) : PointerInputEventHandler {
    @JvmField var titleState: MutableState<Any?>? = null
    @JvmField var dataState: State<Any?>? = null

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            val date = dataState!!.value as LocalDate?
            val shown = titleState!!.value as TitleInfo?
            if (date != null && (shown == null || !shown.visible || shown.date != date)) {
                titleState!!.value = TitleInfo(date, true, shown?.offset ?: 0f)
            }
        }
    }
}
