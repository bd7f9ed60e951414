/*
 * Builds the viewer's composable content objects: menus, action bars, tooltip parts, top-bar
 * parts, pager pages and overlays. Most classes hold public fields, the rest take constructor
 * values; each keeps a private composable body that reads those values only while it composes, so
 * they must be set before the first invoke and take effect on the next recomposition. Click
 * handlers arrive as nullable, untyped functions, and the helpers below turn them into buttons or
 * menu items. PageContent and the overlays share state through the MutableState, LongState,
 * IntState and SnapshotStateMap they are given, and through the VideoPlayerController's state
 * flow. BottomOverlayContent picks the bar by mode: trash first, then search, then view-only, else
 * the full bar.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

// Composable content lambdas of the viewer (GalleryComposablesKt): Java builds them, sets their
// fields and hands them to rememberComposableLambda, which calls invoke with the composer. Each
// invoke runs its composable body through the lowered function type.

@Suppress("UNCHECKED_CAST")
private fun <S> runContent(body: @Composable S.() -> Unit, scope: S, composer: Composer, changed: Int) {
    ((body as Any) as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed)
}

/**
 * Form without a receiver: the body is cast to the plain (Composer, Int) function type and called
 * with the caller's changed flags as they are.
 */
@Suppress("UNCHECKED_CAST")
private fun runContent(body: @Composable () -> Unit, composer: Composer, changed: Int) {
    ((body as Any) as Function2<Composer, Int, Unit>).invoke(composer, changed)
}

/**
 * Draws content that is handed over untyped (a tooltip anchor or a bottom bar). Null draws
 * nothing.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun invokeContent(content: Any?) {
    // Called with changed flags 0, so no argument is reported to the content as known to be
    // unchanged.
    if (content != null) ((content as Any) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
}

/**
 * One text button for a string-resource label. A null onClick disables the button; a value that is
 * not a Function0 leaves it enabled, but a click then does nothing.
 */
