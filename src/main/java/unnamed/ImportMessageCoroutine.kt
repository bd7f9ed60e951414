/*
 * Runs one of three suspending jobs, picked by kind: loading and re-indexing media when the
 * permission level changes, applying a clipboard key command to a text field, or importing a list
 * of URIs into the vault and reporting the outcome. The first and second fields hold different
 * objects for each kind.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.net.Uri
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ImportMessageCoroutine(
	private val first: Any?,
	private val second: Any?,
	private val flag: Boolean,
	private val kind: Byte
) : suspend (Any?) -> Unit {

	constructor(owner: MediaIndexSync) : this(null, owner, false, 0)

	override suspend fun invoke(arg: Any?) {
		when (kind.toInt()) {
			0 -> {
				val owner = second as MediaIndexSync
				val mode = arg as PermissionLevel?
				if (mode == PermissionLevel.NONE) {
					owner.mediaState.value = emptyList()
					owner.lastState.value = emptyList()
					return
				}
				// A null media state marks the first load; later loads also start a background
				// index sync on the IO dispatcher.
				val firstLoad = owner.mediaState.value == null
				owner.runLoggedRead { owner.loadMedia(firstLoad) }
				if (!firstLoad) {
					owner.scope.launch(Dispatchers.IO) { owner.runLoggedRead { owner.syncIndex() } }
				}
				// The 300 ms debounce makes a burst of repository changes lead to a single sync.
				channelFlow(ChangeSource(owner.repository, 3))
					.debounce(300L)
					.collect { owner.runLoggedRead { owner.syncIndex() } }
			}
			1 -> {
				val host = second as TextFieldDecoratorModifierNode
				// Ordinals 17, 18 and 19 map to copy, paste and cut; other commands do nothing.
				when ((first as KeyCommand).ordinal) {
					17 -> host.textFieldSelectionState.copy(false)
					18 -> host.textFieldSelectionState.paste()
					19 -> host.textFieldSelectionState.cut()
				}
			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				val list = second as List<Uri>
				val manager = first as VaultFileManager
				manager.progress.value = TransferProgress(TransferKind.IMPORTING, 0, list.size)
				val result = try {
					manager.vaultRepository.importUris(list, ImportListener(0).also {
						it.owner = manager
						it.items = list
					})
				} catch (e: Exception) {
					// A thrown exception counts as one failure named by its class, and the finally
					// block clears progress either way.
					Pair(emptyList<Any?>(), listOf(e.javaClass.simpleName))
				} finally {
					manager.progress.value = null
				}
				val imported = result.first as List<*>
				val failed = result.second as List<*>
				if (failed.isNotEmpty()) {
					val title = manager.activity.getString(2131427543, failed.size)
					manager.messenger.showMessage(title, failed.joinToString("\n"))
					return
				}
				val message = manager.activity.getString(2131427786, imported.size)
				manager.messenger.showMessage(message, null)
				if (!flag) {
					return
				}
				@Suppress("UNCHECKED_CAST")
				val count = withContext(Dispatchers.IO, PhotoScheduler(list, manager, null, 0) as suspend CoroutineScope.() -> Int)
				if (count > 0) {
					manager.messenger.showMessage(manager.activity.getString(2131427804, count), null)
				}
			}
		}
	}
}
