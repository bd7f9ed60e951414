/*
 * Flow collector with two modes picked by kind. In kind 0, each TitleSelection waits up to a
 * minute for ProviderReadyCheck, resolves a display title from the album id and publishes a
 * GalleryScreenState through Compose state. In other modes, each interaction updates a list of
 * active hover, focus and drag interactions. When the newest one changes, it launches coroutines
 * on the stored scope to show or hide the node's layer.
 */
package unnamed

import android.content.res.Resources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import sh.hnet.gallery.GalleryApplication
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.LinearEasing as linearEasing
import androidx.compose.animation.core.TweenSpec as Tween
import androidx.compose.foundation.interaction.DragInteraction.Cancel as DragCancel
import androidx.compose.foundation.interaction.DragInteraction.Start as DragStart
import androidx.compose.foundation.interaction.DragInteraction.Stop as DragStop
import androidx.compose.foundation.interaction.FocusInteraction.Focus as FocusGained
import androidx.compose.foundation.interaction.FocusInteraction.Unfocus as FocusLost
import androidx.compose.foundation.interaction.HoverInteraction.Enter as HoverEnter
import androidx.compose.foundation.interaction.HoverInteraction.Exit as HoverExit
import androidx.compose.foundation.interaction.Interaction as UserInteraction
import androidx.compose.foundation.interaction.PressInteraction as PressEvent
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.BooleanRef as FlagRef
class TitleUpdater(val kind: Byte) : FlowCollector<Any?> {
    // kind 0 updates the screen title; any other kind tracks interactions for an indication
    // node, with the same fields holding the focus flag, the node, the active interactions,
    // the last shown interaction and the launching scope.
    var app: Any? = null
    /**
     * For kind 0, app, fallbackTitle, busyState, titleState and resources are cast to
     * GalleryApplication, String?, MutableState, MutableState and Resources; otherwise to
     * BooleanRef, IndicationNode, ArrayList, ObjectRef and CoroutineScope, so an unset or wrong
     * field fails with a cast error in emit.
     */
    var fallbackTitle: Any? = null
    var busyState: Any? = null
    var titleState: Any? = null
    var resources: Any? = null

    private suspend fun updateTitle(selection: TitleSelection) {
        val app = this.app as GalleryApplication
        val items = selection.items
        val currentProviderId = selection.providerId
        val currentAlbumId = selection.albumId
        app.refreshState.set(null)

        val readyCheck = ProviderReadyCheck(app, currentProviderId, null, 1.toByte())
        // withTimeoutOrNull yields null after one minute, so a timeout and a false result both end
        // the update before busyState or titleState change.
        val initSuccess = withTimeoutOrNull(
            TimeUnit.MINUTES.toMillis(1),
            readyCheck
        ) as Boolean?
        if (initSuccess != true) {
            return
        }
        (busyState as MutableState<Any?>).value = null

        // A null album id uses fallbackTitle as is; any prefix branch below that yields null falls
        // back to a generic string resource.
        val displayTitle =
            if (currentAlbumId != null) {
                val currentRes = resources as Resources
                when {
                    currentAlbumId == "c:FAVORITES" -> currentRes.getString(2131427623)
                    currentAlbumId == "c:VIDEOS" -> currentRes.getString(2131427670)
                    currentAlbumId.startsWith("u:") -> {
                        // For "u:42" the suffix 42 is matched against albumCache ids; a
                        // non-numeric suffix, an empty cache or no match gives null and so the
                        // fallback.
                        currentAlbumId.substringAfter("u:").toLongOrNull()?.let { albumId ->
                            app.getSettings().albumCache
                                .value
                                ?.firstOrNull { it.id == albumId }
                                ?.name
                        }
                    }
                    currentAlbumId.startsWith("s:") -> {
                        val storagePath = currentAlbumId.substringAfter("s:")
                        // For "s:vol:Pictures/Trips/" the path is "vol:Pictures/Trips/" with the
                        // separator at 3, giving Folder("vol", "Pictures/Trips/"); no colon or a
                        // leading colon gives null.
                        val separator = storagePath.indexOf(':')
                        val storageId = if (separator <= 0) {
                            null
                        } else {
                            Folder(
                                storagePath.substring(0, separator),
                                storagePath.substring(separator + 1)
                            )
                        }
                        storageId?.let { location ->
                            val relativePath = location.path
                            when {
                                relativePath.startsWith("DCIM/Camera/") -> currentRes.getString(2131427617)
                                relativePath.startsWith("Download/") -> currentRes.getString(2131427622)
                                else -> {
                                    // Shows the last folder name: "Pictures/Trips/" becomes
                                    // "Pictures/Trips" and then "Trips", and a path with no slash
                                    // is used whole.
                                    val trimmed = relativePath.trimEnd('/')
                                    trimmed.substringAfterLast('/', trimmed)
                                }
                            }
                        }
                    }
                    else -> null
                } ?: currentRes.getString(2131427967)
            } else {
                fallbackTitle as String?
            }
        (titleState as MutableState<Any?>).value =
            GalleryScreenState(items, currentProviderId, null, displayTitle, ScreenLambda(20.toByte()), 92)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 0.toByte()) {
            updateTitle(value as TitleSelection)
            return
        }
        val scope = resources as CoroutineScope
        val interaction = value as UserInteraction
        val lastRef = titleState as Ref.ObjectRef<Any?>
        val node = fallbackTitle as IndicationNode
        val interactions = busyState as ArrayList<UserInteraction>
        val focusRef = app as FlagRef

