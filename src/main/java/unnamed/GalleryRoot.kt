@file:JvmName("GalleryRoot")

package unnamed

import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.stringResource
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.tween
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * MainActivity's content: the gallery's root screen. The application's services, the view model
 * and the screen's states are remembered here and handed to SettingsDialogContent (the root
 * screen: scaffold with bottom bar and snackbar host, viewer, info/edit/share panels, dialogs),
 * which is then composed in place.
 */
@Composable
fun GalleryRoot() {
    val context = LocalContext.current
    val application = context.applicationContext as GalleryApplication
    val viewModel = remember(application) { GalleryViewModel(application) }
    val coroutineScope = rememberCoroutineScope()
    val snackbarState = remember { SnackbarHostState() }
    val gridState = rememberLazyGridState()
    // The panels slide by this distance while they fade.
    val slideDistance = with(LocalDensity.current) { 64.dp.roundToPx() }
    val content = remember { SettingsDialogContent() }
    content.photoMap = remember { LinkedHashMap<Any?, Any?>() }
    content.albumMap = remember { LinkedHashMap<Any?, Any?>() }
    content.selectionMap = remember { LinkedHashMap<Any?, Any?>() }
    content.primaryBarState = remember { mutableStateOf(true) }
    content.secondaryBarState = remember { mutableStateOf(true) }
    content.toolbarMenuState = remember { mutableStateOf(false) }
    content.sortMenuState = remember { mutableStateOf(false) }
    content.filterMenuState = remember { mutableStateOf(false) }
    content.overflowMenuState = remember { mutableStateOf(false) }
    content.infoPanelState = remember { mutableStateOf<InfoPanel?>(null) }
    content.editPanelState = remember { mutableStateOf<EditPanel?>(null) }
    content.sharePanelState = remember { mutableStateOf<SharePanel?>(null) }
    content.messageDialogState = remember { mutableStateOf<MessageDialogState?>(null) }
    content.confirmDialogVisible = remember { mutableStateOf(false) }
    content.viewModel = viewModel
    content.menuState = remember { mutableStateOf<Any?>(null) }
    content.openedMediaState = remember { mutableStateOf<MediaItem?>(null) }
    content.slideSpec = remember { tween<IntOffset>(durationMillis = 250) }
    content.slideDistance = slideDistance
    content.fadeInSpec = remember { tween<Float>(durationMillis = 250) }
    content.fadeOutSpec = remember { tween<Float>(durationMillis = 200) }
    content.snackbarState = snackbarState
    content.coroutineScope = coroutineScope
    content.application = application
    content.context = context
    content.hintVisible = remember { mutableStateOf(false) }
    content.preferences = application.getLogger()
    // The selected destination of the bottom bar (0 = Photos).
    content.pickerState = remember { mutableStateOf<Any?>(0) }
    content.gridState = gridState
    // The editor, the trash list and the viewer read the app's MediaActionHandler and the launcher
    // of the MediaStore consent requests it makes from EditorLocals, which have no defaults.
    // Without media access the app asks for it once; every resume re-reads the access level, so a
    // level granted meanwhile (or taken away) reaches the index.
    val permissionRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        application.getNetworkClient().onStatusChanged()
    }
    LaunchedEffect(Unit) {
        if (application.getNetworkClient().statusFlow.value == PermissionLevel.NONE) {
            permissionRequest.launch(ComposeHelpers.mediaPermissions)
        }
    }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { application.getNetworkClient().onStatusChanged() }
    // A widget tap (WidgetOpenActivity's request) opens the viewer on its photo once that is indexed;
    // the viewer takes the request (mediaViewer).
    val indexed by application.getNetworkClient().mediaFlow.collectAsState()
    val widgetOpen by application.widgetOpens.collectAsState()
    LaunchedEffect(widgetOpen, indexed) {
        val request = widgetOpen as WidgetOpenRequest? ?: return@LaunchedEffect
        content.openedMediaState.value = indexed?.firstOrNull { it.id == request.startId } ?: return@LaunchedEffect
    }
    // Each bottom-bar tab's back stack over its root; the what's-new notice (once, after an update)
    // pushes onto the current tab's.
    val backStacks = remember { linkedMapOf(0 to mutableStateListOf<Screen>(Screen.Photos.INSTANCE), 1 to mutableStateListOf<Screen>(Screen.Albums.INSTANCE), 2 to mutableStateListOf<Screen>(Screen.Search.INSTANCE), 3 to mutableStateListOf<Screen>(Screen.Places.INSTANCE), 4 to mutableStateListOf<Screen>(Screen.Settings.INSTANCE)) }
    val whatsNew = listOf(stringResource(R.string.whats_new_notice), stringResource(R.string.whats_new_action))
    LaunchedEffect(Unit) { GalleryStartupCoroutine().showWhatsNew(context, snackbarState, whatsNew[0], whatsNew[1], backStacks, content.pickerState) }
    val registry = checkNotNull(LocalActivityResultRegistryOwner.current) { "no ActivityResultRegistryOwner" }.activityResultRegistry
    // Just after a MediaStore consent, while the app cannot manage media and fewer than 2 offers
    // were made, CoroutineBody kind 20 shows the hint (once a session) and counts the offer.
    val offers by application.getLogger().mediaOffersFlow.collectAsState(2)
    val fileDispatcher = remember(registry) {
        ConnectionOp(ConsentLauncher(RegistryCaller(registry, "gallery_root_consent")) {
            if (!MediaStore.canManageMedia(context) && offers < 2) {
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = CoroutineBody(application, content.hintVisible, null, 20.toByte()) as suspend CoroutineScope.() -> Unit)
            }
        })
    }
    val notifier = remember(fileDispatcher) {
        MediaActionHandler(context, MediaWriteRequestHelper(context), fileDispatcher, snackbarState, coroutineScope)
    }
    // The share chooser's toggle (MainActivity's share.TOGGLE) shares the same items again the other way.
    val shareAgain by application.shareToggleRequests.collectAsState()
    LaunchedEffect(shareAgain, indexed) {
        val request = shareAgain as ShareAgain? ?: return@LaunchedEffect
        val items = indexed?.filter { it.id in request.ids } ?: return@LaunchedEffect
        application.shareToggleRequests.value = null
        // In the screen's scope, so clearing the request (this effect's key) doesn't cancel it.
        coroutineScope.launch(block = ShareIntentLambda(request.removeLocation, application, items, {}, notifier))
    }
    // The viewer's Move to vault asks first (the pending-operation dialog), then closes the viewer
    // and moves the item in.
    val vault = rememberVaultFileManager(application, notifier)
    viewModel.vault = vault
    val viewerNavigate = remember(vault) {
        { request: Any? ->
            val (action, item) = request as Pair<*, *>
            if (action == R.string.viewer_vault) {
                viewModel.pendingOperation.value = PendingOperation(listOf(item as MediaItem)) {
                    content.openedMediaState.value = null
                    moveToVault(vault, notifier, listOf(item)) {}
                }
            }
        }
    }
    CompositionLocalProvider(
        EditorLocals.notifier provides notifier,
        EditorLocals.fileDispatcher provides fileDispatcher,
        unnamed.navigate provides viewerNavigate,
        LocalGalleryViewModel provides viewModel,
        LocalBackStacks provides backStacks,
    ) {
        content.invoke(currentComposer, 0)
    }
}

/** The bottom-bar tabs' back stacks (GalleryRoot), by tab as pickerState counts them. */
internal val LocalBackStacks = staticCompositionLocalOf<Map<Int, SnapshotStateList<Screen>>> { emptyMap() }

/**
 * Registers the consent launcher on the activity's result registry under a fixed key: the root
 * (and ViewerActivity's viewer) composes after the activity has started, when registering through
 * its lifecycle is refused.
 */
internal class RegistryCaller(private val registry: ActivityResultRegistry, private val key: String) : ActivityResultCaller {
    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> = registry.register(key, contract, callback)

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> = registry.register(key, contract, callback)
}
