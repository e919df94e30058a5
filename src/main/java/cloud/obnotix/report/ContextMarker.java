/*
 * Declares an interface with no members of its own that only extends Marker.
 */
package cloud.obnotix.report;

public interface ContextMarker extends Marker {
}
