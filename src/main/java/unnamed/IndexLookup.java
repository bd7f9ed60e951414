/*
 * Maps a Long key to its Integer index through table.indexMap. Both kind branches do the same
 * lookup, and table must be set before map runs.
 */
package unnamed;

public final class IndexLookup implements ResultMapper {
    public LookupTable table;
    public final byte kind;

    public IndexLookup(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object obj) {
        byte kind = this.kind;
        LookupTable table = this.table;
        Long key = (Long) obj;
        // Unboxing makes a null key throw before the lookup.
        key.longValue();
        switch (kind) {
            case 0:
                return (Integer) table.indexMap.get(key);
            default:
                return (Integer) table.indexMap.get(key);
        }
    }
}
