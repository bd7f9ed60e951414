package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 27: the album rename dialog's confirm over the view model (first) and the album (second):
 * closes the dialog through the model's pending operation.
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
        first.dismiss();
        return Unit.INSTANCE;
    }
}
