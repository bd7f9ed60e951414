package unnamed

/**
 * Outcome of restoring a backup file shared with the app (SharedUriLoader): a plain message, or a
 * message with an action.
 */
sealed class LoadOutcome

/** The file could not be restored; [text] says why. */
class MessageOutcome(@JvmField val text: String) : LoadOutcome()

/**
 * The file [text] (its name) was restored; [detail] holds, by album name, how many of the album's
 * items were not found among the media (empty when all were).
 */
class ActionOutcome(@JvmField val text: String, @JvmField val detail: Map<String, Int>) : LoadOutcome()
