/*
 * Iterator over a SequenceHolder that checks for concurrent modification, with kind choosing what
 * each step returns. Kind 0 yields a SequenceEntry view of the position, kind 1 the value from
 * values, and other kinds the element from objects.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

public final class SequenceIterator extends IteratorBase implements Iterator, SequenceMarker {
   public final byte kind;

   public SequenceIterator(SequenceHolder source, byte kind) {
      super(0);
      this.kind = kind;
      // getClass forces a NullPointerException on a null source.
      source.getClass();
      this.source = source;
      this.lastIndex = -1;
      // The holder's modCount is captured so that later changes are caught by
      // checkForComodification.
      this.expectedModCount = source.modCount;
      this.computeNext();
   }

   @Override
   public final Object next() {
      byte kind = this.kind;
      Object result = null;
      switch (kind) {
         case 0: {
            this.checkForComodification();
            int index = this.index;
            SequenceHolder holder = (SequenceHolder) this.source;
            // Index counts returned elements; with size 2, the first two calls return positions 0
            // and 1 and a third reaches noSuchElement.
            if (index < holder.size) {
               this.index = index + 1;
               this.lastIndex = index;
               SequenceEntry entry = new SequenceEntry();
               result = entry;
               entry.owner = holder;
               entry.position = index;
               // The entry records the holder's modCount at the moment it is created.
               entry.modCount = holder.modCount;
               VarHandle.storeStoreFence();
               this.computeNext();
            } else {
               Failures.noSuchElement();
            }
            return result;
         }
         case 1: {
            this.checkForComodification();
            int index = this.index;
            SequenceHolder holder = (SequenceHolder) this.source;
            if (index < holder.size) {
               this.index = index + 1;
               this.lastIndex = index;
               result = holder.values[index];
               this.computeNext();
            } else {
               Failures.noSuchElement();
            }
            return result;
         }
         default: {
            this.checkForComodification();
            int index = this.index;
            SequenceHolder holder = (SequenceHolder) this.source;
            if (index < holder.size) {
               this.index = index + 1;
               this.lastIndex = index;
               Object[] objects = holder.objects;
               objects.getClass();
               // lastIndex equals the consumed index here, so the element just passed is returned.
               result = objects[this.lastIndex];
               this.computeNext();
            } else {
               Failures.noSuchElement();
            }
            return result;
         }
      }
   }
}
