/*
 * Defines a clickable test entry whose click hands the hosting activity to
 * ChannelLauncher.openTestNewsList.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelLauncher;

/**
 * 普通信息流新闻的测试
 *
 */
public class NewsListCardsTest extends ClickableTest {

    public static final long serialVersionUID = -1853376942604068267L;

    @Override
    public String name() {
        return "信息流卡片合集";
    }

    @Override
    public String id() {
        return "News List Cards";
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context must be an Activity for this cast to succeed.
        ChannelLauncher.openTestNewsList((Activity) v.getContext());
    }
}
