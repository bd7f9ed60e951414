package unnamed

import android.net.Uri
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
		// kind picks the branch: 0 reloads the media index, 1 forwards a command event, and any
		// other value runs an import.
		when (kind.toInt()) {
			0 -> {
				val owner = second as MediaIndexSync
				val mode = arg as PaperService
				if (mode == PaperService.NONE) {
					owner.items.value = emptyList<Any?>()
					owner.groups.value = emptyList<Any?>()
					return
				}
				// A null item list means nothing has loaded yet. The background task runs only on
				// later reloads.
				val firstLoad = owner.items.value == null
				owner.runUpdate(IndexReload(owner, firstLoad))
				if (!firstLoad) {
					owner.scope.launch(Dispatchers.IO, block = BackgroundTask(owner, 3))
				}
				channelFlow(ChangeSource(owner.repository, 3))
					.debounce(300L)
					.collect(ValueCollector(8).also { it.target = owner })
			}
			1 -> {
				val host = second as CommandHost
				when ((first as CommandEvent).ordinal) {
					17 -> host.controller.update(false)
					18 -> host.controller.toggle(flag)
					19 -> host.controller.reset()
				}
			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				val list = second as List<Uri>
				val manager = first as VaultFileManager
				manager.progress.value = TransferProgress(TransferKind.IMPORTING, 0, list.size)
				// A thrown exception becomes a single failure named by its class. Progress is
				// cleared either way.
				val result = try {
					manager.vaultRepository.importUris(list, ImportListener(0).also {
						it.owner = manager
						it.items = list
					})
				} catch (e: Exception) {
					Pair(emptyList<Any?>(), listOf(e.javaClass.simpleName))
				} finally {
					manager.progress.value = null
				}
				val imported = result.first as List<*>
				val failed = result.second as List<*>
				// Any failure shows only the error and skips the success message and the
				// follow-up.
				if (failed.isNotEmpty()) {
					val title = manager.activity.getString(2131427543, failed.size)
					manager.messenger.showError(title, failed.joinToString("\n"))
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
