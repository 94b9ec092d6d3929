/*
 * Card variant whose header shows a channel icon and name with a follow button, and hides the
 * whole header unless the presenter says the card belongs to the same channel. A follow tap shows
 * progress and asks the presenter to subscribe. The shared followCallback then either toggles the
 * button's selected state or restores its content. The initial selected state comes from
 * ChannelManager, checked against the card's fromId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelManager;
import unnamed.FontSizeManager;
import unnamed.WendaCardContract;

public class ZhihuMultiImagePicCardView2 extends ZhihuMultiImageBaseCardView {

    public YdTextView summaryView;
    public YdTextView profileNameView;
    public YdNetworkImageView profileIcon;
    public YdRelativeLayout headerPanel;
    public YdProgressButton followButton;

    public ZhihuMultiImagePicCardView2(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhihuMultiImagePicCardView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initLayout(Context context) {
        if (layoutInflated) {
            return;
        }
        layoutInflated = true;

        LayoutInflater.from(context).inflate(R.layout.card_zhihu_pic2, this);
        bindHeaderViews();
    }

    @Override
    public void bindContent() {
        bindHeaderViews();
        bindCardContent();
    }

    public final void bindHeaderViews() {
        headerPanel = findViewById(R.id.zhihu_header_panel);
        profileIcon = findViewById(R.id.profile_icon);
        profileIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        profileNameView = findViewById(R.id.profile_name);
        followButton = findViewById(R.id.follow);
        // The button's current state decides the call: in the selected state it goes to
        // subscribeExistingChannel, in the unselected state to subscribeToChannel. Both calls
        // report back through followCallback.
        followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View targetView) {
                followButton.showProgress();
                if (actionHelper != null) {
                    actionHelper.subscribeExistingChannel(card, followCallback);
                }
            }

            @Override
            public void onClickInUnSelectedState(View targetView) {
                followButton.showProgress();
                if (actionHelper != null) {
                    actionHelper.subscribeToChannel(card, followCallback);
                }
            }
        });
        summaryView = findViewById(R.id.weibo_text);
        headerPanel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The header opens the channel before the base handler runs. The base handler has no case
        // for this id.
        if (v.getId() == R.id.zhihu_header_panel) {
            if (actionHelper != null) {
                actionHelper.openChannel(card);
            }
        }
        super.onClick(v);
    }

    /**
     * This field is initialized only after the base constructor returns. It is safe to use inside
     * the follow listener set during construction only because the listener reads it when clicked,
     * not when created.
     */
    public final WendaCardContract.SubscribeCallback followCallback = new WendaCardContract.SubscribeCallback() {
        @Override
        public void onSuccess() {
            // On success the selected state is flipped, not set to a fixed value, so the button's
            // starting state must match the real subscription.
            followButton.toggle();
        }

        @Override
        public void onFailure() {
            followButton.showContent();
        }
    };


    /**
     * Builds a Channel carrying only fromId, so ChannelManager must judge membership by that id.
     * The result is false when the card or its extra data is missing.
     */
    public boolean isChannelSubscribed() {
        if (card != null && card.extra != null) {
            Channel channel = new Channel();
            channel.fromId = card.extra.fromId;
            return ChannelManager.getInstance().isSubscribed(channel);
        }
        return false;
    }


    /**
     * Returns true, hiding the header, when no presenter is set or when the presenter reports the
     * card is not from the same channel.
     */
    public final boolean shouldHideFollow() {
        if (actionHelper != null) {
            return !actionHelper.isSameChannel(card);
        }
        return true;
    }


    public final void bindCardContent() {

        profileIcon.setImageUrl(card.channelImage, 4, true, true);
        profileNameView.setText(card.channelName);

        if (TextUtils.isEmpty(card.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(card.summary);
            summaryView.setTextSize(FontSizeManager.getTextSize());
        }

        // Syncs the button with the stored subscription on every bind, because views are reused
        // for different cards.
        if (isChannelSubscribed()) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }

        // The whole header panel is hidden, not just the follow button, so the channel icon and
        // name disappear with it.
        if (shouldHideFollow()) {
            headerPanel.setVisibility(GONE);
        } else {
            headerPanel.setVisibility(VISIBLE);
        }
    }
}
