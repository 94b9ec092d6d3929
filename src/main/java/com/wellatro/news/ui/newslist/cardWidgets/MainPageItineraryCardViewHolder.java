/*
 * Shows the same itinerary card as a list view holder. The constructor inflates the layout with a
 * newly created CardActionPresenter and init finds the views and wires clicks. bind then stores
 * the card and fills the views. Clicks follow the custom view's paths: a background tap opens a
 * channel or a web page according to card.actionType and sends statistics, and the toggle opens a
 * dislike menu whose choice goes to the inherited actionHelper. bind must run before any click,
 * since every handler reads card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ContextHolder4;
import unnamed.CardActionPresenter;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;
import unnamed.ProfileIconUtils;
import unnamed.ResultCallback;
import unnamed.StatisticsEvent;

/**
 * actionHelper, used in showDislikeMenu, is not declared here; it is inherited from this base
 * class.
 */
public class MainPageItineraryCardViewHolder extends BaseItemViewHolderWithExtraData<MainPageItineraryCard,
        CardActionPresenter<MainPageItineraryCard>> implements
        View.OnClickListener {

    public View toggleButton;
    public YdTextView dateText;
    public TextView nameText;
    public YdTextView routeText;
    public YdTextView locationText;
    public YdNetworkImageView image;
    public MainPageItineraryCard card;
    /**
     * Card type written into every statistics and log event; nothing in this class changes it from
     * 88.
     */
    public int cardStyle = 88;

    public MainPageItineraryCardViewHolder(ViewGroup parentView) {
        // Always inflates the same layout, with none of the new-style choice the custom view makes
        // through ListLayoutHelper.
        super(parentView, R.layout.card_itinerary_main_page, CardActionPresenter.<MainPageItineraryCard>create());
        init();
    }

    /**
     * Called only from the constructor, so lookups and listener wiring run once without the flag
     * the custom view needs.
     */
    public final void init() {
        image = (YdNetworkImageView) findView(R.id.itinerary_main_img);
        nameText = (TextView) findView(R.id.itinerary_main_name);
        routeText = (YdTextView) findView(R.id.itinerary_main_route);
        dateText = (YdTextView) findView(R.id.itinerary_main_date);
        locationText = (YdTextView) findView(R.id.itinerary_main_loc);
        toggleButton = findView(R.id.btnToggle);

        toggleButton.setOnClickListener(this);
        // The background view is kept in no field; it is only a click target, matched by its id in
        // onClick.
        findView(R.id.itinerary_main_bg).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A background tap opens a channel for actionType "channel" and a web page for "url"; any
        // other value, null included, does nothing.
        switch (v.getId()) {
            case R.id.btnToggle:
                showDislikeMenu(toggleButton);
                return;
            case R.id.itinerary_main_bg:
                if (TextUtils.equals(card.actionType, "channel")) {
                    openChannel();
                } else if (TextUtils.equals(card.actionType, "url")) {
                    openWebAction(v);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void bind(MainPageItineraryCard data, AdvertisementCardDelegate extra) {
        super.bind(data, extra);
        card = data;
        if (toggleButton != null) {
            toggleButton.setVisibility(card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
        bindCard();
    }

    /**
     * Center-crops the image, loads card.image_url with request type 1, and copies the four text
     * fields.
     */
    public void bindCard() {
        image.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(image, card.image_url, 1);

        nameText.setText(card.name);
        routeText.setText(card.route);
        dateText.setText(card.date);
        locationText.setText(card.location);
    }

    /**
     * Builds a type 300 statistics event, then opens the channel found for card.fromId, or a new
     * "category" channel built from the card when none with an id exists. The event logs the found
     * id or an empty string and is sent after the launch. A null context returns early and sends
     * nothing.
     */
    public final void openChannel() {
        StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(300);
        b.setPageId(17);
        b.setCardType(cardStyle);
        b.setFromId(this.card.fromId);
        b.setChannelName(this.card.name);
        b.setImpId(this.card.impId);

        Channel channel = ChannelManager.getInstance().findChannel(this.card.fromId, "g181");

        if (getContext() == null) {
            return;
        }

        if (channel != null && channel.id != null) {
            // The holder's context is cast to Activity, so the list must be hosted in an Activity
            // for the launch to work.
            ChannelLauncher.openNormalChannel((Activity) getContext(), channel, "");
            b.setChannelId(channel.id);
        } else {
            Channel channel2 = new Channel(card.fromId, card.name, "category", null);
            channel2.fromId = card.fromId;
            ChannelLauncher.openNormalChannel((Activity) getContext(), channel2, "");
            b.setChannelId("");
        }

        b.send();
    }

    /**
     * Opens card.action in the web view only when it is non-empty. The URL log is written only for
     * a HipuBaseAppCompatActivity context, which is cast to PageEnumProvider for the page id. The
     * analytics event is reported on every call, here with ContextHolder4.getContext() instead of
     * the holder's context.
     */
    public final void openWebAction(View view) {
        if (!TextUtils.isEmpty(card.action)) {
            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            builder.setUrl(card.action);
            builder.setImpId(card.impId);
            builder.setLogMeta(card.log_meta);
            HipuWebViewActivity.launch(builder);
        }
        Context c = view.getContext();
        if (c != null && c instanceof HipuBaseAppCompatActivity) {
            int pageId = ((PageEnumProvider) c).getPageEnumId();
            LogReporter.logCardUrlEvent(pageId, cardStyle, card, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, "detail");
        }
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickIdolJourneyDetail");
    }

    /**
     * On a dislike choice, the item is disabled, its value becomes the card name, and it goes to
     * actionHelper.dispatchCard together with the card; then a type 28 statistics event is sent.
     * The card field is read when the callback fires.
     */
    public final void showDislikeMenu(View anchorView) {
        DislikeFeedbackProvider dialog = new DislikeFeedbackProvider();
        dialog.showDislikeFeedback(getContext(), card, anchorView, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem item) {
                item.setEnabled(false);
                item.setValue(card.name);
                actionHelper.dispatchCard(card, item);
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(28);
                builder.setPageId(17);
                builder.setCardType(cardStyle);
                builder.setImpId(card.impId);
                builder.send();
            }
        });
    }

    /**
     * Shows the view and loads srcUrl only in light mode with a non-empty URL, passing true as the
     * third argument only for "http:" URLs; otherwise it sets the default profile drawable. The
     * background is cleared on every path.
     */
    public static void loadImage(YdNetworkImageView imageView, String srcUrl, int requestImageType) {
        imageView.setVisibility(View.VISIBLE);
        if (ProfileIconUtils.isLightMode() && !TextUtils.isEmpty(srcUrl)) {
            if (srcUrl.startsWith("http:")) {
                imageView.setImageUrl(srcUrl, requestImageType, true);
            } else {
                imageView.setImageUrl(srcUrl, requestImageType, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }
        imageView.setBackgroundResource(android.R.color.transparent);
    }
}
