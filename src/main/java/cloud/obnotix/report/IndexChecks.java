package cloud.obnotix.report;

/**
 * Index checks of the read-only lists. Each throws with the indexes and the size in its message.
 */
public final class IndexChecks {
   private IndexChecks() {
   }

   /**
    * An element index runs from 0 to size - 1.
    */
   public static void checkElementIndex(int index, int size) {
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
      }
   }

   /**
    * A position index sits between elements and runs from 0 to size.
    */
   public static void checkPositionIndex(int index, int size) {
      if (index < 0 || index > size) {
         throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
      }
   }

   /**
    * A range runs from fromIndex up to toIndex, which it leaves out, and lies within 0 to size.
    */
   public static void checkRangeIndex(int fromIndex, int toIndex, int size) {
      if (fromIndex < 0 || toIndex > size) {
         throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
      } else if (fromIndex > toIndex) {
         throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
      }
   }
}
