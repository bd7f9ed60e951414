package unnamed

/**
 * The finish callbacks handed to MediaActionHandler.updateSelection, chosen by kind. Kind 28
 * (DeleteItemsAction, items restored from the trash) has nothing to do once the change is done.
 */
class ItemsLambda(private val kind: Byte) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            28 -> Unit
            else -> throw UnsupportedOperationException("ItemsLambda kind $kind")
        }
    }
}
