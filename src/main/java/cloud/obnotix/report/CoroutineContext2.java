package cloud.obnotix.report;

/**
 * Set of elements, each held under its key. Contexts are never changed: plus and minusKey return
 * another context.
 */
public interface CoroutineContext2 {
   /**
    * Runs operation over the elements, starting from initial, and returns the last result.
    */
   Object fold(Object initial, Operation operation);

   /**
    * The element held under key, or null.
    */
   ContextEntry get(ContextKey2 key);

   /**
    * This context without the element held under key.
    */
   CoroutineContext2 minusKey(ContextKey2 key);

   /**
    * This context with the elements of context added.
    */
   CoroutineContext2 plus(CoroutineContext2 context);
}
