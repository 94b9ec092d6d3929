/*
 * Debug-menu button that asks LogUploader2 to upload the log files on click; no toast is shown and
 * no result is handled here.
 */
package com.wellatro.news.test.module.log;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.LogUploader2;

public class UploadLogTest extends ClickableTest {
    public static final String TAG = "UploadLogTest";
    public static final long serialVersionUID = -2747231251098565135L;

    @Override
    public String id() {
        return "upload Log";
    }

    @Override
    public String name() {
        return "上传日志文件";
    }

    @Override
    public void onClick(View view) {
        LogUploader2.uploadLogFiles();
    }
}
