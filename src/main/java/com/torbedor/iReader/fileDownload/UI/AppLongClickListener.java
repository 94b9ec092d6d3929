/*
 * When a download row is long-pressed, logs a press_app event with the app name and opens the
 * activity's item menu for that download item.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

public class AppLongClickListener implements View.OnLongClickListener {
    public final ActivityDownload.DownloadItemHolder holder;

    public AppLongClickListener(ActivityDownload.DownloadItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("app_name", ActivityDownload.DownloadItemHolder.getDownloadInfo(this.holder).name);
        map.put("pos", "下载管理/游戏中心");
        BEvent.event("press_app", map);
        this.holder.activity.showItemMenu(ActivityDownload.DownloadItemHolder.getDownloadInfo(holder));
        // Returning true consumes the long press, so the view's normal click handling does not
        // also run.
        return true;
    }
}
