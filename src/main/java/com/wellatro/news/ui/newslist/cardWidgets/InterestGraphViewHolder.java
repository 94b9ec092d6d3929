/*
 * View-holder form of the interest-graph card, fixed to the card_interest_graph_ns layout. It
 * shows an optional image, a shortened name, a subscriber count, an intro line and channel tabs.
 * The constructor looks up and sizes the views. bindItem stores a non-null card and runs bindData,
 * which fills every field and the tabs. A tap on the interest_parent view opens the card's channel
 * and sends statistics event 701. Activity work goes through getContext4, and the analytics event
 * goes through ContextHolder4.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.navi.ListNaviTabCardView;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.ProfileIconUtils;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;

public class InterestGraphViewHolder extends BaseViewHolder<InterestGraphCard> implements View.OnClickListener {
    /**
     * Written into the click statistics event as the card style.
     */
    public int style = 43;
    public YdNetworkImageView imageView;
    public TextView nameView;
    public TextView subscriberView;
    public ListNaviTabCardView naviTabView;
    public TextView introView;
    public InterestGraphCard card;

    public InterestGraphViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_interest_graph_ns);

        initViews();
    }

    public final void initViews() {
        this.imageView = (YdNetworkImageView) findView(R.id.image);
        this.nameView = (TextView) findView(R.id.name);
        this.subscriberView = (TextView) findView(R.id.subscriber);
        ImageView clickMoreView = (ImageView) findView(R.id.clickmore);
        this.introView = (TextView) findView(R.id.introduction);
        this.naviTabView = (ListNaviTabCardView) findView(R.id.listnavitabcardview);
        // Starting sizes scaled by FontSizeManager. bindData later sets the name size again in sp
        // from the title size, so that value wins once a card is bound.
        this.nameView.setTextSize(FontSizeManager.getScaledSize(17.0f));
        this.subscriberView.setTextSize(FontSizeManager.getScaledSize(10.0f));
        this.introView.setTextSize(FontSizeManager.getScaledSize(13.0f));
        // Only the interest_parent view listens for taps, so taps outside it do not trigger
        // navigation or statistics.
        findView(R.id.interest_parent).setOnClickListener(this);
    }

    public final void bindImage() {
        // The image is shown only in light mode and only when the card has an image. The third
        // argument is true for URLs starting with "http:" and false otherwise.
        if (!ProfileIconUtils.isLightMode()) {
            this.imageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(this.card.image)) {
            this.imageView.setVisibility(View.VISIBLE);
            if (this.card.image.startsWith("http:")) {
                this.imageView.setImageUrl(this.card.image, 1, true);
            } else {
                this.imageView.setImageUrl(this.card.image, 1, false);
            }
        } else {
            this.imageView.setVisibility(View.GONE);
        }

    }

    /**
     * Requires this.card to be set, which bindItem guarantees. Empty name, bookcount or
     * article_title fields become INVISIBLE, keeping their space in the layout.
     */
    public final void bindData() {
        bindImage();
        if (TextUtils.isEmpty(this.card.name)) {
            this.nameView.setVisibility(View.INVISIBLE);
        } else {
            this.nameView.setVisibility(View.VISIBLE);
            String name;
            // For example, "Technology" (10 chars) shows as "Technol...". Names of seven
            // characters or fewer are shown as they are.
            if (this.card.name.length() > 7) {
                name = this.card.name.substring(0, 7) + "...";
            } else {
                name = this.card.name;
            }

            this.nameView.setText(name);
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(FontSizeManager.getTitleSize()));
        }

        if (TextUtils.isEmpty(this.card.bookcount)) {
            this.subscriberView.setVisibility(View.INVISIBLE);
        } else {
            this.subscriberView.setVisibility(View.VISIBLE);
            this.subscriberView.setText(this.card.bookcount);
        }

        if (TextUtils.isEmpty(this.card.article_title)) {
            this.introView.setVisibility(View.INVISIBLE);
        } else {
            this.introView.setVisibility(View.VISIBLE);
            this.introView.setText(this.card.article_title);
        }

        this.bindNaviTabs();
    }

    public final void bindNaviTabs() {
        // An empty chnList leaves the tab view with its previous contents. chnList must not be
        // null.
        if (!this.card.chnList.isEmpty()) {
            this.naviTabView.setInterestGraphCard();
            this.naviTabView.setData(this.card.chnList);
        }
    }

    @Override
    public void onClick(View v) {
        Channel channel = new Channel();
        // Both id and fromId take from_id. An empty id skips navigation but still sends the
        // analytics and the statistics event.
        channel.id = channel.fromId = this.card.from_id;
        channel.name = this.card.name;
        if (!TextUtils.isEmpty(channel.id)) {
            Group parent = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);
            // No group for AppConfig's groupId, or a group that is not docBookable, opens the
            // channel normally with an empty string. Only a docBookable group searches for it.
            if (parent == null) {
                ChannelLauncher.openNormalChannel((Activity) this.getContext4(), channel, "");
            } else if (!parent.docBookable) {
                ChannelLauncher.openNormalChannel((Activity) this.getContext4(), channel, "");
            } else {
                ChannelLauncher.searchChannel((Activity) this.getContext4(), channel);
            }
        }

        ContentValues extraData = new ContentValues();
        if (!TextUtils.isEmpty(this.card.log_meta)) {
            extraData.put("logmeta", this.card.log_meta);
        }

        if (!TextUtils.isEmpty(this.card.impId)) {
            extraData.put("impid", this.card.impId);
        }

        extraData.put("itemid", this.card.id);
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "openNaviBanner");
        int referPageId = 0;
        // The page id defaults to 0 unless the holder's context is a HipuBaseAppCompatActivity,
        // whose page enum id is then used.
        if (this.getContext4() instanceof HipuBaseAppCompatActivity) {
            referPageId = ((HipuBaseAppCompatActivity) this.getContext4()).getPageEnumId();
        }

        // Event 701 records the referring page, this holder's style, AppConfig's group ids, and
        // the card's channel and impression ids.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
        builder.setPageId(referPageId);
        builder.setCardStyle(this.style);
        builder.setGroupId(AppConfig.getInstance().groupId);
        builder.setGroupFromId(AppConfig.getInstance().groupFromId);
        builder.setChannelId(this.card.channelId);
        builder.setImpId(this.card.impId);
        builder.send();
    }

    @Override
    public void bindItem(InterestGraphCard card) {
        // A null card is ignored, so the holder keeps showing the previous card and keeps using it
        // for clicks.
        if (card != null) {
            this.card = card;
            bindData();
        }
    }
}
