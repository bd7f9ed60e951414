package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * List keys chosen by kind. Kind 15 (UiActionLambda 3, the places list): a place card is keyed
 * by the index of its place name, which no two listed places share.
 */
public final class SiteKeyMapper implements Function1 {
    public final byte kind;

    public SiteKeyMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object entry) {
        return ((PlaceEntry) entry).nameIndex;
    }
}
