/*
 * Declares one method returning a raw Iterator, which IterableHolder implements for its two kinds
 * of source.
 */
package cloud.obnotix.report;

import java.util.Iterator;

public interface ElementIterable {
   Iterator iterator();
}
