package cloud.obnotix.report;

/**
 * Root of the collections of this package. It has no members of its own.
 */
public abstract class CollectionRoot {
}
