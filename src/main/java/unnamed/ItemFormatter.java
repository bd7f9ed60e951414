package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Formats one item of a joined SQL condition; the kind byte picks the form. Kind 18
 * (MediaRepository.joinWithOr over DateWindow items, MediaUpdateCoroutine 4): a "value BETWEEN ?
 * AND ?" test per window, its start and end being bound as arguments.
 */
public final class ItemFormatter implements Function1<Object, CharSequence> {
    public final byte kind;
    public String value;

    public ItemFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object item) {
        return value + " BETWEEN ? AND ?";
    }
}
