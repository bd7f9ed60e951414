package unnamed

/** Type of VaultStorage.sessionMonitor, a field nothing sets or reads yet. */
class SessionMonitor
