package unnamed

/** A settings and albums backup (BackupRestorer.createBackup / collectCounts). */
data class BackupData(
    @JvmField val packageName: String,
    @JvmField val schemaVersion: Int,
    @JvmField val appVersion: String,
    @JvmField val formatRevision: Long,
    @JvmField val createdAt: String,
    @JvmField val settings: BackupSettings,
    @JvmField val entries: List<BackupEntry>?,
)

/**
 * One album of a backup: its name, creation time, cover (media id and name, the album row's
 * pinnedAt and sort) and the keys "name|size|timestamp" of its items, oldest added first.
 */
data class BackupEntry(
    @JvmField val name: String,
    @JvmField val createdAt: Long,
    @JvmField val coverMediaId: Long?,
    @JvmField val coverMediaName: String?,
    @JvmField val items: List<String>,
)
