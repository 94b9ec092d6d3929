/*
 * Binds a video card that has a GIF cover, a title and a comment, share and like panel. Panel taps
 * and taps on the whole card are forwarded to the card's action helper. The cover width is one
 * shared static value computed from the screen width, and the cover height is derived from it. The
 * title size follows the global font scale through a FontSizeManager listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Dimension;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardImageHelper;
import unnamed.FontSizeManager;
import unnamed.ScreenUtil;
import unnamed.VideoLiveCardActionHelper;
import unnamed.VideoLivePresenter;

public class BeautyVineCardViewHolder extends BaseItemViewHolderWithExtraData<VideoLiveCard, VideoLiveCardActionHelper>
        implements FontSizeManager.FontSizeListener, View.OnClickListener,
        CardUserInteractionPanel.ShareClickListener, CardUserInteractionPanel.CommentClickListener,
        CardUserInteractionPanel.ThumbUpClickListener {
    public CardUserInteractionPanel interactionPanel;
    public ReadStateTitleView titleView;
    public YdGifView gifView;
    /**
     * Holds the title size in dp as first read from the layout; zero means it has not been
     * captured yet.
     */
    @Dimension(unit = Dimension.DP)
    public float baseTextSize;
    /**
     * Shared by all instances. -1 means not computed yet; the first holder computes it and every
     * later holder reuses it.
     */
    public static int cardWidth = -1;

    public BeautyVineCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_beauty_vine_ns, VideoLiveCardActionHelper.create());
        initViews();
    }

    @Override
    public boolean onCommentClick() {
        // Binds the item with no image view before passing the comment action to the helper.
        actionHelper.bindLiveCard(item, (ImageView) null);
        ((VideoLiveCardActionHelper) actionHelper).onCommentClicked(item);
        return true;
    }

    public final void initViews() {
        gifView = (YdGifView) findView(R.id.imageView);
        titleView = (ReadStateTitleView) findView(R.id.title);
        interactionPanel = (CardUserInteractionPanel) findView(R.id.user_interaction_panel);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
        findView(R.id.channel_beauty_item).setOnClickListener(this);
        // Registers for font-size changes and applies the current scale right away, so a new
        // holder starts at the right size.
        FontSizeManager.addListener(this);
        onFontSizeChange();

        Context context = getContext();
        // Only the first holder pays for the display lookup; the static width is kept after that.
        if (cardWidth == -1) {
            computeCardWidth(context);
        }
    }

    @Override
    public void afterCommentClick() {

    }

    @Override
    public void afterShareClick() {

    }

    @Override
    public boolean onShareClick() {
        ((VideoLiveCardActionHelper) actionHelper).onShareClicked(item);
        return false;
    }

    @Override
    public void afterThumbUpClick() {
    }

    @Override
    public boolean onThumbUpClick() {
        ((VideoLiveCardActionHelper) actionHelper).onThumbUpClicked(item);
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.channel_beauty_item) {
            actionHelper.showLiveCard(item, null);
            ((VideoLiveCardActionHelper) actionHelper).onCardClicked(item);
        }
    }

    @Override
    public void onFontSizeChange() {
        // Captures the layout's original size only once. Scaling from that saved base rather than
        // the current size keeps repeated changes from compounding.
        if (baseTextSize == 0)
            baseTextSize = ScreenUtil.px2dp(titleView.getTextSize()); // save the original textSize
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaleFontSize(baseTextSize));
    }

    /**
     * Used for an already inflated view; it runs the same view setup as the parent-based
     * constructor.
     */
    public BeautyVineCardViewHolder(View view, @Nullable VideoLiveCardActionHelper presenter) {
        super(view, presenter);
        initViews();
    }

    @Override
    public void bind(VideoLiveCard card, @Nullable AdvertisementCardDelegate advertisementCardDelegate) {
        super.bind(card, advertisementCardDelegate);
        interactionPanel.bind(card, advertisementCardDelegate);
        if (TextUtils.isEmpty(card.image)) {
            gifView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = gifView.getLayoutParams();
            // Height is four thirds of the width using integer division; for example, a width of
            // 1000 px gives (1000 << 2) / 3 = 1333 px.
            layoutParams.height = (cardWidth << 2) / 3;
            layoutParams.width = cardWidth;
            gifView.setLayoutParams(layoutParams);
            gifView.setVisibility(View.VISIBLE);
            // Passes the computed size to the GIF loader so it matches the layout params set just
            // above.
            CardImageHelper.bindGifView(gifView, card.image, layoutParams.width, layoutParams.height);
        }
        // The title is hidden when it is empty, or when it starts with the given prefix after
        // zero-width spaces are removed. Removing them first stops invisible characters from
        // defeating the prefix check.
        if (TextUtils.isEmpty(card.title) || (card.title != null && card.title.replaceAll("\u200B", "")
                .startsWith("编辑推荐"))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(VideoLivePresenter.titleForDisplay(card));
            titleView.setCard(card);
        }
    }


    /**
     * Card width is the screen width minus the padding on both sides; for example, a 1080 px
     * screen with 24 px padding gives 1080 - 48 = 1032.
     */
    public static void computeCardWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float padding = context.getResources().getDimension(R.dimen.news_list_beauty_padding) * 2;
        cardWidth = (int) (size.x - padding);
    }
}
