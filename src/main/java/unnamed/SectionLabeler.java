package unnamed;

import java.util.Map;

/**
 * Maps a media id to its offset in minutes from captured (the search timeline's per-item map), or
 * null to use the time zone. Kinds 0 (by day) and 1 (by month) read the same map.
 */
public final class SectionLabeler implements ResultMapper {
    public Map captured;
    public final byte kind;

    public SectionLabeler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object obj) {
        Long key = (Long) obj;
        // A null key throws here, before the lookup.
        key.longValue();
        switch (this.kind) {
            case 0:
                return (Integer) this.captured.get(key);
            default:
                return (Integer) this.captured.get(key);
        }
    }
}
