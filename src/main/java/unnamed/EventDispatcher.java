/*
 * Turns integer result codes into tasks that it posts through the IreaderApplication instance.
 * Code 0 posts an InitRunnable. Code 5 posts an ImageInsertTask that carries the event object.
 * Codes 1 to 4 and any unlisted code cause no action.
 */
package unnamed;

import com.torbedor.iReader.app.IreaderApplication;

public class EventDispatcher implements ResultListener7 {
   public final EditorImageSpan delegate;

   public EventDispatcher(EditorImageSpan delegate) {
      this.delegate = delegate;
   }

   @Override
   public void onResult(int event, Object eventObj) {
      switch(event) {
         case 0:
            IreaderApplication.getInstance().post(new InitRunnable(this));
            break;
         case 1:
            break;
         case 2:
         case 3:
         case 4:
            break;
         case 5:
            IreaderApplication.getInstance().post(new ImageInsertTask(this, eventObj));
            break;
      }

   }
}
