package unnamed

/** How Dialogs.confirmDialog shows its confirm button: destructive in the error colours. */
@Suppress("EnumEntryName")
enum class DialogStyle { destructive }
