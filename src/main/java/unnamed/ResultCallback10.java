/*
 * Success and error callbacks for a PayOrderTask, and each call passes back the task itself.
 */
package unnamed;

import android.support.annotation.Nullable;

import org.json.JSONObject;

public interface ResultCallback10<T extends PayOrderTask> {

    void onSuccess(T task, JSONObject resultBody);

    void onError(T task, int code, @Nullable String message);

}
