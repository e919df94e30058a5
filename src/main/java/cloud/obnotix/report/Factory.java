package cloud.obnotix.report;

/**
 * Producer block: an Operation that runs in steps, each of which yields one value to the
 * ProducerIterator it is bound to.
 */
public abstract class Factory extends ContinuationBase implements Operation {
}
