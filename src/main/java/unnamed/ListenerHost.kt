package unnamed

import androidx.compose.ui.text.input.TextInputService

/**
 * The project's own form of compose-ui's AndroidPlatformTextInputSession as
 * SuspendDispatchLambda kind 5 (its startInputMethod body) reads it: the library class keeps its
 * [registry], the legacy TextInputService the method session starts and stops, private.
 */
class ListenerHost(@JvmField val registry: TextInputService)
