/*
 * Builds the slideshow. SlideshowDialog opens a full-screen Dialog whose body GalleryComposables
 * renders from GalleryContentLambda state. SlideshowContent draws the stacked pages and two fading
 * overlays from that state. SlideshowOverlay draws the controls card from the values and callbacks
 * on OverlayContentLambda. Visibility, auto play, transition and seconds live in snapshot state on
 * the content object. Each control writes its state at once, launches a PageLoader on the
 * remembered scope, and counts a touch.
 */
@file:JvmName("SlideshowScreens")

package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * The slideshow over [pager]'s ids, full screen in a window of its own over the screen that
 * started it (the viewer's Slideshow option). [onClose] gets the id on screen when it is left
 * (back, its Close button, or nothing left to show: GalleryComposables.reportCurrentItem).
 */
@Composable
fun SlideshowDialog(pager: PageHandler, onClose: (Long) -> Unit) {
    // A dismissal request reports pager.initialId rather than reading the current item.
    Dialog(
        onDismissRequest = { onClose(pager.initialId) },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // The id arrives untyped from Java and is cast to Long; any other type throws
        // ClassCastException.
        GalleryComposables.renderGalleryContent(pager, { id: Any? -> onClose(id as Long) }, currentComposer, 0)
    }
}

/**
 * The slideshow surface (GalleryContentLambda): the pages of the stack drawn over each other, the
 * top one with the video player; a tap shows or hides the controls card and the Close button, and
 * every touch keeps them shown a while longer (ResetEffect 3). Choosing seconds or a transition
 * there takes effect at once and is saved in the settings (PageLoader).
 */
@Composable
fun SlideshowContent(content: GalleryContentLambda) {
    // The cast throws if the application is not a GalleryApplication; PageLoader is given it.
    val app = LocalContext.current.applicationContext as GalleryApplication
    // Tied to this composition, so pending PageLoader launches are cancelled when the slideshow
    // leaves.
    val scope = rememberCoroutineScope()
    // Each call adds one to overlayCounter; the surface tap and every control call it.
    val touch = { content.overlayCounter.intValue = content.overlayCounter.intValue + 1 }
    Box(
        Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null) {
            // Comparing with != true treats null as hidden, so the first tap shows the overlays.
            content.overlayVisible.value = content.overlayVisible.value != true
            touch()
        },
    ) {
        // Box draws later children over earlier ones, so the last stack entry ends up on top;
        // toList iterates a copy.
        for (entry in content.stack.toList()) {
            val page = entry as PageEntry
            // Pages with no MediaItem loaded for their id are skipped, not drawn empty.
            val item = content.items[page.id] as MediaItem? ?: continue
            // Keying by the entry keeps each page's remembered state with it when the stack
            // changes.
            key(page) {
                // Only the page identical to currentPage gets the player; every other page gets
                // null, so one ExoPlayer is shown at a time.
                val player: ExoPlayer? = if (page === content.currentPage) content.player else null
                GalleryComposables.drawAsyncImage(page, item, content.itemStates[page.id] as Preview?, content.cacheSize, player, currentComposer, 0)
            }
        }
        AnimatedVisibility(
            visible = content.overlayVisible.value == true,
            modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            TextButton(onClick = { GalleryComposables.reportCurrentItem(content.handler, content.stack, content.pager, content.currentId) }) {
                Text(stringResource(R.string.slideshow_close))
            }
        }
        AnimatedVisibility(
            visible = content.overlayVisible.value == true,
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(16.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Arguments in order: playing flag, play toggle, transition, transition picker,
            // seconds, seconds picker.
            GalleryComposables.renderThemedOverlay(
                content.autoPlay.value == true,
                {
                    // As with visibility, null counts as paused, so the first toggle starts
                    // playing.
                    content.autoPlay.value = content.autoPlay.value != true
                    touch()
                },
                content.effectState.value as TransitionType,
                { index: Any? ->
                    val i = index as Int
                    // The picked index is an ordinal of TransitionType.entries; an index outside
                    // it throws.
                    content.effectState.value = TransitionType.entries[i]
                    // PageLoader gets the index and kind 1 here; the seconds picker uses kind 0.
                    scope.launch { PageLoader(app, i, 1)(this) }
                    touch()
                },
                content.settingsCounter.intValue,
                { index: Any? ->
                    val i = index as Int
                    // The state holds the seconds value itself, looked up by index, while
                    // PageLoader still receives the index.
                    content.settingsCounter.intValue = ListHolderDefaults.values[i]
                    scope.launch { PageLoader(app, i, 0)(this) }
                    touch()
                },
                currentComposer,
                0,
            )
        }
    }
}

/**
 * The slideshow controls card (OverlayContentLambda 1): play/pause, the seconds a slide shows
 * (ListHolderDefaults.values) and the transition.
 */
@Composable
fun SlideshowOverlay(content: OverlayContentLambda) {
    Column(Modifier.padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.slideshow_settings_title), style = MaterialTheme.typography.titleMedium)
            TextButton(onClick = { content.onComplete.invoke() }, modifier = Modifier.padding(start = 8.dp)) {
                // content.visible is the playing flag, so the button offers Pause while playing.
                Text(stringResource(if (content.visible) R.string.slideshow_pause else R.string.slideshow_play))
            }
        }
        Row {
            // A chip is selected when its seconds equal content.alpha; the callback gets the
            // chip's index, not its seconds.
            ListHolderDefaults.values.forEachIndexed { index, seconds ->
                FilterChip(
                    selected = seconds == content.alpha,
                    onClick = { content.sourceRect.invoke(index) },
                    label = { Text(stringResource(R.string.slideshow_seconds, seconds)) },
                    modifier = Modifier.padding(end = 4.dp),
                )
            }
        }
        Row {
            // Every transition other than KEN_BURNS is labelled as a fade.
            TransitionType.entries.forEachIndexed { index, type ->
                FilterChip(
                    selected = type == content.effect,
                    onClick = { content.config.invoke(index) },
                    label = {
                        Text(stringResource(if (type == TransitionType.KEN_BURNS) R.string.slideshow_transition_kenburns else R.string.slideshow_transition_fade))
                    },
                    modifier = Modifier.padding(end = 4.dp),
                )
            }
        }
    }
}
