/*
 * Click listener that finishes the auto-buy activity when its close view is tapped, ending that
 * page.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

/**
 * 关闭 自动购买页面监听
 */
public class AutoBuyCloseListener implements View.OnClickListener{

    private final ActivitySettingAutoBuy activity;

    public AutoBuyCloseListener(ActivitySettingAutoBuy activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
