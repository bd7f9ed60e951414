/*
 * Gathers a mapper's values and float samples into a SampleSet, animates an item toward the
 * position such a SampleSet gives for a key, and wraps layout, range-state and scoped-run setup
 * with fixed defaults. No state is shared beyond the three constant specs.
 */
package unnamed

object GraphHelpers {
    val FAST_SPRING = TaggedLambda(14)
    val SLOW_SPRING = TaggedLambda(15)
    val DEFAULT_SPEC = StateSpec(SpecLambda(8))

    fun collectSamples(coordinator: ResultMapper): SampleSet {
        val recorder = SampleRecorder()
        // NaN marks a slot that has not been filled yet
        val samples = FloatArray(5) { Float.NaN }

        recorder.values = ArrayList()
        recorder.samples = samples
        coordinator.map(recorder)

        // The mapper may record fewer than five samples, so the array is cut to the value count;
        // three recorded values keep slots 0 to 2 and drop two NaN fillers.
        val valueCount = recorder.values.size
        val collected = recorder.samples.copyOfRange(0, valueCount)
        return SampleSet(recorder.values, collected)
    }

    fun withVerticalLayout(
        base: FlagHolder,
        density: AnimationItem,
        show: Boolean,
        scale: Animator2
    ): FlagHolder {
        return base.then(
            IndicatorSpec(
                density = density,
                axis = Axis.Vertical,
                flag = show,
                animator = scale
            )
        )
    }

    fun createRangeFlow(
        current: AnimationItem,
        previous: Density2,
        min: ResultMapper?,
        max: CoroutineDispatcher2
    ): RangeFlow {
        return Extensions.createState(
            Listener3(
                count = 3,
                values = current,
                colors = min,
                density = StateLambda(count = 0, initial = previous)
            ),
            DEFAULT_SPEC,
            max
        )
    }

    suspend fun animateToValue(
        item: AnimationItem,
        duration: Float,
        animationTarget: AnimationTarget,
        anchors: SampleSet,
        key: Any?,
        spec: MotionSpec
    ) {
        val target = anchors.positionOf(key)
        // An unset (NaN) position counts as 0, so a target of 120 animates from 0 to 120.
        val current = if ((item.position as FloatValueState).floatValue().isNaN()) 0f else (item.position as FloatValueState).floatValue()

        // A NaN target means the key has no anchor, so nothing runs; equal values skip an
        // animation that would not move anything.
        if (target.isNaN() || current == target) return

        val effect = Effect(type = 5)
        effect.target = animationTarget

        Animations.animate(from = current, to = target, duration = duration, animationSpec = spec, listener = effect)
    }

    suspend fun runAnimation(
        handler: Function0<Any?>,
        block: suspend (Any?) -> Unit
    ) {
        // A CancelSignal thrown from the scoped run is caught here, so it ends the block without
        // failing the caller.
        try {
            val abc = MediaInfoLoader2(handler, block, null, 3)
            Scopes.runInScope(abc)
        } catch (ignored: CancelSignal) {
            // the signal only ends the block early
        }
    }
}
