/*
 * Runnable for shelf menu item 7: it logs the "bkRec" event, builds the special-book web URL with
 * the standard parameters plus pk=bkRec, and opens it from the fragment's activity.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.URL;

public class OpenRecommendBookTask implements Runnable {

    public final ShelfItemMenuListener listener;

    public OpenRecommendBookTask(ShelfItemMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BEvent.event("bkRec");
        String url = URL.appendURLParam(URL.URL_ONLINE_SPECIAL_BOOK);
        url += "&pk=bkRec";
        OnlineNavigator.openWebPage(listener.fragment.getActivity(), url, false);
    }
}
