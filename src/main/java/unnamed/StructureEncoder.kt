@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.toAndroidBlendMode

/** Compose blend modes (by their int value, 5 = SrcIn) as the platform's android.graphics.BlendMode. */
object StructureEncoder {
    @JvmStatic
    fun blendModeOf(mode: Int): android.graphics.BlendMode = BlendMode(mode).toAndroidBlendMode()
}
