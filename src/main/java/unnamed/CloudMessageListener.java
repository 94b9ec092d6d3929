/*
 * Handles the HTTP callback for a cloud bookshelf group request. When the event code is 5, the
 * body is a string and its JSON field "mes" is true, it posts message 920016 carrying the group to
 * the presenter's view handler.
 */
package unnamed;

import android.os.Message;

import com.torbedor.iReader.cloud3.vo.CloudBookGroup;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

// 云书架 网络 回调
public class CloudMessageListener implements HttpEventListener {
    public final CloudBookGroup cloudVo;
    public final com.torbedor.iReader.ui.presenter.AlbumPresenter presenter;
    public CloudMessageListener(CloudBookManager CloudBookManager,CloudBookGroup cloudBookGroup, com.torbedor.iReader.ui.presenter.AlbumPresenter presenter) {
        this.cloudVo = cloudBookGroup;
        this.presenter = presenter;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int i, Object rawObj) {
        // Any other event code, or a null or non-string body, is ignored.
        if (i == 5 && rawObj != null && rawObj instanceof String) {
            // A body that fails to parse, or a failure while reaching the handler, lands in the
            // empty catch, so no message is sent.
            try {
                String obj = (String) rawObj;
                if (new JSONObject(obj).optBoolean("mes")) {
                    // Message.obtain takes a message from the pool instead of allocating a new
                    // one.
                    Message msg = Message.obtain();
                    msg.what = 920016;
                    msg.obj = cloudVo;
                    presenter.getView().getHandler().sendMessage(msg);
                }
            } catch (Exception e) {
            }
        }
    }
}
