/*
 * Recycles Glide resources on the main thread without re-entering recycle(). A flag marks a
 * recycle in progress, and any resource handed in meanwhile is queued to a main-looper Handler
 * whose callback recycles it later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bumptech.glide.load.engine.Resource;

public class ResourceRecycler {

   public final Handler handler;
   public boolean recycling;


   public ResourceRecycler() {
      this.handler = new Handler(Looper.getMainLooper(), new ResourceRecycler.RecycleHandlerCallback());
   }

   public void recycleResource(Resource<?> resource) {
      BitmapUtil2.checkThread();
      // A resource released while another is being recycled is posted instead of recycled re-entrantly.
      if(this.recycling) {
         this.handler.obtainMessage(1, resource).sendToTarget();
      } else {
         this.recycling = true;
         resource.recycle();
         this.recycling = false;
      }
   }

   public static final class RecycleHandlerCallback implements Handler.Callback {

      @Override
      public boolean handleMessage(Message message) {
         // Only message code 1 is handled; returning false for other codes lets the Handler fall
         // back to its own handleMessage.
         boolean handled;
         if(message.what == 1) {
            ((Resource)message.obj).recycle();
            handled = true;
         } else {
            handled = false;
         }

         return handled;
      }
   }
}
