@file:JvmName("ViewerCalls")

package unnamed

import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.offset as layoutOffset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * Library calls of the viewer (GalleryComposablesKt) in a form Java can name: the library forms
 * take inline-class parameters (Dp, Color, WindowInsetsSides) or Kotlin defaults only.
 */

/** The media bar sits on the bottom edge: its offset above the inset padding, in dp. */
const val BAR_OFFSET: Float = 0f

/** The system bar insets limited to the given WindowInsetsSides bits (31 = horizontal + top, 47 = horizontal + bottom). */
@Composable
fun systemBarsOnly(sides: Int): WindowInsets {
    var only = WindowInsetsSides.Horizontal
    if (sides and 16 != 0) only += WindowInsetsSides.Top
    if (sides and 32 != 0) only += WindowInsetsSides.Bottom
    return WindowInsets.systemBars.only(only)
}

/** TopAppBar colours over the container colour (packed Color). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBarColors(container: Long): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(containerColor = Color(container.toULong()))

/** material3 TopAppBar; a null modifier, NaN height or null scroll behaviour take its defaults. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBar(
    title: Any,
    modifier: Modifier? = null,
    navigationIcon: Any,
    actions: Any,
    expandedHeight: Float = Float.NaN,
    windowInsets: WindowInsets,
    colors: TopAppBarColors,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    @Suppress("UNUSED_PARAMETER") contentPadding: PaddingValues? = null,
) {
    @Suppress("UNCHECKED_CAST")
    TopAppBar(
        title = title as @Composable () -> Unit,
        modifier = modifier ?: Modifier,
        navigationIcon = navigationIcon as @Composable () -> Unit,
        actions = uncheckedComposable(actions),
        expandedHeight = if (expandedHeight.isNaN() || expandedHeight <= 0f) TopAppBarDefaults.TopAppBarExpandedHeight else expandedHeight.dp,
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

/** material3 BottomAppBar holding the row content; nulls and a non-positive elevation take its defaults. */
@Composable
fun bottomBar(
    modifier: Modifier? = null,
    containerColor: Any? = null,
    contentColor: Any? = null,
    contentPadding: PaddingValues? = null,
    tonalElevation: Float = 0f,
    content: @Composable RowScope.() -> Unit,
) {
    BottomAppBar(
        modifier = modifier ?: Modifier,
        containerColor = (containerColor as? Color) ?: BottomAppBarDefaults.containerColor,
        contentColor = (contentColor as? Color) ?: androidx.compose.material3.contentColorFor(BottomAppBarDefaults.containerColor),
        tonalElevation = if (tonalElevation > 0f) tonalElevation.dp else BottomAppBarDefaults.ContainerElevation,
        contentPadding = contentPadding ?: BottomAppBarDefaults.ContentPadding,
        content = content,
    )
}

/**
 * HorizontalPager in the viewer's argument order; nulls take the library defaults. The caller's
 * list has one boolean (reverseLayout) where the library has two; user scrolling stays on.
 */
@Composable
fun horizontalPager(
    state: PagerState,
    modifier: Modifier,
    contentPadding: PaddingValues? = null,
    pageSize: PageSize? = null,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Float = 0f,
    verticalAlignment: Alignment.Vertical? = null,
    flingBehavior: TargetedFlingBehavior? = null,
    reverseLayout: Boolean = false,
    key: ((Int) -> Any)?,
    pageNestedScrollConnection: NestedScrollConnection? = null,
    snapPosition: SnapPosition? = null,
    overscrollEffect: OverscrollEffect? = null,
    @Suppress("UNUSED_PARAMETER") unused: Any? = null,
    pageContent: @Composable PagerScope.(Int) -> Unit,
) {
    if (flingBehavior != null && pageNestedScrollConnection != null && snapPosition != null) {
        HorizontalPager(state, modifier, contentPadding ?: PaddingValues(0.dp), pageSize ?: PageSize.Fill, beyondViewportPageCount,
            pageSpacing.dp, verticalAlignment ?: Alignment.CenterVertically, flingBehavior, true, reverseLayout, key,
            pageNestedScrollConnection, snapPosition, overscrollEffect, pageContent)
    } else {
        HorizontalPager(
            state = state,
            modifier = modifier,
            contentPadding = contentPadding ?: PaddingValues(0.dp),
            pageSize = pageSize ?: PageSize.Fill,
            beyondViewportPageCount = beyondViewportPageCount,
            pageSpacing = pageSpacing.dp,
            verticalAlignment = verticalAlignment ?: Alignment.CenterVertically,
            reverseLayout = reverseLayout,
            key = key,
            pageContent = pageContent,
        )
    }
}

