/*
 * Click listener that finishes the reading-settings activity, closing that screen when its close
 * view is tapped.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

/**
 * 关闭“阅读设置”页面监听
 */
public class ReaderSettingCloseListener implements View.OnClickListener {
    private final ActivityReaderSetting activity;

    public ReaderSettingCloseListener(ActivityReaderSetting activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }

}
