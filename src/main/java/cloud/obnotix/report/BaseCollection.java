package cloud.obnotix.report;

/**
 * Adds nothing to PopupDismissBase, so all behavior is inherited from it.
 */
public abstract class BaseCollection extends PopupDismissBase {
}
