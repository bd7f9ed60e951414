package unnamed

/** The two jobs LoadSettingsBlock kind 23 launches side by side (ContentTask kinds 4 and 5). */
class ContentHolder(
    @JvmField val first: suspend () -> Unit,
    @JvmField val second: suspend () -> Unit,
)
