package unnamed

/**
 * The trim range SnapAnimationCoroutine drags: [start] and [end] in milliseconds inside a video
 * of [length] milliseconds.
 */
data class TrimRange(val start: Long, val end: Long, val length: Long)
