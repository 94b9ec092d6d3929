package com.wellatro.news.api.deepshare;

import android.net.Uri;
import android.os.Build;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.BaseApiTask;
import unnamed.ChannelUtils;
import unnamed.DeviceInfoUtil2;
import unnamed.TaskCallback;

/**
 * Asks the deep-share service whether this fresh install matches a deep link the user tapped
 * before installing (the service matches on the device's description). A match answers with the
 * "deep_message" object, which DeepLinkManager opens; the whole answer is reported as the open.
 */
public class DeepShareMatchApi extends BaseApiTask {

    public final String matchUrl;
    public boolean matched;
    public JSONObject reportJson;
    public String deepLinkInfo;

    public DeepShareMatchApi(String matchUrl, TaskCallback callback) {
        super(callback);
        this.matchUrl = matchUrl;
        apiUrlBuilder = new ApiRequest(matchUrl);
        taskName = "deepshare-match";
    }

    /** Puts the device's description into the match URL; call before dispatch. */
    public void prepare() {
        Uri url = Uri.parse(matchUrl).buildUpon()
                .appendQueryParameter("os", "android")
                .appendQueryParameter("os_version", Build.VERSION.RELEASE)
                .appendQueryParameter("brand", Build.BRAND)
                .appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("screen", DeviceInfoUtil2.getScreenInfo())
                .appendQueryParameter("distribution", ChannelUtils.getMetaChannel())
                .build();
        apiUrlBuilder.setSignedUrl(url.toString());
    }

    /** The service has no result code of the app's API; an answer without one is a success. */
    @Override
    public int getRetCode(JSONObject resp) {
        return resp.optInt("code", 0);
    }

    @Override
    public void parseResponse(JSONObject json) {
        reportJson = json;
        JSONObject deepMessage = json == null ? null : json.optJSONObject("deep_message");
        matched = deepMessage != null;
        deepLinkInfo = deepMessage == null ? null : deepMessage.toString();
    }

    public boolean isMatched() {
        return matched;
    }

    /** The whole answer, or an empty object when there was none. */
    public JSONObject getReportJson() {
        return reportJson == null ? new JSONObject() : reportJson;
    }

    public String getDeepLinkInfo() {
        return deepLinkInfo;
    }
}
