/*
 * Clickable test entry that launches the capture plugin through CapturePluginLauncher, handing it
 * CommonUgcReceiverActivity as the activity class.
 */
package com.wellatro.news.test.module.plugin;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.CapturePluginLauncher;

public class UgcTest extends ClickableTest
{

    public static final long serialVersionUID = -1053708089002079979L;

    public UgcTest()
    {
    }

    /**
     * Requires the view's context to be an Activity, since it is cast before being passed to the
     * launcher.
     */
    public void onClick(View view)
    {
        (new CapturePluginLauncher.PluginLauncher((Activity)view.getContext(), CommonUgcReceiverActivity.class)).launch();
    }

    public String id()
    {
        return "ugc";
    }

    public String name()
    {
        return "ugc\u62CD\u6444\u5C0F\u89C6\u9891";
    }
}
