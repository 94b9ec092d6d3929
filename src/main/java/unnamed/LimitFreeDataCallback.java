/*
 * Handles the HTTP events of a limit-free data request owned by a FreeLimitManager. Event 0 logs
 * the error and finishes. Event 5 parses the JSON response and records qualifying bid values, with
 * their discount end times, in the manager's limits map. Event 10 passes data to
 * Util.setServerTimeFromHeader. Callback2 is optional, and every notification is skipped when it
 * is null.
 */
package unnamed;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitFreeDataCallback implements HttpEventListener {
    public final FreeLimitManager manager;
    public final FreeLimitManager.Callback2 callback;

    public LimitFreeDataCallback(FreeLimitManager owner, FreeLimitManager.Callback2 callback) {
        this.manager = owner;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int event, Object data) {
        switch (event) {
            case 0:
                LOG.e("requestLimitFreeData EVENT_ON_ERROR data:" + data);
                if (this.callback != null) {
                    this.callback.onFinish();
                }
                break;
            case 5:
                LOG.e("requestLimitFreeData data:" + data);

                try {
                    // data is cast to String. A non-String payload throws ClassCastException,
                    // which the catch below only logs, so no callback fires for it.
                    JSONObject response = new JSONObject((String) data);
                    if (response.optInt("code", -1) == 0) {
                        if (this.callback != null) {
                            this.callback.onSuccess();
                        }
                        JSONObject body = response.optJSONObject("body");
                        boolean isVipUser = body.optJSONObject("userInfo") != null && body.optJSONObject("userInfo").optInt("is_vip_user") == 1;
                        JSONArray list = body.optJSONArray("list");
                        // A missing list is treated as empty.
                        int length = list == null ? 0 : list.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject item = list.optJSONObject(index);
                            // An item is kept when is_free is 1 and discount_end_time is positive,
                            // unless the user is a VIP and the item's is_vip_book is non-zero. For
                            // example, is_free 1, end time 500 and is_vip_book 1 is stored for a
                            // non-VIP user but skipped for a VIP.
                            if (item != null && ((item.optInt("is_free") == 1 && item.optLong("discount_end_time") > 0) & !(isVipUser && item.optInt("is_vip_book") != 0))) {
                                FreeLimitManager.getLimits(this.manager).put(item.optString("bid"), item.optLong("discount_end_time"));
                            }
                        }
                        if (this.callback != null) {
                            this.callback.onError();
                        }
                    } else if (this.callback != null) {
                        this.callback.onFinish();
                    }
                } catch (Exception e) {
                    LOG.E("log", e.getMessage());
                }
                break;

            case 10:
                Util.setServerTimeFromHeader(data);
                break;
        }
    }
}
