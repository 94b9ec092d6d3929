package unnamed;

import android.content.Intent;
import android.os.Handler;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

/**
 * Reopens a navigation item with utk once login reports back.
 */
public class NaviItemLoginCallback implements IntentCallback {
    public final NaviItemClickHandler handler;
    public final FullContentNaviItem item;

    public NaviItemLoginCallback(NaviItemClickHandler handler, FullContentNaviItem item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onIntent(Intent intent) {
        NaviItemClickHandler.openItemAfterLogin(handler, item, true);
    }

    @Override
    public void onComplete() {
        DelayedRefreshTask task = new DelayedRefreshTask(this);
        // Waits 500 ms, then DelayedRefreshTask opens the item only if the account is logged in by
        // then.
        new Handler().postDelayed(task, 500L);
    }
}
