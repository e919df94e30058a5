package cloud.obnotix.report;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Forward iterator over a read-only list. The cursor index starts at 0 and is the index of the
 * element that next returns.
 */
public class IteratorBase implements Iterator {
   private final AbstractReadOnlyList list;
   protected int index;

   public IteratorBase(AbstractReadOnlyList list) {
      this.list = list;
   }

   @Override
   public boolean hasNext() {
      return this.index < this.list.size();
   }

   @Override
   public Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         return this.list.get(this.index++);
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
