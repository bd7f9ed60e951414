package unnamed

import androidx.room.withTransaction
import kotlinx.coroutines.flow.StateFlow

class PageCacheSync(
    val source: GalleryRepository,
    val store: StateFlow<Any?>,
) {
    // Sets the given visibility on every key and returns each key's previous
    // row, or null where no row was stored yet.
    internal suspend fun syncEntries(
        keys: Collection<Folder>,
        visibility: PhotoVisibility,
        now: Long,
    ): Map<String, SourceRow?> {
        val previous = source.loadRows().associateBy { it.key }
        // Captured before the upsert so callers get the prior rows back. Null means no row
        // existed, the shape removeNullEntries treats as delete.
        val originals = keys.associate { it.key() to previous[it.key()] }
        val mutations = keys.map { channel ->
            val row = previous[channel.key()]
            if (row != null) SourceRow.copy(row, visibility.name, null, null, 0L, 56)
            else SourceRow(
                channel.key(),
                visibility.name,
                true,
                null,
                null,
                now,
            )
        }
        source.upsertRows(mutations)
        return originals
    }

    internal suspend fun collectPresentEntries(): Map<String, String> {
        // Keeps the order of loadRows; only rows the user chose are reported.
        val map = LinkedHashMap<String, String>()
        for (row in source.loadRows()) {
            if (row.chosenByUser) map[row.key] = row.state
        }
        return map
    }

    /** Maps every key whose row carries a pinnedAt to that value. */
    internal suspend fun collectNumericValues(): Map<String, Long> =
        source.loadRows().mapNotNull { row -> row.pinnedAt?.let { row.key to it } }.toMap()

    /** Per-entry update of the stored state. Each key must contain a non-empty
     *  prefix separated by ':'; otherwise it's silently dropped. */
    internal suspend fun storeKeyedEntries(
        visibilities: Map<String, PhotoVisibility>,
        now: Long,
    ) {
        // Skips the row load when there is nothing to write.
        if (visibilities.isEmpty()) return
        val existingByKey = source.loadRows().associateBy { it.key }
        val entries = visibilities.mapNotNull { (kindKey, state) ->
            if (kindKey.indexOf(':') <= 0) return@mapNotNull null
            val existing = existingByKey[kindKey]
            val merged =
                if (existing != null) SourceRow.copy(existing, state.name, null, null, 0L, 56)
                else SourceRow(
                    kindKey,
                    state.name,
                    true,
                    null,
                    null,
                    now,
                )
            merged
        }
        source.upsertRows(entries)
    }

    /** Persists numeric and label values for the keys present in either input map.
     *  Values missing from an input map keep what is already stored; keys without
     *  a stored row are seeded with the default visibility for their kind. */
    suspend fun reconcileEntries(
        numericValues: Map<String, Long>,
        labels: Map<String, String>,
        visibilityHint: Boolean,
        now: Long,
    ) {
        val existing = source.loadRows().associateBy { it.key }
        val touchedKeys = (numericValues.keys union labels.keys).filter { it.indexOf(':') > 0 }
        val rows = touchedKeys.map { kindKey ->
            var row: SourceRow = existing[kindKey] ?: run {
                // limit = 2 keeps later colons in the second part, so "a:b:c" gives "a" and "b:c".
                // The filter above guarantees both parts exist.
                val parsed = Folder.fromKey(kindKey)
                val state = PhotoVisibilityRules.visibilityOf(parsed.path, visibilityHint).name
                SourceRow(kindKey, state, false, null, null, now)
            }
            // Input maps hold non-null values, so only an absent key falls back to the stored
            // value.
            val keepNumeric = numericValues[kindKey] ?: row.pinnedAt
            val keepLabel = labels[kindKey] ?: row.sort
            SourceRow.copy(row, null, keepNumeric, keepLabel, 0L, 38)
        }
        source.upsertRows(rows)
    }

    /** Sets pinnedAt of a single entry inside a transaction. */
    internal suspend fun writeTimestamp(channel: Folder, pinnedAt: Long?) {
        val kindKey = channel.key()
        source.database.withTransaction {
            val dao = source.database.sourceDao
            val current = dao.getByKey(kindKey)
                ?: SourceRow(kindKey, PhotoVisibility.IN_PHOTOS.name, false, null, null, 0L)
            dao.upsert(SourceRow.copy(current, null, pinnedAt, null, 0L, 54))
        }
    }

    internal suspend fun collectLabels(): Map<String, String> =
        source.loadRows().mapNotNull { row -> row.sort?.let { row.key to it } }.toMap()

    /** Applies the explicit visibility choices, seeds rows for newly seen keys with
     *  the kind's default visibility, refreshes lastSeenAt of known keys at most
     *  once a day, and deletes rows that were not seen for 90 days. */
    internal suspend fun pruneEntries(
        seenKeys: HashSet<Folder>,
        visibilityHint: Boolean,
        now: Long,
        overrides: Map<String, PhotoVisibility>,
    ) {
        val existing = source.loadRows().associateBy { it.key }
        val present = HashSet<String>()
        val upserts = ArrayList<SourceRow>()
        for ((kindKey, state) in overrides) {
            val merged =
                existing[kindKey]?.let { SourceRow.copy(it, state.name, null, null, 0L, 56) }
                    ?: SourceRow(kindKey, state.name, true, null, null, now)
            upserts += merged
        }
        for (channel in seenKeys) {
            val key = channel.key()
            present += key
            // The override row is already queued; queuing a seed or refreshed copy of the same key
            // would put a second row for it in one upsert.
            if (key in overrides) continue
            val current = existing[key]
            if (current == null) {
                val seed = SourceRow(
                    key, PhotoVisibilityRules.visibilityOf(channel.path, visibilityHint).name,
                    false, null, null, now,
                )
                upserts += seed
            } else if (now - current.lastSeenAt > 24 * 60 * 60 * 1000L) {
                upserts += SourceRow.copy(current, null, null, null, now, 30)
            }
        }
        if (upserts.isNotEmpty()) source.upsertRows(upserts)
        // 90L keeps this in Long math: 7,776,000,000 ms would overflow Int. Staleness is judged on
        // the snapshot taken before the upserts, so rows seeded in this call are never deleted
        // here.
        val staleKeys = existing.values
            .filter { it.key !in present && it.key !in overrides && now - it.lastSeenAt > 90L * 24 * 60 * 60 * 1000L }
            .map { it.key }
        if (staleKeys.isEmpty()) return
        source.deleteRows(staleKeys)
    }

    /** Restores the given rows: non-null values are upserted, keys mapped to
     *  null are deleted. */
    internal suspend fun removeNullEntries(rows: Map<String, SourceRow?>) {
        val upserts = rows.values.filterNotNull()
        if (upserts.isNotEmpty()) source.upsertRows(upserts)
        val deletes = rows.filterValues { it == null }.keys.toList()
        if (deletes.isEmpty()) return
        source.deleteRows(deletes)
    }

}
