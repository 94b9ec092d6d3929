package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

import org.json.JSONObject;

/**
 * Small reader helpers that the screens call without an instance: a toast of a text, and the
 * system-init request (Sys.Init) that the home, the shelf and every reader fragment send 800 ms
 * after they come to the front. One init request is in flight at a time; an answer whose code
 * is not 0 is logged.
 */
public final class ToastUtil3 {

    private static boolean sRequesting;

    private ToastUtil3() {
    }

    /** Shows the text as a short toast (on the main thread). */
    public static void show(String text) {
        APP.showToast(text);
    }

    /** Sends the system-init request to the url (with the reader's common parameters). */
    public static void request(String url) {
        synchronized (ToastUtil3.class) {
            if (sRequesting) {
                return;
            }
            sRequesting = true;
        }
        NetRequest netRequest = new NetRequest();
        netRequest.setListener(new HttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int event, Object data) {
                if (event != 0 && event != 5) {
                    return;
                }
                synchronized (ToastUtil3.class) {
                    sRequesting = false;
                }
                if (event == 5) {
                    try {
                        JSONObject answer = new JSONObject(String.valueOf(data));
                        if (answer.optInt("code", -1) != 0) {
                            LOG.E("SysInit", "code " + answer.optInt("code", -1) + " " + answer.optString("msg"));
                        }
                    } catch (Exception e) {
                        LOG.e(e);
                    }
                }
            }
        });
        netRequest.get3(URL.appendURLParam(url));
    }
}
