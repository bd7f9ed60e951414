package unnamed

/** A backup file written in a format version this build does not read (FetchUriCoroutine's third case). */
class UnsupportedVersion(@JvmField val formatVersion: Any?) : ParsedResult()
