package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

/**
 * Hears the chapter-read request of a {@link BookContentLoader}: a reply with code 0 has its body
 * parsed into an order result and handed to the loader's callback; an error, another code or a
 * body that can't be parsed reaches the callback as onFailed. Callbacks run on the main thread.
 */
public class ReadResponseListener implements HttpEventListener {

    public final BookContentLoader loader;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ReadResponseListener(BookContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onHttpEvent(HttpRequest task, int event, Object data) {
        if (event == 0) {
            deliver(null);
        } else if (event == 5) {
            BookReadBean.OrderResult2 result = null;
            try {
                JSONObject reply = new JSONObject(String.valueOf(data));
                JSONObject body = reply.optJSONObject("body");
                if (reply.optInt("code", -1) == 0 && body != null) {
                    result = loader.parseBody(body.toString());
                }
            } catch (Exception e) {
                LOG.e(e);
            }
            deliver(result);
        }
    }

    private void deliver(final BookReadBean.OrderResult2 result) {
        final BookContentLoader.ContentCallback callback = loader.callback;
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed();
                }
            }
        });
    }
}
