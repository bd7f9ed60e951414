package unnamed;

/**
 * The offset lookup of ContentLoadFunction's timelines (kind 0 plain, 1 grouped): an item id's
 * offset from UTC in minutes from inputs.offsets, or null (the zone is used).
 */
public final class OffsetLookup implements ResultMapper {
    public GalleryInputs inputs;
    public final byte kind;

    public OffsetLookup(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object obj) {
        Long key = (Long) obj;
        switch (this.kind) {
            case 0:
                return this.inputs.offsets.get(key);
            default:
                return this.inputs.offsets.get(key);
        }
    }
}
