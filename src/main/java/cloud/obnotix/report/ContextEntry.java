package cloud.obnotix.report;

/**
 * An element of a CoroutineContext2, found there by its ContextKey2.
 */
public interface ContextEntry {
}
