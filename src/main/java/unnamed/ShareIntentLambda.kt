/*
 * Runs one of three media actions on a coroutine scope, picked by a kind byte that each public
 * constructor fixes. Kind 0 prepares shareable URIs on the IO dispatcher and launches a system
 * chooser, adding a custom toggle action and a metadata line when there are counts to report; a
 * failed preparation goes to the owner's notifier. Kind 1 resolves an answer on IO and either
 * hands it to the dispatcher or asks the owner to remove the items with their MIME types replaced.
 * Any other kind applies trash state on IO, then calls onDone with the ids or passes the error to
 * the owner.
 */
package unnamed

import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.service.chooser.ChooserAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.MainActivity
import sh.hnet.gallery.R
import sh.hnet.gallery.ui.share.ShareToggleReceiver
import java.util.ArrayList

/**
 * The private constructor holds the fields of every kind; first, second and callback mean
 * different things per kind, as each public constructor's argument order shows.
 */
class ShareIntentLambda private constructor(
    private val kind: Byte,
    private val owner: MediaActionHandler,
    private val selectedItems: List<MediaItem>,
    private val enabled: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val callback: Function<*>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 2: first holds onDone, second the ids list, and callback the dispatcher.
     */
    constructor(
        dispatcher: ActionDispatcher2,
        onDone: Function1<*, *>,
        owner: MediaActionHandler,
        selectedItems: List<MediaItem>,
        ids: List<*>,
        enabled: Boolean,
    ) : this(2, owner, selectedItems, enabled, onDone, ids, dispatcher)

    /**
     * Kind 1: first is the map of items to the MIME type their extension names (prepareMedia's),
     * and second is the dispatcher.
     */
    constructor(
        owner: MediaActionHandler,
        titles: Map<MediaItem, String>,
        dispatcher: ActionDispatcher2,
        selectedItems: List<MediaItem>,
        enabled: Boolean,
        callback: Function1<*, *>,
    ) : this(1, owner, selectedItems, enabled, titles, dispatcher, callback)

    /**
     * Kind 0: first is the optional flag, second the application, and callback the onShare action;
     * enabled is fixed to false.
     */
    constructor(
        flag: Boolean?,
        app: GalleryApplication,
        selectedItems: List<MediaItem>,
        onShare: () -> Unit,
        owner: MediaActionHandler,
    ) : this(0, owner, selectedItems, false, flag, app, onShare)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The casts in each branch depend on which constructor built this instance.
        when (this.kind.toInt()) {
            0 -> {
                val app = this.second as GalleryApplication
                // A null flag falls back to the stored share_without_location setting, read once
                // for this share.
                val network: Boolean = (this.first as Boolean?) ?: app.getLogger().shareWithoutLocationFlow.first()
                val shareManager = app.startWorkersLazy.value as ShareRepository
                // A missing preferences map becomes empty before it reaches prepareShare.
                val map = app.getPreferences().mutex.value ?: emptyMap()
                val c2 = app.getFactRepository().hasPermission("android.permission.ACCESS_MEDIA_LOCATION")

                // Only preparation runs on IO; the rest of the branch resumes on the caller's
                // dispatcher.
                val run = withContext(
                    Dispatchers.IO,
                ) {
                    prepareShare(selectedItems, network, shareManager, c2, map)
                }
                val ctx: Context = this.owner.context
                val result = run as ShareResult

                when (result) {
                    is ShareReady -> {
                        (this.callback as () -> Unit)()
                        val launcher = this.owner.launchIntent
                        val viewer = this.owner.viewer

                        val ids: List<Long> = this.selectedItems.map { it.id }
                        val listOfTypes: List<Uri> = result.uris

                        val listOfTypes2: List<String> = result.types.distinct()
                        val mimeType: String = if (listOfTypes2.size == 1) {
                            listOfTypes2.first()
                        } else {
                            val uniqueBaseTypes = listOfTypes2.map { it.substringBefore('/') }.distinct()
                            if (uniqueBaseTypes.size == 1) uniqueBaseTypes.first() + "/*" else "*/*"
                        }

                        val shareIntent: Intent
                        // One URI goes as a single stream extra with SEND; several go as a
                        // parcelable list with SEND_MULTIPLE.
                        if (listOfTypes.size == 1) {
                            shareIntent = Intent("android.intent.action.SEND")
                                .putExtra("android.intent.extra.STREAM", listOfTypes.first())
                        } else {
                            val arrayList = ArrayList(listOfTypes)
                            shareIntent = Intent("android.intent.action.SEND_MULTIPLE")
                                .putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList)
                        }
                        shareIntent.setType(mimeType)

                        // The clip data repeats every URI so that the read grant flag added below
                        // covers each of them.
                        val clipData = ClipData.newRawUri(null, listOfTypes.first())
                        for (uri in listOfTypes.drop(1)) {
                            clipData.addItem(ClipData.Item(uri))
                        }
                        shareIntent.setClipData(clipData)
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        // The chooser wraps the prepared share intent with no title, and it is the
                        // chooser that gets launched.
                        val intent3 = Intent.createChooser(shareIntent, null)

                        val counts = result.counts
                        val totalCount = counts.total
                        val removedCount = counts.removed
                        // With a zero total, the chooser launches plain, without a custom action
                        // or metadata text.
                        if (totalCount != 0) {
                            // Items with a negative id get no toggle action.
                            if (ids.any { it < 0L }) {
                                launcher(intent3)
                                return
                            }

                            // Only used when there is no viewer; it reopens the main activity on
                            // top with the ids, the inverted flag and the current session token.
                            val toggleIntentBase = Intent(ctx, MainActivity::class.java)
                                .setAction("sh.hnet.gallery.share.TOGGLE")
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("sh.hnet.gallery.share.IDS", ids.toLongArray())
                                .putExtra("sh.hnet.gallery.share.REMOVE", !network)
                                .putExtra("sh.hnet.gallery.share.TOKEN", ShareSession.token)

                            // With a viewer, the toggle goes as a broadcast whose data URI names
                            // that viewer; otherwise it goes as an activity intent.
                            val toggleIntent = if (viewer != null) {
                                val uri = Uri.Builder()
                                    .scheme("gallery-share")
                                    .authority("viewer")
                                    .appendPath(viewer)
                                    .build()
                                val broadcastIntent = Intent(ctx, ShareToggleReceiver::class.java)
                                    .setData(uri)
                                    .putExtra("sh.hnet.gallery.share.IDS", ids.toLongArray())
                                    .putExtra("sh.hnet.gallery.share.REMOVE", !network)
                                    .putExtra("sh.hnet.gallery.share.VIEWER", viewer)
                                // The request code is the id list's hash, so equal id lists share
                                // a code, and FLAG_UPDATE_CURRENT refreshes the extras of a
                                // matching pending intent.
                                val pendingBroadcast = PendingIntent.getBroadcast(
                                    ctx, ids.hashCode(), broadcastIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                                pendingBroadcast
                            } else {
                                val pendingActivity = PendingIntent.getActivity(
                                    ctx, ids.hashCode(), toggleIntentBase,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                                pendingActivity
                            }

                            // Icon and label follow the current flag, so when sharing without
                            // location the action is offered as an undo.
                            val iconRes = if (network) R.drawable.ic_undo else R.drawable.ic_share
                            val icon = Icon.createWithResource(ctx, iconRes)
                            val labelRes = if (network) R.string.bulk_share_action_includes_removed else R.string.bulk_share_action_removed
                            val labelText: String = ctx.getString(labelRes)
                            val action = ChooserAction.Builder(icon, labelText, toggleIntent).build()
                            intent3.putExtra("android.intent.extra.CHOOSER_CUSTOM_ACTIONS", arrayOf<ChooserAction>(action) as Array<out Parcelable>)

                            val textStr: String
                            // With a total of 5 and 2 removed, the remaining text for 3 and the
                            // removed text for 2 are joined by a space; a zero count drops its
                            // part, and both zero give an empty string.
                            if (network) {
                                val remaining = totalCount - removedCount
                                val remainingStr = if (remaining > 0) ctx.getString(R.string.bulk_share_metadata_remaining, remaining) else null
                                val removedStr = if (removedCount > 0) ctx.getString(R.string.bulk_share_metadata_removed, removedCount) else null
                                val parts = listOfNotNull(remainingStr, removedStr)
                                textStr = parts.joinToString(separator = " ")
                            } else {
                                textStr = ctx.getString(R.string.bulk_share_metadata_available)
                            }
                            // The metadata extra is attached only on API 35 or later.
                            if (Build.VERSION.SDK_INT >= 35) {
                                intent3.putExtra("android.intent.extra.METADATA_TEXT", textStr)
                            }
                        }

                        launcher(intent3)
                    }
                    is ShareFailure -> {
                        // The failure count is formatted into a string resource looked up by id,
                        // and a second resource gives the default text.
                        val errorCount = result.count
                        val errors = 2131427547
                        val errorStr = ctx.getString(errors, errorCount)
                        val errorMessage = result.message
                        val defaultErrorMsg = ctx.getString(2131427400)
                        // The error is shown by a task launched on the owner's scope, not on the
                        // scope passed to this action.
                        this.owner.scope.launch(block = GalleryTaskCoroutine2(
                            this.owner.notifier,
                            errorStr,
                            defaultErrorMsg,
                            this.owner.onConfirm,
                            errorMessage,
                            null, 6
                        ) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
            // Kind 1: the map of items to MIME types decides both the answer lookup and the copies
            // below.
            1 -> {
                val dispatcher2 = this.second as ActionDispatcher2
                val filterableListTyped = this.first as Map<MediaItem, String>

                val repository = this.owner.mediaRepository
                // LoadSettingsBlock runs on IO over the MIME map; a non-null answer ends the
                // branch by passing it to the dispatcher.
                val suspendAnswer = withContext(
                    Dispatchers.IO,
                    LoadSettingsBlock(filterableListTyped, repository, null, 9.toByte()) as suspend CoroutineScope.() -> String?
                ) as String?

                if (suspendAnswer != null) {
                    dispatcher2.map(suspendAnswer)
                    return
                }
                // Items found in the map are copied with the mapped MIME type; the rest pass through
                // unchanged.
                val mappedItems: List<MediaItem> = this.selectedItems.map { mediaItem ->
                    val originalName = filterableListTyped[mediaItem]
                    if (originalName != null) mediaItem.copy(mimeType = originalName) else mediaItem
                }

                // The owner gets the enabled flag, the callback, the dispatcher as the string
                // handler and the remapped items.
                this.owner.requestRemoval(
                    this.enabled,
                    this.callback as (List<MediaItem>) -> Unit,
                    dispatcher2 as (String) -> Unit,
                    mappedItems
                )
            }
            else -> {
                // Kind 2: the selected items and the enabled flag are captured for the IO block.
                val repository = this.owner.mediaRepository
                val itemsToMap = this.selectedItems
                val isEnabled = this.enabled

                // A null result leads to onDone with the original ids; a non-null message goes to
                // the owner's reportRemoved.
                val errorMessage = withContext(
                    Dispatchers.IO,
                    { applyTrashState(itemsToMap, repository, isEnabled) }
                ) as String?

                if (errorMessage == null) {
                    val handler = this.first as (List<*>) -> Unit
                    val originalIds = this.second as List<*>
                    handler(originalIds)
                    return
                }

                // Here the owner gets the enabled flag, onDone, the dispatcher, the second field
                // read as a list of media items, and the error message.
                this.owner.reportRemoved(
                    this.enabled,
                    this.first as (List<MediaItem>) -> Unit,
                    this.callback as ActionDispatcher2 as (String) -> Unit,
                    this.second as List<MediaItem>,
                    errorMessage
                )
            }
        }
    }
}
