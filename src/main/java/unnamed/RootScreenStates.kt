package unnamed

/** The info panel of the opened item (SettingsDialogContent infoPanelState). */
data class InfoPanel(@JvmField val item: MediaItem)

/** The editor panel over the opened item (SettingsDialogContent editPanelState). */
data class EditPanel(@JvmField val item: MediaItem)

/** The share panel for the items being shared (SettingsDialogContent sharePanelState). */
data class SharePanel(@JvmField val items: List<MediaItem>)

/** An operation awaiting confirmation: the items it acts on and what confirming runs. */
data class PendingOperation(@JvmField val items: List<MediaItem>, @JvmField val onConfirm: () -> Unit)

/** A choice between two options; onChoice receives the chosen option's index. */
data class ChoiceDialogState(@JvmField val options: List<String>, @JvmField val onChoice: (Int) -> Unit)

/** A message shown in a dialog with a single dismiss button. */
data class MessageDialogState(@JvmField val title: String, @JvmField val message: String)
