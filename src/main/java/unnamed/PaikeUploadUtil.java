/*
 * Helpers for an upload flow: random delay values and error reporting. showUploadError shows the
 * error's tip as a toast on the caller's thread, then reports an upload_error event from a
 * background thread.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.paikeupload.data.PaikeErrorCode;

import java.util.HashMap;
import java.util.Random;

public class PaikeUploadUtil {
    public static int randomDelayLong() {
        // nextInt(11) yields 0 to 10, so the result is 40 to 50 inclusive; the short variant below
        // gives 5 to 15.
        return 40 + new Random().nextInt(11);
    }

    public static int randomDelayShort() {
        return 5 + new Random().nextInt(11);
    }

    public static void showUploadError(final PaikeErrorCode errorCode) {
        if (errorCode == null) return;
        ToastUtil.showEditInfoToast(errorCode.getTips());

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                // The account is read when the background task runs. The value joins user id and
                // code with no separator, for example userid=42code=7.
                map.put("errcode", "userid=" + UserDataStore.getInstance().getAccount().userId + "code=" + errorCode.getCode());
                AnalyticsReporter.reportEventWithParams((Context) null, "upload_error", map);
            }
        });
    }
}
