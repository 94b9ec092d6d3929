/*
 * Shows the source of a video card (avatar, name, verified badge) next to a subscribe button, and
 * routes clicks to a SubscribeChannelListener. Construction inflates the layout and then looks up
 * the child views, so every view field is set before any bind. setSubscribeChannelListener should
 * be called before bindData: without a listener, refreshSubscribeState leaves the button
 * untouched, and avatar, name and subscribe clicks do nothing. bindData stores the card, fills the
 * source info when the card changes and always refreshes the subscribe state.
 */
package com.wellatro.news.view.controller.imp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import unnamed.SubscribeCallback;
import unnamed.SubscribeChannelListener;
import unnamed.ProfileIconUtils;
import unnamed.ViewVisibilityUtil;

public class VideoSubInfoPartView extends YdLinearLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener {
    /**
     * Last bound card. bindData compares it with equals to skip rebinding the same source, and the
     * click and subscribe paths read it, so it must be set first.
     */
    public BaseVideoLiveCard videoCard;
    public IVideoData videoData;
    public SubscribeChannelListener subscribeListener = null;
    public YdRoundedImageView sourceImage = null;
    public YdNetworkImageView sourceVerifiedIcon = null;
    public TextView sourceNameView = null;
    public YdProgressButton subscribeButton = null;
    public View subscribeDivider = null;

    /**
     * Clicks on the button in its selected (subscribed) state are ignored, so this view offers no
     * unsubscribe.
     */
    @Override // com.wellatro.customwidgets.button.YdProgressButton.OnButtonClickListener
    public void onClickInSelectedState(View view) {
    }

    public final void inflateLayout() {
        inflate(getContext(), R.layout.video_layout_video_sub_layout, this);
    }

    /**
     * Must run after inflateLayout, since every lookup reads the inflated children. The avatar is
     * made oval, and both the avatar and the name send their clicks to onClick.
     */
    public final void bindViews() {
        this.sourceImage = (YdRoundedImageView) findViewById(R.id.video_source_image);
        this.sourceVerifiedIcon = (YdNetworkImageView) findViewById(R.id.video_source_v_icon);
        this.sourceNameView = (TextView) findViewById(R.id.video_source_name);
        this.sourceImage.setOval(true);
        this.sourceImage.setOnClickListener(this);
        this.sourceNameView.setOnClickListener(this);
        YdProgressButton ydProgressButton = (YdProgressButton) findViewById(R.id.video_subscribe);
        this.subscribeButton = ydProgressButton;
        ydProgressButton.setOnButtonClickListener(this);
        this.subscribeDivider = findViewById(R.id.video_subscribe_divider);
    }

    /**
     * Requires videoCard to be set; bindData calls it only after assigning the card.
     */
    public final boolean hasUgcInfo() {
        return this.videoCard.getUgcInfo() != null;
    }

    /**
     * Opens the source only when the view lives in an Activity and a listener is set; otherwise
     * the click is dropped.
     */
    public final void openSourceDetail() {
        if ((getContext() instanceof Activity) && this.subscribeListener != null) {
            this.subscribeListener.openSource(getContext(), this.videoCard);
        }
    }

