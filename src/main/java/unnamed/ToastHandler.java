/*
 * Lazily created singleton that answers topic requests keyed "toast" by showing a message and
 * returning a success result; any other key gets null rather than an observable.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import io.reactivex.Observable;

public class ToastHandler implements TopicApi {

    public volatile static ToastHandler instance = null;

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static ToastHandler getInstance() {
        if (instance == null) {
            synchronized (ToastHandler.class) {
                if (instance == null) {
                    instance = new ToastHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(JsonBundle jsonBundle) {
        if (TextUtils.equals(jsonBundle.key, "toast")) {
            return showToast(jsonBundle);
        }
        return null;
    }

    public final Observable<ApiResponse3> showToast(JsonBundle jsonBundle) {
        // type is read from extras, while position and content are read from data; the defaults
        // are system and center.
        String type = jsonBundle.extras.optString("type", "system");
        String position = jsonBundle.data.optString("position", "center");
        String content = jsonBundle.data.optString("content");
        if (content == null) {
            return Observable.just(ApiErrorResults.successResult);
        }

        if (TextUtils.equals(type, "system")) {
            Toast toast = Toast.makeText(ContextHolder4.getContext(), content, Toast.LENGTH_SHORT);
            // Any position other than bottom or top, unknown values included, falls back to
            // center, with zero offsets.
            int gravity = Gravity.CENTER;
            if (TextUtils.equals(position, "bottom")) {
                gravity = Gravity.BOTTOM;
            } else if (TextUtils.equals(position, "top")) {
                gravity = Gravity.TOP;
            }
            toast.setGravity(gravity, 0, 0);
            toast.show();
        } else {
            // Every type other than system ends up here, with success defaulting to true.
            ToastUtil.showToastIfNotEmpty(content, jsonBundle.data.optBoolean("success", true));
        }
        // Both branches report success; this method emits no failure result.
        return Observable.just(ApiErrorResults.successResult);
    }
}
