/*
 * Open-addressing hash set of primitive longs. control holds one byte per slot: a 7-bit tag for a
 * full slot, 128 for empty, 254 for deleted and 255 for the end sentinel, with copies of the first
 * bytes after the sentinel; slots holds the keys at the same indices. contains, insert and remove
 * share one probe: the low 7 bits of the scrambled hash are matched against eight control bytes at
 * a time, the higher bits pick the start, and an empty byte ends the search. insert reuses deleted
 * slots; when growthLeft runs out, it either rehashes in place or moves everything into a larger
 * table from resize.
 */
package unnamed;

import androidx.collection.ScatterMapKt;
import androidx.collection.internal.ContainerHelpersKt;
import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ft2 {
    /**
     * The number of elements in the set.
     */
    public int size;

    /**
     * Bitmask used to quickly calculate a position in a table for a given key.
     */
    public int bucketMask;

    /**
     * Number of insertions we can do before resizing
     */
    public int growthLeft;

    /**
     * Underlying table of control bytes; each byte is either a special value empty or deleted, or
     * a H2 hash for an index in the underlying [slots].
     */
    public long[] control = ScatterMapKt.EmptyGroup;

    /**
     * An underlying array in which the elements of the set are stored in no particular order, with
     * each element on its corresponding index with [control]. This array contains undefined values
     * if the element at that index has not been added yet.
     */
    public long[] slots = ContainerHelpersKt.EMPTY_LONGS;

    public ft2(int capacity) {
        if (capacity < 0) {
            Intrinsics.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }

        resize(ScatterMapKt.unloadedCapacity(capacity));
    }

    /**
     * Returns `true` if this set contains the [element] specified.
     */
    public final boolean contains(long element) {
        // Scrambles the key's hash; the low 7 bits become the control tag and the bits above them
        // choose the starting slot.
        int hash = Long.hashCode(element) * -862048943;
        hash ^= hash << 16;

        int h2 = hash & 0b01111111;
        int bucketMask = this.bucketMask;
        int probeIndex = hash >>> 7 & bucketMask;
        int probeStride = 0;

        while (true) {
            long[] ctrl = this.control;
            int ix = probeIndex >> 3;
            int jx = (probeIndex & 7) << 3;
            // Reads the eight control bytes starting at probeIndex even when it is not a multiple
            // of 8. For example, probeIndex 13 gives ix 1 and jx 40, taking bytes 13 to 15 from
            // word 1 and bytes 16 to 20 from word 2. When jx is 0, Java shifts by 64 as if by 0,
            // so the mask drops the second word.
            long groupControl = ctrl[ix] >>> jx | ctrl[ix + 1] << 64 - jx & -(long) jx >> 63;
            // XOR with h2 repeated in every byte zeroes the bytes equal to h2; the loop below sets
            // the high bit of each zero byte, and any false hit is rejected by the key comparison.
            long matchEmpty2 = h2 * 72340172838076673L ^ groupControl;

            for (long matches = matchEmpty2 - 72340172838076673L & ~matchEmpty2 & -9187201950435737472L;
                    matches != 0L; matches &= matches - 1L) {
                // The lowest set bit picks the matching byte; its bit index divided by 8 is the
                // offset within the group, wrapped by bucketMask.
                int slotIndex = (Long.numberOfTrailingZeros(matches) >> 3) + probeIndex & bucketMask;
                if (this.slots[slotIndex] == element) {
                    return true;
                }
            }
            // An empty slot in the group ends the probe sequence.
            if ((groupControl & ~groupControl << 6 & -9187201950435737472L) != 0L) {
                return false;
            }
            // The stride grows by 8 each round, so later groups start 8, 24, 48 slots past the
            // first, wrapping by bucketMask.
            probeStride += 8;
            probeIndex = probeIndex + probeStride & bucketMask;
        }
    }

    /**
     * Returns the first empty or deleted slot on the probe sequence that starts at [hash1].
     */
    public final int findEmptySlot(int hash1) {
        int bucketMask = this.bucketMask;
        int probeIndex = hash1 & bucketMask;
        int probeStride = 0;
        while (true) {
            long[] ctrl = this.control;
            int ix = probeIndex >> 3;
            int jx = (probeIndex & 7) << 3;
            long groupControl = ctrl[ix] >>> jx | ctrl[ix + 1] << 64 - jx & -(long) jx >> 63;

            // Marks bytes that are empty (128) or deleted (254), i.e. high bit set and lowest bit
            // clear; full bytes and the 255 sentinel are skipped.
            long empties = groupControl & ~groupControl << 7 & -9187201950435737472L;
            if (empties != 0L) {
                return probeIndex + (Long.numberOfTrailingZeros(empties) >> 3) & bucketMask;
            }

            probeStride += 8;
            probeIndex = probeIndex + probeStride & bucketMask;
        }
    }

    /**
     * Allocates empty control bytes and slots for the given capacity.
     */
    public final void resize(int value) {
        int cc2;
        // At least 7 slots; bucketMask serves as both the index mask and the slot count, so slots
        // gets bucketMask entries.
        if (value > 0) cc2 = Math.max(7, ScatterMapKt.normalizeCapacity(value));
        else cc2 = 0;
        this.bucketMask = cc2;

        long[] bS;
        if (cc2 == 0) {
            bS = ScatterMapKt.EmptyGroup;
        } else {
            // Room for the slots, the sentinel and the cloned bytes, in whole words: 7 slots give
            // (7 + 15 & ~7) >> 3 = 2 words, and every byte starts as 128, empty.
            int length = (cc2 + 15 & ~7) >> 3;
            bS = new long[length];
            Arrays.fill(bS, 0, length, -9187201950435737472L);
        }
        this.control = bS;

        // Marks the end of the table with the sentinel byte.
        int ex = cc2 >> 3;
        // With 7 slots, ex is 0 and the shift is 56, so byte 7, just after the last slot, becomes
        // 255.
        long sentinel = 255L << ((cc2 & 7) << 3);
        bS[ex] = bS[ex] & ~sentinel | sentinel;
        // The budget subtracts elements already counted in size, so keys that insert's grow path
        // moves in are charged without further decrements.
        growthLeft = ScatterMapKt.loadedCapacity(this.bucketMask) - this.size;

        this.slots = new long[cc2];
    }

    /**
     * Adds [element] to the set, growing or compacting the table when no insertion is left.
     */
    public final void insert(long element) {
        int hash = Long.hashCode(element) * -862048943;
        hash ^= hash << 16;

        int h1 = hash >>> 7;
        int h2 = hash & 0b01111111;
        int bucketMask = this.bucketMask;
        int probeIndex = h1 & bucketMask;
        int probeStride = 0;
        while (true) {
            long[] ctrl = this.control;
            int ix = probeIndex >> 3;
            int jx = (probeIndex & 7) << 3;
            long groupControl = ctrl[ix] >>> jx | ctrl[ix + 1] << 64 - jx & -(long) jx >> 63;
            long h2Long = h2;
            long matchEmpty2 = groupControl ^ h2Long * 72340172838076673L;

            long matches = matchEmpty2 - 72340172838076673L & ~matchEmpty2 & -9187201950435737472L;
            int index = -1;
            while (matches != 0L) {
                int candidate = probeIndex + (Long.numberOfTrailingZeros(matches) >> 3) & bucketMask;
                // A matching key means the element is already present; index then bypasses
                // allocation, and the slot is rewritten with the same value.
                if (this.slots[candidate] == element) {
                    index = candidate;
                    break;
                }
                matches &= matches - 1L;
            }
            if (index < 0) {
                // Empty-only test, as in contains: bit 1 clear with the high bit set matches 128
                // but not 254 or 255, so deleted slots do not end the search for an existing key.
                if ((groupControl & ~groupControl << 6 & -9187201950435737472L) == 0L) {
                    probeStride += 8;
                    probeIndex = probeIndex + probeStride & bucketMask;
                    continue;
                }
                // No match and an empty byte seen means the key is absent, so take the first empty
                // or deleted slot on its probe sequence.
                index = findEmptySlot(h1);
                // Growth is needed only when no budget is left and the chosen slot is not deleted;
                // reusing a 254 slot costs no budget.
                if (this.growthLeft == 0
                        && (this.control[index >> 3] >> ((index & 7) << 3) & 0xffL) != 254L) {
                    int capacity = this.bucketMask;
                    // With more than 8 slots and size at most 25/32 of capacity, deleted slots
                    // have used up the budget, so the table is rehashed in place; e.g. 63 slots
                    // allow up to 49 elements for this path.
                    if (capacity > 8 && Long.compareUnsigned((long) this.size << 5, capacity * 25L) <= 0) {
                        // Enough deleted slots: rehash in place instead of growing.
                        long[] z2 = this.control;
                        int pIx = this.bucketMask;
                        long[] y = this.slots;

                        int ixY = pIx + 7 >> 3;
                        for (int i3 = 0; i3 < ixY; i3++) {
                            long special = z2[i3] & -9187201950435737472L;
                            // Per byte, full tags become 254 and empty, deleted and sentinel bytes
                            // become 128: tag 0x05 gives 0xFF + 0, masked to 0xFE, while 0x80
                            // gives 0x7F + 1 = 0x80. Afterwards, 254 marks an element still
                            // waiting to be placed.
                            z2[i3] = ~special + (special >>> 7) & 0xfefefefefefefefeL;
                        }
                        int last = ArraysKt.getLastIndex(z2);
                        // The conversion also cleared the sentinel, so the top byte of the last
                        // slot word is set back to 255, and the cloned word is refreshed from word
                        // 0.
                        z2[last - 1] = z2[last - 1] & 0xffffffffffffffL | 0xff00000000000000L;
                        z2[last] = z2[0];

                        int i4 = 0;
                        while (i4 != pIx) {
                            int ax = i4 >> 3;
                            int shift = (i4 & 7) << 3;
                            long i7 = z2[ax] >> shift & 0xffL;
                            // Only bytes marked 254 hold unplaced elements; bytes already given a
                            // tag are final.
                            if (i7 != 128L && i7 == 254L) {
                                int hc2 = Long.hashCode(y[i4]) * -862048943;
                                hc2 ^= hc2 << 16;
                                int probeIndex2 = hc2 >>> 7;
                                int newIndex = findEmptySlot(probeIndex2);
                                int ideal = probeIndex2 & pIx;
                                // If the free slot lies at the same group distance from the key's
                                // ideal start as its current slot, probes reach both equally fast,
                                // so the key stays put and gets its tag back.
                                if ((newIndex - ideal & pIx) / 8 == (i4 - ideal & pIx) / 8) {
                                    z2[ax] = z2[ax] & ~(255L << shift) | (long) (hc2 & 0x7f) << shift;
                                    z2[z2.length - 1] = z2[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    i4++;
                                    continue;
                                }
                                int bx = newIndex >> 3;
                                long z_bx = z2[bx];
                                int newShift = (newIndex & 7) << 3;
                                // When the target is empty, the key moves there and its old slot
                                // becomes empty.
                                if ((z_bx >> newShift & 0xffL) == 128L) {
                                    z2[bx] = z_bx & ~(255L << newShift) | (long) (hc2 & 0x7f) << newShift;
                                    z2[ax] = z2[ax] & ~(255L << shift) | 128L << shift;
                                    y[newIndex] = y[i4];
                                    y[i4] = 0L;
                                } else {
                                    // When the target holds another unplaced key (254), the keys
                                    // are swapped and i4 steps back, so the swapped-in key is
                                    // processed at this index next.
                                    z2[bx] = z_bx & ~(255L << newShift) | (long) (hc2 & 0x7f) << newShift;
                                    long yIx = y[newIndex];
                                    y[newIndex] = y[i4];
                                    y[i4] = yIx;
                                    i4--;
                                }
                                // Keeps the cloned word after the sentinel in step with word 0
                                // after each change.
                                z2[z2.length - 1] = z2[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                i4++;
                                continue;
                            }
                            i4++;
                        }
                        // No deleted slots remain, so the budget is the loaded capacity minus the
                        // live count.
                        this.growthLeft = ScatterMapKt.loadedCapacity(this.bucketMask) - this.size;
                    } else {
                        // The old arrays and mask are kept in locals because resize replaces the
                        // fields.
                        int newCapacity = ScatterMapKt.nextCapacity(this.bucketMask);
                        long[] c6 = this.control;
                        long[] e5 = this.slots;
                        int i9 = this.bucketMask;

                        resize(newCapacity);

                        long[] newControl = this.control;
                        long[] newSlots = this.slots;
                        int newBucketMask = this.bucketMask;

                        for (int i10 = 0; i10 < i9; i10++) {
                            // Bytes below 128 are full; findEmptySlot places each such key in the
                            // new control array, which has no deleted bytes.
                            if ((c6[i10 >> 3] >> ((i10 & 7) << 3) & 0xffL) < 128L) {
                                long key2 = e5[i10];
                                int hash2 = Long.hashCode(key2) * -862048943;
                                hash2 ^= hash2 << 16;
                                int risen = findEmptySlot(hash2 >>> 7);
                                int ixRisen = risen >> 3;
                                int jxRisen = (risen & 7) << 3;
                                // Writes the word holding the new tag; for slots 0 to 6, the same
                                // word is also stored at the cloned position after the sentinel,
                                // while for other slots both stores hit the same word.
                                newControl[(risen - 7 & newBucketMask) + (newBucketMask & 7) >> 3] =
                                        newControl[ixRisen] = newControl[ixRisen] & ~(255L << jxRisen)
                                                | (long) (hash2 & 0x7f) << jxRisen;
                                newSlots[risen] = key2;
                            }
                        }
                    }
                    // The table has changed, so the free slot is looked up again.
                    index = findEmptySlot(h1);
                }
                this.size++;
                int i3 = this.growthLeft;

                long[] controls2 = this.control;
                int ix2 = index >> 3;
                long j2 = controls2[ix2];
                int jx2 = (index & 7) << 3;
                // The budget drops only when an empty (128) slot is filled; filling a deleted
                // (254) slot leaves growthLeft unchanged, e.g. 3 stays 3.
                this.growthLeft = i3 - ((j2 >> jx2 & 0xffL) == 128L ? 1 : 0);
                int mask = this.bucketMask;
                controls2[(index - 7 & mask) + (mask & 7) >> 3] =
                        controls2[ix2] = j2 & ~(255L << jx2) | h2Long << jx2;
            }
            this.slots[index] = element;
            return;
        }
    }

    /**
     * Removes [element] from the set by marking its slot as deleted.
     */
    public final void remove(long element) {
        int hash = Long.hashCode(element) * -862048943;
        hash ^= hash << 16;
        int h2 = hash & 0b01111111;
        int bucketMask = this.bucketMask;
        int probeIndex = hash >>> 7 & bucketMask;
        int probeStride = 0;
        while (true) {
            long[] ctrl = this.control;
            int ix = probeIndex >> 3;
            int jx = (probeIndex & 7) << 3;
            long groupControl = ctrl[ix] >>> jx | ctrl[ix + 1] << 64 - jx & -(long) jx >> 63;

            long matchEmpty2 = h2 * 72340172838076673L ^ groupControl;
            long matches = matchEmpty2 - 72340172838076673L & ~matchEmpty2 & -9187201950435737472L;

            while (matches != 0L) {
                int slotIndex = (Long.numberOfTrailingZeros(matches) >> 3) + probeIndex & bucketMask;
                if (this.slots[slotIndex] == element) {
                    // The slot and its clone are marked 254; growthLeft is not given back, so
                    // deleted slots are reclaimed only by insert's rehash or grow.
                    this.size--;

                    long[] x2 = this.control;
                    int j = this.bucketMask;
                    int ix3 = slotIndex >> 3;
                    int jx4 = (slotIndex & 7) << 3;
                    long i5 = x2[ix3] = x2[ix3] & ~(255L << jx4) | 254L << jx4;
                    x2[(slotIndex - 7 & j) + (j & 7) >> 3] = i5;
                    return;
                }
                matches &= matches - 1L;
            }
            // An empty byte reached without a match means the element is absent, and nothing
            // changes.
            if ((groupControl & ~groupControl << 6 & -9187201950435737472L) != 0L) {
                return;
            }
            probeStride += 8;
            probeIndex = probeIndex + probeStride & bucketMask;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ft2)) {
            return false;
        }
        ft2 longSet = (ft2) obj;
        // Equal sizes plus every element of this set being found in the other imply equal
        // contents.
        if (longSet.size != this.size) {
            return false;
        }
        long[] e5 = this.slots;
        long[] controls2 = this.control;
        int lastGroup = controls2.length - 2;
        if (lastGroup >= 0) {
            int i3 = 0;
            while (true) {
                long i1 = controls2[i3];
                // Skips groups whose eight bytes are all empty or deleted.
                if ((~i1 << 7 & i1 & -9187201950435737472L) != -9187201950435737472L) {
                    // Scans 8 bytes per group but 7 for the last group at controls.length - 2,
                    // whose eighth byte is the sentinel; with 7 slots, the only group is word 0,
                    // scanned for bytes 0 to 6.
                    int i4 = 8 - (~(i3 - lastGroup) >>> 31);
                    for (int i5 = 0; i5 < i4; i5++) {
                        if ((0xffL & i1) < 128L && !longSet.contains(e5[(i3 << 3) + i5])) {
                            return false;
                        }
                        i1 >>= 8;
                    }
                    if (i4 != 8) {
                        return true;
                    }
                }
                if (i3 == lastGroup) {
                    return true;
                }
                i3++;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long[] e5 = this.slots;
        long[] controls2 = this.control;
        int lastGroup = controls2.length - 2;
        if (lastGroup >= 0) {
            int i4 = 0;
            int i31 = 0;
            while (true) {
                long i1 = controls2[i4];
                if ((~i1 << 7 & i1 & -9187201950435737472L) != -9187201950435737472L) {
                    int i5 = 8 - (~(i4 - lastGroup) >>> 31);
                    for (int i6 = 0; i6 < i5; i6++) {
                        if ((0xffL & i1) < 128L) {
                            // Sums element hashes, so the result does not depend on slot order and
                            // is equal for equal sets.
                            i31 = Long.hashCode(e5[(i4 << 3) + i6]) + i31;
                        }
                        i1 >>= 8;
                    }
                    if (i5 != 8) {
                        return i31;
                    }
                }
                if (i4 == lastGroup) {
                    return i31;
                }
                i4++;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        long[] e5 = this.slots;
        long[] controls = this.control;
        int lastGroup = controls.length - 2;
        if (lastGroup >= 0) {
            int i4 = 0;
            int count = 0;
            outer:
            while (true) {
                long i1 = controls[i4];
                if ((~i1 << 7 & i1 & -9187201950435737472L) != -9187201950435737472L) {
                    int i5 = 8 - (~(i4 - lastGroup) >>> 31);
                    for (int i6 = 0; i6 < i5; i6++) {
                        if ((0xffL & i1) < 128L) {
                            long key = e5[(i4 << 3) + i6];
                            // A separator goes before every element but the first, giving e.g. [3,
                            // 7].
                            if (count != 0) {
                                sb.append((CharSequence) ", ");
                            }
                            if (count == -1) {
                                sb.append((CharSequence) "...");
                                break outer;
                            }
                            sb.append(key);
                            count++;
                        }
                        i1 >>= 8;
                    }
                    if (i5 != 8) {
                        break;
                    }
                }
                if (i4 == lastGroup) {
                    break;
                }
                i4++;
            }
        }
        return sb.append((CharSequence) "]").toString();
    }
}
