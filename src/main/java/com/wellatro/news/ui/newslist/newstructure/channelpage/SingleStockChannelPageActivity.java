/*
 * Shows a stock channel's push list with a back button and an add-only subscribe button, reading
 * ChannelData from the launching intent. onCreate sets the button's selected state from
 * ChannelManager and adds a ChannelPushFragment. Tapping the unselected button sends a statistics
 * event and asks ChannelManager to add the channel; the button toggles when the asynchronous
 * result succeeds.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelManager;
import unnamed.ChannelPushFragment;
import unnamed.NamedEntry;
import unnamed.NightModeListener;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;

public class SingleStockChannelPageActivity extends BaseRefreshPageActivity implements View.OnClickListener, YdProgressButton.OnButtonClickListener, NightModeListener {
    public ChannelData channelData;
    public View backButton;
    public YdProgressButton channelBookButton;

    public static ChannelData getChannelData(SingleStockChannelPageActivity activity) {
        return activity.channelData;
    }

    public static YdProgressButton getChannelBookButton(SingleStockChannelPageActivity activity) {
        return activity.channelBookButton;
    }

    /**
     * Stores ChannelData under "channel_data", the key onCreate reads. Unlike
     * launchNormalChannelActivity, this does not catch ActivityNotFoundException.
     */
    public static void launch(Activity activity, ChannelData data) {
        Intent activityIntent = new Intent(activity, SingleStockChannelPageActivity.class);
        activityIntent.putExtra("channel_data", data);
        activity.startActivity(activityIntent);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        }
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {

    }

    /**
     * Taps on the selected button are ignored on this page.
     */
    @Override
    public void onClickInSelectedState(View v) {

    }

    /**
     * No subscription check is made before the request; the unselected button state set in
     * onCreate is what leads here.
     */
    @Override
    public void onClickInUnSelectedState(View v) {
        channelBookButton.showProgress();
        // The event is sent before the add request, so it is recorded whatever the result.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
        builder.setActionSource(91);
        builder.setChannelId(channelData.channel.id);
        builder.setChannelFromId(channelData.channel.fromId);
        builder.send();

        ChannelManager.getInstance().addChannel(channelData.channel, "bookedChannelContentActivity", new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int code, Channel channel) {
                // Results that arrive while the activity is finishing are dropped.
                if (isFinishing())
                    return;

                if (code == 0) {  // 订阅成功
                    // The NamedEntry event carries fromId, name and true, and the confirmation
                    // toast shows only on code 0; any other code just restores the button.
                    EventBus.getDefault().post(new NamedEntry(channelData.channel.fromId, channelData.channel.name, true));
                    channelBookButton.toggle();
                    ToastUtil.showToast(R.string.has_optional_stock_added, true);
                } else {
                    channelBookButton.showContent();
                }
            }
        });
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_stock_channel_page_fragment_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_channel_page);

        channelData = (ChannelData) getIntent().getSerializableExtra("channel_data");
        TextView title = (TextView) findViewById(R.id.txtTitle);
        channelBookButton = (YdProgressButton) findViewById(R.id.stock_subscribe);
        backButton = findViewById(R.id.btnBack);

        backButton.setOnClickListener(this);
        channelBookButton.setOnButtonClickListener(this);
        title.setText(channelData.channel.name);

        // The selected state reflects ChannelManager's subscription check at creation time.
        if (ChannelManager.getInstance().isSubscribed(channelData.channel)) {
            channelBookButton.setSelected(true);
        } else {
            channelBookButton.setSelected(false);
        }

        ChannelPushFragment fragment = ChannelPushFragment.newInstance(channelData);
        // The fragment is added rather than replaced, and the commit goes through even if state
        // was already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

}
