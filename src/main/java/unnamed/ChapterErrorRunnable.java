/*
 * Reports a failed chapter request to the ChapterLoader's listener when run, choosing the error
 * type from the network state.
 */
package unnamed;

import android.accounts.NetworkErrorException;

import com.torbedor.iReader.plugin.PluginRely;

 public class ChapterErrorRunnable implements Runnable {
    public final ChapterLoader request;

    @Override
    public void run() {
        // With no listener nothing is reported. A getNetType() result of -1 yields a
        // NetworkErrorException; any other value yields a plain Exception.
        if (request.listener != null) {
            if (PluginRely.getNetType() == -1) {
                request.listener.onError(new NetworkErrorException("请检查网络连接是否正常"));
            } else {
                request.listener.onError(new Exception("章节请求错误"));
            }
        }
    }

     public ChapterErrorRunnable(ChapterLoader request) {
        this.request = request;
    }
}
