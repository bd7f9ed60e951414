/*
 * A Kotlin function reference of arity one to OutsideViewer's saveToPhone, carrying the first six
 * of its arguments, which are captured at construction. map receives the seventh, a MediaItem. It
 * builds a SaveToPhoneCoroutine from all seven values, hands that coroutine to Async.launch on the
 * stored scope, and returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import sh.hnet.gallery.GalleryApplication;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.compose.runtime.MutableState;

public final class SaveToPhoneFunction extends FunctionReferenceImpl implements ResultMapper {
    public final CoroutineScope coroutineScope;
    public final Context context;
    public final MediaActionHandler mediaActions;
    public final Resources resources;
    public final GalleryApplication application;
    public final MutableState mediaState;

    public SaveToPhoneFunction(CoroutineScope coroutineScope, Context context, MediaActionHandler mediaActions, Resources resources, GalleryApplication application, MutableState mediaState) {
        // Arity 1, the owner class, the name and the JVM signature describe the referenced
        // function to Kotlin's function-reference machinery, which uses them for equality and
        // toString of references.
        super(1, OutsideViewer.class, "saveToPhone", "OutsideViewer$saveToPhone(Lkotlinx/coroutines/CoroutineScope;Landroid/content/Context;Lsh/hnet/gallery/ui/components/MediaActions;Landroid/content/res/Resources;Lsh/hnet/gallery/GalleryApplication;Landroidx/compose/runtime/MutableState;Lsh/hnet/gallery/model/MediaItem;)V", 0);
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.mediaActions = mediaActions;
        this.resources = resources;
        this.application = application;
        this.mediaState = mediaState;
    }

    @Override
    public final Object map(Object obj) {
        MediaItem mediaItem = (MediaItem) obj;
        // getClass makes a null item throw here, before any coroutine is built or launched.
        mediaItem.getClass();
        SaveToPhoneCoroutine coroutine = new SaveToPhoneCoroutine(this.context, mediaItem, this.mediaActions, this.resources, this.application, this.mediaState, null, (byte) 1);
        Async.launch(this.coroutineScope, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
