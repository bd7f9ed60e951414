package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import sh.hnet.gallery.GalleryApplication;
import kotlin.jvm.functions.Function0;

/**
 * Kind 27: the album rename dialog's confirm over the view model (first) and the album (second):
 * renames the album row to the typed name (the model's albumName) on the application scope, then
 * closes the dialog (albumName back to null) and the model's pending operation.
 */
public final class RenameLambda implements Function0 {
    public final byte kind;
    public GalleryViewModel first;
    public TimestampedEntry second;

    public RenameLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        String name = (String) first.albumName.getValue();
        first.albumName.setValue(null);
        if (name != null && !name.isBlank()) {
            GalleryApplication application = first.repositories;
            long id = second.id;
            BuildersKt.launch(application.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> application.getSettings().renameAlbum(id, name, (Continuation) continuation));
        }
        first.dismiss();
        return Unit.INSTANCE;
    }
}
