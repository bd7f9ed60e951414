/*
 * Lazily walks the filled slots of a hash table and yields, one per resume, a new key-value entry
 * (kind 0), a key (kind 1), a set element (kind 2) or a value (kind 3). invoke builds a fresh
 * instance through create, storing the receiver in scope, then runs invokeSuspend with Unit. Each
 * invokeSuspend call either starts at group 0 or, once resumed is set, steps past the slot yielded
 * last time. It ends by returning Unit, or saves the scan position (group, slot, shifted word,
 * groupSize) into fields before yielding. The fields persist that position between calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.collection.ScatterMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons

/**
 * Sequence blocks that walk a hash table group by group. Each long of the metadata
 * holds 8 control bytes; a byte below 0x80 marks a filled slot, whose entry, key,
 * element or value is yielded depending on [kind].
 */
class BitSetScanCoroutine(
    @JvmField val source: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte
) : RestrictedSuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Metadata array captured on the first call and reused on every resume, so the walk keeps
     * using the array it started with.
     */
    lateinit var metadata: LongArray
    /**
     * Index of the final group the walk visits, metadata.size - 2; the last long of metadata is
     * never read.
     */
    @JvmField var lastGroup: Int = 0
    @JvmField var group: Int = 0
    /**
     * Number of slots scanned in the current group: 8 for every group except the one equal to
     * lastGroup, which gets 7.
     */
    @JvmField var groupSize: Int = 0
    @JvmField var slot: Int = 0
    /**
     * Control long of the current group, shifted right by 8 per slot already passed, so the byte
     * of slot sits in its low 8 bits.
     */
    @JvmField var word: Long = 0L
    /**
     * False only before the first yield; once set, invokeSuspend continues from the saved fields
     * instead of starting over.
     */
    @JvmField var resumed: Boolean = false
    /**
     * Holds the value passed to create, later read back as the YieldScope that receives each
     * yielded item.
     */
    @JvmField var scope: Any? = null
    /**
     * Saved between resumes: the HashMapView for kind 0, otherwise the keys, elements or values
     * array being indexed.
     */
    @JvmField var current: Any? = null

    /**
     * Both the receiver and the continuation are passed to create, so each call runs a new
     * instance from its first step, never this one; every kind takes the same path.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val unit = kotlin.Unit
        val yieldScope = receiver as YieldScope?
        val continuation = completion as Continuation<Any?>?
        return when (kind.toInt()) {
            0 -> (create(continuation, yieldScope) as BitSetScanCoroutine).invokeSuspend(Result.success(unit))
            1 -> (create(continuation, yieldScope) as BitSetScanCoroutine).invokeSuspend(Result.success(unit))
            2 -> (create(continuation, yieldScope) as BitSetScanCoroutine).invokeSuspend(Result.success(unit))
            else -> (create(continuation, yieldScope) as BitSetScanCoroutine).invokeSuspend(Result.success(unit))
        }
    }

    /**
     * Copies source and kind into a new instance and stores value in its scope; the source cast
     * checks the view type the kind expects (HashMapView for 0 and 1, HashSetView for 2,
     * MapValuesView otherwise).
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (kind.toInt()) {
            0 -> {
                val instance = BitSetScanCoroutine(source as HashMapView?, completion, 0.toByte())
                instance.scope = value as Continuation<Any?>?
                instance
            }
            1 -> {
                val instance = BitSetScanCoroutine(source as HashMapView?, completion, 1.toByte())
                instance.scope = value as Continuation<Any?>?
                instance
            }
            2 -> {
                val instance = BitSetScanCoroutine(source as HashSetView?, completion, 2.toByte())
                instance.scope = value as Continuation<Any?>?
                instance
            }
            else -> {
                val instance = BitSetScanCoroutine(source as MapValuesView?, completion, 3.toByte())
                instance.scope = value as Continuation<Any?>?
                instance
            }
        }
    }

    /**
     * Each kind runs the same scan and differs only in which array it reads at the found index and
     * what it yields; returning Unit ends the sequence.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = kotlin.Unit
        return when (kind.toInt()) {
            0 -> {
                var slot = 0
                var groupSize = 0
                var word = 0L
                var group: Int
                val lastGroup: Int
                val metadata: LongArray
                val view: HashMapView
                val yieldScope: YieldScope
                var needScan: Boolean
                // Locals are restored from the fields saved just before the last yield, and a
                // failed result is rethrown before any stepping.
                if (resumed) {
                    slot = this.slot
                    groupSize = this.groupSize
                    word = this.word
                    group = this.group
                    lastGroup = this.lastGroup
                    metadata = this.metadata
                    view = current as HashMapView
                    yieldScope = scope as YieldScope
                    ResultChecks.throwOnFailure(result)
                    // Continue after the slot yielded last time.
                    needScan = false
                    // Moves to the next slot of the saved group; reaching groupSize in a full
                    // group that is not the last one hands over to the group scan with group + 1,
                    // and otherwise ends the walk.
                    while (true) {
                        word = word shr 8
                        if (++slot >= groupSize) {
                            // A groupSize of 7 marks the last group, so running off its end always
                            // finishes; a full group equal to lastGroup finishes too.
                            if (groupSize == 8 && group != lastGroup) {
                                group++
                                needScan = true
                                break
                            }
                            return unit
                        }
                        if ((word and 0xffL) < 128L) {
                            break
                        }
                    }
                } else {
                    // First run: reads the metadata from the map's store and bails out with Unit
                    // when it has fewer than two longs.
                    ResultChecks.throwOnFailure(result)
                    yieldScope = scope as YieldScope
                    view = source as HashMapView
                    metadata = view.store.metadata
                    // With 3 longs of metadata, lastGroup is 1, so groups 0 and 1 are walked; with
                    // 1 long it is -1 and nothing is yielded.
                    lastGroup = metadata.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    group = 0
                    needScan = true
                }
                if (needScan) {
                    scan@ while (true) {
                        // Each group long packs 8 control bytes, low byte first, for slots group*8
                        // to group*8+7.
                        word = metadata[group]
                        // Skip groups without any filled slot.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            slot = 0
                            // The inverted difference turns negative, giving 1 after ushr 31, only
                            // when group reaches lastGroup: with lastGroup 3, group 3 gives inv(0)
                            // = -1, so groupSize is 7; group 1 gives inv(-2) = 1, so groupSize is
                            // 8.
                            groupSize = 8 - ((group - lastGroup).inv() ushr 31)
                            // Stops at the first byte below 128, which marks a filled slot, and
                            // leaves word shifted so that byte stays lowest for the resume step.
                            while (slot < groupSize) {
                                if ((word and 0xffL) < 128L) {
                                    break@scan
                                }
                                word = word shr 8
                                slot++
                            }
                            // Only the last group has a groupSize other than 8, so finding nothing
                            // in it ends the walk.
                            if (groupSize != 8) {
                                return unit
                            }
                        }
                        if (group == lastGroup) {
                            return unit
                        }
                        group++
                    }
                }
                // Slots are numbered 8 per group: group 2, slot 3 gives index 19 into the store's
                // keys and values.
                val index = (group shl 3) + slot
                val store = view.store
                val key = store.keys[index]
                val value = store.values[index]
                // A new MapEntry is made for every slot, so entries yielded earlier keep their key
                // and value.
                val entry = MapEntry()
                entry.key = key
                entry.value = value
                // Every scan variable is saved before yielding, because the next invokeSuspend
                // call starts from these fields rather than from the locals.
                this.scope = yieldScope
                this.current = view
                this.metadata = metadata
                this.lastGroup = lastGroup
                this.group = group
                this.word = word
                this.groupSize = groupSize
                this.slot = slot
                this.resumed = true
                // The item goes to the YieldScope with this instance as the continuation that
                // later resumes the walk.
                yieldScope.yieldValue(this, entry)
                // Returning COROUTINE_SUSPENDED tells the caller the block is paused; the next
                // call enters the resumed branch.
                CoroutineSingletons.COROUTINE_SUSPENDED
            }

            // Same walk as kind 0, but it saves the keys array itself in current and yields the
            // key, with no entry object.
            1 -> {
                var slot = 0
                var groupSize = 0
                var word = 0L
                var group: Int
                val lastGroup: Int
                val metadata: LongArray
                val keys: Array<*>
                val yieldScope: YieldScope
                var needScan: Boolean
                if (resumed) {
                    slot = this.slot
                    groupSize = this.groupSize
                    word = this.word
                    group = this.group
                    lastGroup = this.lastGroup
                    metadata = this.metadata
                    keys = current as Array<*>
                    yieldScope = scope as YieldScope
                    ResultChecks.throwOnFailure(result)
                    // Continue after the slot yielded last time.
                    needScan = false
                    while (true) {
                        word = word shr 8
                        if (++slot >= groupSize) {
                            if (groupSize == 8 && group != lastGroup) {
                                group++
                                needScan = true
                                break
                            }
                            return unit
                        }
                        if ((word and 0xffL) < 128L) {
                            break
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    yieldScope = scope as YieldScope
                    // Both arrays come from one HashMapView store, so the keys are indexed with
                    // the same group*8+slot numbering as its metadata.
                    val store = (source as HashMapView).store
                    keys = store.keys
                    metadata = store.metadata
                    lastGroup = metadata.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    group = 0
                    needScan = true
                }
                if (needScan) {
                    scan@ while (true) {
                        word = metadata[group]
                        // Skip groups without any filled slot.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            slot = 0
                            groupSize = 8 - ((group - lastGroup).inv() ushr 31)
                            while (slot < groupSize) {
                                if ((word and 0xffL) < 128L) {
                                    break@scan
                                }
                                word = word shr 8
                                slot++
                            }
                            if (groupSize != 8) {
                                return unit
                            }
                        }
                        if (group == lastGroup) {
                            return unit
                        }
                        group++
                    }
                }
                // The key at the found slot, e.g. group 0 slot 5 reads keys[5].
                val key = keys[(group shl 3) + slot]
                this.scope = yieldScope
                this.current = keys
                this.metadata = metadata
                this.lastGroup = lastGroup
                this.group = group
                this.word = word
                this.groupSize = groupSize
                this.slot = slot
                this.resumed = true
                yieldScope.yieldValue(this, key)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }

            // Walk over a HashSetView's elements, otherwise matching kind 1.
            2 -> {
                // Unlike the other kinds, the scope is read before either branch, so it is cast on
                // the first run and on every resume alike.
                val yieldScope = scope as YieldScope
                var slot = 0
                var groupSize = 0
                var word = 0L
                var group: Int
                val lastGroup: Int
                val metadata: LongArray
                val elements: Array<*>
                var needScan: Boolean
                if (resumed) {
                    slot = this.slot
                    groupSize = this.groupSize
                    word = this.word
                    group = this.group
                    lastGroup = this.lastGroup
                    metadata = this.metadata
                    elements = current as Array<*>
                    ResultChecks.throwOnFailure(result)
                    // Continue after the slot yielded last time.
                    needScan = false
                    while (true) {
                        word = word shr 8
                        if (++slot >= groupSize) {
                            if (groupSize == 8 && group != lastGroup) {
                                group++
                                needScan = true
                                break
                            }
                            return unit
                        }
                        if ((word and 0xffL) < 128L) {
                            break
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val store = (source as HashSetView).store
                    elements = store.elements
                    metadata = store.metadata
                    lastGroup = metadata.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    group = 0
                    needScan = true
                }
                if (needScan) {
                    scan@ while (true) {
                        word = metadata[group]
                        // Skip groups without any filled slot.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            groupSize = 8 - ((group - lastGroup).inv() ushr 31)
                            slot = 0
                            while (slot < groupSize) {
                                if ((word and 0xffL) < 128L) {
                                    break@scan
                                }
                                word = word shr 8
                                slot++
                            }
                            if (groupSize != 8) {
                                return unit
                            }
                        }
                        if (group == lastGroup) {
                            return unit
                        }
                        group++
                    }
                }
                // The element at the found slot is yielded as is.
                val element = elements[(group shl 3) + slot]
                this.scope = yieldScope
                this.current = elements
                this.metadata = metadata
                this.lastGroup = lastGroup
                this.group = group
                this.word = word
                this.groupSize = groupSize
                this.slot = slot
                this.resumed = true
                yieldScope.yieldValue(this, element)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }

            else -> {
                // Walk over a MapValuesView, yielding the values array entry at each filled slot.
                var slot = 0
                var groupSize = 0
                var word = 0L
                var group: Int
                val lastGroup: Int
                val metadata: LongArray
                val values: Array<*>
                val yieldScope: YieldScope
                var needScan: Boolean
                if (resumed) {
                    slot = this.slot
                    groupSize = this.groupSize
                    word = this.word
                    group = this.group
                    lastGroup = this.lastGroup
                    metadata = this.metadata
                    values = current as Array<*>
                    yieldScope = scope as YieldScope
                    ResultChecks.throwOnFailure(result)
                    // Continue after the slot yielded last time.
                    needScan = false
                    while (true) {
                        word = word shr 8
                        if (++slot >= groupSize) {
                            if (groupSize == 8 && group != lastGroup) {
                                group++
                                needScan = true
                                break
                            }
                            return unit
                        }
                        if ((word and 0xffL) < 128L) {
                            break
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    yieldScope = scope as YieldScope
                    // The values view's store is cast to ScatterMap to reach its values and
                    // metadata.
                    val store = (source as MapValuesView).store as ScatterMap<*, *>
                    values = store.values
                    metadata = store.metadata
                    lastGroup = metadata.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    group = 0
                    needScan = true
                }
                if (needScan) {
                    scan@ while (true) {
                        word = metadata[group]
                        // Skip groups without any filled slot.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            groupSize = 8 - ((group - lastGroup).inv() ushr 31)
                            slot = 0
                            while (slot < groupSize) {
                                if ((word and 0xffL) < 128L) {
                                    break@scan
                                }
                                word = word shr 8
                                slot++
                            }
                            if (groupSize != 8) {
                                return unit
                            }
                        }
                        if (group == lastGroup) {
                            return unit
                        }
                        group++
                    }
                }
                // The value at the found slot, read from the ScatterMap values array saved in
                // current.
                val value = values[(group shl 3) + slot]
                this.scope = yieldScope
                this.current = values
                this.metadata = metadata
                this.lastGroup = lastGroup
                this.group = group
                this.word = word
                this.groupSize = groupSize
                this.slot = slot
                this.resumed = true
                yieldScope.yieldValue(this, value)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }
}
