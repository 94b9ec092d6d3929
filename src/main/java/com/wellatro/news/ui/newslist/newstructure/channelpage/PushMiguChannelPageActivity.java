/*
 * Applies the push handling of the normal push channel page to the Migu channel page. It logs the
 * push click with the channel id and push metadata on create and shares with the push flag set. It
 * also disables swipe-back and sends back presses through NavigationHelper.openFromPushTopic
 * before the parent's handling.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.os.Bundle;

import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;

import unnamed.NavigationHelper;
import unnamed.ShareDialogFragment;

public class PushMiguChannelPageActivity extends MiguNormalChannelActivity {

    @Override
    public void showShareDialog() {
        BaseShareDataAdapter shareDataAdapter = new ChannelShareDataAdapter(channelData.channel);
        shareDataAdapter.setFromPush(true);
        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(shareDataAdapter);
        // Shown with a null tag, so the fragment manager cannot find this dialog by tag later.
        ShareDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
    }

    @Override
    public boolean allowSwipeBack(){
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logPushClick();
    }

    public final void logPushClick() {
        NavigationHelper.handlePushClick("clickPushChannel",
                channelData.channel.id, channelData.pushMeta);
    }

    @Override
    public void onBackPressed() {
        // Called before super.onBackPressed so it runs while the activity is still current, since
        // the default back handling finishes it.
        NavigationHelper.openFromPushTopic(this);
        super.onBackPressed();
    }
}
