@file:JvmName("SoundEffectMapper")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.toAndroidFocusDirection

/**
 * The android.view focus direction (View.FOCUS_*) of a Compose FocusDirection value, through the
 * library's own mapping; null for directions Android has none for (Enter, Exit).
 */
fun toAndroidEffect(effect: Int): Int? = FocusDirection(effect).toAndroidFocusDirection()
