package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import sh.hnet.gallery.GalleryApplication;
import sh.hnet.gallery.R;

/**
 * Kind 18: the album delete dialog's confirm: deletes the album (second, a TimestampedEntry) on the
 * application's scope (first), closes the dialog (third) and offers the undo through the notifier
 * (fourth, a MediaActionHandler). Kind 19: a viewer page's action over
 * its item (first): shows the controls (second) when given true, else hides them.
 */
public final class ItemActionLambda implements ResultMapper {
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public ItemActionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object input) {
        if (kind == 18) {
            GalleryApplication application = (GalleryApplication) first;
            long id = ((TimestampedEntry) second).id;
            // GalleryTaskCoroutine2 kind 0: deletes it, closes the dialog, then tells so through the
            // notifier (fourth) with an Undo that puts the album and its links back.
            BuildersKt.launch(application.scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (Function2) new GalleryTaskCoroutine2((Object) application, (Object) id, third, fourth,
                            application.getString(R.string.album_deleted), null, (byte) 0));
        } else {
            ((MutableState) second).setValue(Boolean.TRUE.equals(input));
        }
        return Unit.INSTANCE;
    }
}
