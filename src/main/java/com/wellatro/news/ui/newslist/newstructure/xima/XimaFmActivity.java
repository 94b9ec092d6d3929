/*
 * Opens a channel page for a given ChannelData, which launchChannelActivity places under
 * "channel_data", and builds its content as an FmChannelFragment created from the activity's
 * channelData.
 */
package com.wellatro.news.ui.newslist.newstructure.xima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;

import unnamed.ArgumentBuilder;
import unnamed.FmChannelFragment;

public class XimaFmActivity extends SingleNormalChannelPageActivity {

    public static void launchChannelActivity(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, XimaFmActivity.class);
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArgumentBuilder createChannelFragment() {
        // The superclass calls this hook to get its channel fragment; here the fragment is built
        // from the inherited channelData rather than from intent extras read in this class.
        return FmChannelFragment.newInstance(channelData);
    }
}
