package unnamed

class TaskBatchRunner(
    private val source: InputScope,
    private val target: InputTarget,
    private val stage: Byte
) {
    suspend fun run() {
        // Stages 0 and 1 have dedicated handlers; any other value collects with four callbacks
        // that all capture the same target.
        when (stage) {
            0.toByte() -> InputHandlers.handleInput(source, target)
            1.toByte() -> ImageGeometryUtils.awaitEvents(source, TargetEventBlock(target, null))
            else -> Flows.collectWithCallbacks(
                source,
                StartCallback(0.toByte()).also { it.captured = target },
                EventCallback(0.toByte()).also { it.captured = target },
                EventCallback(1.toByte()).also { it.captured = target },
                LambdaGroup(29.toByte()).also { it.captured = target }
            )
        }
    }
}
