package unnamed

/**
 * Takes a seek as two positions; reverseSeek puts zero in one and the position in the other.
 */
interface SeekDispatcher {
    fun seek(first: Long, second: Long)
}
