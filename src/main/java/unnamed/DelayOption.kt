package unnamed

/** How long after leaving the app the vault locks, stored by name under vault_lock_delay. */
enum class DelayOption {
    AT_ONCE,
    ONE_MINUTE,
    FIVE_MINUTES;

    companion object {
        /** A missing or unknown name gives AT_ONCE. */
        @JvmStatic
        fun fromValue(value: String?): DelayOption = entries.firstOrNull { it.name == value } ?: AT_ONCE
    }
}
