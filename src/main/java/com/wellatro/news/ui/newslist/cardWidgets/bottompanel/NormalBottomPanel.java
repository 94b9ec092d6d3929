/*
 * Renders the footer row of a news-list card: a source label, either a label chip or a hot-flag
 * icon, a comment count, a time stamp, and a toggle that opens a dislike-feedback popup. The
 * layout is inflated once at construction. bindActions stores the listeners, and bindCard fills
 * the child views from the given card, so clicks and recycle only act on a card after bindCard has
 * run. Toggle or expand-area clicks open the popup and send the chosen item to the feedback
 * listener, or else to the panel action callback. Toggle and expand-area visibility is recomputed
 * on bind and when an expand area is attached.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import unnamed.ColorParser2;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ColorParser;
import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ConfigItem;
import unnamed.DateUtils;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.ProfileIconUtils;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.UgcCard;
import unnamed.UserDataStore;
import unnamed.ViewCallback;
import unnamed.WeMediaCardUtils;
import unnamed.WeMediaView;

public class NormalBottomPanel<GenericCard extends Card> extends YdFrameLayout implements CardItemView<GenericCard>, View.OnClickListener {
    public final Context context;
    /**
     * Card from the last bindCard call; null before the first bind, and read by click handling,
     * recycle and visibility updates.
     */
    public GenericCard card;
    public TextView sourceText;
    public TextView timeText;
    public CardItemCallback<GenericCard> feedbackListener;
    public CardListener3<GenericCard> clickListener;
    public View expandAreaView;
    public View toggleButton;
    public YdNetworkImageView hotFlagImage;
    public YdTextView commentCountText;
    public TextView channelTagText;
    /**
     * Fallback callback, used only when the matching listener from bindActions is null.
     */
    public ViewCallback bottomPanelAction;
    public boolean showDate;

    public NormalBottomPanel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NormalBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NormalBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout with this view as its parent and caches the children; only the toggle
     * gets a click listener here.
     */
    public final void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.card_button_panel_without_right_padding_ns, this);
        channelTagText = (TextView) rootView.findViewById(R.id.sourceChannelTag);
        sourceText = (TextView) rootView.findViewById(R.id.news_source);
        timeText = (TextView) rootView.findViewById(R.id.news_time);
        hotFlagImage = (YdNetworkImageView) rootView.findViewById(R.id.hotFlag);
        commentCountText = (YdTextView) rootView.findViewById(R.id.txtCommentCount);
        toggleButton = rootView.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(NormalBottomPanel.this);
        // On old-style lists the text size depends on screen width: below 481 pixels a fixed 11 is
        // used, otherwise 12 scaled by FontSizeManager. New-style lists keep the sizes from the
        // layout.
        if(!ListLayoutHelper.getInstance().isNewStyleAllowed()){
            if (ScreenUtil.getScreenWidth() < 481) {
                sourceText.setTextSize(11);
                timeText.setTextSize(11);
                commentCountText.setTextSize(11);
            } else {
                float size = FontSizeManager.getScaledSize(12f);
                sourceText.setTextSize(size);
                commentCountText.setTextSize(size);
                timeText.setTextSize(size);
            }
        }

    }

    @Override
    public void bindActions(CardItemCallback<GenericCard> feedbackListener, CardListener3<GenericCard> clickListener) {
        this.feedbackListener = feedbackListener;
        this.clickListener = clickListener;
    }

    @Override
    public void bindCard(GenericCard card, boolean showDate) {
        this.card = card;
        this.showDate = showDate;
        // Runs first, so the toggle reflects this card even if no expand area has been attached
        // yet.
        setFeedbackButtonVisibleState(this.card);

        int displayType = this.card.displayType;
        // these display types never show a tag icon or card label
        if (57 == displayType
                || 49 == displayType
                || 50 == displayType) {
            // This writes to the card object itself, so the label and icon checks below fall
            // through to hiding both views, and the card keeps these values afterwards.
            this.card.tag_icon = "";
            this.card.cardLabel = null;
        }

        ScreenUtil.refreshScreenInfo();
        if (sourceText != null) {
            // bindCard can run again on the same view, so any source drawable left by an earlier
            // bind is cleared.
            sourceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            sourceText.setCompoundDrawablePadding(0);
        }
        String sourceShown = "";

        // The source is resolved as follows. We-media cards show none. Other non-UGC-live cards
        // show card.source. UGC video-live cards that implement WeMediaView try, in order, the
        // we-media channel name, the UGC nickname, card.source, and the ContentCard source
        // channel, stopping at the first non-empty value. A UGC video-live card that does not
        // implement WeMediaView keeps the empty string.
        if (!WeMediaCardUtils.isWeMediaCard(this.card)) {
            if (!isUgcVideoLive(this.card)) {
                sourceShown = this.card.source;
            } else {
                if (card instanceof WeMediaView) {
                    WeMediaView newsCard = (WeMediaView) card;
                    if (newsCard.getWeMediaChannel() != null) {
                        sourceShown = newsCard.getWeMediaChannel().name;
                    }

                    if (TextUtils.isEmpty(sourceShown) && card instanceof UgcCard) {
                        UgcCard ugcCard = (UgcCard) card;
                        if (ugcCard.getUgcInfo() != null) {
                            sourceShown = ugcCard.getUgcInfo().nikeName;
                        }
                    }

                    if (TextUtils.isEmpty(sourceShown)) {
                        sourceShown = this.card.source;
                        if (TextUtils.isEmpty(sourceShown)) {
                            if (this.card instanceof ContentCard) {
                                sourceShown = ((ContentCard) this.card).source_channel;
                            }
                        }
                    }
                }
            }
        }

        // An empty result hides the source view rather than showing blank space.
        if (TextUtils.isEmpty(sourceShown)) {
            sourceText.setVisibility(View.GONE);
        } else {
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setText(sourceShown);
        }
        //cardlabel
        if (this.card != null && this.card.cardLabel != null && !TextUtils.isEmpty(this.card.cardLabel.text)) {
            if (channelTagText != null) {
                channelTagText.setVisibility(View.VISIBLE);
                // The chip gets the bordered background, size 10 and 4dp/2dp padding when the
                // label asks for a background or the list is old-style. Otherwise it is plain text
                // at size 12 with no padding.
                if(this.card.cardLabel.showBgColor||!ListLayoutHelper.getInstance().isNewStyleAllowed()){
                    channelTagText.setBackgroundDrawable(createTagBackground(this.card.cardLabel.borderColor, this.card.cardLabel.bgColor));
                    channelTagText.setTextSize(FontSizeManager.getScaledSize(10f));
                    channelTagText.setPadding(ScreenUtil.dp2px(4), ScreenUtil.dp2px(2), ScreenUtil.dp2px(4), ScreenUtil.dp2px(2));
                }else{
                    channelTagText.setBackground(null);
                    channelTagText.setTextSize(FontSizeManager.getScaledSize(12f));
                    channelTagText.setPadding(0, 0, 0, 0);
                }
                // On new-style lists, one fixed label text is coloured from the label's bgColor.
                // Every other label uses its textColor. Both calls pass the same blue color
                // resource as the second argument.
                if(TextUtils.equals(this.card.cardLabel.text,"专题") && ListLayoutHelper.getInstance().isNewStyleAllowed()){
                    channelTagText.setTextColor(ColorParser2.parseColor(this.card.cardLabel.bgColor, R.color.blue_in_news_list_card));
                }else{
                    channelTagText.setTextColor(ColorParser2.parseColor(this.card.cardLabel.textColor, R.color.blue_in_news_list_card));
                }
                channelTagText.setText(this.card.cardLabel.text);
            }
            if(hotFlagImage!=null)
                hotFlagImage.setVisibility(View.GONE);
        } else if (this.card != null && !TextUtils.isEmpty(this.card.tag_icon)) {
            if (hotFlagImage != null) {
                hotFlagImage.setVisibility(View.VISIBLE);
                hotFlagImage.setDefaultImageResId(R.drawable.list_tag_recommend);
                hotFlagImage.setImageUrl(this.card.tag_icon, 0, true);
            }
            if (channelTagText != null) {
                channelTagText.setVisibility(View.GONE);
            }
        } else {
            if (hotFlagImage != null) {
                hotFlagImage.setVisibility(View.GONE);
            }
            if (channelTagText != null) {
                channelTagText.setVisibility(View.GONE);
            }
        }

        // A positive count shows as the number plus a one-character suffix; for example, 12
        // becomes "12" followed by that suffix. Enhanced-comment cards add the hot icon with 1dp
        // padding and the hot color. Other cards clear the icon and padding and use the subtitle
        // color, so a rebound view does not keep them.
        if (this.card.commentCount > 0) {
            if(this.card.is_enhance_comment){
                commentCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hot, 0, 0, 0);
                commentCountText.setCompoundDrawablePadding(ScreenUtil.dp2px(1));
                commentCountText.setTextColorAttr(R.attr.bottom_panel_comment_hot_color);
            }else{
                commentCountText.setCompoundDrawablePadding(0);
                commentCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                commentCountText.setTextColorAttr(R.attr.subTitle_dark_text);
            }
            commentCountText.setText(String.valueOf(this.card.commentCount) + "评");
            commentCountText.setVisibility(VISIBLE);
        } else {
            commentCountText.setVisibility(GONE);
        }
        // Display type 41 only changes the time's visibility: it is shown when a ContentCard has
        // no cover image or when not in light mode, and hidden otherwise. Its text is not set in
        // this branch. We-media cards get formatted date text, but their visibility is not
        // changed. Other cards are made visible and get the formatted date when showDate is true,
        // or an empty string when it is false.
        if (41 == this.card.displayType) {
            if (((this.card instanceof ContentCard) && TextUtils.isEmpty(((ContentCard) this.card).coverImage))
                    || !ProfileIconUtils.isLightMode()) {
                timeText.setVisibility(View.VISIBLE);
            } else {
                timeText.setVisibility(GONE);
            }
        } else {
            if (WeMediaCardUtils.isWeMediaCard(this.card)) {
                timeText.setText(DateUtils.formatTime(this.card.date, getContext(), UserDataStore.getInstance().lastDiffTime));
            } else {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(this.showDate ? DateUtils.formatTime(this.card.date, getContext(), UserDataStore.getInstance().lastDiffTime) : "");
            }
        }


    }

    /**
     * Returns true only for a VideoLiveCard whose displayScope equals "ugc" and whose display type
     * is one of the seven listed values. For example, type 22 with that scope gives true, while
     * type 25 gives false. A null displayScope also gives false.
     */
    public final boolean isUgcVideoLive(Card card) {
        boolean ret = (card instanceof VideoLiveCard) && "ugc".equals(card.displayScope);
        if (ret) {
            int displayType = card.displayType;
            if (displayType == 21
                    || displayType == 22
                    || displayType == 23
                    || displayType == 24
                    || displayType == 26
                    || displayType == 28
                    || displayType == 325) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void recycle() {
        if (this.card != null) {
            if (toggleButton != null && toggleButton.getVisibility() == View.VISIBLE && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
                FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, this.card.id);
            }
        }
    }

    public TextView getTvSource() {
        return sourceText;
    }

    /**
     * Reuses a GradientDrawable stored in the chip's view tag, so repeated binds update one
     * object; a new one is created only when the tag holds something else. The 1dp radius set at
     * creation is replaced by 9 pixels on every call. The stroke is 1 pixel wide, and an empty
     * bgColor gives a transparent fill.
     */
    public final Drawable createTagBackground(String borderColor, String bgColor) {
        GradientDrawable drawable = null;
        if (channelTagText.getTag() instanceof GradientDrawable) {
            drawable = (GradientDrawable) channelTagText.getTag();
        } else {
            drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(ScreenUtil.dp2px(1));
            channelTagText.setTag(drawable);
        }
        drawable.setStroke(1, ColorParser2.parseColor(borderColor, R.color.transparent));
        drawable.setCornerRadius(9);
        if (TextUtils.isEmpty(bgColor)) {
            drawable.setColor(Color.TRANSPARENT);
        } else {
            drawable.setColor(ColorParser2.parseColor(bgColor, R.color.blue_in_news_list_card));
        }
        return drawable;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (v == expandAreaView || viewId == R.id.btnToggle) {
            new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem actionType) {
                    if (feedbackListener != null) {
                        feedbackListener.bind(card, actionType);
                        feedbackListener.unbind(card);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onDataLoaded(actionType);
                    }
                }
            });
        } else {
            if (clickListener != null) {
                clickListener.onCardShown(card);
                clickListener.onCardHidden(card);
            } else if (bottomPanelAction != null) {
                bottomPanelAction.onRefresh();
            }
        }
    }

    @Override
    public void setBottomPanelAction(ViewCallback bottomPanelAction) {
        this.bottomPanelAction = bottomPanelAction;
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaView) {
        if(expandAreaView != null){
            expandAreaView.setOnClickListener(this);
        }
        this.expandAreaView = expandAreaView;
        setFeedbackButtonVisibleState(card);
    }

    /**
     * Feedback is forbidden when the card's flag is set or its cType matches one fixed card type.
     */
    public final boolean isFeedbackForbidden(Card card) {
        return card.newsFeedBackFobidden || card.cTypeIs("recommend_appcard_view_newslike");
    }

    /**
     * Keeps the toggle and the expand area at the same visibility; a null card is treated as
     * forbidden.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        if(card == null || isFeedbackForbidden(card)){
            toggleButton.setVisibility(GONE);
            if(expandAreaView != null){
                expandAreaView.setVisibility(GONE);
            }
        }else{
            toggleButton.setVisibility(VISIBLE);
            if(expandAreaView != null){
                expandAreaView.setVisibility(VISIBLE);
            }
        }

    }
}
