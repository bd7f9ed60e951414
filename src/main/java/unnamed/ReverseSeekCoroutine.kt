package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Creates a block that hands [position] to the seek dispatcher of the [PlayerEngine].
 *
 * The position goes in as the second argument (with `0` as the first) by default. When [reverse] is set,
 * it goes in as the first argument instead.
 *
 * @param reverse If the position is passed as the first argument.
 * @param engine The engine whose dispatcher is used.
 * @param position The value handed to the dispatcher.
 */
internal fun reverseSeek(
    reverse: Boolean,
    engine: PlayerEngine,
    position: Long,
): suspend CoroutineScope.() -> Unit = {
    val dispatcher = engine.seekDispatcher
    if (!reverse) {
        // By default zero goes first and the position second.
        dispatcher.seek(0L, position)
    } else {
        // When reversed, the position goes first and zero second.
        dispatcher.seek(position, 0L)
    }
}
