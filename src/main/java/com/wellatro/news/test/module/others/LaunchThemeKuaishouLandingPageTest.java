/*
 * Clickable test entry that opens the theme landing page activity for a fixed channel, using a
 * bare Channel whose id and fromId hold the same value.
 */
package com.wellatro.news.test.module.others;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;

public class LaunchThemeKuaishouLandingPageTest extends ClickableTest {
    public static final long serialVersionUID = 3291768597183188637L;

    @Override
    public String id() {
        return "launchThemeKuaishouLandingPage";
    }

    @Override
    public String name() {
        return "Launch ThemeKuaishouLandingPage";
    }

    @Override
    public void onClick(View view) {
        Channel channel = new Channel();
        channel.id = "t36148";
        channel.fromId = "t36148";
        // The view's context is cast to Activity, so a context that is not an Activity makes this
        // tap throw ClassCastException.
        KuaishouThemeLandingPageActivity.launch((Activity) view.getContext(), channel);
    }
}
