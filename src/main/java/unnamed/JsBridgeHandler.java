/*
 * Carries out several actions that web pages request through a JS bridge, each reading its
 * arguments from a JSONObject. They cover launching a listening app or loading its download page,
 * and sending an SMS command for phone binding or auto-registration while a progress dialog is
 * shown. They also open the login screen at the bind-phone step, log in with page-supplied data,
 * and fetch user info for a logged-in account. A missing JSON key makes getString or getInt throw,
 * which the try blocks turn into a toast, a log line or a false return. The SMS and user-info
 * paths hand this handler to the callback objects that receive their results.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.LoginStep;
import com.torbedor.iReader.account.UserInfoFetcher;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SmsCommandSender;
import com.torbedor.iReader.tools.ActivityUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

/**
 * 部分JSBridge功能实现
 */
public class JsBridgeHandler {

    /**
     * <p/>
     * 启动听书应用，未安装时打开下载页
     */
    public static final void launchListening(final Activity activity, final WebView webView, final JSONObject messageJsonData) {
        try {
            // A missing key among these four throws JSONException, so nothing is launched and only
            // the failure toast appears.
            int minVersion = messageJsonData.getInt("minVersion");
            String packgetName = messageJsonData.getString("packageName");
            String downloadUrl = messageJsonData.getString("downloadUrl");
            String data = messageJsonData.getString("data");

            boolean tg = ActivityUtil.isAppInstalled(activity, packgetName, minVersion);
            ArrayMap<String, String> map = new ArrayMap<String, String>();
            // The install check is reported as tg "1" or "0" in the go_listening event before the
            // branch is chosen.
            map.put("tg", tg ? "1" : "0");
            BEvent.event("go_listening", map);
            if (tg) {
                ActivityUtil.launchApp(activity, packgetName, data);
            } else {
                // WebView must be driven from the UI thread, so the download page load is posted
                // there rather than run in place.
                activity.runOnUiThread(new LoadUrlRunnable(webView, downloadUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast("启动听书失败");
        }
    }

    public boolean bindPhone(final JSONObject messageJsonData) {
        try {
            String TailNo = messageJsonData.getString("TailNo");
            String Command = messageJsonData.getString("Command");
            String ResultUrl = messageJsonData.getString("ResultUrl");
            // Send is called before the progress dialog is shown; ResultUrl is handed to the
            // sender together with callback objects built around this handler.
            SmsCommandSender.send(TailNo, Command, new BindPhoneCallback(this), ResultUrl, new HideProgressTask(this));
            APP.showProgressDialog(APP.getString(R.string.app_bind_phone_num), new AppCancelListener(this), null);
            return true;
        } catch (Exception e) {
            // A missing key throws before send and before the dialog, so neither happens and false
            // is returned.
            LOG.E("json", "onBindPhone");
            return false;
        }
    }

    public boolean autoRegister(final JSONObject messageJsonData) {
        try {
            String TailNo = messageJsonData.getString("TailNo");
            String Command = messageJsonData.getString("Command");
            String RedirectUrl = messageJsonData.getString("RedirectUrl");
            String CheckUrl = messageJsonData.getString("CheckUrl");
            // CheckUrl and RedirectUrl are joined into one argument, for example "a" and "b"
            // become "a|b"; unlike bindPhone, null is passed as the last argument.
            SmsCommandSender.send(TailNo, Command, new AppMessageSender(this), CheckUrl + "|" + RedirectUrl, null);
            APP.showProgressDialog(APP.getString(R.string.app_auto_register), new CancelCallback2(this), null);
            return true;
        } catch (Exception e) {
            // Failures return false here without any log line.
            return false;
        }
    }

    public void launchBindPhone(Activity activity, JSONObject data) {
        LoginEntrySource source = LoginEntrySource.JSBindPhone;
        LoginStep step = LoginStep.BIND_PHONE;
        Intent in = new Intent(activity, LoginActivity.class);
        // The extras carry the entry source JSBindPhone and the step BIND_PHONE; the JSON is added
        // as its string form only when data is non-null.
        in.putExtra("LauncherBy", source);
        in.putExtra("LauncherFor", step);
        if (data != null) {
            in.putExtra("data", data.toString());
        }
        activity.startActivityForResult(in, 28672);
        // Sets the enter and exit animations for the transition, after the activity has been
        // started.
        Util.overridePendingTransition(activity, R.anim.push_bottom_in, R.anim.options_panel_out);
    }


    public void login(JSONObject data) {
        String requestData = "";
        // Only a null object leaves requestData empty; an empty JSONObject still prints as "{}"
        // and goes on to loginWithData.
        if (data != null && !data.toString().equals("")) {
            requestData = data.toString();
        }
        if (!StringUtils2.isEmpty(requestData)) {
            Account.getInstance().loginWithData(requestData, false);
        }
    }

    public void checkLoginAndRun(final Activity activity, final JSONObject data) {

        // Both checks must pass; a stored login that is not valid is treated like no login and
        // only shows the please-login toast.
        if (Account.getInstance().hasLoggedIn() && Account.getInstance().isLoginValid()) {
            //已登录
            UserInfoFetcher fetcher = new UserInfoFetcher();
            // The activity and the original page data go to the callback that receives the
            // user-info result.
            fetcher.setListener(new ChangePwdLoginCallback(this, activity, data));
            fetcher.requestUserInfo();
        } else {
            //未登录
            APP.showToast(R.string.please_login);
        }

    }

}
