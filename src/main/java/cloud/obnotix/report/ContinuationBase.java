package cloud.obnotix.report;

/**
 * Block that runs in steps. create gives a fresh copy bound to its receiver; each invokeSuspend
 * runs the copy from where it stopped to its next suspension, which returns SUSPENDED, or to its
 * end, which returns anything else.
 */
public abstract class ContinuationBase {
   /**
    * What invokeSuspend returns when the block stopped and has more to run.
    */
   public static final Object SUSPENDED = new Object();

   /**
    * A new copy of this block, at its start, bound to receiver and to the completion its end goes
    * to. The copy is the first step to run.
    */
   public abstract ContinuationBase create(Object receiver, Object completion);

   /**
    * Runs the block up to its next suspension or to its end.
    */
   public abstract Object invokeSuspend();
}
