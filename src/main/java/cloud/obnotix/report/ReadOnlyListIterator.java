/*
 * Provides a read-only ListIterator over an AbstractReadOnlyList. The cursor is the index field
 * inherited from IteratorBase. nextIndex reports the cursor and previousIndex reports one less, so
 * the two always differ by one. add and set always throw.
 */
package cloud.obnotix.report;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends IteratorBase implements ListIterator {
   public final AbstractReadOnlyList list;

   public ReadOnlyListIterator(AbstractReadOnlyList list, int index) {
      super(list);
      this.list = list;
      // The start index is checked against the list size before the cursor is stored, so a bad
      // position fails while the iterator is being built.
      IndexChecks.checkPositionIndex(index, list.size());
      super.index = index;
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean hasPrevious() {
      return super.index > 0;
   }

   @Override
   public final int nextIndex() {
      return super.index;
   }

   @Override
   public final Object previous() {
      if (!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         // The cursor is decremented before the read. With index 3, previous returns element 2 and
         // leaves nextIndex at 2.
         super.index--;
         return this.list.get(super.index);
      }
   }

   @Override
   public final int previousIndex() {
      return super.index - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
