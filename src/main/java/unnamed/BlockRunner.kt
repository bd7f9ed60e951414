package unnamed

/**
 * Runs blocks; runThrough hands its block to a [DefaultBlockRunner].
 */
interface BlockRunner
