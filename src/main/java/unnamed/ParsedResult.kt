package unnamed

/** What IrParser.parse makes of a backup file: the backup, or why it could not be read. */
sealed class ParsedResult

/** A backup file that could not be read; [message] says why. */
class ParseError : ParsedResult() {
    @JvmField var message: String? = null
}

/** A backup file read whole. */
class ParsedBackup(@JvmField val data: BackupData) : ParsedResult()
