/*
 * Opens a channel from an incoming intent and closes at once, without showing any screen of its
 * own. If there is no intent, it shows a load-failure toast and finishes. Otherwise the key_ad
 * flag decides which extra holds the serialized channel, and that channel goes to
 * ChannelLauncher.searchChannel before finish is called.
 */
package com.wellatro.news.ui.lists;

import android.content.Intent;
import android.os.Bundle;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChannelLauncher;
import unnamed.ToastUtil;

public class ChannelRouterActivity extends HipuBaseAppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            ToastUtil.showToastById(R.string.load_channel_failed, false);
            finish();
            return;
        }

        Channel channel;
        String actionSource;
        int sourceType = 0;
        boolean wasBookable = false;
        boolean fromExternal = false;
        String externalMessage = null;

        // Ad launches put the channel under key_channel, and other launches put it under channel.
        if (intent.getBooleanExtra("key_ad", false)) {
            channel = (Channel) intent.getSerializableExtra("key_channel");
        } else {
            channel = (Channel) intent.getSerializableExtra("channel");
            sourceType = intent.getIntExtra("source_type", 0);
        }

        wasBookable = intent.getBooleanExtra("bookable", false);
        fromExternal = intent.getBooleanExtra("fromExternal", false);
        externalMessage = intent.getStringExtra("external_message");
        actionSource = intent.getStringExtra("actionSource");

        ChannelLauncher.searchChannel(this,channel);
        finish();
    }

    /**
     * Returns false so no enter-page report is sent for this activity.
     */
    @Override
    public boolean needEnterPageReport() {
        return false;
    }
}
