/*
 * Presents a read-only window over another AbstractReadOnlyList by keeping a reference, an offset
 * and a length. Each read is shifted by the offset and bounded by the length.
 */
package cloud.obnotix.report;

import java.util.RandomAccess;

public final class SubList extends AbstractReadOnlyList implements RandomAccess {
   public final AbstractReadOnlyList source;
   public final int offset;
   public final int length;

   public SubList(AbstractReadOnlyList list, int fromIndex, int toIndex) {
      super();
      Checks.checkNotNullParameter(list, "list");
      this.source = list;
      this.offset = fromIndex;
      // The range is checked against the source's size at creation. Later changes to the source's
      // size are not checked again here.
      IndexChecks.checkRangeIndex(fromIndex, toIndex, list.size());
      this.length = toIndex - fromIndex;
   }

   @Override
   public final Object get(int index) {
      IndexChecks.checkElementIndex(index, this.length);
      // Example: offset 2 and length 3. get(1) checks 1 against 3 and then reads source index 3.
      return this.source.get(this.offset + index);
   }

   @Override
   public final int getSize() {
      return this.length;
   }
}
