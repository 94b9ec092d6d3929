/*
 * Shows one recommended channel in search results: icon, name, reason and category, plus a book
 * button whose look and listener follow the subscription state. bind stores the card, the keyword
 * and a scene id chosen from the card type, then bindViews fills the views, wires the row tap to
 * open or jump to the channel, and sets the button. card, sceneId, keyword and actionSource are
 * shared with the two tracking methods, so bind must run before any tap is handled.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.AdvertisementCardDelegate;
import unnamed.AnalyticsReporter;
import unnamed.CardBinder;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.SearchActionTracer;
import unnamed.ThemeManager;

public class CardSearchChannelViewHolder extends BaseItemViewHolderWithExtraData<RecommendChannelCard, CardBinder<RecommendChannelCard>> {
    public final YdNetworkImageView iconView;
    public final CenterIconTextView bookButton;
    public final TextView nameView, reasonView, categoryView;
    public RecommendChannelCard card;
    /**
     * Scene id sent with search and creation events; 27 by default, changed in bind according to
     * the card type.
     */
    public int sceneId = 27;
    public String keyword;
    public String actionSource;

    /**
     * Night mode is checked once at construction, so the placeholder icon does not follow a later
     * mode switch while the holder is reused.
     */
    public CardSearchChannelViewHolder(ViewGroup container) {
        super(container, R.layout.card_search_channel, null);
        findView(R.id.channel_1);
        iconView = (YdNetworkImageView) findView(R.id.icon_1);
        bookButton = (CenterIconTextView) findView(R.id.book_channel_1);
        nameView = (TextView) findView(R.id.channel_name_1);
        reasonView = (TextView) findView(R.id.book_info_1);
        categoryView = (TextView) findView(R.id.channel_category);

        if (NightModePrefs.getInstance().isNightMode()) {
            iconView.setDefaultImageResId(R.drawable.explore_ch_placeholder_nt);
        } else {
            iconView.setDefaultImageResId(R.drawable.explore_ch_placeholder);
        }
    }

    public final void bindViews() {
        nameView.setText(card.name);
        iconView.setImageUrl(((Card) card).image, 3, false);
        reasonView.setText(card.reason);
        categoryView.setText(card.category);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackChannelClick(card.channel);
                SearchActionTracer.getInstance().setCurSearchEntry("channel_card_recommend");
                SearchActionTracer.getInstance().createPendingEventId();

                // Lookup is by card name: a known channel switches the home screen to it by id,
                // otherwise the card's own channel is opened as a normal channel page; neither
                // path runs outside an Activity context.
                Channel channel = ChannelManager.getInstance().findChannel(card.name);
                if (channel == null) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        ChannelLauncher.openNormalChannel((Activity) context, card.channel, "");
                    }
                } else {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        NavibarHomeActivity.launchToChannel((Activity) context, channel.id, false);
                    }
                }
            }
        });

        // Subscription state is read again on every bind, so a reused holder does not keep the
        // previous card's button state.
        boolean isSub = ChannelManager.getInstance().isSubscribed(card.channel);
        updateBookState(bookButton, isSub, card.channel);
    }

    @Override
    public void bind(RecommendChannelCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        this.card = card;
        this.keyword = delegate.refreshData.keyword;
        // Other card types keep whatever sceneId an earlier bind left, e.g. a holder bound to an
        // anti_ambiguity card (37) and then to another type still reports 37.
        if ("searchchannellist".equals(this.card.cType)) {
            this.sceneId = 27;
        } else if ("anti_ambiguity".equals(this.card.cType)) {
            this.sceneId = 37;
        }
        // A card with no category is reported as a search card and any category as a
        // disambiguation card, in the click event's actionSrc.
        this.actionSource = this.card.category == null ? "CardSearchChannel" : "disambiguationCard";
        bindViews();
    }

    /**
     * Subscribed buttons show the booked text and lose their listener, so a second tap does
     * nothing; unsubscribed buttons get a new BookClickListener tied to this holder, through which
     * BookResultCallback later calls back here with true.
     */
    public final void updateBookState(CenterIconTextView button, boolean isSubscribed, Channel channel) {
        if (isSubscribed) {
            button.setText(R.string.booked);
            button.setTextColor(getResources().getColor(R.color.subscribed_text_color));
            button.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
            button.setOnClickListener(null);
        } else {
            button.setText(R.string.book);
            button.setTextColor(getResources().getColor(R.color.unsubscribe_text_color));
            button.setBackgroundResource(ThemeManager.getInstance().getBookButtonBackground());
            button.setOnClickListener(new BookClickListener(this, channel, button));
        }
    }

    /**
     * The page event is logged only when the icon's context is a HipuBaseAppCompatActivity, while
     * the createChannel analytics event is reported in every case.
     */
    public final void trackChannelCreate(Channel channel) {
        if (iconView != null) {
            Context context = iconView.getContext();
            if (context instanceof HipuBaseAppCompatActivity) {
                LogReporter.logPage301Event(((PageEnumProvider) context).getPageEnumId(), sceneId, channel, card,
                        keyword, null, null);
            }
        }

        AnalyticsReporter.reportEvent(getContext(), "createChannel");
    }

    /**
     * Same gating as trackChannelCreate but logging a search event, then reports clickChannel with
     * the actionSource chosen in bind.
     */
    public final void trackChannelClick(Channel channel) {
        if (iconView != null) {
            Context context = iconView.getContext();
            if (context instanceof HipuBaseAppCompatActivity) {
                LogReporter.logSearchEvent(((PageEnumProvider) context).getPageEnumId(), sceneId, channel, card, keyword, null);
            }
        }

        AnalyticsReporter.reportEventWithPair(getContext(), "clickChannel",
                                              "actionSrc", actionSource);
    }

}
