/*
 * Relays chapter download HTTP events to a ChapterDownloadTask2: event 0 calls onError on the
 * reporting thread, event 7 posts a ChapterAppendTask2 wrapping this listener to the application's
 * handler, and other events are ignored.
 */
package unnamed;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class CompletionListener implements HttpEventListener {
   public final DownloadTasks.ChapterDownloadTask2 callback;

   public CompletionListener(DownloadTasks.ChapterDownloadTask2 callback) {
      this.callback = callback;
   }

   @Override
   public void onHttpEvent(HttpRequest request, int event, Object data) {
      switch(event) {
      case 0:
         this.callback.onError();
         break;
      case 7:
         IreaderApplication.getInstance().getHandler().post(new ChapterAppendTask2(this));
         break;
      default:
         break;
      }

   }
}
