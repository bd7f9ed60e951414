package unnamed

/**
 * Progress callback of a vault transfer: called with the count of items done, it shows
 * TransferProgress on owner's banner. Kind 0 is an import (ImportMessageCoroutine), kind 1 an
 * export (OverscrollBlock kind 15).
 */
class ImportListener(@JvmField val kind: Byte) : (Int) -> Unit {
    lateinit var owner: VaultFileManager
    lateinit var items: List<*>

    override fun invoke(count: Int) {
        val transfer = if (kind.toInt() == 0) TransferKind.IMPORTING else TransferKind.EXPORTING
        owner.progress.value = TransferProgress(transfer, count, items.size)
    }
}
