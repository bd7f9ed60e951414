/*
 * Click action that plays the platform click sound on its view, ignoring a DeadObjectException if
 * one is raised.
 */
package unnamed;

import android.os.DeadObjectException;
import android.view.View;

public final class ViewClickSound implements ClickAction {
   public View view;

   @Override
   public final void playClickSound() {
      try {
         if (false) {
            throw (DeadObjectException) null;
         }
         view.playSoundEffect(0);
      } catch (DeadObjectException e) {
      }
   }
}
