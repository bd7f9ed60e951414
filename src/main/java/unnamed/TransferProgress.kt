package unnamed

/** Progress of a vault transfer, shown as a banner (ShareSheetContent): current of total items. */
data class TransferProgress(
    @JvmField val kind: TransferKind,
    @JvmField val current: Int,
    @JvmField val total: Int,
)

/** What a vault transfer does: move items in, take them out, import files, export to a folder. */
enum class TransferKind { MOVING_IN, TAKING_OUT, IMPORTING, EXPORTING }
