/*
 * Defines a clickable test entry that passes the clicked view's activity to
 * ChannelLauncher.openFmList.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelLauncher;

public class FmCardTest extends ClickableTest {

    public static final long serialVersionUID = -3992501347314784051L;

    @Override
    public String name() {
        return "Fm Card";
    }

    @Override
    public String id() {
        return "Fm Card";
    }

    @Override
    public void onClick(View v) {
        // The cast requires the clicked view's context to be an Activity.
        ChannelLauncher.openFmList((Activity) v.getContext());
    }
}
