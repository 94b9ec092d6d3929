/*
 * Reports a failed album-info request to the request's listener, and picks the exception type from
 * the current network state.
 */
package unnamed;

import android.accounts.NetworkErrorException;

import com.torbedor.iReader.plugin.PluginRely;

public class AlbumInfoErrorTask implements Runnable {
   public final AlbumInfoRequest loader;

   public AlbumInfoErrorTask(AlbumInfoRequest loader) {
      this.loader = loader;
   }

   @Override
   public void run() {
      // Without a listener the task does nothing.
      if (loader.listener != null) {
         // A getNetType() of -1 gives a NetworkErrorException. Any other value gives a plain
         // Exception. Each carries its own fixed message.
         if (PluginRely.getNetType() == -1) {
            loader.listener.onError(
               new NetworkErrorException(
                  "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38"));
         } else {
            loader.listener.onError(
               new Exception("\u4e13\u8f91\u4fe1\u606f\u8bf7\u6c42\u9519\u8bef"));
         }
      }
   }
}
