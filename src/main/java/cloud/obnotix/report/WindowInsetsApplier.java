/*
 * Implements a Runnable that gets the WindowInsetsController of the stored Window through
 * InsetsControllerHelper. It can then call hide, apply with
 * InsetsControllerHelper.getAppearance(), reset and dismiss on that controller. Two nested blocks
 * branch, one on whether the controller is null and one on MainActivity.access$100 for the stored
 * activity. Control moves by saving a string in a local variable and switching on its hash mixed
 * with XOR constants. Each step saves the next string and loops again. Which steps run, and their
 * order, is fixed only by those hash values.
 */
package cloud.obnotix.report;

import android.view.Window;
import android.view.WindowInsetsController;

import premium.adapter.model.third.MainActivity;

public final class WindowInsetsApplier implements Runnable {
   /**
    * Read in one place only: the branch that calls MainActivity.access$100. The result of that
    * call picks the next branch string.
    */
   public final MainActivity activity;
   /**
    * Read in one place only, as the argument to InsetsControllerHelper.getController.
    */
   public final Window window;

   public WindowInsetsApplier(MainActivity activity, Window window) {
      this.activity = activity;
      this.window = window;
   }

   @Override
   public void run() {
      // Starts as null and is set only in the getController case. The hide, apply, reset and
      // dismiss cases pass whatever value it holds when they run.
      WindowInsetsController controller = null;
      // The order of the steps is driven by the hash of a state string.
      String state = "\u06d9\u06d9\u06eb\u06e6\u06da\u06d6\u06d8\u06eb\u06e8\u06e7\u06d8\u06e4\u06e4\u06d6\u06eb\u06db\u06e4\u06e1\u06da\u06ec\u06d6\u06d6\u06e0\u06d6\u06e8\u06df\u06e6\u06ec\u06d7\u06da\u06e1\u06ec\u06e1\u06e5\u06d8\u06e0\u06e2\u06dc\u06d8\u06da\u06e0\u06e5\u06d8\u06e8\u06e0\u06d7\u06d6\u06e0\u06e4\u06e1\u06df\u06e8\u06d8\u06df\u06e5\u06e6\u06e7\u06ec\u06e5\u06d8";
      // Each outer case either makes one helper call and stores a new state string, or enters a
      // nested loop that later sets state and continues here. Only the return case leaves the
      // loop.
      outer:
      while (true) {
         // XORing the four literals gives one mask, 0x16A54962, so any edit to a literal or to a
         // state string changes which case is chosen.
         switch (state.hashCode() ^ 0x125 ^ 0x2e ^ 0x1ea ^ 0x16a54883) {
            // Reached for one state value only. Its own loop, driven by the step string, tests the
            // controller and then stores a new state and jumps back to outer.
            case -2015705976: {
               String step = "\u06db\u06d7\u06e0\u06db\u06e4\u06e8\u06e5\u06e6\u06df\u06d7\u06e6\u06e1\u06d8\u06eb\u06e1\u06d8\u06e1\u06e2\u06e2\u06db\u06e8\u06e2\u06e1\u06da\u06e0\u06e8\u06e1\u06e5\u06e6\u06e5";
               controllerCheck:
               while (true) {
                  // Follows the outer pattern one level down, with its own XOR constant. Each case
                  // either replaces step and switches again, or sets state and continues outer.
                  switch (step.hashCode() ^ 0xfc176bf2) {
                     case -1585366450:
                        state = "\u06e1\u06e6\u06e0\u06d7\u06e0\u06db\u06d7\u06d9\u06db\u06e1\u06d8\u06d7\u06e0\u06da\u06e1\u06e5\u06da\u06e5\u06e0\u06e5\u06d7\u06e7\u06d8\u06d8\u06dc\u06e7\u06e5\u06eb\u06e4\u06da\u06e2\u06d6\u06e5\u06d8\u06db\u06e5\u06e6\u06e0\u06e0\u06e2\u06dc\u06df\u06d6";
                        continue outer;
                     case -421998581:
                        step = "\u06e7\u06db\u06e7\u06eb\u06d8\u06d6\u06d9\u06e7\u06db\u06df\u06db\u06d6\u06ec\u06e2\u06d8\u06d9\u06e6\u06d8\u06d8\u06e2\u06da\u06d8\u06e6\u06ec\u06e2\u06e6\u06e2\u06d9\u06d8\u06e0\u06e7\u06eb\u06d6\u06dc\u06d8\u06d6\u06df\u06d6\u06d8";
                        continue;
                     case 719258291:
                        state = "\u06dc\u06df\u06d8\u06dc\u06e1\u06dc\u06d8\u06ec\u06e4\u06e6\u06d7\u06ec\u06e6\u06d8\u06e2\u06d8\u06d7\u06d9\u06e6\u06ec\u06ec\u06da\u06e8\u06e6\u06d8\u06e5\u06d8\u06e1\u06e0\u06e5\u06d8\u06db\u06df\u06e7\u06e8\u06d7\u06e4\u06e6";
                        continue outer;
                     case 2004879203: {
                        String branch = "\u06dc\u06df\u06da\u06db\u06ec\u06e1\u06da\u06eb\u06dc\u06e0\u06e0\u06e2\u06dc\u06dc\u06dc\u06d8\u06e1\u06db\u06dc\u06e7\u06d8\u06e0\u06eb\u06d8\u06d8\u06d6\u06e1\u06e4\u06e2\u06e8\u06d6\u06d8\u06df\u06dc\u06e4\u06e2\u06eb\u06dc\u06d8\u06db\u06e0\u06e7\u06e0\u06e6";
                        while (true) {
                           switch (branch.hashCode() ^ 0x1d9a20e4) {
                              case -1952156849:
                                 // The only decision in this block that depends on data: a null
                                 // controller and a non-null one pick different branch strings,
                                 // and so lead to different steps below.
                                 branch = controller == null
                                       ? "\u06e5\u06ec\u06ec\u06d8\u06dc\u06e8\u06d8\u06e8\u06d7\u06e1\u06e0\u06e6\u06d6\u06d8\u06e8\u06e4\u06d9\u06ec\u06e6\u06e1\u06d6\u06e2\u06e4\u06e6\u06da\u06e2\u06ec\u06e6\u06e1\u06d8\u06ec\u06dc\u06e6\u06e7\u06e4\u06e6\u06d8\u06e1\u06eb\u06ec\u06e8\u06ec\u06e6\u06e6\u06d6\u06d8"
                                       : "\u06df\u06d7\u06e2\u06d7\u06e4\u06e2\u06db\u06e1\u06e5\u06d8\u06e1\u06dc\u06e1\u06d8\u06e4\u06d6\u06e8\u06e8\u06e1\u06da\u06e8\u06dc\u06e6\u06e6\u06e2\u06d8\u06d9\u06d8\u06e1\u06e5\u06e4\u06d6";
                                 continue;
                              // Both cases store a new step and restart controllerCheck, so the
                              // result of the null test carries into the step switch.
                              case -1735312124:
                                 step = "\u06db\u06dc\u06e0\u06d9\u06ec\u06df\u06d7\u06e6\u06e4\u06e6\u06d8\u06eb\u06e7\u06e2\u06ec\u06dc\u06eb\u06e0\u06e7\u06dc\u06d7\u06ec\u06d9\u06ec\u06dc\u06e7\u06e0\u06e1\u06e4\u06df\u06db\u06e7\u06e5\u06df\u06dc";
                                 continue controllerCheck;
                              case -315549394:
                                 step = "\u06e6\u06d6\u06d8\u06d8\u06dc\u06d8\u06e7\u06df\u06d7\u06eb\u06e6\u06e1\u06d9\u06e8\u06df\u06e2\u06db\u06da\u06e8\u06d7\u06e6\u06e4\u06d9\u06e8\u06e6\u06e4\u06df\u06e8\u06e5\u06eb\u06e6";
                                 continue controllerCheck;
                              case 1945638641:
                                 branch = "\u06eb\u06d7\u06e8\u06d8\u06e1\u06e1\u06d7\u06e5\u06eb\u06e8\u06d8\u06e6\u06e0\u06d7\u06e0\u06df\u06e5\u06d8\u06db\u06e8\u06dc\u06d7\u06dc\u06e8\u06d8\u06d7\u06e2\u06e5\u06d8\u06da\u06df\u06e7\u06e6\u06dc\u06e4\u06e7\u06da\u06d9\u06ec\u06e0";
                                 continue;
                              default:
                                 continue;
                           }
                        }
                     }
                     // A hash that matches no label loops again with the string unchanged.
                     default:
                        continue;
                  }
               }
            }
            // Mirrors the controller block, but its decision rests on MainActivity.access$100 for
            // the stored activity instead of a null test.
            case -1643663690: {
               String step = "\u06e5\u06dc\u06e8\u06dc\u06d6\u06db\u06d6\u06e2\u06e8\u06d8\u06e4\u06e7\u06e8\u06d8\u06da\u06d7\u06e7\u06db\u06e4\u06e6\u06d8\u06db\u06d7\u06e6\u06df\u06e7\u06e6\u06eb\u06eb\u06dc\u06d8\u06da\u06e4\u06df\u06ec\u06df\u06da\u06dc\u06eb\u06d6\u06d8";
               activityCheck:
               while (true) {
                  switch (step.hashCode() ^ 0xd1fd8451) {
                     case -491485241:
                        state = "\u06d7\u06ec\u06dc\u06e5\u06e5\u06dc\u06d8\u06dc\u06e7\u06e8\u06d8\u06d6\u06e2\u06d8\u06da\u06d8\u06e5\u06df\u06e6\u06ec\u06d8\u06db\u06da\u06e6\u06e6\u06d8\u06e7\u06db\u06e1\u06d8\u06d7\u06df\u06e4\u06eb\u06d6\u06d8\u06db\u06e2\u06e0\u06dc\u06d8\u06e6\u06dc\u06db\u06e8\u06d8\u06da\u06dc\u06e1\u06e8\u06dc\u06e2\u06e8\u06e8\u06e8\u06eb\u06db\u06e1";
                        continue outer;
                     case 103766675:
                        step = "\u06d8\u06e0\u06ec\u06db\u06ec\u06db\u06d9\u06d7\u06d8\u06d8\u06d8\u06eb\u06e8\u06e0\u06dc\u06d8\u06d8\u06e7\u06e6\u06d9\u06dc\u06e4\u06d7\u06e6\u06ec\u06d6\u06d8\u06eb\u06dc\u06da\u06d9\u06da\u06e8\u06e5\u06da\u06e5\u06d8\u06e0\u06e5\u06df\u06e2\u06e6\u06e1\u06e8\u06df\u06d9";
                        continue;
                     case 405944798:
                        state = "\u06d8\u06e0\u06e5\u06e2\u06d8\u06e1\u06e5\u06e6\u06e0\u06db\u06dc\u06eb\u06e6\u06d8\u06e5\u06db\u06e7\u06e8\u06e7\u06e2\u06eb\u06eb\u06e7\u06db\u06e1\u06dc\u06d8\u06d8\u06df\u06e0\u06e8\u06e0\u06d8\u06d6\u06d8\u06e4\u06eb\u06dc\u06d8\u06ec\u06d6\u06e4\u06e6\u06ec\u06d8\u06d8";
                        continue outer;
                     case 1081531560: {
                        String branch = "\u06e7\u06da\u06e0\u06e7\u06da\u06d7\u06dc\u06df\u06d7\u06ec\u06da\u06da\u06da\u06e7\u06d7\u06e6\u06e4\u06e5\u06d8\u06eb\u06d9\u06e4\u06dc\u06eb\u06e7\u06e6\u06e0\u06e6\u06d6\u06d6\u06ec\u06d6\u06e1\u06dc\u06eb\u06e1\u06dc\u06e2\u06e4\u06da\u06e7\u06d6\u06d8";
                        while (true) {
                           switch (branch.hashCode() ^ 0xc270f3af) {
                              case -1033683109:
                                 // A true result and a false result pick different branch strings.
                                 // access$100 is called again every time this case is reached.
                                 branch = !MainActivity.access$100(this.activity)
                                       ? "\u06db\u06ec\u06e0\u06d7\u06da\u06db\u06e5\u06e4\u06d7\u06e0\u06e6\u06d8\u06e6\u06eb\u06e4\u06eb\u06da\u06e7\u06e2\u06db\u06e2\u06e2\u06eb\u06df\u06e4\u06d8\u06d8\u06db\u06e1\u06ec\u06e4\u06e0\u06e5\u06d6\u06e5"
                                       : "\u06e0\u06eb\u06d8\u06d8\u06e0\u06ec\u06e2\u06d8\u06d6\u06d6\u06d8\u06dc\u06e8\u06e1\u06d8\u06d6\u06e1\u06d8\u06d8\u06d7\u06e4\u06da\u06e8\u06ec\u06d8\u06d8\u06db\u06dc\u06ec\u06e5\u06d6\u06e1\u06dc\u06e1\u06e6\u06da\u06e7\u06ec\u06ec\u06e0\u06e4";
                                 continue;
                              case -607464702:
                                 branch = "\u06eb\u06e6\u06e6\u06d8\u06e6\u06e8\u06e6\u06d8\u06d9\u06d9\u06d8\u06d8\u06df\u06d7\u06eb\u06da\u06e8\u06d6\u06d8\u06da\u06e4\u06ec\u06e1\u06e0\u06d6\u06e4\u06e7\u06eb\u06e5\u06d6\u06e6\u06e2\u06d7\u06e8\u06df\u06dc\u06dc\u06d8\u06e8\u06df\u06e8\u06d6\u06e0\u06e6\u06d6\u06eb\u06da\u06ec\u06d9\u06df\u06d7\u06da\u06dc";
                                 continue;
                              case -431035562:
                                 step = "\u06e6\u06e6\u06e8\u06d8\u06da\u06e1\u06ec\u06d9\u06d7\u06e7\u06ec\u06e5\u06db\u06e8\u06da\u06d9\u06d9\u06e2\u06e8\u06e4\u06e0\u06dc\u06eb\u06ec\u06e4\u06e4\u06da\u06ec\u06d8\u06e0\u06e8\u06da\u06e7\u06e7\u06e2\u06e7\u06e4\u06e0\u06db\u06e6\u06e4\u06e5\u06e4\u06df\u06d8\u06e7\u06d8\u06d7\u06e4\u06d9\u06dc\u06ec\u06dc\u06d8\u06d8\u06d8\u06e0";
                                 continue activityCheck;
                              case 1112465626:
                                 step = "\u06e1\u06ec\u06ec\u06eb\u06d9\u06e7\u06e4\u06e8\u06e6\u06ec\u06e7\u06e6\u06df\u06db\u06d8\u06d8\u06e1\u06e6\u06e2\u06e1\u06db\u06da\u06e7\u06e6\u06e0\u06dc\u06e0\u06da\u06dc\u06e6\u06e4\u06d6\u06d6\u06e4\u06dc\u06df\u06d9\u06e4\u06e7\u06dc\u06d8\u06ec\u06d9\u06e5\u06d8";
                                 continue activityCheck;
                              default:
                                 continue;
                           }
                        }
                     }
                     default:
                        continue;
                  }
               }
            }
            // Calls reset on the controller as it stands at this point, then moves on to the next
            // state.
            case -1583907914:
               InsetsControllerHelper.reset(controller);
               state = "\u06d7\u06eb\u06e7\u06ec\u06da\u06d6\u06e0\u06db\u06dc\u06d8\u06df\u06da\u06e6\u06d8\u06d7\u06e8\u06e5\u06d8\u06d7\u06e5\u06e8\u06d8\u06e5\u06e2\u06e7\u06e5\u06e4\u06e5\u06d8\u06e4\u06e4\u06eb\u06e7\u06e2\u06dc\u06d9\u06e8\u06d8\u06e7\u06da\u06d9";
               continue;
            // Two different hash values share this exit. It is the only return in run.
            case -1388598463:
            case 1019018008:
               return;
            // Calls hide on the current controller and stores the next state string.
            case -1241686678:
               InsetsControllerHelper.hide(controller);
               state = "\u06ec\u06d8\u06e6\u06da\u06d7\u06e7\u06e7\u06d8\u06e6\u06d8\u06d8\u06e2\u06e1\u06ec\u06e8\u06e2\u06e6\u06ec\u06e8\u06d8\u06e2\u06e1\u06e0\u06e6\u06e2\u06df\u06e4\u06db\u06eb\u06e7\u06eb\u06e1\u06d7\u06e2\u06d6\u06d7\u06d6\u06e1";
               continue;
            // getAppearance is evaluated again each time this case runs, just before apply
            // receives its result.
            case -1155787070:
               InsetsControllerHelper.apply(controller, InsetsControllerHelper.getAppearance());
               state = "\u06db\u06d8\u06ec\u06e1\u06e7\u06ec\u06e0\u06e8\u06ec\u06e8\u06da\u06d9\u06d9\u06e0\u06e5\u06e4\u06e6\u06d7\u06d8\u06e2\u06df\u06e0\u06e5\u06d9\u06ec\u06e4\u06da\u06e2\u06e7\u06d9\u06e8\u06eb\u06e8\u06d8\u06db\u06eb\u06d9";
               continue;
            // Calls dismiss on the current controller. The next state string is the same one the
            // 1986950072 case stores, so both lead to the same following case.
            case -464749565:
               InsetsControllerHelper.dismiss(controller);
               state = "\u06d7\u06d9\u06db\u06eb\u06e7\u06e5\u06d8\u06e2\u06ec\u06e2\u06e8\u06d6\u06d6\u06e5\u06e7\u06e2\u06df\u06e6\u06d7\u06df\u06e4\u06eb\u06e6\u06df\u06e5\u06d8\u06e0\u06e6\u06db\u06e5\u06db\u06ec\u06e2\u06d6\u06d8\u06e2\u06e2\u06df\u06e7\u06d8\u06d7\u06df\u06db\u06d9\u06e5\u06e1\u06d6\u06d7\u06ec\u06ec";
               continue;
            // Does no work and only chains to another state.
            case -169418359:
               state = "\u06d9\u06eb\u06ec\u06eb\u06e8\u06d6\u06d8\u06d9\u06d6\u06d9\u06da\u06eb\u06e7\u06d6\u06e7\u06d8\u06e1\u06e4\u06e8\u06d8\u06d8\u06db\u06e1\u06df\u06e7\u06e1\u06d8\u06d7\u06e5\u06d8\u06df\u06e1\u06e6\u06d8";
               continue;
            // The only assignment to controller. Helper calls made after this point receive this
            // value.
            case 1739865642:
               controller = InsetsControllerHelper.getController(this.window);
               state = "\u06eb\u06df\u06e2\u06eb\u06db\u06db\u06db\u06e4\u06d7\u06e1\u06d9\u06e6\u06dc\u06d8\u06e8\u06d8\u06ec\u06d9\u06e0\u06e5\u06ec\u06db\u06db\u06dc\u06e8\u06d8\u06d6\u06d7\u06d8\u06d8\u06e7\u06e2\u06e1\u06d8\u06da\u06d8\u06da\u06dc\u06d8\u06db\u06e1\u06df\u06d8\u06da\u06df\u06d6\u06d8\u06eb\u06df\u06e4\u06e0\u06eb\u06e2\u06e1\u06eb\u06e8\u06ec\u06da\u06df";
               continue;
            // Does no work and only chains on. It stores the same string as the dismiss case.
            case 1986950072:
               state = "\u06d7\u06d9\u06db\u06eb\u06e7\u06e5\u06d8\u06e2\u06ec\u06e2\u06e8\u06d6\u06d6\u06e5\u06e7\u06e2\u06df\u06e6\u06d7\u06df\u06e4\u06eb\u06e6\u06df\u06e5\u06d8\u06e0\u06e6\u06db\u06e5\u06db\u06ec\u06e2\u06d6\u06d8\u06e2\u06e2\u06df\u06e7\u06d8\u06d7\u06df\u06db\u06d9\u06e5\u06e1\u06d6\u06d7\u06ec\u06ec";
               continue;
            default:
               continue;
         }
      }
   }
}
