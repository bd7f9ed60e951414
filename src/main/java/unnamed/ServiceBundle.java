/*
 * Plain mutable holder for a TrackGroups, a TimelineHolder, a ModifierChain and a Function2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ServiceBundle {

    public TrackGroups trackGroups;
    public TimelineHolder timeline;
    public ModifierChain playbackParams;
    public Function2 renderer;
}
