/*
 * When invoked, copies its five public fields into a GalleryTaskCoroutine and hands it to
 * Async.launch on the dispatcher's scope, then returns Unit. The scope field must be set first,
 * because its scope field is read.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.Unit;

public final class DeferredTask implements Function0 {
    public GalleryActionDispatcher scope;
    public List ids;
    public boolean force;
    public ResultMapper callback;
    public FailureCallback onFailure;

    @Override
    public final Object invoke() {
        GalleryActionDispatcher dispatcher = scope;
        List ids = this.ids;
        boolean force = this.force;
        ResultMapper callback = this.callback;
        FailureCallback onFailure = this.onFailure;
        GalleryTaskCoroutine task = new GalleryTaskCoroutine(dispatcher, ids, force, callback, onFailure, null, (byte) 1);
        Async.launch(dispatcher.scope, null, task, 3);
        return Unit.INSTANCE;
    }
}
