package unnamed;

import java.util.Map;

/**
 * The input of the timeline-state step (SuspendStep kind 6): the media permission, the loaded
 * media (null until loaded), and the per-item offset table IndexLookup reads (media id to offset
 * minutes).
 */
public final class LookupTable {
    public PermissionLevel permission;
    public MediaBundle results;
    public Map indexMap;
}
