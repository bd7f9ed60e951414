package unnamed;

/** A sync in progress, published by SyncRepository.status while it runs (null when idle). */
public final class SyncStatusInfo {
}
