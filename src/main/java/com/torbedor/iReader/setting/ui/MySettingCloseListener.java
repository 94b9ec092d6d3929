/*
 * Click listener that finishes the my-settings activity, closing that screen when its close view
 * is tapped.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

/**
 * 关闭“我的设置”页面监听
 */
public class MySettingCloseListener implements View.OnClickListener {
    private final ActivityMySetting activity;

    public MySettingCloseListener(ActivityMySetting activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }

}
