/*
 * Shows a clickable bar marking where the last refresh stopped, and its tap triggers a refresh and
 * records the tap. The constructor inflates the layout, finds the text view and makes the whole
 * row the click target. bind fills the text with the card's description or a string resource, and
 * onClick reads the card stored by the base class's bind. A tap asks the list presenter to
 * refresh, sends a statistics event for the card's channel and always reports an analytics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.LastRefreshPosCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.CardBinder;
import unnamed.ChannelManager;
import unnamed.ComicAlbumSource;
import unnamed.ContextHolder4;
import unnamed.NewsListAdapter2;
import unnamed.NewsListView;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;

public class LastRefreshPosViewHolder
        extends BaseItemViewHolderWithExtraData<LastRefreshPosCard, CardBinder<LastRefreshPosCard>> implements View.OnClickListener {
    public final TextView descriptionText;

    public LastRefreshPosViewHolder(ViewGroup parentView) {
        super(parentView, R.layout.card_news_last_read_pos_item_ns, null);

        descriptionText = (TextView) findView(R.id.text);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The refresh is requested only when the card's presenter is a NewsListAdapter2; any other
        // presenter skips the refresh, but the logging below still runs.
        ComicAlbumSource adapter = itemData.presenter;
        if (adapter instanceof NewsListAdapter2) {
            ((NewsListView) adapter).getPresenter().clickRefresh();
        }

        // The statistics event needs a context and a channel that ChannelManager still knows under
        // the id carried in the card's refresh data; if either is missing, no event is sent.
        if (getContext4() != null) {
            Channel channel = ChannelManager.getInstance().getChannelById(itemData.refreshData.channel.id);
            if (channel != null) {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(302);
                builder.page(17);
                builder.actionSource("refresh_clickbar");
                builder.channelFromId(channel.fromId);
                builder.channelId(channel.id);
                builder.channelName(channel.name);
                builder.userId(AppConfig.getInstance().userId);
                builder.send();
            }
        }

        // This runs on every tap, whether or not the refresh or the statistics event happened.
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "refreshByLastPos");
    }

    @Override
    public void bind(LastRefreshPosCard refreshPosCard, AdvertisementCardDelegate delegate) {
        super.bind(refreshPosCard, delegate);

        // An empty description falls back to the last_refresh_pos1 string, so the bar never shows
        // blank text.
        final String description = refreshPosCard.getDescription();
        if (!TextUtil.isEmpty(description)) {
            descriptionText.setText(description);
        } else {
            descriptionText.setText(getContext4().getText(R.string.last_refresh_pos1));
        }
    }
}
