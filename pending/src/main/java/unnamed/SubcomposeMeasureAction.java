/*
 * Callbacks of a subcomposing layout, selected by kind, that bind a LayoutNode to its per-node
 * subcompose state. Kind 0 lazily builds a SubcomposeNodeState and attaches it to the node, makes
 * it the shared state's current one, resets it and passes on a changed observer. Kind 1 stores a
 * layout mode on that state. Other kinds queue a SubcomposeModifierAction on the node, carrying
 * the state, the given block and the state's error text. Every kind reads the state field, so it
 * must be set before invoke.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubcomposeMeasureAction implements Function2 {
   /**
    * Shared by all kinds; a null value fails on first use in every branch.
    */
   public SubcomposeState state;
   public final byte kind;

   public SubcomposeMeasureAction(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      SubcomposeState state = this.state;
      switch (kind) {
         case 0: {
            ChangeObserver observer = state.observer;
            LayoutNode node = (LayoutNode) first;
            SubcomposeState other = (SubcomposeState) second;
            SubcomposeNodeState nodeState = node.subcomposeState;
            // The node state is built once per node and reused on later calls; each helper object
            // gets its back-reference before a fence and is published to nodeState only after it.
            if (nodeState == null) {
               nodeState = new SubcomposeNodeState();
               nodeState.node = node;
               nodeState.observer = observer;
               long[] emptyIds = SnapshotIds.EMPTY;
               nodeState.activeChildren = new ObjectMap();
               nodeState.precomposedSlots = new ObjectMap();
               RootMeasurePolicy rootLayout = new RootMeasurePolicy();
               rootLayout.owner = nodeState;
               rootLayout.layoutDirection = LayoutDirection.Rtl;
               VarHandle.storeStoreFence();
               nodeState.rootLayout = rootLayout;
               MeasurePolicyHolder measurePolicy = new MeasurePolicyHolder();
               measurePolicy.owner = nodeState;
               measurePolicy.cache = rootLayout;
               VarHandle.storeStoreFence();
               nodeState.measurePolicy = measurePolicy;
               nodeState.reusableSlots = new ObjectMap();
               SnapshotObserver snapshot = SnapshotFactory.create();
               SnapshotNode snapshotNode = new SnapshotNode((byte) 0);
               snapshotNode.snapshot = snapshot;
               VarHandle.storeStoreFence();
               nodeState.snapshotObserver = snapshotNode;
               nodeState.cache = new ObjectMap();
               Object[] slots = new Object[16];
               nodeState.workList = new WorkList(0, slots);
               nodeState.errorMessage = "Asking for intrinsic measurements of SubcomposeLayout layouts is not supported. This includes components that are built on top of SubcomposeLayout, such as lazy lists, BoxWithConstraints, TabRow, etc. To mitigate this:\n- if intrinsic measurements are used to achieve 'match parent' sizing, consider replacing the parent of the component with a custom layout which controls the order in which children are measured, making intrinsic measurement not needed\n- adding a size modifier to the component, in order to fast return the queried intrinsic measurement.";
               // The fully built state is fenced before it becomes visible through
               // node.subcomposeState.
               VarHandle.storeStoreFence();
               node.subcomposeState = nodeState;
            }
            state.current = nodeState;
            state.getState().reset();
            SubcomposeNodeState current = state.getState();
            // Only a different observer updates the state and marks the node dirty; a matching one
            // leaves it untouched.
            if (current.observer != observer) {
               current.observer = observer;
               current.update(false);
               LayoutNode.markDirty(current.node, false, 7);
            }
            return unit;
         }
         case 1: {
            LayoutNode node = (LayoutNode) first;
            LayoutMode mode = (LayoutMode) second;
            state.getState().layoutMode = mode;
            return unit;
         }
         default: {
            LayoutNode node = (LayoutNode) first;
            Function2 block = (Function2) second;
            SubcomposeNodeState nodeState = state.getState();
            String message = nodeState.errorMessage;
            // The block and the unsupported-intrinsics message travel together into the callback
            // added to the node.
            node.addPendingCallback(new SubcomposeModifierAction(nodeState, block, message));
            return unit;
         }
      }
   }
}
