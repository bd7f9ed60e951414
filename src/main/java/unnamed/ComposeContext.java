/*
 * Declares, with no fields and no method bodies, what a composer asks of the context it composes
 * under: preparing and clearing compositions, moving movable content, registering composers and
 * observers, usage counts and status queries. Every method is abstract, so each subclass supplies
 * all of the behaviour, and this class itself fixes no call order.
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
import java.util.Set;
import kotlin.jvm.functions.Function2;

/**
 * The project's composition context: what a composer asks of the context it composes under
 * (CacheEntry, a composer's own context, hands most of it on to its parent's).
 */
public abstract class ComposeContext {
    public abstract void prepareFor(ControlledComposition composition, Function2 content);

    /**
     * lookup and update both answer a MutableScatterSet for a composition under a
     * ShouldPauseCallback; update also takes a set from its caller.
     */
    public abstract MutableScatterSet lookup(ControlledComposition composition, ShouldPauseCallback state, Function2 content);

    public abstract void release(MovableContentStateReference reference);

    /**
     * Paired with incrementUsage; neither takes an argument, so any count they keep lives in the
     * subclass.
     */
    public abstract void decrementUsage();

    public abstract boolean isAlive();

    public abstract boolean isPinned();

    public abstract boolean isSealed();

    public abstract long getTimestamp();

    public abstract ControlledComposition getHost();

    public abstract CompositionLocalMap getCachedValue();

    public abstract ModifierChain getStats();

    public abstract boolean hasPending();

    public abstract void flush(MovableContentStateReference reference);

    public abstract void bindTo(ControlledComposition composition);

    /**
     * dispatch, find, flush and release all work by MovableContentStateReference; only dispatch
     * also takes the state and the applier to act on.
     */
    public abstract void dispatch(MovableContentStateReference reference, MovableContentState state, Applier applier);

    public abstract MovableContentState find(MovableContentStateReference reference);

    public abstract MutableScatterSet update(ControlledComposition composition, ShouldPauseCallback state, MutableScatterSet compactSet);

    public abstract void addObserver(Set set);

    public abstract void insert(GroupComposer composer);

    public abstract void apply(RecomposeScopeImpl task);

    public abstract void detach(ControlledComposition composition);

    public abstract ContentHandle createHandle(HandleKey key);

    public abstract void incrementUsage();

    public abstract void unregister(GroupComposer composer);

    public abstract void clearFor(ControlledComposition composition);
}