    public void bindData(IVideoData data) {
        // Null data, or a card that is not a BaseVideoLiveCard, hides the whole view. A later
        // bind with a BaseVideoLiveCard makes it visible again.
        if (data != null && data.getCard() instanceof BaseVideoLiveCard) {
            this.videoData = data;
            setVisibility(View.VISIBLE);
            BaseVideoLiveCard card = (BaseVideoLiveCard) data.getCard();
            if (card == null) {
                return;
            }
            if (!card.equals(this.videoCard)) {
                this.videoCard = card;
                bindSourceInfo(this.sourceImage, this.sourceNameView, this.videoCard);
                // UGC cards leave the verified icon as it was. Otherwise 0 means no icon for this
                // level, and INVISIBLE keeps the icon's space in the layout.
                if (!hasUgcInfo()) {
                    int iconRes = ProfileIconUtils.getSmallRoundVerifyIcon(this.videoCard.weMediaPlusV);
                    if (iconRes != 0) {
                        this.sourceVerifiedIcon.setImageResource(iconRes);
                        this.sourceVerifiedIcon.setVisibility(View.VISIBLE);
                    } else {
                        this.sourceVerifiedIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Runs even for an unchanged card, so a subscription made elsewhere shows up on the
            // next bind.
            refreshSubscribeState();
            return;
        }
        setVisibility(View.GONE);
    }

    /**
     * Starts by hiding the button and divider, so any author type other than yidianhao (compared
     * ignoring case) ends hidden. For a yidianhao author the listener decides: an existing
     * subscription leaves the button hidden but selected, and no subscription shows it unselected.
     * Reads videoCard, so it must follow a successful bindData.
     */
    public final void refreshSubscribeState() {
        if (this.subscribeButton != null && this.subscribeListener != null) {
            applySubscribeVisible(false);
            if ("yidianhao".equalsIgnoreCase(this.videoCard.authorDType)) {
                if (this.subscribeListener.isChannelSubscribed(this.videoCard.sourceFromId)) {
                    this.subscribeButton.setSelected(true);
                    applySubscribeVisible(false);
                    return;
                }
                applySubscribeVisible(true);
                this.subscribeButton.setSelected(false);
            }
        }
    }

    /**
     * Sets the button and divider together. 0 and 8 are View.VISIBLE and View.GONE, so a hidden
     * button takes no space and its divider goes with it. Does nothing until bindViews has found
     * both views.
     */
    public final void applySubscribeVisible(boolean visible) {
        if (this.subscribeButton != null && this.subscribeDivider != null) {
            int i = 0;
            this.subscribeButton.setVisibility(visible ? 0 : 8);
            View view = this.subscribeDivider;
            if (!visible) {
                i = 8;
            }
            view.setVisibility(i);
        }
    }

    // Name and avatar come from the UGC info, else the we-media channel, else the card's own source fields.
    public final void bindSourceInfo(YdNetworkImageView imageView, TextView nameView, BaseVideoLiveCard card) {
        // A null card returns before touching any view, so the previous source stays shown.
        if (card == null) {
            return;
        }
        String nikeName;
        String profile;
        if (card.getUgcInfo() != null) {
            nikeName = card.getUgcInfo().nikeName;
            profile = card.getUgcInfo().profile;
        } else if (card.getWeMediaChannel() != null) {
            nikeName = card.getWeMediaChannel().name;
            profile = card.getWeMediaChannel().image;
        } else {
            nikeName = card.sourceName;
            profile = card.sourcePic;
            // An empty sourceName falls back to source; for example, sourceName "" with source
            // "Daily" shows "Daily".
            if (TextUtils.isEmpty(nikeName)) {
                nikeName = card.source;
            }
        }
        if (nameView != null) {
            // The width is reset to wrap_content on each bind, so the name view fits its new text.
            // An empty name hides the view with GONE instead.
            ViewGroup.LayoutParams layoutParams = this.sourceNameView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.sourceNameView.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(nikeName)) {
                nameView.setText(nikeName);
                nameView.setVisibility(View.VISIBLE);
            } else {
                nameView.setVisibility(View.GONE);
            }
        }
        // An empty avatar URL leaves whatever image was shown before. The last argument is true
        // only when the string starts with http.
        if (!TextUtils.isEmpty(profile) && imageView != null) {
            imageView.setImageUrl(profile, 4, profile.startsWith("http"));
        }
    }

    /**
     * The result comes from ViewVisibilityUtil applied to the bound video data, not from the
     * button's selected state.
     */
    public boolean isSubscribed() {
        return ViewVisibilityUtil.isVisible(this.videoData);
    }

    public VideoSubInfoPartView(Context context) {
        this(context, null);
    }

    public VideoSubInfoPartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSubInfoPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        bindViews();
    }

    public void setSubscribeChannelListener(SubscribeChannelListener listener) {
        this.subscribeListener = listener;
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The avatar and the name share one handler; any other view id is ignored.
        if (v.getId() == R.id.video_source_image || v.getId() == R.id.video_source_name) {
            openSourceDetail();
        }
    }

    @Override // com.wellatro.customwidgets.button.YdProgressButton.OnButtonClickListener
    public void onClickInUnSelectedState(View view) {
        // Needs an Activity context and a listener; otherwise the click is dropped and the button
        // keeps its state. While the request runs, the button shows its progress state.
        if ((getContext() instanceof Activity) && this.subscribeListener != null) {
            this.subscribeButton.showProgress();
            this.subscribeListener.subscribe(this.videoCard, new SubscribeCallback() {
                @Override // unnamed.SubscribeCallback
                public void onResult(boolean success) {
                    // On success the button and divider are hidden and toggle flips the button to
                    // selected, matching what refreshSubscribeState shows for a subscribed author.
                    // On failure the button goes back to its content state and stays unselected.
                    if (success) {
                        VideoSubInfoPartView.this.applySubscribeVisible(false);
                        VideoSubInfoPartView.this.subscribeButton.toggle();
                        return;
                    }
                    VideoSubInfoPartView.this.subscribeButton.showContent();
                }
            });
        }
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
