/*
 * Marker interface that is a Density with no members of its own.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface Payload extends Density {
}
