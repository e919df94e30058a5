package cloud.obnotix.report;

/**
 * A block handed to a context or to IterableHolder. IterableHolder takes only a Factory, which runs
 * in steps.
 */
public interface Operation {
}
