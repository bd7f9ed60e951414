package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/** Where a selection list's share action goes; null where no screen takes it (no share action). */
object ActionLocals {
    @JvmField
    val localActionSink = staticCompositionLocalOf<ActionSink?> { null }
}
