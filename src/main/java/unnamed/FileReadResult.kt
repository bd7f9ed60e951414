package unnamed

/**
 * A backup file opened for restore (LoadSettingsBlock kind 1): its display name, what the parser
 * made of its text, or, when the file could not be opened or read, the error text.
 */
data class FileReadResult(
    @JvmField val name: String,
    @JvmField val result: ParsedResult?,
    @JvmField val error: String?,
)
