/*
 * Test entry whose createIntent returns an explicit Intent for HybridSettingActivity, built from
 * the given context; id and name give the entry its fixed key and label.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.HybridSettingActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class HybridAppSettingsTest extends StartActivityTest {
    public static final long serialVersionUID = -8626506910755121670L;

    @Override
    public String id() {
        return "Hybrid App settings";
    }

    @Override
    public String name() {
        return "Hybrid App Settings";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, HybridSettingActivity.class);
    }
}
