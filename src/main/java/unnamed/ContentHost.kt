package unnamed

/** Type of VaultFileManager.contentHost, a field nothing sets or reads yet. */
class ContentHost
