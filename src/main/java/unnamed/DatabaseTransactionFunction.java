/*
 * Function reference whose kind picks one of four behaviours for its bound receiver. Kinds 0 and 1
 * react to a focus change from the previous to the current state. On gaining focus they read a
 * PinnableContainer through observeReads, pin it and keep the handle; on losing focus they release
 * it. Kind 1 also reports focus to a callback, launches a node task, refreshes semantics and emits
 * focus interactions. Kind 2 records whether a tree child is expanded, and the default kind runs a
 * block in a database transaction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.lang.invoke.VarHandle;

import androidx.room.RoomDatabaseKt;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.PinnableContainer;
import androidx.compose.ui.node.ObserverModifierNodeKt;
import androidx.compose.ui.node.SemanticsModifierNodeKt;

import sh.hnet.gallery.facts.GalleryDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Ref;

public final class DatabaseTransactionFunction extends FunctionReferenceImpl implements Function2 {
   public final byte kind;

   public DatabaseTransactionFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      // Shared result for kind 2, cleared there when the child is absent or collapsed.
      boolean expanded = true;
      // Stays null in kind 0 when no container was found, so the stored subscription is then
      // cleared.
      PinnableContainer.PinnedHandle pinned = null;
      Object receiver = this.receiver;
      switch (kind) {
         case 0: {
            FocusState previous = (FocusState) first;
            FocusState current = (FocusState) second;
            FocusStateNode item = (FocusStateNode) receiver;
            // Detached nodes, and calls where the focused flag did not change, do nothing.
            if (item.isAttached()) {
               boolean checked = current.isFocused();
               if (checked != previous.isFocused()) {
                  if (checked) {
                     Ref.ObjectRef ref = new Ref.ObjectRef();
                     KindedCallback callback = new KindedCallback((byte) 23);
                     callback.result = ref;
                     callback.target = item;
                     VarHandle.storeStoreFence();
                     // ref.element is read after observeReads returns; a null element means
                     // nothing is pinned.
                     ObserverModifierNodeKt.observeReads(item, callback);
                     PinnableContainer handle = (PinnableContainer) ref.element;
                     if (handle != null) {
                        pinned = handle.pin();
                     }
                     item.subscription = pinned;
                  } else {
                     PinnableContainer.PinnedHandle subscription = item.subscription;
                     if (subscription != null) {
                        // Focus loss releases the pin taken on focus gain and forgets it.
                        subscription.release();
                     }
                     item.subscription = null;
                  }
               }
            }
            return unit;
         }
         case 1: {
            FocusState previous = (FocusState) first;
            FocusState current = (FocusState) second;
            PlaybackItem item = (PlaybackItem) receiver;
            if (item.isAttached()) {
               boolean checked = current.isFocused();
               if (checked != previous.isFocused()) {
                  Function1 callback = item.pendingCallback;
                  if (callback != null) {
                     // The callback receives the new focus flag before any other reaction.
                     callback.invoke(checked);
                  }
                  if (checked) {
                     CoroutineScope scope = item.getCoroutineScope();
                     CoroutineStart start = CoroutineStart.DEFAULT;
                     // A coroutine running a NodeTask for this item starts on focus gain, before
                     // the container is pinned.
                     Async.launch(scope, null, new NodeTask(item, null, (byte) 5), 1);
                     Ref.ObjectRef ref = new Ref.ObjectRef();
                     KindedCallback observer = new KindedCallback((byte) 25);
                     observer.result = ref;
                     observer.target = item;
                     VarHandle.storeStoreFence();
                     ObserverModifierNodeKt.observeReads(item, observer);
                     PinnableContainer handle = (PinnableContainer) ref.element;
                     PinnableContainer.PinnedHandle pin;
                     if (handle != null) {
                        pin = handle.pin();
                     } else {
                        pin = null;
                     }
                     item.pendingSubscription = pin;
                  } else {
                     PinnableContainer.PinnedHandle subscription = item.pendingSubscription;
                     if (subscription != null) {
                        subscription.release();
                     }
                     item.pendingSubscription = null;
                  }
                  // Semantics are invalidated on every focus change, in both directions.
                  SemanticsModifierNodeKt.invalidateSemantics(item);
                  MutableInteractionSource attrs = item.attrs;
                  if (attrs != null) {
                     FocusInteraction.Focus handle = item.handle;
                     if (checked) {
                        if (handle != null) {
                           // A still-outstanding Focus is closed with its Unfocus before a new
                           // Focus is emitted, so each Focus sent to attrs is paired.
                           item.attach(attrs, new FocusInteraction.Unfocus(handle));
                           item.handle = null;
                        }
                        FocusInteraction.Focus fresh = new FocusInteraction.Focus();
                        item.attach(attrs, fresh);
                        item.handle = fresh;
                     } else if (handle != null) {
                        item.attach(attrs, new FocusInteraction.Unfocus(handle));
                        item.handle = null;
                     }
                  }
               }
            }
            return unit;
         }
         case 2: {
            ItemTree tree = (ItemTree) first;
            int position = ((Number) second).intValue();
            ExpandState state = (ExpandState) receiver;
            // The short-circuit skips getChild when the position has no child; for example,
            // position 3 with an expanded child gives true, while a missing or collapsed child
            // gives false.
            if (!tree.hasChild(position) || !tree.getChild(position).isExpanded()) {
               expanded = false;
            }
            state.expanded = expanded;
            // The boolean is both stored on the receiver and returned boxed.
            return expanded;
         }
         default: {
            Function1 block = (Function1) first;
            Continuation continuation = (Continuation) second;
            GalleryDatabase database = (GalleryDatabase) receiver;
            // Room's transaction context: a transaction dispatcher already in the context is
            // reused, else the block runs on a thread taken from the transaction executor.
            return RoomDatabaseKt.withTransactionContext(database, block, continuation);
         }
      }
   }
}
