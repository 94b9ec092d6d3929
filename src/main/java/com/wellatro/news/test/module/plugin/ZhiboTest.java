/*
 * Clickable test entry that opens the zhiboplug plugin's MainActivity through
 * RePlugin.startActivity.
 */
package com.wellatro.news.test.module.plugin;

import android.content.Intent;
import android.view.View;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.test.module.ClickableTest;

public class ZhiboTest extends ClickableTest
{

    public static final long serialVersionUID = 5721768138385499403L;

    public ZhiboTest()
    {
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        // setFlags replaces any flags already on the new intent with this single value instead of
        // adding to them.
        intent.setFlags(0x10000000);
        // The component is set on the intent and is also passed to RePlugin as a separate plugin
        // name and activity class.
        intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.MainActivity");
        RePlugin.startActivity(view.getContext(), intent, "zhiboplug", "com.wellatro.news.zhiboplug.MainActivity");
    }

    public String id()
    {
        return "zhibo";
    }

    public String name()
    {
        return "\u76F4\u64AD";
    }
}
