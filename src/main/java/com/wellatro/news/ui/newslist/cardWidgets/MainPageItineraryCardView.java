/*
 * Shows an itinerary card as a custom layout that inflates itself and finds its child views in
 * initView, then fills them from the card given to setItemData through bindCard. onClick routes
 * taps by view id: the background opens a channel or a web page, depending on card.actionType, and
 * sends statistics; the toggle opens a dislike menu whose choice goes to funcCardViewHelper.
 * setItemData must run before any click, since every click path reads card. setFuncCardViewHelper
 * must run before a dislike choice arrives.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppConfig;
import unnamed.CardActionPresenter;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;
import unnamed.ProfileIconUtils;
import unnamed.ResultCallback;
import unnamed.StatisticsEvent;
import unnamed.AnalyticsReporter;

/**
 * Implements NewStyleIdProvider so that the view can be passed to
 * ListLayoutHelper.resolveLayoutId, which supplies the layout that initView inflates.
 */
public class MainPageItineraryCardView extends YdRelativeLayout implements View.OnClickListener, ListLayoutHelper.NewStyleIdProvider {

    public Context context;
    /**
     * Set by the first initView call, so the view lookups and listener wiring below it run once
     * per instance; the inflate call sits above this check and is not guarded by it.
     */
    public boolean initialized;
    public MainPageItineraryCard card;

    public View toggleButton;
    public YdTextView dateText;
    public TextView nameText;
    public YdTextView routeText;
    public YdTextView locationText;
    public YdNetworkImageView image;
    /**
     * Card type written into every statistics and log event this view sends; nothing in this class
     * changes it from 88.
     */
    public int cardStyle = 88;
    /**
     * Receives the item chosen in the dislike menu; it stays null until setFuncCardViewHelper is
     * called.
     */
    public CardActionPresenter<MainPageItineraryCard> funcCardViewHelper;
    public YdRelativeLayout mainBg;

    /**
     * Delegates with null attributes, so initView still runs exactly once for this construction
     * path.
     */
    public MainPageItineraryCardView(Context context) {
        this(context, null);
    }

    public MainPageItineraryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainPageItineraryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Center-crops the image and loads card.image_url with request type 1 through loadImage, then
     * copies name, route, date and location into their text views; card and the views must already
     * be set, as setItemData and initView ensure.
     */
    public void bindCard() {
        image.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(image, card.image_url, 1);

        nameText.setText(card.name);
        routeText.setText(card.route);
        dateText.setText(card.date);
        locationText.setText(card.location);
    }


    public final void initView(Context context) {

        this.context = context;
        // Passing this as the root attaches the inflated layout as children of this view, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(
                ListLayoutHelper.getInstance().resolveLayoutId(this), this);

        if (initialized) {
            return;
        }
        initialized = true;

        mainBg = (YdRelativeLayout) findViewById(R.id.itinerary_main_bg);
        image = (YdNetworkImageView) findViewById(R.id.itinerary_main_img);
        nameText = (TextView) findViewById(R.id.itinerary_main_name);
        routeText = (YdTextView) findViewById(R.id.itinerary_main_route);
        dateText = (YdTextView) findViewById(R.id.itinerary_main_date);
        locationText = (YdTextView) findViewById(R.id.itinerary_main_loc);
        toggleButton = findViewById(R.id.btnToggle);

        // Both views share this listener, and onClick tells them apart by their ids.
        mainBg.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
    }

    public final void loadImage(YdNetworkImageView imageView, String srcUrl, int requestImageType) {
        imageView.setVisibility(VISIBLE);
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

    public final void openChannel() {
        // The event is built first and sent at the end, so it records which channel id was
        // actually opened.
        StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(300);
        b.setPageId(17);
        b.setCardType(cardStyle);
        b.setFromId(this.card.fromId);
        b.setChannelName(this.card.name);
        b.setImpId(this.card.impId);

        // Looks up a known channel by the card's fromId; a null result or a channel without an id
        // sends control to the fallback branch below.
        Channel channel = ChannelManager.getInstance().findChannel(this.card.fromId, "g181");

        // With no context, the method returns before opening anything, and the event built above
        // is never sent.
        if (context == null) {
            return;
        }

        if (channel != null && channel.id != null) {
            // The stored context is cast to Activity, so this view must be created with an
            // Activity context for the launch to work.
            ChannelLauncher.openNormalChannel((Activity) context, channel, "");
            b.setChannelId(channel.id);
        } else {

            // Fallback channel of type "category" built from the card's fromId and name; its id is
            // logged as an empty string.
            Channel channel2 = new Channel(card.fromId, card.name, "category", null);
            channel2.fromId = card.fromId;
            ChannelLauncher.openNormalChannel((Activity) this.context, channel2, "");
            b.setChannelId("");
        }

        b.send();
    }

    /**
     * Opens card.action in the in-app web view, with impId and log_meta, only when the action is
     * non-empty. The URL log event is written only when the clicked view's context is a
     * HipuBaseAppCompatActivity, and that context is then cast to PageEnumProvider for the page
     * id. The analytics event is reported on every call, even when no page was opened.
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
        AnalyticsReporter.reportEvent(getContext(), "clickIdolJourneyDetail");
    }

    /**
     * Shows the dislike feedback anchored to anchorView. When an item is chosen, the callback
     * disables it, stores the card name as its value, hands card and item to
     * funcCardViewHelper.dispatchCard, and sends a statistics event of type 28 for page 17. The
     * callback reads the card field when it fires, so a rebind in between would report the newer
     * card.
     */
    public final void showDislikeMenu(View anchorView) {
        DislikeFeedbackProvider dialog = new DislikeFeedbackProvider();
        dialog.showDislikeFeedback(context, card, anchorView, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem item) {
                item.setEnabled(false);
                item.setValue(card.name);
                funcCardViewHelper.dispatchCard(card, item);
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(28);
                builder.setPageId(17);
                builder.setCardType(cardStyle);
                builder.setImpId(card.impId);
                builder.send();
            }
        });
    }

    public int getLayoutId() {
        return R.layout.card_itinerary_main_page;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_itinerary_main_page_ns;
    }

    @Override
    public void onClick(View v) {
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

    public void setFuncCardViewHelper(CardActionPresenter<MainPageItineraryCard> helper) {
        funcCardViewHelper = helper;
    }

    /**
     * Cards of any other type are ignored, and the previous card and views stay as they were. The
     * toggle is hidden when newsFeedBackFobidden is true and shown otherwise, then bindCard
     * refills the views; cardIndex is not used.
     */
    public void setItemData(Card card, int cardIndex) {
        if (card instanceof MainPageItineraryCard) {
            this.card = (MainPageItineraryCard) card;
            if (toggleButton != null) {
                toggleButton.setVisibility(this.card.newsFeedBackFobidden ? GONE : VISIBLE);
            }
            bindCard();
        }
    }

}
