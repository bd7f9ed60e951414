package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.hnet.gallery.GalleryApplication;

/**
 * Kind 18: the album delete dialog's confirm: deletes the album (second, a TimestampedEntry) on the
 * application's scope (first) and closes the dialog (third). Kind 19: a viewer page's action over
 * its item (first): shows the controls (second) when given true, else hides them.
 */
public final class ItemActionLambda implements ResultMapper {
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;

    public ItemActionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object input) {
        if (kind == 18) {
            GalleryApplication application = (GalleryApplication) first;
            long id = ((TimestampedEntry) second).id;
            BuildersKt.launch(application.scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> application.getSettings().deleteAlbums(Collections.singletonList(id), (kotlin.coroutines.Continuation) continuation));
            ((Function0) third).invoke();
        } else {
            ((MutableState) second).setValue(Boolean.TRUE.equals(input));
        }
        return Unit.INSTANCE;
    }
}
