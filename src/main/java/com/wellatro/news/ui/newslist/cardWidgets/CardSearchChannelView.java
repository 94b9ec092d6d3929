/*
 * Shows one recommended channel from search results as a card with an icon, name, reason, category
 * and a book button. setItemData stores the card and source id, sets channelType and actionSrc,
 * then calls findViews and bindCard in that order, because binding writes into the views just
 * found. A body tap opens the channel, switching to the locally known channel when one has the
 * same name. A book tap goes to BookChannelClickListener, whose callback calls updateBookButton
 * back on this view. The logging helpers read channelType, card and sourceId, so they depend on
 * setItemData having run.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AnalyticsReporter;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.SearchActionTracer;
import unnamed.ThemeManager;

public class CardSearchChannelView extends YdLinearLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    /**
     * Type code passed to search and page events: 27 by default and for "searchchannellist" cards,
     * 37 for "anti_ambiguity" cards.
     */
    public int channelType = 27;
    public TextView channelName;
    public CenterIconTextView bookButton;
    public TextView bookInfo;
    public YdNetworkImageView icon;
    public TextView categoryText;
    public RecommendChannelCard card;
    public String actionSrc;
    public String sourceId;

    public CardSearchChannelView(Context context) {
        this(context, null);
    }

    public CardSearchChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerTheme(context);

    }

    public CardSearchChannelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerTheme(context);

    }

    /**
     * Only registers this view with ListLayoutHelper; the context argument is not read.
     */
    public final void registerTheme(Context context) {
        ListLayoutHelper.getInstance().addListener(this);
    }

    @Override
    public void onInflated() {
    }

    public final void findViews() {
        icon = (YdNetworkImageView) findViewById(R.id.icon_1);
        bookButton = (CenterIconTextView) findViewById(R.id.book_channel_1);
        channelName = (TextView) findViewById(R.id.channel_name_1);
        bookInfo = (TextView) findViewById(R.id.book_info_1);
        findViewById(R.id.channel_1);
        categoryText = (TextView) findViewById(R.id.channel_category);


        // The placeholder shows until the icon URL loads, with a separate night-mode drawable.
        if (NightModePrefs.getInstance().isNightMode()) {
            icon.setDefaultImageResId(R.drawable.explore_ch_placeholder_nt);
        } else {
            icon.setDefaultImageResId(R.drawable.explore_ch_placeholder);
        }
    }

    public final void bindCard() {
        // Requires card to be set. Name, reason and category come from the recommendation card,
        // and the image URL comes through its Card supertype.
        channelName.setText(card.name);
        icon.setImageUrl(((Card) card).image, 3, false);
        bookInfo.setText(card.reason);
        categoryText.setText(card.category);

        // A view keeps one click listener, so once bindCard runs this anonymous listener, not the
        // class's own onClick, handles body taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                logChannelClick(card.channel);
                // Tracer state is set before either launch path runs.
                SearchActionTracer.getInstance().setCurSearchEntry("channel_card_recommend");
                SearchActionTracer.getInstance().createPendingEventId();
                // Looks up the channel by name. With no local match, the card's own channel opens;
                // with a match, the home activity switches to the local channel's id.
                final Channel appChn = ChannelManager.getInstance().getChannelByName(card.name);
                if (appChn == null) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        ChannelLauncher.openNormalChannel((Activity) context, card.channel, "");
                    }
                } else {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        NavibarHomeActivity.launchToChannel((Activity) context, appChn.id, false);
                    }
                }
            }
        });

        // The initial button state comes from the manager's current subscription status.
        boolean isBooked = ChannelManager.getInstance().isSubscribed(card.channel);
        updateBookButton(bookButton, isBooked, card.channel);
    }

    /**
     * The booked state removes the click listener, so the button cannot book again. The unbooked
     * state installs a new BookChannelClickListener for the given channel. Both bindCard and the
     * book result callback call this method.
     */
    public final void updateBookButton(CenterIconTextView bookButton, boolean isSubscribed, Channel channel) {
        if (isSubscribed) {
            bookButton.setText(R.string.booked);
            bookButton.setTextColor(getResources().getColor(R.color.subscribed_text_color));
            bookButton.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
            bookButton.setOnClickListener(null);
        } else {
            bookButton.setText(R.string.book);
            bookButton.setTextColor(getResources().getColor(R.color.unsubscribe_text_color));
            bookButton.setBackgroundResource(ThemeManager.getInstance().getBookButtonBackgroundResId());
            bookButton.setOnClickListener(new BookChannelClickListener(this, channel, bookButton));
        }
    }

    @Override
    public void onClick(View v) {
        // With no card set, a click does nothing.
        if (card == null) {
            return;
        }

        final Channel appChn = ChannelManager.getInstance().getChannelByName(card.name);
        if (appChn == null) {        // channel not yet known locally
            // A channel unknown locally is rebuilt from the card's id, from-id, name and
            // impression id, then opened through the search launcher.
            Channel channel = new Channel();
            channel.id = card.id;
            channel.fromId = card.channelFromId;
            channel.name = card.name;
            channel.impid = card.impId;
            Context context = getContext();
            if (context instanceof Activity) {
                ChannelLauncher.searchChannel((Activity) context, channel);
            }
        } else {        // channel already known locally
            Context context = getContext();
            if (context instanceof Activity) {
                NavibarHomeActivity.launchToChannel((Activity) context, appChn.id, false);
            }
        }

        final ContentValues values = new ContentValues();
        values.put("logmeta", card.log_meta);
        values.put("impid", card.impId);

        values.put("impid", card.impId);
        values.put("logmeta", card.log_meta);
        values.put("itemid", ((Card) card).id);
        values.put("actionSrc", "newslistview");
        AnalyticsReporter.reportEvent(getContext(), "clickNewsRecChn");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_search_channel;
    }

    /**
     * The cast needs a RecommendChannelCard. A cType matching neither string keeps the previous
     * channelType.
     */
    public void setItemData(Card card, String sourceId) {
        this.card = (RecommendChannelCard) card;
        if ("searchchannellist".equals(card.cType)) {
            channelType = 27;
        } else if ("anti_ambiguity".equals(card.cType)) {
            channelType = 37;
        }

        // A null category yields "CardSearchChannel", and any category yields
        // "disambiguationCard"; this value is sent with the clickChannel event.
        actionSrc = this.card.category == null ? "CardSearchChannel" : "disambiguationCard";

        this.sourceId = sourceId;
        findViews();
        bindCard();
    }

    /**
     * The search event is logged only when the icon's context is a HipuBaseAppCompatActivity,
     * while the clickChannel event is always reported.
     */
    public final void logChannelClick(Channel channel) {
        YdNetworkImageView im = icon;
        if (im != null) {
            Context context = im.getContext();
            if (context != null && context instanceof HipuBaseAppCompatActivity) {
                LogReporter.logSearchEvent(((PageEnumProvider) context).getPageEnumId(), channelType, channel,
                        card, sourceId, null);
            }
        }

        AnalyticsReporter.reportEventWithPair(getContext(), "clickChannel", "actionSrc", actionSrc);
    }

    /**
     * Called by BookChannelClickListener right after a book request is sent. It logs a page event
     * under the same context check, then always reports createChannel.
     */
    public final void logCreateChannel(Channel channel) {
        YdNetworkImageView im = icon;
        if (im != null) {
            Context context = im.getContext();
            if (context != null && context instanceof HipuBaseAppCompatActivity) {
                LogReporter.logPage301Event(((PageEnumProvider) context).getPageEnumId(), channelType, channel,
                        card, sourceId, null, null);
            }
        }

        AnalyticsReporter.reportEvent(getContext(), "createChannel");
    }
}
