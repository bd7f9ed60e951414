/*
 * Gives a nested composition a ComposeContext that forwards most operations to the parent context
 * of the GroupComposer held in owner, and answers pinned, sealed, timestamp, host and cached
 * locals from its own fields. It also keeps a set of child GroupComposers in table and a lazily
 * created set of observer sets, which unregister and releaseAll purge of each composer's
 * composition. Both table and owner have to be assigned before use, because nearly every override
 * dereferences owner, and insert, unregister and releaseAll dereference table.
 */
package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentState;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.ShouldPauseCallback;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.functions.Function2;

public final class CacheEntry extends ComposeContext {
    /**
     * Composers added by insert; unregister removes one, and releaseAll empties it after cleaning
     * up the observer sets.
     */
    public MutableScatterSet table;
    public long timestamp;
    public boolean sealed;
    public ParcelableMutableState lazyValue;
    public boolean pinned;
    public GroupComposer owner;
    /**
     * Stays null until the first addObserver, and while it is null, unregister and releaseAll skip
     * the observer cleanup.
     */
    public HashSet observers;

    @Override
    public final void prepareFor(ControlledComposition composition, Function2 content) {
        this.owner.parentContext.prepareFor(composition, content);
    }

    @Override
    public final MutableScatterSet lookup(ControlledComposition composition, ShouldPauseCallback state, Function2 content) {
        return this.owner.parentContext.lookup(composition, state, content);
    }

    @Override
    public final void release(MovableContentStateReference reference) {
        this.owner.parentContext.release(reference);
    }

    @Override
    public final void decrementUsage() {
        // Works with incrementUsage on the owner's shared childrenComposing counter, with no floor
        // check, so unmatched calls can take it below zero.
        this.owner.childrenComposing--;
    }

    @Override
    public final boolean isAlive() {
        return this.owner.parentContext.isAlive();
    }

    @Override
    public final boolean isPinned() {
        return this.pinned;
    }

    @Override
    public final boolean isSealed() {
        return this.sealed;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final ControlledComposition getHost() {
        return this.owner.host;
    }

    @Override
    public final CompositionLocalMap getCachedValue() {
        // Casts whatever lazyValue holds, so a value that is not a CompositionLocalMap throws
        // ClassCastException here.
        return (CompositionLocalMap) this.lazyValue.getValue();
    }

    @Override
    public final ModifierChain getStats() {
        return this.owner.parentContext.getStats();
    }

    @Override
    public final boolean hasPending() {
        return this.owner.parentContext.hasPending();
    }

    @Override
    public final void flush(MovableContentStateReference reference) {
        this.owner.parentContext.flush(reference);
    }

    @Override
    public final void bindTo(ControlledComposition composition) {
        GroupComposer composer = this.owner;
        ComposeContext parent = composer.parentContext;
        // The parent is bound to the owner's host first and then to the given composition, so both
        // end up bound on every call.
        parent.bindTo(composer.host);
        parent.bindTo(composition);
    }

    @Override
    public final void dispatch(MovableContentStateReference reference, MovableContentState state, Applier applier) {
        this.owner.parentContext.dispatch(reference, state, applier);
    }

    @Override
    public final MovableContentState find(MovableContentStateReference reference) {
        return this.owner.parentContext.find(reference);
    }

    @Override
    public final MutableScatterSet update(ControlledComposition composition, ShouldPauseCallback state, MutableScatterSet compactSet) {
        return this.owner.parentContext.update(composition, state, compactSet);
    }

    @Override
    public final void addObserver(Set set) {
        // Creates the set on first use; a set equal to one already held is not added twice, by
        // HashSet rules.
        HashSet hashSet = this.observers;
        if (hashSet == null) {
            hashSet = new HashSet();
            this.observers = hashSet;
        }
        hashSet.add(set);
    }

    @Override
    public final void insert(GroupComposer composer) {
        this.table.add(composer);
    }

    @Override
    public final void apply(RecomposeScopeImpl task) {
        this.owner.parentContext.apply(task);
    }

    @Override
    public final void detach(ControlledComposition composition) {
        this.owner.parentContext.detach(composition);
    }

    @Override
    public final ContentHandle createHandle(HandleKey key) {
        return this.owner.parentContext.createHandle(key);
    }

    @Override
    public final void incrementUsage() {
        this.owner.childrenComposing++;
    }

    @Override
    public final void unregister(GroupComposer composer) {
        // Takes the composer's composition out of every observer set first, then drops the
        // composer from table only when it is non-null.
        HashSet hashSet = this.observers;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((Set) it.next()).remove(composer.getComposition());
            }
        }
        if (composer != null) {
            this.table.remove(composer);
        }
    }

    @Override
    public final void clearFor(ControlledComposition composition) {
        this.owner.parentContext.clearFor(composition);
    }

    /**
     * Takes each composer's composition out of every observer set, then clears table; with no
     * observers it just clears, and an empty table is left untouched.
     */
    public final void releaseAll() {
        MutableScatterSet compactSet = this.table;
        if (compactSet.isNotEmpty()) {
            HashSet hashSet = this.observers;
            if (hashSet != null) {
                Object[] elements = compactSet.elements;
                long[] metadata = compactSet.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    // Visit every occupied slot, eight control bytes per metadata word
                    while (true) {
                        long word = metadata[group];
                        // A word in which every control byte marks an empty or deleted slot yields
                        // the full high-bit mask and is skipped whole.
                        if (((((~word) << 7) & word) & (-9187201950435737472L)) != -9187201950435737472L) {
                            // For groups before lastGroup the shift gives 0, so 8 slots are read;
                            // at group == lastGroup, ~0 >>> 31 is 1, so only 7 are read.
                            int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // A control byte below 128 marks an occupied slot, whose element
                                // sits at group*8 + slot in elements.
                                if ((word & 255) < 128) {
                                    GroupComposer composer = (GroupComposer) elements[(group << 3) + slot];
                                    Iterator it = hashSet.iterator();
                                    while (it.hasNext()) {
                                        ((Set) it.next()).remove(composer.getComposition());
                                    }
                                }
                                word >>= 8;
                            }
                            // Only the last group reads fewer than 8 slots, so this ends the scan
                            // after it.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        } else {
                            group++;
                        }
                    }
                }
            }
            // The table is cleared even when there were no observers to update.
            compactSet.clear();
        }
    }
}
