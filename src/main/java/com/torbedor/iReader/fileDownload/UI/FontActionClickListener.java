/*
 * Handles the action button on a font row, choosing what to do by task type and download status. A
 * type-4096 task is applied by name, and a finished download is applied from its file unless it is
 * already in use. Status 5 is ignored, and any other status toggles the download after making sure
 * the font directory exists. Each path that acts logs a BEvent event keyed by the font name, and
 * the holder supplies the task, the row position and the owning font activity.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.tools.FILE;

public class FontActionClickListener implements View.OnClickListener {
    public final ActivityAllFont.FontItemHolder holder;
    public FontActionClickListener(ActivityAllFont.FontItemHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // A row without a task has nothing to act on, so the tap is ignored.
        if (ActivityAllFont.FontItemHolder.getDownloadTask(this.holder) == null) {
            return;
        }

        if (ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).type == 4096) { // 显示"使用"按钮
            ActivityAllFont.FontItemHolder itemHolder = this.holder;
            // Type 4096 fonts are applied by task name rather than by file path, with the row
            // position passed along.
            ActivityAllFont.applyFontByName(itemHolder.fontActivity, ActivityAllFont.FontItemHolder.getDownloadTask(itemHolder).name, this.holder.position);
            ArrayMap<String, String> map = new ArrayMap<String, String>();
            map.put("val", ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).name);
            BEvent.event("use_font", map);
        } else if (ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).mDownloadInfo.status == 5) { // 安装按钮,暂时不做任何处理
            return;
        } else {
            // The file path is kept in url because both useFont and changeStatus below are keyed
            // by it.
            String url = ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).mDownloadInfo.filePath;
            if (ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).mDownloadInfo.status == 4) { // 下载完成,就显示使用按钮
                // 判断字体是否在使用中
                ActivityAllFont.FontItemHolder itemHolder = this.holder;
                // When the font is already in use, only the font_in_use event is logged and
                // nothing is reapplied.
                if (ActivityAllFont.FontItemHolder.isFontInUse(itemHolder, ActivityAllFont.FontItemHolder.getDownloadTask(itemHolder), this.holder.position)) {
                    ArrayMap<String, String> map = new ArrayMap<String, String>();
                    map.put("val", ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).name);
                    BEvent.event("font_in_use", map);
                } else {// 字体没有在使用
                    ActivityAllFont.FontItemHolder itemHolder1 = this.holder;
                    ActivityAllFont.FontItemHolder.useFont(itemHolder1, url, itemHolder1.position);
                    ArrayMap<String, String> map = new ArrayMap<String, String>();
                    map.put("val", ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).name);
                    BEvent.event("use_font", map);
                }
            } else {
                // Status 0 logs down_font, status 1 logs suspend_down_font, and any other
                // remaining status logs continue_down_font. The event is logged before the
                // directory check, so it is recorded even when the folder cannot be created.
                if (ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).mDownloadInfo.status == 0 || ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).mDownloadInfo.status == 4) {
                    // 开始下载
                    BEvent.event("down_font", ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).name);
                } else if (ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).mDownloadInfo.status == 1) {
                    // 暂停下载
                    BEvent.event("suspend_down_font", ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).name);
                } else { // 继续下载
                    BEvent.event("continue_down_font", ActivityAllFont.FontItemHolder.getDownloadTask(this.holder).name);
                }
                // isDirExist is checked after createDir, so a failed creation shows a toast
                // instead of reaching changeStatus.
                FILE.createDir(PATH.getFontDir());
                if (FILE.isDirExist(PATH.getFontDir())) {
                    FileDownloadManager.getInstance().changeStatus(url);
                } else {
                    APP.showToast(holder.fontActivity.getString(R.string.create_folder_fail));
                }
            }
        }
    }
}
