package unnamed

class SliderAnimator : Animator2 {
    var animationDriver: AnimationDriver? = null
    var sliderState: SliderState? = null

    override suspend fun animate(nv: ScrollHandle, value: Float): Any? {
        // Both animationDriver and sliderState must be set before animate runs.
        val b = sliderState
        val a = (animationDriver!!.perform(nv, value, ProgressCallback(26.toByte()).also { it.owner = this }) as Number).toFloat()
        // A leftover offset too small to matter is snapped back to the current index
        if (b!!.offsetFraction() != 0f && Math.abs(b.offsetFraction()).toDouble() < 0.001) {
            // An offset of, say, 0.0005 counts as leftover and snaps; 0.002 is left alone.
            val k = b.currentIndex()
            // The snap action launches only while an interaction is active, but moveTo below
            // always runs.
            if (b.interaction.isActive())
                Async.launch(
                    (b.stateHolder.value as SliderScopeHolder).scope,
                    null,
                    SliderSnapAction(b, null, 2.toByte()),
                    3
                )
            b.moveTo(k, 0f, false)
        } else b.offsetFraction()
        return a
    }
}
