/*
 * Click listener that finishes the auto-buy activity, closing the page when its back view is
 * tapped.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

/**
 * 关闭 自动购买页面监听
 */
public class AutoBuyBackListener implements View.OnClickListener{

    private final ActivitySettingAutoBuy activity;

    public AutoBuyBackListener(ActivitySettingAutoBuy activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
