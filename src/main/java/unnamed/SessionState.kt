package unnamed

/** Type of VaultStorage.sessionState, a field nothing sets or reads yet. */
class SessionState
