/*
 * Holds the suspension state for GalleryApplication.loadFactsByIds, with fields for a collection
 * and its iterator. On resume it stores the result, sets the sign bit of labelBits, and calls
 * loadFactsByIds again with itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import sh.hnet.gallery.GalleryApplication;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Collection items;
    public Iterator iterator;
    public Object value;
    public int labelBits;
    public final GalleryApplication application;

    public LoadContinuation(GalleryApplication app, Continuation completion) {
        super(completion);
        this.application = app;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // Setting the sign bit tells loadFactsByIds that this continuation is resuming, so it
        // picks up from the saved state instead of starting over.
        this.labelBits |= Integer.MIN_VALUE;
        return this.application.loadFactsByIds(null, this);
    }
}
