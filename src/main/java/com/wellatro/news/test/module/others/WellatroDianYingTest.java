/*
 * A test entry that opens NaviChannelActivity for one fixed channel, passing a channel id and a
 * group id as Intent string extras.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.module.StartActivityTest;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;

/**
 * Shows the movie channel page.
 */
public class WellatroDianYingTest extends StartActivityTest {
    public static final long serialVersionUID = 4431008611942895919L;

    @Override
    public String id() {
        return "yidiandianying";
    }

    @Override
    public String name() {
        return "电影频道";
    }

    @Override
    public Intent createIntent(Context context) {
        // Both extras are hard-coded strings under the keys channelid and group_from_id. These
        // keys must match what the target activity reads.
        Intent intent = new Intent(context, NaviChannelActivity.class);
        intent.putExtra("channelid", "101629969241");
        intent.putExtra("group_from_id", "g231");
        return intent;
    }
}
