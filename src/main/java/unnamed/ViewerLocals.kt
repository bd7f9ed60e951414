@file:JvmName("ViewerLocals")

package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * What the viewer's host may set for it (GalleryComposablesKt.MediaViewerScreen reads them):
 * [eventHandler] hears the details sheet's events (an album tapped), [navigate] the bottom bar's
 * navigation requests (e.g. moving the item to the vault), [config] which actions the host
 * allows. Unset, events and navigation go nowhere and every action is allowed.
 */
@JvmField
val eventHandler: ProvidableCompositionLocal<(Any?) -> Unit> = staticCompositionLocalOf { { } }

@JvmField
val navigate: ProvidableCompositionLocal<(Any?) -> Unit> = staticCompositionLocalOf { { } }

@JvmField
val config: ProvidableCompositionLocal<ViewerConfig> = staticCompositionLocalOf { ViewerConfig() }

/** Actions the viewer's host allows: editing and deleting (an outside viewer may turn them off). */
class ViewerConfig(@JvmField val allowEdit: Boolean = true, @JvmField val allowDelete: Boolean = true)
