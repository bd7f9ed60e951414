package unnamed

/** Progress of a fact scan: [done] of [total] items read. */
data class ProgressState(@JvmField val done: Int, @JvmField val total: Int)
