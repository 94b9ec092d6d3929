/*
 * Channel page built on SingleNormalChannelPageActivity. ChannelData and an optional MiguClassify
 * travel through intent extras, and a MiguTvChannelFragment is built from them. It adjusts
 * subscription state: the book button is hidden once subscribed, and every updated channel gets
 * flags in disableSubscribe before the base class handles it.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;

import unnamed.ChannelManager;
import unnamed.MiguTvChannelFragment;

public class MiguNormalChannelActivity extends SingleNormalChannelPageActivity {
    public static void launchChannelActivity(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, MiguNormalChannelActivity.class);
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }

    // For Migu Channel Page
    public static void launchChannelActivity(Activity activity, ChannelData channelData, MiguClassify miguClassify) {
        Intent intent = new Intent(activity, MiguNormalChannelActivity.class);
        intent.putExtra("channel_data", channelData);
        intent.putExtra("miguclassify", miguClassify);
        activity.startActivity(intent);
    }

    @Override
    public Fragment createChannelFragment() {
        MiguClassify miguClassify = getMiguClassifyFromArgs();
        if (miguClassify == null) {
            miguClassify = new MiguClassify();
        }
        return MiguTvChannelFragment.createInstanceWithClassify(channelData, miguClassify);
    }

    @Override
    public void onChannelSubscribed(Channel channel) {
        // Hides the subscribe button before the base class runs its own handling.
        getChannelBookBtn().setVisibility(View.GONE);
        super.onChannelSubscribed(channel);
    }

    public MiguClassify getMiguClassifyFromArgs() {
        return (MiguClassify) getIntent().getSerializableExtra("miguclassify");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageChannelId() {
        return "g181";
    }

    @Override
    public void onUpdate(Channel updatedChannel) {
        // ORs in the value 2 and keeps the other bits, so 0 becomes 2 and 1 becomes 3. If
        // ChannelManager reports the channel in this page's group, the field is overwritten with
        // 3, dropping any other bits. The base class then receives the adjusted channel.
        updatedChannel.disableSubscribe |= 2;
        if (ChannelManager.getInstance().isChannelInGroup(updatedChannel, getPageChannelId())) {
            updatedChannel.disableSubscribe = 3;
        }

        super.onUpdate(updatedChannel);
    }
}
