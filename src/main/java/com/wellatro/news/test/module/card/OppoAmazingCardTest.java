/*
 * Defines a clickable test entry whose click passes the hosting activity to
 * ChannelLauncher.openOppoList.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelLauncher;

public class OppoAmazingCardTest extends ClickableTest {

    public static final long serialVersionUID = -3992501347314784051L;

    @Override
    public String name() {
        return "OPPO Amazing Card";
    }

    @Override
    public String id() {
        return "OPPO Amazing Card";
    }

    @Override
    public void onClick(View v) {
        // The cast to Activity requires the clicked view to live in an activity.
        ChannelLauncher.openOppoList((Activity) v.getContext());
    }
}
