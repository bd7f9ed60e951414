/*
 * Declares a factory that builds an ImmutableList from a size, a TrackGroup and an int array.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import com.google.common.collect.ImmutableList;

public interface TypedFactory {
    ImmutableList create(int size, TrackGroup type, int[] items);
}
