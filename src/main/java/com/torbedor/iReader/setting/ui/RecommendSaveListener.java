/*
 * Handles the reply to a request that changes the recommend status. Only action 5 with a non-null
 * response is read. The JSON code decides the outcome: non-zero shows the server's msg as a toast,
 * and 0 stores the requested status under sp_bkshelf_recommend.
 */
package com.torbedor.iReader.setting.ui;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

public class RecommendSaveListener implements HttpEventListener {
    public final FragmentSettingDefault fragment;
    /**
     * The status to persist if the server accepts the change; it is fixed when the listener is
     * created for the request.
     */
    public final int status;

    public RecommendSaveListener(FragmentSettingDefault fragment, int status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int action, Object response) {
        switch (action) {
            case 5:
                if (response != null) {
                    String json = (String) response;
                    try {
                        JSONObject obj = new JSONObject(json);
                        int code = obj.getInt("code");
                        // For example, {"code":3,"msg":"busy"} shows busy and leaves the stored
                        // value unchanged, an empty msg shows nothing, and {"code":0} stores
                        // status.
                        if (code != 0) {
                            String errMsg = obj.optString("msg");
                            if (!TextUtils.isEmpty(errMsg)) {
                                APP.showToast(errMsg);
                            }
                        } else {
                            SPHelper.getInstance().setInt("sp_bkshelf_recommend", status);
                        }
                    } catch (Exception e) {
                        LOG.e(e);
                    }

                }
                break;
        }
    }
}
