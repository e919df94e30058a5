package cloud.obnotix.report;

/**
 * Has no members and only tags the read-only types of this package.
 */
public interface Marker {
}
