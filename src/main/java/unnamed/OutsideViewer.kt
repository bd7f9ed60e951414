@file:JvmName("OutsideViewer")

package unnamed

import android.content.Intent
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.ui.outside.ViewerActivity
import java.util.UUID

/**
 * ViewerActivity's screen: the standalone viewer for another app's VIEW / REVIEW / REVIEW_SECURE
 * intent. The intent's content is loaded as a MediaSelection (CoroutineBody kind 12: the indexed
 * item with its bucket siblings, all ClipData items when several are sent, or one external item
 * with a negative id); nothing to show finishes the activity. The selection is shown in
 * MediaViewerScreen, view-only while the shown item is external; "save to phone"
 * (SaveToPhoneFunction) copies an item into Download/ and then shows the saved copy, which the
 * viewer's edit action opens in the editor (ComposeHelpers.MediaLocationDialog). Closing the
 * viewer finishes the activity. Its shares name this viewer (an id kept for the activity), so the
 * chooser's toggle comes back through ShareToggleReceiver (app.shareToggles) and the items are
 * shared again the other way.
 */
@Composable
fun OutsideViewer(intent: Intent?, activity: ViewerActivity) {
    val context = LocalContext.current
    val application = context.applicationContext as GalleryApplication
    val scope = rememberCoroutineScope()
    val snackbarState = remember { SnackbarHostState() }
    val selection = remember { mutableStateOf<MediaSelection?>(null) }
    val editing = remember { mutableStateOf<MediaItem?>(null) }
    LaunchedEffect(intent) {
        if (intent == null) {
            activity.finish()
            return@LaunchedEffect
        }
        // Several ClipData items (a camera's burst review) open together.
        val multiSelect = (intent.clipData?.itemCount ?: 0) > 1
        loadIntentContent({ activity.finish() }, application, intent, multiSelect, selection)
    }
    // This viewer's id in its shares: the chooser's toggle for it (ShareToggleReceiver) shares the
    // same items again the other way.
    val viewer = rememberSaveable { UUID.randomUUID().toString() }
    // The viewer's actions report through the MediaActionHandler and ask MediaStore consent
    // through the launcher in EditorLocals, which have no defaults; the handler names this viewer
    // in its shares.
    val registry = checkNotNull(LocalActivityResultRegistryOwner.current) { "no ActivityResultRegistryOwner" }.activityResultRegistry
    val fileDispatcher = remember(registry) { ConnectionOp(ConsentLauncher(RegistryCaller(registry, "outside_viewer_consent"))) }
    val notifier = remember(fileDispatcher) {
        MediaActionHandler(context, MediaWriteRequestHelper(context), fileDispatcher, snackbarState, scope, viewer)
    }
    val toggle by application.shareToggles.collectAsState()
    LaunchedEffect(toggle) {
        val (target, request) = toggle as Pair<*, *>? ?: return@LaunchedEffect
        if (target != viewer || request !is ShareAgain) return@LaunchedEffect
        val items = selection.value?.items?.filter { it.id in request.ids } ?: return@LaunchedEffect
        application.shareToggles.value = null
        // In the screen's scope, so clearing the toggle (this effect's key) doesn't cancel it.
        scope.launch(block = ShareIntentLambda(request.removeLocation, application, items, {}, notifier))
    }
    val saveToPhone = remember(notifier) {
        SaveToPhoneFunction(scope, context, notifier, context.resources, application, selection)
    }
    CompositionLocalProvider(
        EditorLocals.notifier provides notifier,
        EditorLocals.fileDispatcher provides fileDispatcher,
    ) {
        val edited = editing.value
        val shown = selection.value
        if (edited != null) {
            ComposeHelpers.MediaLocationDialog(edited, { editing.value = null }, { _: Any? -> editing.value = null }, currentComposer, 0)
        } else if (shown != null) {
            // A new selection (the saved copy) opens as a new viewer at its own item.
            key(shown) {
                // Defaulted: trashMode, albumId, showControls, header, searchMode,
                // extraActionsEnabled, the secondary details action and the extra action. Only an
                // external item (not on the phone yet) is offered "save to phone".
                val external = shown.currentId < 0
                GalleryComposablesKt.MediaViewerScreen(
                    shown.ids, shown.currentId, snackbarState, scope, false, null, false, external, null,
                    false, shown.items, false,
                    { item: Any? -> editing.value = item as MediaItem }, if (external) saveToPhone else null, { _: Any? -> }, { _: Any?, _: Any? -> },
                    { activity.finish() }, { _: Any?, _: Any? -> false }, { _: Any? -> }, null, null,
                    currentComposer, 0, 0, 0x180B70,
                )
            }
        }
    }
}
