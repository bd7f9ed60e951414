package unnamed;

import java.util.Map;
import kotlinx.coroutines.flow.StateFlow;

/**
 * groupLabels: media id to offset minutes from UTC, the map the search timeline's SectionLabeler
 * reads when it groups results by day and by month.
 */
public final class SearchLabels {
    public final StateFlow<Map<Long, Integer>> groupLabels;

    public SearchLabels(StateFlow<Map<Long, Integer>> groupLabels) {
        this.groupLabels = groupLabels;
    }
}
