/*
 * Handles taps on a download-manager app item. While the item's status is not 4, a tap toggles its
 * download through FileDownloadManager and logs a continue or suspend event. At status 4 a tap
 * opens the installed app, installs the APK, or restarts the download when the APK file is
 * invalid. Each branch logs a BEvent analytics event with the app name and a fixed pos label
 * before it acts, and the holder supplies both the download info and the hosting activity.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.tools.ActivityUtil;

public class AppDownloadClickListener implements View.OnClickListener {
    /**
     * Row whose download info is read again on every tap, so the listener acts on whatever item
     * the holder carries at click time.
     */
    public final ActivityDownload.DownloadItemHolder holder;

    public AppDownloadClickListener(ActivityDownload.DownloadItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ActivityDownload.DownloadItemHolder.getDownloadInfo(this.holder).mDownloadInfo.status != 4) {
            // Status 1 maps to suspend_down_app and every other non-4 status maps to
            // continue_down_app; the same changeStatus call follows in both cases.
            String eventName = ActivityDownload.DownloadItemHolder.getDownloadInfo(this.holder).mDownloadInfo.status != 1 ? "continue_down_app" : "suspend_down_app";
            FileDownloadManager.getInstance().changeStatus(ActivityDownload.DownloadItemHolder.getDownloadInfo(this.holder).mDownloadInfo.filePath);
            ArrayMap<String, String> map = new ArrayMap<String, String>();
            map.put("app_name", ActivityDownload.DownloadItemHolder.getDownloadInfo(this.holder).name);
            map.put("pos", "下载管理/游戏中心");
            BEvent.event(eventName, map);
            return;
        } else {
            //直接安装或者使用
            Context ctx = holder.activity.getApplicationContext();
            String packname = null;
            // Without install parameters, a tap on a finished item does nothing.
            if (ActivityDownload.DownloadItemHolder.getDownloadInfo(holder).params != null) {
                packname = ActivityDownload.DownloadItemHolder.getDownloadInfo(holder).params.getApkPackageName();
                // isAppInstalled also receives the expected version code, so the app is launched
                // only when that check passes; otherwise control falls through to installation.
                if (ActivityUtil.isAppInstalled(ctx, packname, ActivityDownload.DownloadItemHolder.getDownloadInfo(holder).params.getVersionCode())) {
                    //启动app
                    ArrayMap<String, String> lauchAppEvent = new ArrayMap<String, String>();
                    lauchAppEvent.put("app_name", ActivityDownload.DownloadItemHolder.getDownloadInfo(holder).name);
                    lauchAppEvent.put("pos", "下载管理/游戏中心");
                    BEvent.event("open_app", lauchAppEvent);
                    ActivityUtil.launchApp(ctx, packname);
                    return;
                }
                //安装app
                if (ActivityUtil.isApkFileValid(this.holder.activity.getApplicationContext(), ActivityDownload.DownloadItemHolder.getDownloadInfo(this.holder).mDownloadInfo.filePath)) {
                    ArrayMap<String, String> installEvent = new ArrayMap<String, String>();
                    installEvent.put("app_name", ActivityDownload.DownloadItemHolder.getDownloadInfo(this.holder).name);
                    installEvent.put("pos", "下载管理/游戏中心");
                    BEvent.event("install_app", installEvent);
                    ActivityUtil.installApk(this.holder.activity.getApplicationContext(), ActivityDownload.DownloadItemHolder.getDownloadInfo(this.holder).mDownloadInfo.filePath);
                    return;
                } else {
                    // For an invalid APK the download info is reset before start re-queues the
                    // same file path. The item is then added back to the activity's list and the
                    // adapter is refreshed, and finally the install-file error toast is shown.
                    ActivityDownload.DownloadItemHolder.getDownloadInfo(holder).mDownloadInfo.reset();
                    FileDownloadManager.getInstance().start(ActivityDownload.DownloadItemHolder.getDownloadInfo(holder).mDownloadInfo.filePath);
                    ActivityDownload.addDownloadItem(this.holder.activity, ActivityDownload.DownloadItemHolder.getDownloadInfo(holder));
                    ActivityDownload.getAdapter(this.holder.activity).notifyDataSetChanged();
                    APP.showToast(R.string.market_install_file_error);
                    return;
                }
            }
        }
    }
}
