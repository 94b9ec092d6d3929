/*
 * Reads and writes the user's author_notice privacy setting over HTTP and keeps the latest value
 * in authorNotice. Each request goes through PluginRely.getUrlString with a listener object that
 * receives this presenter. The two apply methods parse the raw response strings and return whether
 * the response was accepted.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私设置(author_notice)的获取以及写入操作
 */

public class PrivacyPresenter {
    public final String privacyUrl = PluginRely.URL_BASE_PHP + "/zyuc/api/homepage/home/privacy?";
    public final String setPrivacyUrl = PluginRely.URL_BASE_PHP + "/zyuc/api/homepage/home/setprivacy?";
    public PrivacyView view;
    public String authorNotice = "0"; // 默认

    public PrivacyPresenter(PrivacyView view) {
        this.view = view;
    }

    /**
     * The view itself must be non-null. The method returns false when getView() or its activity is
     * null.
     */
    public final boolean checkViewAttached() {
        return view.getView() != null && view.getView().getActivity() != null;
    }

    public void requestPrivacy() {
        Map<String, String> p = new HashMap<String, String>();
        // Both requests send the user name plus the sign parameters, then run through buildQuery
        // and the shared URL parameters.
        p.put("usr", PluginRely.getUserName());
        PluginRely.addSignParam(p);

        PluginRely.getUrlString(true, PluginRely.appendURLParam(privacyUrl + UrlParams.buildQuery(p, "usr")),
                new PluginHttpEventListener(this), null);
    }

    public final boolean applyPrivacyResponse(Object response) {
        // Anything other than a non-empty String is rejected without touching authorNotice.
        if (response == null || !(response instanceof String) || TextUtils.isEmpty((String)response)) {
            return false;
        }

        try {
            JSONObject json = new JSONObject((String) response);
            int code = json.optInt("code");
            JSONObject body = json.optJSONObject("body");
            // Only code 0 counts as success. A success without a body still returns true and keeps
            // the old value. A body without author_notice sets the value to the empty string,
            // because optString returns "" for a missing key.
            if (code == 0) {
                if (body != null) {
                    String notice = body.optString("author_notice");
                    authorNotice = notice;
                }
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            LOG.e(e);
            return false;
        }
    }

    public void setPrivacy(int kinds, String optioin) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("usr", PluginRely.getUserName());
        PluginRely.addSignParam(p);
        p.put("kinds", "" + kinds);
        p.put("status", optioin);

        PluginRely.getUrlString(true, PluginRely.appendURLParam(setPrivacyUrl + UrlParams.buildQuery(p, "usr")),
                new SetPrivacyListener(this), null);
    }

    public final boolean applySetPrivacyResponse(Object response) {
        if (response == null || !(response instanceof String) || TextUtils.isEmpty((String)response)) {
            return false;
        }

        try {
            JSONObject json = new JSONObject((String) response);
            // No code is checked here: any response with a body is accepted, and only a missing
            // body fails.
            JSONObject body = json.optJSONObject("body");
            if (body != null) {
                String optionStatus = body.optString("author_notice");
                // Maps the reply to "1" or "0". Both "open" and an empty or missing value give
                // "1", and any other text, such as "close", gives "0".
                if (StringUtil.isEmptyNull(optionStatus)) {
                    this.authorNotice = "1";
                } else {
                    if (optionStatus.equals("open")) {
                        this.authorNotice = "1";
                    } else {
                        this.authorNotice = "0";
                    }
                }

                return true;
            }
            return false;
        } catch (JSONException e) {
            LOG.e(e);
            return false;
        }
    }
}
