/*
 * Defines a test entry whose createIntent returns an intent for PluginInfoActivity with no extras;
 * the intent is returned, not started.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.PluginInfoActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class PluginInfoTest extends StartActivityTest {

    public static final long serialVersionUID = 5805467960769123322L;

    @Override
    public String name() {
        return "插件信息";
    }

    @Override
    public String id() {
        return "pluginInfo";
    }

    @Override
    public Intent createIntent(Context context) {
        // The context here only fixes the package for the explicit component.
        Intent intent = new Intent(context, PluginInfoActivity.class);
        return intent;
    }
}
