package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Kind 2: the thumbnail of a vault import item, from the metadata loaded once per item
 * (capturedFirst = the shared holder, capturedSecond = the MediaItemHelper).
 */
public final class Pipeline implements Function0<byte[]> {
    public final byte kind;
    public Ref.ObjectRef capturedFirst;
    public MediaItemHelper capturedSecond;

    public Pipeline(byte kind) {
        this.kind = kind;
    }

    @Override
    public byte[] invoke() {
        return MediaItemHelper.loadMetadata(this.capturedFirst, this.capturedSecond).thumbnail;
    }
}
