/*
 * Hosts a VerticalFragment2 built from the VerticalData that launch passes under "vertical_data",
 * with the toolbar title taken from its verticalName. Toolbar back runs the base handling and then
 * a normal back press.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.video.view.FloatView;

import unnamed.VerticalFragment2;

public class VerticalPageActivity extends BaseRefreshPageActivity {

    public static void launch(Activity activity, VerticalData verticalData) {
        Intent activityIntent = new Intent(activity, VerticalPageActivity.class);
        activityIntent.putExtra("vertical_data", verticalData);
        activity.startActivity(activityIntent);
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_channel_page);
        initVideo((FloatView) findViewById(R.id.float_video_view));
        // The data comes back as a serializable extra and is dereferenced for the title, so
        // callers need to pass non-null data through launch.
        VerticalData verticalData = (VerticalData) getIntent().getSerializableExtra("vertical_data");
        VerticalFragment2 fragment = VerticalFragment2.newInstance(verticalData);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        setToolbarTitleText(verticalData.verticalName);
    }
}
