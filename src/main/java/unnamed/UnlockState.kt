package unnamed

/** The vault's state as the screens show it (VaultStorage.state). */
sealed interface UnlockState

/** No vault has been set up (no key file). */
object NoVaultState : UnlockState

/** A vault exists and its data key is not in memory. */
object LockedState : UnlockState

/** Unlocked: the data key is in memory and the index loaded. */
data class UnlockedState(@JvmField val entries: List<IndexEntry>) : UnlockState

/** The keystore key "vault" is gone, so the count files left in the vault can't be opened. */
data class PendingState(@JvmField val count: Int) : UnlockState
