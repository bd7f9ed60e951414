package unnamed

/**
 * The scope a block run by a [BlockRunner] receives.
 */
interface BlockScope
