/*
 * Clickable test entry that opens TestMiguTvActivity from the clicked view's context. id() and
 * name() give its fixed key and label.
 */
package com.wellatro.news.test.module.plugin;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.test.TestMiguTvActivity;
import com.wellatro.news.test.module.ClickableTest;

public class MiguTvTest extends ClickableTest
{

    public static final long serialVersionUID = 5721768138385499403L;

    public MiguTvTest()
    {
    }

    public void onClick(View view)
    {
        // Uses the clicked view's context, so the test keeps no context of its own.
        Intent intent = new Intent(view.getContext(), TestMiguTvActivity.class);
        view.getContext().startActivity(intent);
    }

    public String id()
    {
        return "migu";
    }

    public String name()
    {
        return "m\u54AA\u5495 O(\u2229_\u2229)O";
    }
}
