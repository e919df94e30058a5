/*
 * Provides a single shared empty context. Lookups return null, fold hands back its seed, removing
 * a key returns the same object, and plus returns its argument. After deserialization readResolve
 * swaps in INSTANCE.
 */
package cloud.obnotix.report;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext2, Serializable {
   public static final EmptyContext INSTANCE;
   private static final long serialVersionUID = 0L;

   static {
      INSTANCE = new EmptyContext();
   }

   /**
    * Returning INSTANCE means a deserialized object is replaced by the singleton, so comparing
    * against INSTANCE by identity still works after a round trip.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   public Object fold(Object initial, Operation operation) {
      Checks.checkNotNullParameter(operation, "operation");
      return initial;
   }

   public ContextEntry get(ContextKey2 key) {
      Checks.checkNotNullParameter(key, "key");
      return null;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   public CoroutineContext2 minusKey(ContextKey2 key) {
      Checks.checkNotNullParameter(key, "key");
      return this;
   }

   /**
    * Combining with an empty context changes nothing, so the other context is returned as it is.
    * Only the null check runs.
    */
   public CoroutineContext2 plus(CoroutineContext2 context) {
      Checks.checkNotNullParameter(context, "context");
      return context;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}
