/*
 * Button handler for the dialog that asks whether to open a link in an outside app. The left
 * button only closes the dialog. The right button tries to launch the URL and shows a toast naming
 * the app when nothing handles it. It then reports an H5OpenApp event with the outcome and closes
 * the dialog.
 */
package com.wellatro.news.ui;

import android.app.Dialog;
import android.content.Context;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.util.SchemeUtil;

import java.util.HashMap;

import unnamed.AnalyticsReporter;
import unnamed.ToastUtil;

public class ThirdPartyOpenCallback implements SimpleDialog.ButtonClickListener {

    public final YdWebViewClient client;
    public final String url;
    public final String appName;

    public ThirdPartyOpenCallback(YdWebViewClient client, String url, String appName) {
        this.client = client;
        this.url = url;
        this.appName = appName;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        HashMap<String, String> data = new HashMap<>();
        boolean isLaunched = SchemeUtil.openUrlIfResolvable(client.fragment.getContext(), url);
        // For example, a false result from openUrlIfResolvable gives h5_app_install_no and also
        // shows the toast.
        String status = isLaunched ? "h5_app_install_yes" : "h5_app_install_no";
        if (!isLaunched) {
            ToastUtil.showToastIfNotEmpty("抱歉，" + appName + "客户端打开失败", false);
        }
        data.put("status", status);
        data.put("btn", "ok");
        // Dismissing comes last, so the dismiss listener resumes the WebView timers only after the
        // launch attempt.
        AnalyticsReporter.reportEventWithParams((Context) null, "H5OpenApp", data);
        dialog.dismiss();
    }
}