/** Modifier.offset(x.dp, y.dp); mask bit 0 (x) and 1 (y) mean 0 dp. */
fun offset(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier =
    modifier.layoutOffset(if (mask and 1 != 0) 0.dp else x.dp, if (mask and 2 != 0) 0.dp else y.dp)

/** The packed colour with its alpha multiplied by alpha (clamped to 0..1), packed again. */
fun colorWithAlpha(alpha: Float, color: Long): Long {
    val base = Color(color.toULong())
    return base.copy(alpha = (base.alpha * alpha).coerceIn(0f, 1f)).value.toLong()
}

/** The viewer's swipe-down dismiss state, remembered once. */
@Composable
fun rememberDismissState(): DismissState = remember { DismissState() }

/**
 * The viewer's own gestures over the pager: a tap calls onTap (controls / playback); a vertical
 * drag moves the content (dismissing is set while it lasts, onDragState(true/false) tells the
 * player); let go upwards past a quarter of the height calls onSwipeUp (details) and brings the
 * content back, let go downwards calls onRelease (the dismiss decision).
 */
@Composable
fun dismissGestures(
    modifier: Modifier,
    state: DismissState,
    onTap: () -> Unit,
    onRelease: () -> Unit,
    onDragState: (Boolean) -> Unit,
    onSwipeUp: () -> Unit,
): Modifier {
    val scope = rememberCoroutineScope()
    return modifier
        .onSizeChanged { state.height = it.height.toFloat() }
        .pointerInput(state) { detectTapGestures(onTap = { onTap() }) }
        .pointerInput(state) {
            detectVerticalDragGestures(
                onDragStart = {
                    state.dismissing.value = true
                    onDragState(true)
                },
                onDragEnd = {
                    onDragState(false)
                    val offset = state.offset.value
                    if (offset < 0f) {
                        if (-offset > state.height / 4f) onSwipeUp()
                        scope.launch {
                            state.offset.animateTo(0f)
                            state.dismissing.value = false
                        }
                    } else {
                        onRelease()
                    }
                },
                onDragCancel = {
                    onDragState(false)
                    scope.launch {
                        state.offset.animateTo(0f)
                        state.dismissing.value = false
                    }
                },
                onVerticalDrag = { change, dragAmount ->
                    change.consume()
                    scope.launch { state.offset.snapTo(state.offset.value + dragAmount) }
                },
            )
        }
}

/**
 * Watches horizontal swipes over the pager without consuming them: the tracker knows while a
 * finger is down; on release the horizontal velocity (px/s) goes to onSwipe when canSwipe accepts it.
 */
fun swipeGestures(modifier: Modifier, tracker: GestureTracker, canSwipe: (Float) -> Boolean, onSwipe: (Float) -> Unit): Modifier =
    modifier.pointerInput(tracker) {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            val velocity = VelocityTracker()
            velocity.addPointerInputChange(down)
            tracker.touching = true
            try {
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    val change = event.changes.firstOrNull { it.id == down.id } ?: break
                    velocity.addPointerInputChange(change)
                    if (!change.pressed) break
                }
            } finally {
                tracker.touching = false
            }
            val vx = velocity.calculateVelocity().x
            if (abs(vx) > 0f && canSwipe(vx)) onSwipe(vx)
        }
    }

/** A composable lambda object as the RowScope content type; a checked cast fails on its arity. */
private fun uncheckedComposable(actions: Any?): @Composable RowScope.() -> Unit = erased(actions)

@Suppress("UNCHECKED_CAST")
internal fun <T> erased(value: Any?): T = value as T
