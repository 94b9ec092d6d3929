/*
 * Translates HTTP request events for a play-record task. State 5 passes the response text and the
 * stored PlayRecord to PlayRecordManager.RecordTask.onResponse. State 0 reports a failure to the
 * owning task with the record's title and shows a network-error toast. All other states are
 * ignored.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.TipMessages;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * 网络请求事件回调
 */
public class HttpEventHandler implements HttpEventListener {

    public final PlayRecord callback;
    public final PlayRecordManager.RecordTask owner;

    public HttpEventHandler(PlayRecordManager.RecordTask owner, PlayRecord callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int state, Object obj) {

        switch (state) {

            // 请求完成
            case 5: {
                // obj is cast to String, so a completed event must carry the response body as
                // text.
                PlayRecordManager.RecordTask.onResponse(owner, (String) obj, callback);
                break;
            }

            // 请求出错
            case 0: {
                owner.onFailure(callback.title);
                APP.hideProgressDialog();
                APP.showToast(TipMessages.networkError);
                break;
            }

        }
    }

}
