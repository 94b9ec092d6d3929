/*
 * Builds a POST API task that logs splash-interest data. The constructor fills one JSON body with
 * account, network, build and channel fields through initRequest, then nests the caller's data
 * under "data". writeBody gzips that JSON as the request body. parseResponse turns the reply into
 * a CoinItem for getCoinItem, and onBeforeRetry records the request as a pending operation when
 * enabledFlag is set.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.data.CoinItem;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class SplashInterestLogTask extends BaseApiTask {

    /**
     * Stays CoinItem.EMPTY_ITEM until parseResponse runs.
     */
    public CoinItem coinItem = CoinItem.EMPTY_ITEM;
    public JSONObject requestJson = new JSONObject();

    public SplashInterestLogTask(JSONObject data, TaskCallback callback) {
        super(callback);
        initRequest();
        // A JSON failure is logged, not thrown, so the task is still created without the data
        // field.
        try {
            requestJson.put("data", data);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    @Override
    public void onBeforeRetry() {
        if (enabledFlag) {
            HipuDBUtil.replacePendingOperation(apiUrlBuilder.getUrl(),
                    apiUrlBuilder.buildFullUrl(), null, true);
        }
    }

    @Override
    public void parseResponse(JSONObject jobj) {
        String status = "status" + jobj.optString("status");
        String code = "code" + jobj.optInt("code");
        coinItem = CoinItem.fromJSON(jobj);
    }

    public CoinItem getCoinItem() {
        return coinItem;
    }

    public final String formatNow() {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats clock time at UTC+8, so 02:00 UTC comes out as 10:00:00; a fresh
        // SimpleDateFormat per call avoids sharing a formatter that is not thread-safe.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return mDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public final void initRequest() {
        apiUrlBuilder = new ApiRequest("proxy/splash-interest-log-new");
        taskName = "splash-interest-log-new";
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // All puts share one try, so an exception skips every field after the failing one.
        try {
            requestJson.put("appid", "YOUR_APP_ID");
            requestJson.put("userid", String.valueOf(account.userId));
            requestJson.put("task", "realtimelog");
            requestJson.put("net", ConnectivityUtil.getNetworkType());
            requestJson.put("bundle_version", ChannelUtils.getBuildInfo());
            String distribution = ChannelUtils.getChannelName();
            // An empty or null channel name falls back to "newsapp".
            if (TextUtils.isEmpty(distribution)) {
                distribution = "newsapp";
            }
            requestJson.put("distribution", distribution);
            requestJson.put("client_type", "app");
            requestJson.put("version", "");
            requestJson.put("platform", String.valueOf(1));
            requestJson.put("date", formatNow());
            requestJson.put("is_super_account", 0);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    @Override
    public int writeBody(OutputStream os) throws TaskExecuteException {
        // getBytes uses the platform default charset.
        byte[] src = requestJson.toString().getBytes();
        return writeGzipBody(os, src);
    }
}
