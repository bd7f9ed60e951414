package unnamed

/*
 * The bookkeeping MultiEncoder.newTracker builds (per-lane minimum, maximum, start, end, offset,
 * size, index and count arrays beside two slot tables, a bit set and an index map) and the entry
 * MultiEncoder.addEntry hands to a sink.
 */

/** What owns a [LaneTracker]. */
interface TrackerOwner

/** A slot table of a [LaneTracker]. */
class LaneSlots

/** The bit set of a [LaneTracker]. */
class LaneBits

/** The index map of a [LaneTracker]. */
class Bits2

/** Per-lane bookkeeping: arrays of [laneCount] entries; [lastIndex] is -1 before any item. */
class LaneTracker {
    lateinit var owner: TrackerOwner
    lateinit var firstSlots: LaneSlots
    lateinit var bits: LaneBits
    lateinit var indexMap: Bits2
    lateinit var secondSlots: LaneSlots
    var lastIndex: Int = 0
    var laneCount: Int = 0
    lateinit var laneMins: IntArray
    lateinit var laneMaxes: IntArray
    lateinit var laneStarts: IntArray
    lateinit var laneEnds: IntArray
    lateinit var laneOffsets: IntArray
    lateinit var laneSizes: IntArray
    lateinit var laneIndices: IntArray
    lateinit var laneCounts: IntArray
}

/** A named entry of some type, with its items, enabled or not. */
class SinkEntry {
    var name: String? = null
    var items: ArrayList<Any?>? = null
    var type: Int = 0
    var enabled: Boolean = false
}

/** Receives the entries MultiEncoder.addEntry builds. */
interface EntrySink {
    fun add(entry: SinkEntry)
}
