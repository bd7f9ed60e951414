/*
 * Runs one of four gallery jobs as a single-resume coroutine chosen by kind: add items to an album
 * by id, add them to an album found or made by name, change their visibility with an undo
 * snackbar, or export a Composition to a file. Each constructor packs its arguments into shared
 * untyped fields whose meaning depends on kind, and create copies them back out into a fresh
 * instance. invoke calls create and then invokeSuspend. The first pass starts a suspend call with
 * this as its continuation, sets resumed first, and returns COROUTINE_SUSPENDED if that call
 * paused. The resumed pass takes the outcome from the result and reports it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.res.Resources
import android.os.Build
import android.os.Looper
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.transformer.AudioEncoderSettings
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultMuxer
import androidx.media3.transformer.EncoderSelector
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import java.io.File
import sh.hnet.gallery.GalleryApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import sh.hnet.gallery.R
import com.google.common.base.Preconditions
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspend block shared by several jobs; [kind] selects the job:
 * 0 adds items to a known album, 1 adds items to an album looked up by name,
 * 2 changes the visibility of items and 3 runs a video export into a file.
 */
class ThumbnailLoadCoroutine : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Set before the suspend call starts, so the next invokeSuspend reads the outcome from its
     * result instead of starting the work again.
     */
    @JvmField var resumed: Boolean = false
    @JvmField val kind: Byte
    /**
     * The GalleryApplication for kinds 0 to 2; in the export job it is null until the export
     * starts and then holds the CancelFlag.
     */
    @JvmField var host: Any? = null
    /**
     * The item list for kinds 0 to 2; in the export job it holds the scope from create and is
     * cleared once the export starts.
     */
    @JvmField var items: Any? = null
    /**
     * TimestampedEntry for kind 0, the message text for kind 1, PhotoVisibility for kind 2, and
     * the progress Job once the export has started.
     */
    @JvmField var selection: Any? = null
    /**
     * These five fields are also reused per kind; see each constructor for what it stores in them.
     */
    @JvmField val callback: Any?
    @JvmField val presenter: Any?
    @JvmField val message: Any?
    @JvmField val resources: Any?
    @JvmField val listener: Any?

    constructor(
        contextHolder: ContextHolder?,
        option: Int?,
        progressListener: Function1<Any?, Any?>?,
        input: Composition?,
        output: File?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Export job: callback holds the ContextHolder, resources the optional Int option,
        // listener the progress callback, presenter the Composition and message the target File.
        kind = 3
        callback = contextHolder
        resources = option
        listener = progressListener
        presenter = input
        message = output
    }

    constructor(
        library: GalleryApplication?,
        list: List<*>?,
        visibility: PhotoVisibility?,
        progressCallback: Function0<Any?>?,
        viewModel: MediaActionHandler?,
        inPhotosText: String?,
        albumOnlyText: String?,
        hiddenText: String?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Visibility job: the three texts go into message, resources and listener, one for each
        // PhotoVisibility value.
        kind = 2
        host = library
        items = list
        selection = visibility
        callback = progressCallback
        presenter = viewModel
        message = inPhotosText
        resources = albumOnlyText
        listener = hiddenText
    }

    constructor(
        application: GalleryApplication?,
        albumName: String?,
        list: List<*>?,
        progressCallback: Function0<Any?>?,
        res: Resources?,
        viewModel: MediaActionHandler?,
        messageText: String?,
        progressListener: Function1<Any?, Any?>?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Add-by-name job: message holds the album name and selection the text passed on to the
        // report.
        kind = 1
        host = application
        message = albumName
        items = list
        callback = progressCallback
        resources = res
        presenter = viewModel
        selection = messageText
        listener = progressListener
    }

    constructor(
        application: GalleryApplication?,
        range: TimestampedEntry?,
        list: List<*>?,
        progressCallback: Function0<Any?>?,
        res: Resources?,
        viewModel: MediaActionHandler?,
        messageText: String?,
        progressListener: Function1<Any?, Any?>?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Add-by-id job: selection holds the TimestampedEntry whose id and name name the target
        // album.
        kind = 0
        host = application
        selection = range
        items = list
        callback = progressCallback
        resources = res
        presenter = viewModel
        message = messageText
        listener = progressListener
    }

    /**
     * Every kind runs a new instance from create, so this instance only serves as a template.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = Unit
        val taskScope = scope as CoroutineScope?
        val continuation = completion as Continuation<Any?>?
        return when (kind.toInt()) {
            0 -> (create(continuation, taskScope) as ThumbnailLoadCoroutine).invokeSuspend(Result.success(unit))
            1 -> (create(continuation, taskScope) as ThumbnailLoadCoroutine).invokeSuspend(Result.success(unit))
            2 -> (create(continuation, taskScope) as ThumbnailLoadCoroutine).invokeSuspend(Result.success(unit))
            else -> (create(continuation, taskScope) as ThumbnailLoadCoroutine).invokeSuspend(Result.success(unit))
        }
    }

    /**
     * Passes the fields back to the constructor of the same kind in the order that constructor
     * stored them, so a new kind must keep both sides in step.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (kind.toInt()) {
            0 -> ThumbnailLoadCoroutine(
                host as GalleryApplication?, selection as TimestampedEntry?, items as List<*>?,
                callback as Function0<Any?>?, resources as Resources?, presenter as MediaActionHandler?,
                message as String?, listener as Function1<Any?, Any?>?, completion
            )
            1 -> ThumbnailLoadCoroutine(
                host as GalleryApplication?, message as String?, items as List<*>?,
                callback as Function0<Any?>?, resources as Resources?, presenter as MediaActionHandler?,
                selection as String?, listener as Function1<Any?, Any?>?, completion
            )
            2 -> ThumbnailLoadCoroutine(
                host as GalleryApplication?, items as List<*>?, selection as PhotoVisibility?,
                callback as Function0<Any?>?, presenter as MediaActionHandler?, message as String?,
                resources as String?, listener as String?, completion
            )
            else -> {
                val instance = ThumbnailLoadCoroutine(
                    callback as ContextHolder?, resources as Int?, listener as Function1<Any?, Any?>?,
                    presenter as Composition?, message as File?, completion
                )
                // Only the export job uses value. It is kept in items, where invokeSuspend reads
                // it as the CoroutineScope to launch the progress job in.
                instance.items = value
                instance
            }
        }
    }

    /**
     * Each non-export branch has two passes: start the repository call, or, when resumed, take its
     * outcome from result, then report on the caller's context.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        return when (kind.toInt()) {
            0 -> {
                val range = selection as TimestampedEntry
                val outcome: Any?
                if (resumed) {
                    // Resumed: the outcome of addMissingItems arrives in result; a failure is
                    // rethrown here and skips the report.
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val repository = (host as GalleryApplication).getSettings()
                    val albumId = range.id
                    val list = items as List<MediaItem>
                    val currentTimeMillis = System.currentTimeMillis()
                    // Set before starting, because the call may resume this continuation before
                    // returning.
                    resumed = true
                    // The timestamp is taken once, before the call, and handed to addMissingItems.
                    outcome = suspend { repository.addMissingItems(albumId, list, currentTimeMillis) }.startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The pair's first and second numbers are reported as the added and skipped
                // counts, e.g. (3, 2) reports 3 and 2.
                val counts = outcome as Pair<*, *>
                val addedCount = (counts.first as Number).toInt()
                val skippedCount = (counts.second as Number).toInt()
                MathUtils.reportAlbumUpdate(
                    callback as Function0<Any?>?, resources as Resources?, presenter as MediaActionHandler?,
                    message as String?, listener as Function1<Any?, Any?>?, range.id, range.name,
                    addedCount, skippedCount
                )
                unit
            }

            // Adds the list to an album looked up by name, or created if getOrCreateAlbumId does
            // so, and reports the whole list as added.
            1 -> {
                val list = items as List<MediaItem>
                val albumName = message as String
                val outcome: Any?
                if (resumed) {
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val repository = (host as GalleryApplication).getSettings()
                    val currentTimeMillis = System.currentTimeMillis()
                    resumed = true
                    // The name is passed untrimmed to the repository, while the report below uses
                    // the trimmed name.
                    outcome = suspend { repository.getOrCreateAlbumId(albumName, list, currentTimeMillis) }.startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The outcome is the album id; a list of 4 items is reported as 4 added and 0
                // skipped.
                val albumId = (outcome as Number).toLong()
                MathUtils.reportAlbumUpdate(
                    callback as Function0<Any?>?, resources as Resources?, presenter as MediaActionHandler?,
                    selection as String?, listener as Function1<Any?, Any?>?, albumId,
                    albumName.trim(), list.size, 0
                )
                unit
            }

            2 -> {
                // Changes the visibility of the folder list and shows a snackbar whose undo
                // restores the previous rows.
                val visibility = selection as PhotoVisibility
                val library = host as GalleryApplication
                val outcome: Any?
                if (resumed) {
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val list = items as List<Folder>
                    val targetVisibility = selection as PhotoVisibility
                    resumed = true
                    // syncEntries gets the target visibility and the current time; its map outcome
                    // is kept for the undo.
                    outcome = suspend { library.getStorage().syncEntries(list, targetVisibility, System.currentTimeMillis()) }
                        .startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val map = outcome as Map<*, *>
                // Only hiding calls the progress callback, and it runs before the snackbar is
                // shown.
                if (visibility == PhotoVisibility.HIDDEN) {
                    (callback as Function0<Any?>).invoke()
                }
                val viewModel = presenter as MediaActionHandler
                // Each visibility picks its own text; the !! below throws if the chosen text is
                // null.
                val text = when (visibility) {
                    PhotoVisibility.IN_PHOTOS -> message as String?
                    PhotoVisibility.ALBUM_ONLY -> resources as String?
                    PhotoVisibility.HIDDEN -> listener as String?
                }
                val action = ResultAction(4.toByte())
                action.owner = library
                // The action carries the library and the map returned by syncEntries (the rows as they
                // were) into the snackbar, whose undo puts them back.
                action.payload = map
                // The undo label is read from the view model's context at the moment the snackbar
                // is launched.
                viewModel.launchDialog(text!!, viewModel.context.getString(R.string.action_undo), action)
                unit
            }

            else -> {
                // The scope the progress job runs in; create put it in items.
                val scope = items as CoroutineScope?
                val done: CancelFlag
                val job: Job
                // Resumed after the export: a failed result marks the flag, cancels the progress
                // job and rethrows.
                if (resumed) {
                    job = selection as Job
                    done = host as CancelFlag
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        done.cancelled = true
                        job.cancel(null)
                        throw e
                    }
                } else {
                    // Builds an exporter from defaults, adding any option given, and starts it,
                    // with a progress job running alongside.
                    result.getOrThrow()
                    done = CancelFlag()
                    val initialOption = ExporterBuilder.DEFAULT_OPTION
                    val context = (callback as ContextHolder).context
                    val builder = ExporterBuilder()
                    val applicationContext = context.applicationContext
                    val limit = VideoExporter.DEFAULT_LIMIT.toInt()
                    val decoderDefault = DecoderDefaults.DEFAULT
                    val fallbackOption = ExportOption.FALLBACK
                    val assetFactory = AssetFactory(10.toByte())
                    val decoderSettings = DecoderSettings()
                    decoderSettings.preferSoftware = false
                    decoderSettings.listener = null
                    decoderSettings.codecSelector = null
                    decoderSettings.codecOptions = null
                    decoderSettings.retryCount = 0
                    decoderSettings.fallbackEnabled = true
                    decoderSettings.dynamicScheduling = true
                    val encoderContext = applicationContext.applicationContext
                    val codecSelector = EncoderSelector.DEFAULT
                    val requestedSettings = VideoEncoderSettings.DEFAULT
                    val bitrateMode = AudioEncoderSettings.DEFAULT
                    val encoderSettings = EncoderSettings()
                    encoderSettings.context = encoderContext
                    encoderSettings.codecSelector = codecSelector
                    encoderSettings.requestedSettings = requestedSettings
                    encoderSettings.bitrateMode = bitrateMode
                    encoderSettings.fallbackEnabled = true
                    encoderSettings.codecPriority = -2000
                    encoderSettings.dynamicScheduling = true
                    val muxerHolder = MuxerHolder(22.toByte(), false)
                    val muxerSupport = DefaultMuxer.Factory()
                    muxerHolder.factory = muxerSupport
                    // Listeners and the exporter's handler share this looper: the current thread's
                    // if it has one, otherwise the main looper.
                    val looper = Looper.myLooper() ?: Looper.getMainLooper()
                    val listeners = ListenerSet<Transformer.Listener>(looper)
                    // Platform features and a PlatformHelper holding the context are only set up
                    // on API 35 and above.
                    if (Build.VERSION.SDK_INT >= 35) {
                        builder.platformFeatures = true
                        val platformHelper = PlatformHelper()
                        platformHelper.context = context
                        builder.platformHelper = platformHelper
                    }
                    // A given option is widened to Long; with none, DEFAULT_OPTION is used and
                    // usesDefaults is set to true.
                    val option = (resources as Int?)?.toLong() ?: ExporterBuilder.DEFAULT_OPTION
                    builder.usesDefaults = (resources as Int?) == null
                    val currentConfig = builder.config
                    val configBuilder: ExportConfigBuilder
                    // Without a config, one is built fresh with mode -1; otherwise the existing
                    // one is copied through buildUpon.
                    if (currentConfig == null) {
                        configBuilder = ExportConfigBuilder(2.toByte())
                        configBuilder.mode = -1
                    } else {
                        configBuilder = currentConfig.buildUpon()
                    }
                    val config = configBuilder.build()
                    builder.config = config
                    val audioMimeType = config.audioMimeType
                    if (audioMimeType != null) {
                        // checkArgument throws IllegalArgumentException with the MIME type in its
                        // message if the default muxer does not list it for its track type; the
                        // video type is checked the same way.
                        Preconditions.checkArgument(
                            muxerSupport.getSupportedSampleMimeTypes(MimeTypes.getTrackType(audioMimeType))
                                .contains(audioMimeType),
                            "Unsupported sample MIME type %s",
                            audioMimeType
                        )
                    }
                    val videoMimeType = config.videoMimeType
                    if (videoMimeType != null) {
                        Preconditions.checkArgument(
                            muxerSupport.getSupportedSampleMimeTypes(MimeTypes.getTrackType(videoMimeType))
                                .contains(videoMimeType),
                            "Unsupported sample MIME type %s",
                            videoMimeType
                        )
                    }
                    // The exporter takes the settings gathered above; the handler uses the same
                    // looper as the listener set.
                    val exporter = VideoExporter()
                    exporter.context = applicationContext
                    exporter.config = builder.config
                    exporter.usesDefaults = builder.usesDefaults
                    exporter.option = option
                    exporter.platformFeatures = builder.platformFeatures
                    exporter.limit = limit.toShort()
                    exporter.initialState = -1
                    exporter.listeners = listeners
                    exporter.assetFactory = assetFactory
                    exporter.decoderSettings = decoderSettings
                    exporter.encoderSettings = encoderSettings
                    exporter.muxerHolder = muxerHolder
                    exporter.looper = looper
                    exporter.platformHelper = builder.platformHelper
                    exporter.handler = Clock.DEFAULT.createHandler(looper, null)
                    // The ExporterCallback holds the exporter and is set as its callback, so each
                    // refers to the other.
                    val exporterCallback = ExporterCallback(4.toByte())
                    exporterCallback.exporter = exporter
                    exporter.callback = exporterCallback
                    // The progress job gets the flag, the progress callback and the exporter, and
                    // is started before the export itself.
                    job = Async.launch(
                        scope,
                        null,
                        GalleryTaskCoroutine2(done, listener as Function1<Any?, Any?>?, exporter, null, 16.toByte()),
                        3
                    )
                    // State is saved before suspending: host takes the flag and selection the job,
                    // so the resumed pass can stop them. If any step here throws, the flag is set,
                    // the job is cancelled and the error rethrown.
                    val outcome = try {
                        val input = presenter as Composition?
                        val output = message as File
                        items = null
                        host = done
                        selection = job
                        resumed = true
                        // The waiter wraps the intercepted continuation, so resuming it goes
                        // through the coroutine's dispatcher.
                        val intercepted = this.intercepted()
                        val waiter = CancellableWaiter(1, intercepted)
                        waiter.initCancellability()
                        val completionListener = CompletionListener()
                        completionListener.continuation = waiter
                        // The exporter is prepared, then the completion listener holding the
                        // waiter is added, before the export starts.
                        exporter.prepare()
                        listeners.add(completionListener)
                        val cancelExport = CancelExport(11.toByte())
                        cancelExport.exporter = exporter
                        // Cancelling the waiter runs CancelExport with this exporter; it is
                        // registered before start, so the handler is already in place while the
                        // export runs.
                        waiter.invokeOnCancellation(cancelExport)
                        // The export writes to the file's absolute path.
                        exporter.start(input, output.absolutePath)
                        // Yields COROUTINE_SUSPENDED while the export runs; otherwise the export's
                        // outcome is already here.
                        waiter.result()
                    } catch (e: Throwable) {
                        done.cancelled = true
                        job.cancel(null)
                        throw e
                    }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The export is over: stop the progress job.
                done.cancelled = true
                // The flag is set before the job is cancelled, on success here just as on the
                // failure paths above.
                job.cancel(null)
                unit
            }
        }
    }
}
