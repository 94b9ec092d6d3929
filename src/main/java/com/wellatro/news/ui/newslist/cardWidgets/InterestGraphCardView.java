/*
 * Custom LinearLayout that shows an interest-graph card: an optional image, a shortened name, a
 * subscriber count, an article-title intro and a row of channel tabs. setItemData accepts only
 * InterestGraphCard, looks up views once, then bindViews fills them. Tapping anywhere on the view
 * opens the card's channel, either as a normal channel or as a search depending on the current
 * group, and sends statistics event 701 with page, style, group, channel and impression ids.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.navi.ListNaviTabCardView;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.ProfileIconUtils;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;

public class InterestGraphCardView extends LinearLayout implements View.OnClickListener,
        ListLayoutHelper.NewStyleIdProvider {
    /**
     * Sent as the card style in the click statistics event.
     */
    public int style = 43;

    public YdNetworkImageView imageView;
    public TextView nameView;
    public TextView subscriberView;
    public ListNaviTabCardView naviTabView;
    public TextView introView;

    public InterestGraphCard card;
    public boolean initialized;

    public InterestGraphCardView(Context context) {
        this(context, null);
    }

    public InterestGraphCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    public InterestGraphCardView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initialize(context);
    }

    public final void initialize(Context context) {
        NightModePrefs.getInstance().isNightMode();
        // The layout is inflated into this view during construction, so initViews can find its
        // children later.
        ListLayoutHelper.getInstance().inflateInto((ViewGroup) this);
    }

    public final void initViews() {
        if (initialized) return;
        initialized = true;
        imageView = (YdNetworkImageView) findViewById(R.id.image);
        nameView = (TextView) findViewById(R.id.name);
        subscriberView = (TextView) findViewById(R.id.subscriber);
        ImageView clickMoreView = (ImageView) findViewById(R.id.clickmore);
        introView = (TextView) findViewById(R.id.introduction);
        naviTabView = (ListNaviTabCardView) findViewById(R.id.listnavitabcardview);
        // These starting sizes use the default unit and are scaled by FontSizeManager. bindViews
        // later replaces the name size with an sp value based on the title size.
        nameView.setTextSize(FontSizeManager.getScaledSize(17.0f));
        subscriberView.setTextSize(FontSizeManager.getScaledSize(10.0f));
        introView.setTextSize(FontSizeManager.getScaledSize(13.0f));
        setOnClickListener(this);
    }

    public int getLayoutId() {
        return R.layout.card_interest_graph;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_interest_graph_ns;
    }

    public void setItemData(Card card) {
        // Any other card type is ignored, and the previously bound card stays in place.
        if (!(card instanceof InterestGraphCard)) {
            return;
        }
        this.card = (InterestGraphCard) card;
        initViews();
        bindViews();
    }

    public final void bindViews() {
        bindImage();
        if (TextUtils.isEmpty(card.name)) {
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            String name;
            // Names longer than seven characters are cut. For example, "Interesting" (11 chars)
            // becomes "Interes...", while a name of seven or fewer characters is shown whole.
            if (card.name.length() > 7) {
                name = card.name.substring(0, 7) + "...";
            } else {
                name = card.name;
            }
            nameView.setText(name);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    FontSizeManager.getScaledSize(FontSizeManager.getTitleSize()));
        }

        // INVISIBLE rather than GONE keeps the empty field's space, so the layout does not shift
        // between cards.
        if (TextUtils.isEmpty(card.bookcount)) {
            subscriberView.setVisibility(View.INVISIBLE);
        } else {
            subscriberView.setVisibility(View.VISIBLE);
            subscriberView.setText(card.bookcount);
        }

        if (TextUtils.isEmpty(card.article_title)) {
            introView.setVisibility(View.INVISIBLE);
        } else {
            introView.setVisibility(View.VISIBLE);
            introView.setText(card.article_title);
        }

        bindNaviTabs();
    }

    public final void bindImage() {
        // The image shows only when ProfileIconUtils.isLightMode() is true and the card has an
        // image. URLs starting with "http:" pass true as the third argument, and all others pass
        // false.
        if (!ProfileIconUtils.isLightMode()) {
            imageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(card.image)) {
            imageView.setVisibility(View.VISIBLE);
            if (card.image.startsWith("http:")) {
                imageView.setImageUrl(card.image, 1, true);
            } else {
                imageView.setImageUrl(card.image, 1, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public final void bindNaviTabs() {
        // With an empty chnList the tab view is not touched, so it keeps whatever it showed
        // before. chnList must not be null.
        if (!card.chnList.isEmpty()) {
            naviTabView.setInterestGraphCard();
            naviTabView.setData(card.chnList);
        }
    }

    @Override
    public void onClick(View v) {
        // The channel's id and fromId both come from from_id. If that id is empty, navigation is
        // skipped but the analytics and statistics still run.
        Channel channel = new Channel();
        channel.id = channel.fromId = card.from_id;
        channel.name = card.name;
        if (!TextUtils.isEmpty(channel.id)) {
            // The group is found by AppConfig's current groupId. A missing group, or one that is
            // not docBookable, opens the channel normally with an empty string. A docBookable
            // group searches for it instead. Each call casts the context to Activity.
            Group parent = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);
            if (parent != null) {
                if (!parent.docBookable) {
                    ChannelLauncher.openNormalChannel((Activity) getContext(), channel, "");
                } else {
                    ChannelLauncher.searchChannel((Activity) getContext(), channel);
                }
            } else {
                ChannelLauncher.openNormalChannel((Activity) getContext(), channel, "");
            }
        }

        ContentValues extraData = new ContentValues();
        if (!TextUtils.isEmpty(card.log_meta)) {
            extraData.put("logmeta", card.log_meta);
        }
        if (!TextUtils.isEmpty(card.impId)) {
            extraData.put("impid", card.impId);
        }
        extraData.put("itemid", card.id);
        AnalyticsReporter.reportEvent(getContext(), "openNaviBanner");

        int referPageId = 0;
        // referPageId stays 0 unless the context is a HipuBaseAppCompatActivity. In that case it
        // is read through PageEnumProvider, so the cast needs that activity type to implement it.
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            referPageId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        // Event 701 carries the referring page, this view's style (43 by default), the current
        // group ids from AppConfig, and the card's channel and impression ids.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
        builder.setPageId(referPageId);
        builder.setCardStyle(style);
        builder.setGroupId(AppConfig.getInstance().groupId);
        builder.setGroupFromId(AppConfig.getInstance().groupFromId);
        builder.setChannelId(card.channelId);
        builder.setImpId(card.impId);
        builder.send();
    }
}
