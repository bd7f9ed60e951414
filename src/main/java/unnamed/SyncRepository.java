package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The sync state the sync indicator (SelectionComponents.SyncStatus) shows: non-null while a sync runs. */
public final class SyncRepository {
    public final MutableStateFlow<SyncStatusInfo> status = StateFlowKt.MutableStateFlow(null);
}
