package cloud.obnotix.report;

/**
 * Key under which a CoroutineContext2 holds one CacheMarker.
 */
public interface ContextKey2 {
}
