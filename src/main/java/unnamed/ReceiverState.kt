package unnamed

/** The two effects LoadSettingsBlock kind 27 runs side by side (EffectMode kinds 1 and 2). */
class ReceiverState(
    @JvmField val first: suspend () -> Unit,
    @JvmField val second: suspend () -> Unit,
)
