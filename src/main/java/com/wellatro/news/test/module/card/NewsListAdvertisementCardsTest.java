/*
 * Defines a clickable test entry whose click passes the hosting activity to
 * ChannelLauncher.openAdList.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelLauncher;

public class NewsListAdvertisementCardsTest extends ClickableTest {

    public static final long serialVersionUID = -7586131452461046900L;

    @Override
    public String name() {
        return "News List AdvertisementCards";
    }

    @Override
    public String id() {
        return "News List AdvertisementCards";
    }

    @Override
    public void onClick(View v) {
        // The cast to Activity needs the clicked view to be hosted in an activity.
        ChannelLauncher.openAdList((Activity) v.getContext());
    }
}