        // Presses go to the node at once when it has a valid size, otherwise they are queued in
        // pendingPresses.
        if (interaction is PressEvent) {
            if (node.hasValidSize) {
                node.handlePress(interaction)
            } else {
                node.pendingPresses.add(interaction)
            }
        }
        // Presses and any other type return here, so only hover, focus and drag change the active
        // list and the shown layer.
        when (interaction) {
            is HoverEnter -> interactions.add(interaction)
            is HoverExit -> interactions.remove(interaction.enter)
            is FocusGained -> {
                interactions.add(interaction)
                focusRef.element = true
            }
            is FocusLost -> {
                interactions.remove(interaction.focus)
                // The flag stays true while another focus remains, for example after two focus
                // gains and one loss.
                if (interactions.none { it is FocusGained }) {
                    focusRef.element = false
                }
            }
            is DragStart -> interactions.add(interaction)
            is DragStop -> interactions.remove(interaction.start)
            is DragCancel -> interactions.remove(interaction.start)
            else -> return
        }

        val newest = interactions.lastOrNull()
        val style = node.currentStyle(false)
        if (lastRef.element != newest) {
            if (newest != null) {
                val isHover = newest is HoverEnter
                // Alpha is 0.08 for hover, 0.1 for focus and 0.16 for drag, but only when the
                // current style has the matching layer type; otherwise the layer is shown at 0.
                var alpha = 0.0f
                if (isHover) {
                    if (style.hoverLayer is HoverLayer) {
                        alpha = 0.08f
                    }
                } else if (newest is FocusGained) {
                    if (style.focusLayer is FocusLayer) {
                        alpha = 0.1f
                    }
                } else if (newest is DragStart && style.dragLayer is DragLayer) {
                    alpha = 0.16f
                }
                // Hover keeps defaultTween, while focus and drag use a 45 ms linear tween.
                var spec = defaultTween
                if (!isHover) {
                    if (newest is FocusGained) {
                        spec = Tween(45, 0, linearEasing)
                    } else if (newest is DragStart) {
                        spec = Tween(45, 0, linearEasing)
                    }
                }
                scope.launch(block = ShowLayerLambda(node, alpha, spec, null, 1.toByte()))
            } else {
                val previous = lastRef.element
                // This reduces to the previous interaction being a DragStart, which fades out over
                // 150 ms; all others use defaultTween.
                val spec = if (previous !is HoverEnter && previous !is FocusGained && previous is DragStart) {
                    Tween(150, 0, linearEasing)
                } else {
                    defaultTween
                }
                scope.launch(block = HideLayerLambda(node, spec, null, 19.toByte()))
            }
            if (interaction is TrackedInteraction) {
                scope.launch(block = InteractionLambda(node, null, 9.toByte()))
            }
            // Storing newest lets the next emit see whether the shown interaction changed.
            lastRef.element = newest
        }
    }
}
