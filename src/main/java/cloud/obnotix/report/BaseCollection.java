package cloud.obnotix.report;

/**
 * Adds nothing to CollectionRoot, so all behavior is inherited from it.
 */
public abstract class BaseCollection extends CollectionRoot {
}
