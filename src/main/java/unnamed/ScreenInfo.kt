@file:JvmName("ScreenInfo")

package unnamed

import androidx.compose.ui.platform.WindowInfo

/**
 * WindowInfo.containerSize packed as (width shl 32) or height; Java cannot call the library getter
 * (its name is mangled for the IntSize value class).
 */
fun getContainerSize(info: WindowInfo): Long {
    val size = info.containerSize
    return (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
}
