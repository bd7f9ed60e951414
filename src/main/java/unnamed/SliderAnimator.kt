package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.pager.PagerState

class SliderAnimator : FlingBehavior {
    var animationDriver: TargetedFlingBehavior? = null
    var sliderState: PagerState? = null
    // The scroll scope of the running fling; the remaining-distance callback (ActionDispatcher2 26)
    // hands it to PagerState.updateTargetPage.
    var flingScope: ScrollScope? = null

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        // Both animationDriver and sliderState must be set before performFling runs.
        val b = sliderState
        flingScope = this
        val progress = ActionDispatcher2(26).also { it.target = this@SliderAnimator }
        val a = with(animationDriver!!) { performFling(initialVelocity) { progress.map(it) } }
        // A leftover offset too small to matter is snapped back to the current index
        if (b!!.currentPageOffsetFraction != 0f && Math.abs(b.currentPageOffsetFraction).toDouble() < 0.001) {
            // An offset of, say, 0.0005 counts as leftover and snaps; 0.002 is left alone.
            val k = b.currentPage
            // Stops a scroll still in progress, then moves to the page with no offset.
            b.requestScrollToPage(k, 0f)
        } else b.currentPageOffsetFraction
        return a
    }
}