@Composable
private fun action(label: Int, onClick: Any?, enabled: Boolean = true) {
    TextButton(onClick = { (onClick as? Function0<*>)?.invoke() }, enabled = enabled && onClick != null) {
        // The label stays on one line and is cut with an ellipsis when the bar is too narrow.
        Text(stringResource(label), maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** MediaOptionsMenu items (kind 1): the eight options; each closes the menu first. The sixth is labelled by the caller. */
class MenuContent(@JvmField val kind: Byte) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Text of the sixth menu option; a null label shows an empty item.
     */
    @JvmField var label: String? = null
    /**
     * Runs before every option's own handler; null skips it.
     */
    @JvmField var onDismiss: Function0<*>? = null
    /**
     * The eight option handlers in menu order: add to album, slideshow, set as, open with, edit
     * with, the caller-labelled one, vault, copy. A null handler leaves its item out of the menu.
     */
    @JvmField var onFirstOption: Function0<*>? = null
    @JvmField var onSecondOption: Function0<*>? = null
    @JvmField var onThirdOption: Function0<*>? = null
    @JvmField var onFourthOption: Function0<*>? = null
    @JvmField var onFifthOption: Function0<*>? = null
    @JvmField var onSixthOption: Function0<*>? = null
    @JvmField var onSeventhOption: Function0<*>? = null
    @JvmField var onEighthOption: Function0<*>? = null

    /**
     * The item order is fixed here; the handlers only decide which items appear.
     */
    private val body: @Composable ColumnScope.() -> Unit = {
        option(stringResource(R.string.viewer_add_to_album), onFirstOption)
        option(stringResource(R.string.viewer_slideshow), onSecondOption)
        option(stringResource(R.string.viewer_set_as), onThirdOption)
        option(stringResource(R.string.viewer_open_with), onFourthOption)
        option(stringResource(R.string.viewer_edit_with), onFifthOption)
        option(label ?: "", onSixthOption)
        option(stringResource(R.string.viewer_vault), onSeventhOption)
        option(stringResource(R.string.viewer_copy), onEighthOption)
    }

    @Composable
    private fun option(text: String, onClick: Function0<*>?) {
        // Returns before drawing anything, so a missing option leaves no gap and no disabled
        // entry.
        if (onClick == null) return
        // onDismiss runs before the option's handler, so the menu's closed state is set before the
        // action starts.
        DropdownMenuItem(text = { Text(text) }, onClick = {
            onDismiss?.invoke()
            onClick.invoke()
        })
    }

    /**
     * Passes the ColumnScope through to the body with the caller's composer and flags.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/** FourActionBar row (kind 1): share, add to album, info, open (search results). */
class FourActionContent(@JvmField val kind: Byte) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Handlers in bar order: share, add to album, info, open with. Unlike the menu, a null handler
     * keeps its button, disabled.
     */
    @JvmField var onFirst: Function0<*>? = null
    @JvmField var onSecond: Function0<*>? = null
    @JvmField var onThird: Function0<*>? = null
    @JvmField var onFourth: Function0<*>? = null

    /**
     * Each slot draws one action button; a missing handler shows a disabled button, and the row
     * always has four.
     */
    private val body: @Composable RowScope.() -> Unit = {
        action(R.string.viewer_share, onFirst)
        action(R.string.viewer_add_to_album, onSecond)
        action(R.string.viewer_info, onThird)
        action(R.string.viewer_open_with, onFourth)
    }

    /**
     * Passes the RowScope through to the body.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/** ActionRow (kind 0): the trash bar: restore, delete for good, info. */
class ActionRowContent(@JvmField val kind: Byte) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Handlers for restore, delete forever and info, in that order.
     */
    @JvmField var onFirst: Function0<*>? = null
    @JvmField var onSecond: Function0<*>? = null
    @JvmField var onThird: Function0<*>? = null

    /**
     * Always three buttons; null handlers only disable theirs.
     */
    private val body: @Composable RowScope.() -> Unit = {
        action(R.string.viewer_restore, onFirst)
        action(R.string.viewer_delete_forever, onSecond)
        action(R.string.viewer_info, onThird)
    }

    /**
     * Passes the RowScope through to the body.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/** FiveActionBar (kind 3): the view-only bar: share, set as, open with, edit with, info. */
class FiveActionContent(@JvmField val kind: Byte) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Handlers for share, set as, open with, edit with and info, in bar order.
     */
    @JvmField var onFirst: Function0<*>? = null
    @JvmField var onSecond: Function0<*>? = null
    @JvmField var onThird: Function0<*>? = null
    @JvmField var onFourth: Function0<*>? = null
    @JvmField var onFifth: Function0<*>? = null

    /**
     * Five buttons; the order of the labels matches the field order above.
     */
    private val body: @Composable RowScope.() -> Unit = {
        action(R.string.viewer_share, onFirst)
        action(R.string.viewer_set_as, onSecond)
        action(R.string.viewer_open_with, onThird)
        action(R.string.viewer_edit_with, onFourth)
        action(R.string.viewer_info, onFifth)
    }

    /**
     * Passes the RowScope through to the body.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/**
 * MediaBottomBar row: share, edit, favourite, delete, info, the select box, and "more" opening
 * MediaOptionsMenu with actions 6 to 13 (label names the sixth menu option).
 */
class BottomBarContent : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Only isFavorite is read, and it picks the favourite or unfavourite label; a null item shows
     * "favourite".
     */
    @JvmField var item: MediaItem? = null
    /**
     * The checked state drawn by the select box.
     */
    @JvmField var selected: Boolean = false
    /**
     * Gets the new checked value from the box; null hides the box.
     */
    @JvmField var onSelectedChange: Function1<Any?, *>? = null
    /**
     * Passed to MediaOptionsMenu as the label of its sixth option.
     */
    @JvmField var label: String? = null
    /**
     * Shared by the More button, which sets it true, and the menu's dismiss, which sets it false.
     * Null keeps the menu closed and makes More do nothing.
     */
    @JvmField var menuExpanded: MutableState<Boolean>? = null
    /**
     * The first five actions map to share, edit, favourite, delete and info.
     */
    @JvmField var onFirstAction: Function0<*>? = null
    @JvmField var onSecondAction: Function0<*>? = null
    @JvmField var onThirdAction: Function0<*>? = null
    @JvmField var onFourthAction: Function0<*>? = null
    @JvmField var onFifthAction: Function0<*>? = null
    /**
     * The sixth to thirteenth actions are forwarded in order to MediaOptionsMenu as its eight
     * options.
     */
    @JvmField var onSixthAction: Function0<*>? = null
    @JvmField var onSeventhAction: Function0<*>? = null
    @JvmField var onEighthAction: Function0<*>? = null
    @JvmField var onNinthAction: Function0<*>? = null
    @JvmField var onTenthAction: Function0<*>? = null
    @JvmField var onEleventhAction: Function0<*>? = null
    @JvmField var onTwelfthAction: Function0<*>? = null
    @JvmField var onThirteenthAction: Function0<*>? = null

    /**
     * Fixed row order: five actions, then the optional select box, then More with its menu
     * anchored in the same Box.
     */
    private val body: @Composable RowScope.() -> Unit = {
        action(R.string.viewer_share, onFirstAction)
        action(R.string.viewer_edit, onSecondAction)
        action(if (item?.isFavorite == true) R.string.viewer_unfavorite else R.string.viewer_favorite, onThirdAction)
        action(R.string.viewer_delete, onFourthAction)
        action(R.string.viewer_info, onFifthAction)
        val onSelect = onSelectedChange
        if (onSelect != null) Checkbox(checked = selected, onCheckedChange = { onSelect.invoke(it) })
        val expanded = menuExpanded
        Box {
            // Only opens the menu; closing is left to the menu's dismiss callback.
            TextButton(onClick = { expanded?.value = true }) { Text(stringResource(R.string.viewer_more)) }
            // The menu is composed on every pass and shows only while menuExpanded holds true.
            GalleryComposablesKt.MediaOptionsMenu(expanded?.value == true, { expanded?.value = false }, label ?: "",
                onSixthAction, onSeventhAction, onEighthAction, onNinthAction, onTenthAction, onEleventhAction,
                onTwelfthAction, onThirteenthAction, currentComposer, 0)
        }
    }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/** LabeledTooltip's tooltip (kind 9): a plain tooltip with the label. */
class TooltipLabel(@JvmField val kind: Byte) : Function3<TooltipScope, Composer, Int, Unit> {
    /**
     * Tooltip text; null shows an empty tooltip.
     */
    @JvmField var label: String? = null

    /**
     * PlainTooltip is an experimental material3 API, hence the opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private val body: @Composable TooltipScope.() -> Unit = { PlainTooltip { Text(label ?: "") } }

    /**
     * Passes the TooltipScope through to the body.
     */
    override fun invoke(scope: TooltipScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/** LabeledTooltip's anchor (kind 17): the wrapped content. */
class TooltipAnchor(@JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    /**
     * The anchor content, drawn through invokeContent; null draws nothing.
     */
    @JvmField var content: Any? = null

    /**
     * Draws nothing of its own; the tooltip wraps whatever content was set.
     */
    private val body: @Composable () -> Unit = { invokeContent(content) }

    /**
     * Called without a receiver, through the plain (Composer, Int) form.
     */
    override fun invoke(composer: Composer, changed: Int) = runContent(body, composer, changed)
}

/** MediaTopBar title (kind 2): the item's name, with its folder under it unless condensed. */
class TopBarTitle(@JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    /**
     * Supplies the title text; null gives an empty title.
     */
    @JvmField var item: MediaItem? = null
    /**
     * True hides the folder line.
     */
    @JvmField var condensed: Boolean = false
    /**
     * Its path is the folder line.
     */
    @JvmField var source: Folder? = null
    @JvmField var metadataState: State<*>? = null

    /**
     * A title line with an optional smaller folder line under it.
     */
    private val body: @Composable () -> Unit = {
        Column {
            // Long names are cut to one line with an ellipsis.
            Text(item?.displayName ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
            val folder = source?.path
            // The folder line shows only when the bar is not condensed and the path is non-empty.
            // A null source or a path "" gives the name alone.
            if (!condensed && !folder.isNullOrEmpty()) {
                // Set in the theme's small body style, so it reads as secondary to the name.
                Text(folder, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }

    /**
     * Called without a receiver, through the plain (Composer, Int) form.
     */
    override fun invoke(composer: Composer, changed: Int) = runContent(body, composer, changed)
}

/** MediaTopBar navigation (kind 7): back. */
class TopBarNavigation(@JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    @JvmField var item: MediaItem? = null
    @JvmField var condensed: Boolean = false
    /**
     * A null handler shows the back button disabled.
     */
    @JvmField var onNavigateBack: Function0<*>? = null

    /**
     * A single text button labelled back.
     */
    private val body: @Composable () -> Unit = { action(R.string.viewer_back, onNavigateBack) }

    /**
     * Called without a receiver, through the plain (Composer, Int) form.
     */
    override fun invoke(composer: Composer, changed: Int) = runContent(body, composer, changed)
}

/** MediaTopBar actions: HDR (0), motion (1), play (2) when enabled, each handed to onMenuAction; then "more". */
class TopBarActions : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Shows the HDR action when true.
     */
    @JvmField var primaryEnabled: Boolean = false
    /**
     * Shows the motion action when true.
     */
    @JvmField var secondaryEnabled: Boolean = false
    /**
     * Shows the play action when true.
     */
    @JvmField var tertiaryEnabled: Boolean = false
    /**
     * Gets the index of the action pressed: 0 for HDR, 1 for motion, 2 for play.
     */
    @JvmField var onMenuAction: Function1<Any?, *>? = null
    /**
     * A null handler shows More disabled.
     */
    @JvmField var onMoreClick: Function0<*>? = null

    /**
     * Only the enabled actions appear, in HDR, motion, play order; More is always last.
     */
    private val body: @Composable RowScope.() -> Unit = {
        val onAction = onMenuAction
        if (primaryEnabled) action(R.string.viewer_hdr, { onAction?.invoke(0) })
        if (secondaryEnabled) action(R.string.viewer_motion, { onAction?.invoke(1) })
        if (tertiaryEnabled) action(R.string.viewer_play, { onAction?.invoke(2) })
        action(R.string.viewer_more, onMoreClick)
    }

    /**
     * Passes the RowScope through to the body.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/**
 * One pager page: the item of the id on that page. The shown video plays on the player surface
 * (the thumbnail covers it until its first frame); other pages show the picture, a photo as a
 * zoomable image. A tap toggles the controls; a drawn picture marks its id ready.
 */
class PageContent(
    private val itemsById: Map<*, *>,
    private val pages: List<*>,
    private val player: VideoPlayerController,
    @Suppress("UNUSED_PARAMETER") dismissState: DismissState,
    private val controlsVisible: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") searchMode: Boolean,
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val onPageEvent: Function2<Any?, Any?, *>,
    @Suppress("UNUSED_PARAMETER") pageFlag: MutableState<Boolean>,
    private val overlayFlag: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") metadataState: State<*>,
    @Suppress("UNUSED_PARAMETER") tracker: GestureTracker,
    private val currentIdState: LongState,
    @Suppress("UNUSED_PARAMETER") overlayHeight: IntState,
    private val playbackState: State<*>,
    private val readyMap: SnapshotStateMap<Any?, Any?>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    /**
     * Page index to id through pages, then id to item through itemsById. An index past the list or
     * an unknown id gives null and an empty page.
     */
    private val body: @Composable PagerScope.(Int) -> Unit = { page ->
        val id = pages.getOrNull(page)
        val item = itemsById[id] as MediaItem?
        if (item != null) {
            // True only on the page whose item id equals the current id, so at most the pages of
            // that id react as current.
            val current = currentIdState.longValue == item.id
            // Remembered so that the clickable keeps one interaction source across recompositions.
            val interaction = remember { MutableInteractionSource() }
            // Flips the shared visibility flag; the same lambda goes to the zoomable image and to
            // the page's clickable.
            val toggleControls = { controlsVisible.value = !controlsVisible.value }
            // A photo page takes its own taps (the zoom tells a single tap from a double one).
            val zoomable = !item.isVideo && !(current && overlayFlag.value)
            // A black page; the clickable is added only when the page is not zoomable, and its
            // null indication draws no ripple.
            Box(
                Modifier.fillMaxSize().background(Color.Black)
                    .then(if (zoomable) Modifier else Modifier.clickable(interaction, null, onClick = toggleControls)),
                contentAlignment = Alignment.Center,
            ) {
                // The player's state, or null before the flow has a value.
                val playing = (playbackState.value as PlaybackState?)
                // There is one player, so its surface is placed only on the current page, and only
                // for a video or while overlayFlag is on.
                if (current && (item.isVideo || overlayFlag.value)) {
                    // The surface is drawn first, so the thumbnail below covers it.
                    playerSurface(player.player, Modifier.fillMaxSize())
                    // The thumbnail stays while the player state is for another id or has no first
                    // frame yet. After a swipe to video B, the state still names A until load(B)
                    // resets it, and even then firstFrame is null until B's first frame is drawn.
                    if (playing?.mediaId != item.id || playing.firstFrame == null) {
                        mediaThumbnail(item, 1024, Modifier.fillMaxSize(), ContentScale.Fit)
                    }
                } else {
                    // The zoomable image gets the toggle, so its single tap shows or hides the
                    // controls.
                    if (zoomable) zoomableImage(item, toggleControls, Modifier.fillMaxSize())
                    else mediaThumbnail(item, 2048, Modifier.fillMaxSize(), ContentScale.Fit)
                    // Keyed on the id, so each id is marked ready once, not on every
                    // recomposition; the player branch above never marks it.
                    LaunchedEffect(item.id) { readyMap[item.id] = true }
                }
            }
            // Reruns when the id or the current flag changes, but reports only when current is
            // true; moving off a page reports nothing.
            LaunchedEffect(item.id, current) { if (current) onPageEvent.invoke(item.id, page) }
        }
    }

    /**
     * The page index is passed to the body as an extra argument between the scope and the
     * composer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        ((body as Any) as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, page, composer, changed)
    }
}

/**
 * The top overlay: MediaTopBar for the shown item. Back finishes the dismiss (as the back key);
 * its actions toggle the HDR window mode (ready pictures), the motion part, and video playback.
 */
class TopOverlayContent(
    private val item: MediaItem,
    private val mediaReady: Boolean,
    private val isVideo: Boolean,
    private val metadata: ItemConfig?,
    @Suppress("UNUSED_PARAMETER") extraItems: List<*>,
    private val dismissState: DismissState,
    private val onDismissRequest: Function2<Any?, Any?, Any?>,
    private val density: Density,
    private val currentIdState: LongState,
    private val scope: CoroutineScope,
    private val onClose: Function0<Any?>,
    private val windowFlag: MutableState<Boolean>,
    private val player: VideoPlayerController,
    private val overlayFlag: MutableState<Boolean>,
    private val searchMode: Boolean,
    @Suppress("UNUSED_PARAMETER") readyFlag: MutableState<Boolean>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Remembered per dismissState, so back keeps one handler across recompositions.
     */
    private val body: @Composable AnimatedVisibilityScope.() -> Unit = {
        val back = remember(dismissState) { DismissHandler(dismissState, onDismissRequest, density, scope, currentIdState, onClose, 1) }
        val onAction: (Any?) -> Unit = { index ->
            when (index) {
                // Index 0, HDR, flips the window flag.
                0 -> windowFlag.value = !windowFlag.value
                // Index 1, motion, flips overlayFlag, which PageContent reads to put the player
                // surface over a still page.
                1 -> overlayFlag.value = !overlayFlag.value
                else -> player.togglePlayPause()
            }
        }
        GalleryComposablesKt.MediaTopBar(item, mediaReady && metadata?.gainmap == true, metadata?.motion == true, isVideo,
            back, onAction, null, item.folder(), searchMode, currentComposer, 0)
    }

    /**
     * Passes the AnimatedVisibilityScope through to the body.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/**
 * The play/pause row shared by both video control overlays.
 */
@Composable
private fun videoControlsRow(player: VideoPlayerController) {
    // Collected as Compose state, so each player state change recomposes the row.
    val state by player.state.collectAsState()
    // A full-width row with its button vertically centred.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The label follows playRequested, the same test togglePlayPause uses, so the label names
        // what a click does. While buffering after play, it still reads pause.
        action(if (state.playRequested) R.string.viewer_pause else R.string.viewer_play, { player.togglePlayPause() })
    }
}

/** Landscape video: the player controls and the bottom bar in one surface; its height is reported. */
class LandscapeControls(
    private val player: VideoPlayerController,
    private val bottomBar: Any?,
    private val overlayHeight: IntState,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Reports the column's pixel height on each size change. overlayHeight must be a
     * MutableIntState, or the cast throws.
     */
    private val body: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(Modifier.onSizeChanged { (overlayHeight as MutableIntState).intValue = it.height }) {
            // The controls sit above the bar in one column, so the reported height covers both.
            videoControlsRow(player)
            // A null bottom bar leaves only the controls.
            invokeContent(bottomBar)
        }
    }

    /**
     * Passes the AnimatedVisibilityScope through to the body.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/** Portrait video: the player controls above the bar; their height is reported. */
class VideoControls(
    private val player: VideoPlayerController,
    private val overlayHeight: IntState,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Reports only the controls' height; the bar is not part of this box. The same MutableIntState
     * rule applies.
     */
    private val body: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(Modifier.onSizeChanged { (overlayHeight as MutableIntState).intValue = it.height }) { videoControlsRow(player) }
    }

    /**
     * Passes the AnimatedVisibilityScope through to the body.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/** The bottom bar on its own. */
class BottomBarHolder(private val bottomBar: Any?) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Draws the untyped bar; null draws nothing.
     */
    private val body: @Composable AnimatedVisibilityScope.() -> Unit = { invokeContent(bottomBar) }

    /**
     * Passes the AnimatedVisibilityScope through to the body.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = runContent(body, scope, composer, changed)
}

/**
 * The viewer's bottom bar for the mode: trash (restore / delete for good / info), search results
 * (share / add to album / info / open with), view-only (share / set as / open with / edit with /
 * info, and save to phone when the host offers it), else the full MediaBottomBar. A host's viewer
 * id ([MediaActionHandler.viewer]) sends the share chooser's toggle back to that viewer.
 */
class BottomOverlayContent(
    private val viewOnly: Boolean,
    private val searchMode: Boolean,
    @Suppress("UNUSED_PARAMETER") searchResults: List<*>,
    private val detailsVisible: MutableState<Boolean>,
    private val config: ViewerConfig,
    @Suppress("UNUSED_PARAMETER") handled: HashSet<*>,
    private val item: MediaItem,
    private val notifier: MediaActionHandler,
    private val optionalAction: Function1<Any?, Any?>?,
    private val context: Context,
    private val trashMode: Boolean,
    private val extraAction: Function1<Any?, Any?>?,
    private val header: String?,
    private val navigate: Function1<Any?, Any?>,
    @Suppress("UNUSED_PARAMETER") playbackState: State<*>,
    private val player: VideoPlayerController,
    private val pages: List<*>,
    @Suppress("UNUSED_PARAMETER") latestVisibleIds: State<*>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val itemAction: Function1<Any?, Any?>,
    private val extraActionsEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") fileHelper: MediaWriteRequestHelper,
    @Suppress("UNUSED_PARAMETER") mediaItemsState: State<*>,
    @Suppress("UNUSED_PARAMETER") albumName: String?,
    @Suppress("UNUSED_PARAMETER") albumId: Long?,
    private val resources: Resources,
    private val application: GalleryApplication,
    private val confirmItem: MutableState<Any?>,
    private val albumPick: MutableState<Any?>,
    private val pendingListItem: MutableState<Any?>,
) : Function2<Composer, Int, Unit> {
    // The handler lambdas are built once per object and shared by every bar mode below.
    private val share = { launchShare() }
    // Only sets the flag; the details view reads it elsewhere.
    private val info = { detailsVisible.value = true }
    // Each of these three starts an intent for the item, named by its standard action string.
    private val openWith = { GalleryComposablesKt.launchMediaIntent(context, item, "android.intent.action.VIEW") }
    private val editWith = { GalleryComposablesKt.launchMediaIntent(context, item, "android.intent.action.EDIT") }
    private val setAs = { GalleryComposablesKt.launchMediaIntent(context, item, "android.intent.action.ATTACH_DATA") }
    // Stores the item with the album cache; a null cache gives an empty list, so the pair is never
    // null-filled.
    private val addToAlbum = { albumPick.value = Pair(item, application.getSettings().albumCache.value ?: emptyList<TimestampedEntry>()) }

    // Sharing runs in a coroutine on the given scope, so the share step does not block the click.
    private fun launchShare() {
        // A one-item list; the empty lambda and the handler are handed to ShareIntentLambda as
        // they stand.
        scope.launch(block = ShareIntentLambda(null, application, listOf(item), {}, notifier))
    }

    // Remembered here so that the slideshow outlives the bar choice below while this content stays
    // composed.
    private val body: @Composable () -> Unit = {
        val slideshow = remember { mutableStateOf<PageHandler?>(null) }
        when {
            // Trash bar. Restore calls updateSelection for this one item with false; delete
            // forever only stores the item in confirmItem, and nothing is removed here.
            trashMode -> GalleryComposablesKt.ActionRow(
                { notifier.updateSelection(listOf(item), false) {} },
                { confirmItem.value = item },
                info, currentComposer, 0)
            // Argument order matches FourActionContent: share, add to album, info, open with.
            searchMode -> GalleryComposablesKt.FourActionBar(share, addToAlbum, info, openWith, currentComposer, 0)
            // An item not on the phone yet is offered "save to phone" (the host's optional action) above the bar.
            viewOnly -> Column {
                // Shown only when the host supplied optionalAction; the item is passed to it.
                if (optionalAction != null) action(R.string.viewer_save_to_phone, { optionalAction.invoke(item) })
                // Argument order matches FiveActionContent: share, set as, open with, edit with,
                // info.
                GalleryComposablesKt.FiveActionBar(share, setAs, openWith, editWith, info, currentComposer, 0)
            }
            else -> GalleryComposablesKt.MediaBottomBar(
                item, share, extraActionsEnabled, extraAction,
                if (config.allowEdit && item.mimeType !in GalleryComposablesKt.unsupportedMimeTypes) ({ itemAction.invoke(item) }) else null,
                { toggleFavorite() },
                if (config.allowDelete) ({ pendingListItem.value = item }) else null,
                info,
                addToAlbum,
                resources.getString(R.string.viewer_hide),
                { player.pause(); slideshow.value = PageHandler(pages, item.id) },
                setAs, openWith, editWith,
                { optionalAction?.invoke(item) },
                { navigate.invoke(Pair(R.string.viewer_vault, item)) },
                { copyName() },
                currentComposer, 0)
        }
        // The slideshow (the menu's Slideshow) over the shown ids from this item, in a window over the
        // viewer; the viewer's video pauses, so its controls and this bar stay. Left, the viewer
        // shows the item it ended on.
        slideshow.value?.let { pager ->
            SlideshowDialog(pager) { id ->
                slideshow.value = null
                // The slideshow reports the id it ended on; the dialog state is cleared first, so
                // the window closes whatever the id.
                val index = pages.indexOf(id)
                // An id not in pages gives -1, and the pager stays where it is; otherwise it jumps
                // to that page without animation.
                if (index >= 0) scope.launch { pagerState.scrollToPage(index) }
            }
        }
    }

    /** Favourite on/off through MediaActionHandler.setFavorite (the system asks the user when needed). */
    private fun toggleFavorite() {
        // The new value is the opposite of the item's current flag, sent for a one-item list.
        notifier.setFavorite(listOf(item), !item.isFavorite)
    }

    // Copies the item's display name as plain text.
    private fun copyName() {
        // Returns quietly when there is no clipboard service.
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java) ?: return
        // The display name is both the clip's label and its text.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(item.displayName, item.displayName))
    }

    // Called without a receiver, through the plain (Composer, Int) form.
    override fun invoke(composer: Composer, changed: Int) = runContent(body, composer, changed)
}
