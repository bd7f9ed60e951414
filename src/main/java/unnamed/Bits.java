package unnamed;

/** A media item's flag bits as one value (MediaItem.flags: 1 video, 2 favourite, 4 excluded, 8 writable). */
public final class Bits {
    public final int value;

    private Bits(int value) {
        this.value = value;
    }

    public static Bits from(int flags) {
        return new Bits(flags);
    }
}
