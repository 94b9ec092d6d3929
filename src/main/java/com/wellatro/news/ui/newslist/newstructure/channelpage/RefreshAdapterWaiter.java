/*
 * Runs as a delayed post from the channel page and decides when the current fragment's refresh
 * content is ready, then calls LocalDiversionDialog.showForChannel for the page's channel. If the
 * fragment cannot yet supply an adapter, the waiter reschedules itself through the activity. If
 * the adapter exists but is empty, it hands off to an AdapterReadyObserver, which calls back
 * through notifyReady.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.support.v7.widget.RecyclerView;

import unnamed.ComicAlbumSource;
import unnamed.LocalDiversionDialog;
import unnamed.ViewCallback2;

/**
 * Waits until the current fragment's refresh adapter has items, retrying a few times
 * while the adapter is not yet created.
 */
public class RefreshAdapterWaiter implements Runnable {
    public final SingleNormalChannelPageActivity channelPage;

    public RefreshAdapterWaiter(SingleNormalChannelPageActivity channelPage) {
        this.channelPage = channelPage;
    }

    public static void notifyReady(RefreshAdapterWaiter waiter) {
        waiter.notifyChannelReady();
    }

    @Override
    public void run() {
        if ((SingleNormalChannelPageActivity.getCurrentFragment(channelPage)) instanceof ViewCallback2) {
            final ComicAlbumSource adapter = ((ViewCallback2) (SingleNormalChannelPageActivity.getCurrentFragment(channelPage))).createRefreshAdapter();
            if (adapter == null) {
                // Starting from a count of 0, the null-adapter path reschedules six times, at
                // counts 0 through 5, each run 200 ms after the last. It gives up when a run sees
                // a count of 6.
                if (SingleNormalChannelPageActivity.getRetryCount(channelPage) > 5)
                    return;
                SingleNormalChannelPageActivity.incrementRetryCount(channelPage);
                SingleNormalChannelPageActivity.scheduleRetryLoadStatic(channelPage);
                return;
            }
            if (!adapter.isEmpty()) {
                notifyChannelReady();
                return;
            }
            // An empty adapter that is not a RecyclerView.Adapter cannot be observed, so in that
            // case the waiter stops without notifying.
            if (adapter instanceof RecyclerView.Adapter) {
                AdapterReadyObserver observer = new AdapterReadyObserver(this, adapter);
                ((RecyclerView.Adapter) adapter).registerAdapterDataObserver(observer);
            }
        }
    }

    public final void notifyChannelReady() {
        LocalDiversionDialog.showForChannel(channelPage, channelPage.channelData.channel);
    }
}
