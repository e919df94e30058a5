/*
 * Puts either a List or a producer block behind ElementIterable, and mode records which
 * constructor ran. In mode 0, iterator returns the list's own iterator. Any other mode builds a
 * new ProducerIterator on each call, so separate loops never share a cursor.
 */
package cloud.obnotix.report;

import java.util.Iterator;
import java.util.List;

public final class IterableHolder implements ElementIterable {
   public final int mode;
   public final Object source;

   public IterableHolder(List list) {
      this.mode = 0;
      this.source = list;
   }

   public IterableHolder(Operation flow) {
      this.mode = 1;
      // The cast to Factory throws ClassCastException at construction if the given Operation is
      // not a Factory, so a bad argument fails before iterator is ever called.
      this.source = (Factory)flow;
   }

   @Override
   public final Iterator iterator() {
      switch (this.mode) {
         case 0:
            return ((List)this.source).iterator();
         default:
            ContinuationBase block = (Factory)this.source;
            ProducerIterator iterator = new ProducerIterator();
            // Every call builds a new ProducerIterator and passes it as both arguments of create.
            iterator.nextStep = block.create(iterator, iterator);
            return iterator;
      }
   }
}
