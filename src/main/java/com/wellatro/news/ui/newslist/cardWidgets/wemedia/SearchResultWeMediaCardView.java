/*
 * Shows one we-media account from search results as a list card: an avatar, a verified badge and a
 * name. setItemData stores the card and its channel, then bindData fills the child views.
 * onInflated lines up the left padding and the divider margin with the list-wide padding. A tap on
 * the root view sets the search tracer's entry and then calls openProfileAndReport, which opens
 * the account's profile feed when a channel exists and always dispatches a statistics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppConfig;
import unnamed.ChannelManager;
import unnamed.ListLayoutHelper;
import unnamed.ProfileIconUtils;
import unnamed.SearchActionTracer;
import unnamed.StatisticsEvent;

public class SearchResultWeMediaCardView extends YdRelativeLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    /**
     * Child views are looked up once in initView; itemCard and channel are set by setItemData and
     * read later by bindData and openProfileAndReport.
     */
    public YdNetworkImageView image;
    public ImageView verifiedIcon;
    public YdTextView nameText;
    public View rootView;
    public SearchResultWeMediaCard itemCard;
    public Channel channel;

    public SearchResultWeMediaCardView(Context context) {
        this(context, null);
    }

    public SearchResultWeMediaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchResultWeMediaCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the parent makes the layout's children children of this view, so
     * findViewById works right after. Every constructor calls this before any field is used, and
     * clicks on the root view reach onClick.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_search_result_wemeida, this);
        image = (YdNetworkImageView) findViewById(R.id.image);
        verifiedIcon = (ImageView) findViewById(R.id.image_v_icon);
        nameText = (YdTextView) findViewById(R.id.name);
        rootView = findViewById(R.id.root);
        rootView.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_search_result_wemeida;
    }

    @Override
    public void onInflated() {
        // Only the left padding is replaced, and the other three sides keep their values. The
        // divider's right margin is set to the same offset, so the divider is inset equally from
        // both edges.
        int hPadding = getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        setPadding(hPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.divider).getLayoutParams();
        layoutParams.rightMargin = hPadding;
        findViewById(R.id.divider).setLayoutParams(layoutParams);
    }

    /**
     * Needs itemCard to be set, and needs channel to be set whenever verifiedIcon exists, because
     * channel.wemediaVPlus is read. The literal 4 is passed through to loadImage as the default
     * image argument.
     */
    public final void bindData() {
        loadImage(image, itemCard.weMediaImgUrl, 4);
        if (verifiedIcon != null) {
            verifiedIcon.setImageResource(ProfileIconUtils.getVPlusIconRes(channel.wemediaVPlus));
        }
        nameText.setText(itemCard.weMediaName);
    }

    @Override
    public void onClick(View v) {
        // The tracer gets a pending event id and the entry tag before openProfileAndReport runs,
        // so that state is already in place when the profile is launched and the event is
        // dispatched.
        SearchActionTracer.getInstance().createPendingEventId();
        SearchActionTracer.getInstance().setCurSearchEntry("search_card_wemedia");
        openProfileAndReport();
    }

    /**
     * If the card is a SearchResultWeMediaCard whose weMediaChannel is null, the method returns
     * before binding, so the views keep whatever they showed before.
     */
    public void setItemData(@NonNull Card card) {
        if (card instanceof SearchResultWeMediaCard) {
            itemCard = (SearchResultWeMediaCard) card;
            channel = itemCard.weMediaChannel;
            if (channel == null) {
                return;
            }
        }
        bindData();
    }

    /**
     * 传入YdNetworkImageView初始化顺便完成异步加载图片的工作。
     */
    public final void loadImage(YdNetworkImageView imageView, String url, int defaultResID) {
        // The view is made visible on every call, whichever branch follows.
        imageView.setVisibility(VISIBLE);
        if (ProfileIconUtils.shouldLoadImage() && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, defaultResID, true);
            } else {
                imageView.setImageUrl(url, defaultResID, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }
        // The background is cleared in both branches.
        imageView.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * The profile is launched only when the card has a channel, but the statistics event below is
     * built and dispatched in every case.
     */
    public void openProfileAndReport() {
        Channel wemediaChannel = itemCard.weMediaChannel;
        String itemPos = itemCard.impId;
        if (wemediaChannel != null) {
            ProfileFeedActivityV2.launchActivity(getContext(), wemediaChannel.fromId);
        }

        String listId = AppConfig.getInstance().listId;
        // The card's channelFromId is resolved to a managed channel; when no channel is found,
        // listDocId stays an empty string.
        Channel channel = ChannelManager.getInstance().findChannel(((Card) itemCard).channelFromId);
        String listDocId = "";
        if (channel != null) {
            listDocId = channel.id;
        }
        // The builder takes fixed numeric codes for the event, page and card, plus the card's
        // channelFromId, the resolved channel id (or an empty string) and the card's impression
        // id.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.setPage(38);
        builder.setCard(714);
        builder.setFromId(((Card) itemCard).channelFromId);
        builder.setChannelId(listDocId);
        builder.setImpId(itemPos);
        builder.dispatch();
    }
}
