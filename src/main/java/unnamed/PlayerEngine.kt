package unnamed

/**
 * The engine whose [seekDispatcher] reverseSeek hands positions to.
 */
interface PlayerEngine {
    val seekDispatcher: SeekDispatcher
}
