package unnamed;

import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import sh.hnet.gallery.GalleryApplication;

/**
 * State holder of the gallery screens; repositories is the application that owns the stores.
 * It holds what the root screen's dialogs show: an operation awaiting confirmation, documents
 * picked for the vault import, vault entries awaiting an export folder, and a choice.
 */
public final class GalleryViewModel {
    public final GalleryApplication repositories;
    /** The operation the confirmation dialog asks about (PendingOperation), or null. */
    public final MutableState pendingOperation = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** Document uris picked for the vault import, awaiting the import dialog, or null. */
    public final MutableState pendingImport = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** Vault entries (IndexEntry) awaiting the export dialog and its folder, or null. */
    public final MutableState pendingExport = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** The choice dialog shown (ChoiceDialogState), or null. */
    public final MutableState choiceDialog = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** The name typed in the album rename dialog (GalleryScreenLambda kind 12), or null while it is closed. */
    public final MutableState albumName = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** The root screen's launchers (LauncherEffect): the documents picker and the folder picker. */
    public ManagedActivityResultLauncher importLauncher;
    public ManagedActivityResultLauncher exportLauncher;
    /** The root screen's selection, menu and opened-item states (EffectLambda kind 8). */
    public Map selection;
    public MutableState menuState;
    public MutableState openedMediaState;
    /** The root screen's vault file manager: the import and export report through it (GalleryRoot). */
    public VaultFileManager vault;

    public GalleryViewModel(GalleryApplication repositories) {
        this.repositories = repositories;
    }

    /** Runs the pending operation and closes its dialog. */
    public final void confirm() {
        PendingOperation operation = (PendingOperation) pendingOperation.getValue();
        pendingOperation.setValue(null);
        if (operation != null) {
            operation.onConfirm.invoke();
        }
    }

    public final void dismiss() {
        pendingOperation.setValue(null);
    }

    /** Documents picked by the import launcher; an empty pick shows no dialog. */
    public final void onImportPicked(List uris) {
        if (uris != null && !uris.isEmpty()) {
            pendingImport.setValue(uris);
        }
    }

    /**
     * Encrypts the picked documents into the vault on the application scope (ImportMessageCoroutine:
     * progress, the imported or failed message). With deleteOriginals, the documents are deleted
     * afterwards when every one was imported.
     */
    public final void confirmImport(boolean deleteOriginals) {
        List uris = (List) pendingImport.getValue();
        pendingImport.setValue(null);
        if (uris == null) {
            return;
        }
        BuildersKt.launch(repositories.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (Function2) new ImportMessageCoroutine(vault, uris, deleteOriginals, (byte) 2));
    }

    public final void dismissImport() {
        pendingImport.setValue(null);
    }

    /** Asks for the export folder; the entries stay pending until the folder is chosen. */
    public final void confirmExport() {
        if (exportLauncher != null) {
            exportLauncher.launch(null);
        }
    }

    /** The folder chosen for the pending export (null when the picker was cancelled). */
    public final void exportTo(Uri tree) {
        List entries = (List) pendingExport.getValue();
        pendingExport.setValue(null);
        if (tree == null || entries == null) {
            return;
        }
        // OverscrollBlock kind 15: progress, SuspendWorker kind 5 writing the files, the exported or
        // failed message.
        BuildersKt.launch(repositories.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (Function2) new OverscrollBlock(vault, entries, tree, (byte) 15));
    }

    public final void dismissExport() {
        pendingExport.setValue(null);
    }

    /** Answers the choice dialog with option index (0 or 1), or dismisses it with -1. */
    public final void choose(int index) {
        ChoiceDialogState dialog = (ChoiceDialogState) choiceDialog.getValue();
        choiceDialog.setValue(null);
        if (dialog != null && index >= 0) {
            dialog.onChoice.invoke(index);
        }
    }
}
