/*
 * Empty PagerScope implementation with no members of its own.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerScope;

public final class SpacerMarker implements PagerScope {}
