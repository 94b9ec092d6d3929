/*
 * Test page that shows one list fragment, chosen by an integer "type" extra, under a fixed toolbar
 * title. Each static launcher starts this activity with its own type, and onCreate maps that type
 * to a fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.video.view.FloatView;

import unnamed.BaseRefreshFragment2;
import unnamed.OppoListFragment;
import unnamed.TestAdListFragment;
import unnamed.TestNewsListFragment;

public class TestChannelPageActivity extends BaseRefreshPageActivity {

    public static void launchNewsList(Activity activity) {
        Intent activityIntent = new Intent(activity, TestChannelPageActivity.class);
        activityIntent.putExtra("type", 1);
        activity.startActivity(activityIntent);
    }

    public static void launchOppoList(Activity activity) {
        Intent activityIntent = new Intent(activity, TestChannelPageActivity.class);
        activityIntent.putExtra("type", 2);
        activity.startActivity(activityIntent);
    }

    public static void launchFmList(Activity activity) {
        Intent activityIntent = new Intent(activity, TestChannelPageActivity.class);
        activityIntent.putExtra("type", 3);
        activity.startActivity(activityIntent);
    }

    public static void launchAdList(Activity activity) {
        Intent activityIntent = new Intent(activity, TestChannelPageActivity.class);
        activityIntent.putExtra("type", 0);
        activity.startActivity(activityIntent);
    }

    /**
     * Runs the base toolbar back handling, then the normal back press.
     */
    @Override
    public void onBack(View v) {
        super.onBack(v);
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_channel_page);
        initVideo((FloatView) findViewById(R.id.float_video_view));
        setToolbarTitleText("测试");
        // A missing extra defaults to 1, the news list. Type 0 picks the ad list, and any other
        // value, including 2 from launchOppoList and 3 from launchFmList, picks OppoListFragment.
        int type = getIntent().getIntExtra("type", 1);
        BaseRefreshFragment2 fragment;
        if (type == 0) {
            fragment = new TestAdListFragment();
        } else if (type == 1) {
            fragment = new TestNewsListFragment();
        } else {
            fragment = new OppoListFragment();
        }
        // The replace commits even when the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
