/*
 * Header view for the top-channel card that supplies its own layout and adds a subtitle showing
 * the card's rank text. setData stores the card and position, passes the card to the presenter
 * when one exists, has the parent inflate and update its views, and then sets the subtitle.
 * bindExtraViews adds nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;

public class WemediaTopChannelHeader extends WeMediaHeaderCardView {
    public TextView subtitleView;

    public WemediaTopChannelHeader(Context context) {
        super(context);
    }

    public WemediaTopChannelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WemediaTopChannelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wemedia_top_channel_header;
    }

    @Override
    public void inflateViews() {
        super.inflateViews();
        // Runs after the parent's lookups so that subtitleView is assigned before setData writes
        // to it.
        subtitleView = (TextView) findViewById(R.id.subtitle);
    }

    public void setData(WemediaTopChannelCard data, int position) {
        // Null leaves the previous data and views untouched.
        if (data == null) {
            return;
        }
        wemediaCard = data;
        this.position = position;

        if (presenter != null) {
            presenter.setData(wemediaCard);
        }
        inflateViews();
        updateView();

        subtitleView.setText(data.boardRankInfo);
    }

    @Override
    public void bindExtraViews() {
    }
}
