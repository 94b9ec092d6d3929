/*
 * Applies a fetched recommend status on the UI thread. A reply with code 0 and a body status other
 * than -1 sets the switch, saves the status under sp_bkshelf_recommend and marks the fragment as
 * synced. If the fragment is still not synced after that, the local status is shown instead, and
 * then the pending request is finished.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

public class RecommendStatusRunnable implements Runnable {

    public final DefaultHttpListener listener;
    public final Object response;

    public RecommendStatusRunnable(DefaultHttpListener listener, Object response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        if (response != null) {
            String json = (String) response;
            try {
                JSONObject obj = new JSONObject(json);
                int code = obj.getInt("code");
                if (code == 0) {
                    JSONObject body = obj.optJSONObject("body");
                    // For {"code":0,"body":{"status":1}} the switch is checked and 1 is stored. A
                    // missing status yields -1 and changes nothing. A missing body leaves body
                    // null, and the exception that follows is logged below.
                    int status = body.optInt("status", -1);
                    if (status != -1) {
                        listener.fragment.recommendSwitch.setChecked(status == 1);
                        SPHelper.getInstance().setInt("sp_bkshelf_recommend", status);
                        FragmentSettingDefault.setRecommendStatusSynced(listener.fragment, true);
                    }
                }
            } catch (Exception e) {
                LOG.e(e);
            }

        }
        // This fallback covers a null response, a non-zero code, a missing status and a parse
        // failure alike.
        if (!FragmentSettingDefault.isRecommendStatusSynced(listener.fragment)) {
            FragmentSettingDefault.showLocalRecommendStatus(listener.fragment);
        }
        FragmentSettingDefault.finishRecommendStatusRequest(listener.fragment);
    }
}
