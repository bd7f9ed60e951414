/*
 * A transition segment that can also resolve a ResolveResult request within a given
 * ResolveContext.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

public interface Resolver2 extends Transition.Segment {
    ResolveResult resolve(ResolveResult request, ResolveContext scope);
}
