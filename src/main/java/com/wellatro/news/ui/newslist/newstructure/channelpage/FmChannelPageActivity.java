/*
 * Keeps an audio channel page in step with the Ximalaya player. playerListener maps player
 * callbacks onto playHost states and logs prepare, switch and completion under the activity's
 * className. bindPlayerListener registers the listener with XimaPlayerHelper through ThreadUtil
 * during onCreate. onUpdate forces disableSubscribe to 3 before the parent handles the channel,
 * and onDestroy unregisters the listener for a single fromId only.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.data.Channel;

import unnamed.LogUtils3;
import unnamed.PlayerHost;
import unnamed.ThreadUtil;
import unnamed.TextUtil;
import unnamed.XimaPlayerHelper;

public class FmChannelPageActivity extends SingleNormalChannelPageActivity {

    /**
     * Each callback sets a state as follows: start and progress ticks give PAUSED; pause,
     * completion and errors give STOPPED; stop gives IDLE. The three buffering callbacks change
     * nothing.
     */
    public IXmPlayerStatusListener playerListener = new IXmPlayerStatusListener() {

        @Override
        public void onPlayStart() {
            playHost.setState(PlayerHost.PlayerStates.PAUSED);
        }

        @Override
        public void onPlayPause() {
            playHost.setState(PlayerHost.PlayerStates.STOPPED);
        }

        @Override
        public void onPlayStop() {
            playHost.setState(PlayerHost.PlayerStates.IDLE);
        }

        @Override
        public void onSoundPlayComplete() {
            playHost.setState(PlayerHost.PlayerStates.STOPPED);
            LogUtils3.verbose(getChannelIdOnComplete(FmChannelPageActivity.this), "onComplete");
        }

        @Override
        public void onSoundPrepared() {
            LogUtils3.verbose(getChannelIdOnPrepared(FmChannelPageActivity.this), "onPrepared");
        }

        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
            LogUtils3.verbose(getChannelIdOnSwitch(FmChannelPageActivity.this), "onSwitch");
        }

        @Override
        public boolean onError(XmPlayerException e) {
            // Returning false marks the error as not consumed, after the host state has already
            // been set to STOPPED.
            playHost.setState(PlayerHost.PlayerStates.STOPPED);
            return false;
        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        @Override
        public void onBufferProgress(int i) {

        }

        @Override
        public void onPlayProgress(int i, int i1) {
            // This callback fires again and again during playback, so playHost gets the same state
            // on every progress tick.
            playHost.setState(PlayerHost.PlayerStates.PAUSED);
        }
    };

    /**
     * Static accessors let the anonymous listener read className. All three return the same field,
     * so every log line from the listener uses one tag.
     */
    public static String getChannelIdOnSwitch(FmChannelPageActivity activity) {
        return activity.className;
    }

    public static String getChannelIdOnPrepared(FmChannelPageActivity activity) {
        return activity.className;
    }

    /**
     * Player host that reports the activity as both activity and context; getMode answers with the
     * floating window content id.
     */
    public PlayerHost playHost = new PlayerHost() {
        @Override
        public Activity getActivity() {
            return FmChannelPageActivity.this;
        }

        @Override
        public Context getContext() {
            return FmChannelPageActivity.this;
        }

        @Override
        public int getMode() {
            return R.id.float_wnd_content;
        }
    };

    public static String getChannelIdOnComplete(FmChannelPageActivity activity) {
        return activity.className;
    }

    public static IXmPlayerStatusListener getPlayerListener(FmChannelPageActivity activity) {
        return activity.playerListener;
    }

    /**
     * The listener is added through ThreadUtil rather than inline, so registration may finish
     * after onCreate returns.
     */
    public final void bindPlayerListener() {
        ThreadUtil.execute(this, new Runnable() {
            @Override
            public void run() {
                XimaPlayerHelper.getInstance().addStatusListener(getPlayerListener(FmChannelPageActivity.this));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindPlayerListener();
    }

    @Override
    public void onUpdate(final Channel mergeHint) {
        // Set before super.onUpdate so that the parent handles the channel with this value already
        // in place.
        mergeHint.disableSubscribe = 3;
        super.onUpdate(mergeHint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal is limited to channels whose fromId equals this literal. It reads
        // channelData.channel after super.onDestroy has already run.
        if (TextUtil.isEqual(channelData.channel.fromId, "t19189")) {
            XimaPlayerHelper.getInstance().removeStatusListener(playerListener);
        }
    }
}
