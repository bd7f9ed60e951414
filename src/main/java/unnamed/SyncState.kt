package unnamed

/**
 * The [flags] and the four jobs they ask for, in flag order: refresh, cleanup, index, upload
 * (ValueStateTask kinds 0 to 3).
 */
class SyncState(
    @JvmField val flags: SyncFlags,
    @JvmField val tasks: List<suspend () -> Unit>,
)
