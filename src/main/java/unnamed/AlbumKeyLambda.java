package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Keys of the Albums screen's list (CaseLambda kind 7), chosen by kind. Kind 13: an album's key,
 * its collection key u:ID. Kind 12 is the albums header's content type and is never called.
 */
public final class AlbumKeyLambda implements Function1 {
    public final byte kind;

    public AlbumKeyLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object album) {
        return "u:" + ((TimestampedEntry) album).id;
    }
}
