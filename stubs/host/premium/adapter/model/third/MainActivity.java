package premium.adapter.model.third;

import android.app.Activity;

/**
 * Stand-in for the host app's activity, which is the game's and not part of this SDK. It has only
 * what cloud.obnotix.report.WindowInsetsApplier calls: the static access$100.
 */
public class MainActivity extends Activity {
   /**
    * Whether the status bar stays shown over the game. The host sets it; here, the constructor.
    */
   private final boolean keepStatusBar;

   public MainActivity() {
      this(false);
   }

   public MainActivity(boolean keepStatusBar) {
      this.keepStatusBar = keepStatusBar;
   }

   /**
    * Accessor of keepStatusBar, as the host gives it to WindowInsetsApplier.
    */
   public static boolean access$100(MainActivity activity) {
      return activity.keepStatusBar;
   }
}
