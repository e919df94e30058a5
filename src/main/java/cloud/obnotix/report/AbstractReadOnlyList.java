package cloud.obnotix.report;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * List that cannot be changed: subclasses give getSize and get, and every change throws
 * UnsupportedOperationException. Its iterators and sub-lists read through to get.
 */
public abstract class AbstractReadOnlyList extends AbstractList {
   public abstract int getSize();

   @Override
   public final int size() {
      return this.getSize();
   }

   @Override
   public Iterator iterator() {
      return new IteratorBase(this);
   }

   @Override
   public ListIterator listIterator(int index) {
      return new ReadOnlyListIterator(this, index);
   }

   @Override
   public List subList(int fromIndex, int toIndex) {
      return new SubList(this, fromIndex, toIndex);
   }
}
