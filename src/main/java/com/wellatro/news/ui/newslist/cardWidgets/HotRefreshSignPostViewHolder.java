/*
 * Shows a one-line signpost in a news list and, when it is tapped, jumps to a fixed channel and
 * logs the tap. bindItem fills the text from the card, and the click listener set up in initViews
 * starts the navigation and the statistics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.StatisticsEvent;
import unnamed.TextUtil;

public class HotRefreshSignPostViewHolder extends BaseViewHolder<HotRefreshSignpostCard> implements View.OnClickListener {
    public TextView signPostView;

    public HotRefreshSignPostViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_last_read_pos_item_ns);
        initViews();
    }

    public final void initViews() {
        this.signPostView = (TextView) findView(R.id.text);
        this.signPostView.setOnClickListener(this);
    }

    /**
     * Passes channel id "-999" and the false flag to NavibarHomeActivity, then sends event 1910
     * tagged with page 17 and card style 125. The cast requires the holder's context to be an
     * Activity.
     */
    public final void openHotChannel() {
        NavibarHomeActivity.launchToChannel((Activity) getContext4(), "-999", false);

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1910);
        builder.setPageId(17);
        builder.setCardStyle(125);
        builder.send();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text) {
            openHotChannel();
        }
    }

    @Override
    public void bindItem(HotRefreshSignpostCard card) {
        String description = card.getDescription();
        // When TextUtil reports the description empty, the text falls back to the
        // hot_refresh_signpost string resource, so the row never shows blank.
        if (!TextUtil.isEmpty(description)) {
            signPostView.setText(description);
        } else {
            signPostView.setText(getContext4().getText(R.string.hot_refresh_signpost));
        }
    }

}
