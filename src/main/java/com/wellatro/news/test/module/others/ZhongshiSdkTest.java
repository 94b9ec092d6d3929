package com.wellatro.news.test.module.others;

import android.content.SharedPreferences;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.AdConfig;
import unnamed.ToastUtil2;

/**
 * 中视广告SDK是否启用: switches the Zhongshi ad SDK (AdConfig.zhongshiEnabled) on or off and
 * stores the choice under the key the ad config reads it from ("zhongshi_enable"), until the next
 * server ad config overwrites it.
 */
public class ZhongshiSdkTest extends SwitchableTest {
    public static final long serialVersionUID = 4711960253370193127L;

    @Override
    public String id() {
        return "zhongshisdk";
    }

    @Override
    public String name() {
        return "中视SDK";
    }

    @Override
    public boolean checkedInitially() {
        return AdConfig.getInstance().zhongshiEnabled;
    }

    @Override
    public void onCheckChange(YdSwitchButton button, boolean isChecked) {
        AdConfig config = AdConfig.getInstance();
        config.zhongshiEnabled = isChecked;
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putBoolean("zhongshi_enable", isChecked);
        editor.apply();
        ToastUtil2.showToast(button.getContext(), (isChecked ? "enable" : "disable") + " Zhongshi sdk");
    }
}
