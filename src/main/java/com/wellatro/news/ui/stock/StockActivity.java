/*
 * Shows a stock channel screen. launchActivity packs the channel's id and name, plus fixed source
 * values, into an Intent. onCreate reads the extras, inflates the layout, wires the toolbar and
 * the search image, then calls loadData. Tapping the search image opens
 * SearchStockChannelActivity, and night-mode changes run updateSearchIcon again.
 */
package com.wellatro.news.ui.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.NightModePrefs;

public class StockActivity extends HipuBaseAppCompatActivity {
    public TextView titleView;
    public ImageView loveRewardImage;
    public Toolbar toolbar;

    /**
     * Source type 29 and group "g181" are the same on every launch, and only the channel's fromId
     * and name vary. The channel must not be null, because its fields are read directly.
     */
    public static void launchActivity(Context context, Channel channel) {
        Intent intent = new Intent(context, StockActivity.class);
        intent.putExtra("channelid", channel.fromId);
        intent.putExtra("channelname", channel.name);
        intent.putExtra("source_type", 29);
        intent.putExtra("group_from_id", "g181");
        context.startActivity(intent);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String channelId = bundle.getString("channelid");
                String channelName = bundle.getString("channelname");
            }
        }
    }

    public final void updateSearchIcon(boolean isNightMode) {
        loveRewardImage.setImageResource(R.drawable.explore_search);
    }

    /**
     * Must run after setContentView, because findViewById returns null before the layout is
     * inflated. onCreate keeps that order.
     */
    public final void initWidget() {
        titleView = (TextView) findViewById(R.id.title_view);
        loveRewardImage = (ImageView) findViewById(R.id.love_reward_image);
        titleView.setText(getString(R.string.optional_stock));
        updateSearchIcon(NightModePrefs.getInstance().isNightMode());

        loveRewardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                SearchStockChannelActivity.launchSearchActivity(StockActivity.this, null,
                        "StockActivity", null, null, false, 2);
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so that its navigation click can go back through
        // onBackPressed. The built-in title is hidden because titleView shows the text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(R.layout.activity_stock);

        initWidget();
        loadData();
    }

    /**
     * Calls super first, then refreshes the search icon for the new mode.
     */
    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        updateSearchIcon(nightMode);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_right_image_layout;
    }
}
