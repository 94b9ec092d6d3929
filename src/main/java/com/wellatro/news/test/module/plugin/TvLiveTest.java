/*
 * Clickable test entry that launches the tvlive plugin's RouterActivity through RePlugin when that
 * plugin is installed, passing along the current night-mode setting. Otherwise it shows a toast.
 */
package com.wellatro.news.test.module.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.NightModePrefs;
import unnamed.PluginManager2;
import unnamed.ToastUtil;

public class TvLiveTest extends ClickableTest
{

    public static final long serialVersionUID = -7971168089013966291L;

    public TvLiveTest()
    {
    }

    public void onClick(View view)
    {
        // The install check runs on every click, so a plugin installed later is picked up by the
        // next click.
        if (RePlugin.isPluginInstalled("tvlive"))
        {
            Intent intent = new Intent();
            intent.setClassName(PluginManager2.samplePackageName, "com.wellatro.news.tvlive.RouterActivity");
            Bundle bundle = new Bundle();
            // Night mode is nested in a Bundle under "params", so the receiving activity must read
            // it from that bundle rather than from the intent's top-level extras.
            bundle.putBoolean("nightmode", NightModePrefs.getInstance().isNightMode());
            intent.putExtra("params", bundle);
            RePlugin.startActivity(view.getContext(), intent, "tvlive", "com.wellatro.news.tvlive.RouterActivity");
            return;
        } else
        {
            ToastUtil.showToastIfNotEmpty("\u7535\u89C6\u63D2\u4EF6\u672A\u52A0\u8F7D\uFF01", false);
            return;
        }
    }

    public String id()
    {
        return "launchNormalChannelActivity tvlive";
    }

    public String name()
    {
        return "TvLive";
    }
}
