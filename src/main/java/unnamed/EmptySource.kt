package unnamed

/** A frame source that exists but has nothing to show (or a key that names no source). */
object EmptySource
