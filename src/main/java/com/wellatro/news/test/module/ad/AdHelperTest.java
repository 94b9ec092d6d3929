/*
 * Click behaviour for tests that run a named debug command. A tap passes the subclass's action
 * string to a DebugCommandHandler built on the row's context.
 */
package com.wellatro.news.test.module.ad;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.DebugCommandHandler;

public abstract class AdHelperTest extends ClickableTest {

    public static final long serialVersionUID = 2_454_055_292_120_338_713L;

    @Override
    public void onClick(View view) {
        // The row's context is cast to Activity, so the row must be inflated with an Activity
        // context.
        new DebugCommandHandler((Activity) view.getContext()).handleDebugCommand(action());
    }

    public abstract String action();
}
