package cloud.obnotix.report;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the values a producer block yields. nextStep is the step of the block to run for
 * the next value, and hasNext runs it only when the value is asked for.
 */
public final class ProducerIterator implements Iterator {
   private static final int NOT_READY = 0;
   private static final int READY = 1;
   private static final int DONE = 2;
   public ContinuationBase nextStep;
   private int state = NOT_READY;
   private Object nextValue;

   /**
    * Called by the block: value is the next element and step is where the block goes on after it.
    * The block returns what this returns, SUSPENDED.
    */
   public Object yield(Object value, ContinuationBase step) {
      this.nextValue = value;
      this.state = READY;
      this.nextStep = step;
      return ContinuationBase.SUSPENDED;
   }

   @Override
   public boolean hasNext() {
      while (this.state == NOT_READY) {
         ContinuationBase step = this.nextStep;
         this.nextStep = null;
         // A step that returns anything but SUSPENDED, or no step at all, ends the block.
         if (step == null || step.invokeSuspend() != ContinuationBase.SUSPENDED) {
            this.state = DONE;
         }
      }
      return this.state == READY;
   }

   @Override
   public Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         Object value = this.nextValue;
         this.nextValue = null;
         this.state = NOT_READY;
         return value;
      }
   }
}
