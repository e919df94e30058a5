package cloud.obnotix.report;

/**
 * Key under which a CoroutineContext2 holds one ContextEntry.
 */
public interface ContextKey2 {
}
