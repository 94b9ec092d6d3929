/*
 * Sends analytics for the play trends view, with the presenter's book id as page_key. The exposure
 * event is limited by a flag on the activity, while the click event is sent on every click.
 */
package com.torbedor.iReader.cartoon.ui;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

import java.util.Map;

public class CartoonPlayTrendsListener implements PlayTrendsView.IEventListener {

    public final ActivityCartoon activity;

    public CartoonPlayTrendsListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstVisible() {
        // The flag is set only after the show event is sent, so later first-visible callbacks skip
        // the event for as long as the activity keeps it true.
        if (!ActivityCartoon.isPlayTrendsExposed(activity)) {
            final Map<String, String> map = new ArrayMap<>();
            map.put("page_type", "reading");
            map.put("page_key", ActivityCartoon.getPresenter(activity).getBookId());
            map.put("cli_res_type", "expose");
            map.put("block_type", "fn_play");
            BEvent.showEvent(map, true, null);
            ActivityCartoon.setPlayTrendsExposed(activity, true);
        }
    }

    @Override
    public void onClick() {
        // No flag guards clicks, so each click sends one event.
        final Map<String, String> map = new ArrayMap<>();
        map.put("page_type", "reading");
        map.put("page_key", ActivityCartoon.getPresenter(activity).getBookId());
        map.put("cli_res_type", "fn_play");
        BEvent.clickEvent(map, true, null);
    }
}
