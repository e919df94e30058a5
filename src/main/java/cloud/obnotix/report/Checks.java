package cloud.obnotix.report;

/**
 * Checks of the parameters that the public methods take.
 */
public final class Checks {
   private Checks() {
   }

   /**
    * Throws NullPointerException, naming the parameter, when value is null.
    */
   public static void checkNotNullParameter(Object value, String paramName) {
      if (value == null) {
         throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
      }
   }
}
