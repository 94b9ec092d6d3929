/*
 * Inflates a panel with thumb-up, comment and share areas and gives each area to its own helper
 * object, which does the binding and click handling for that area. bind passes the same card and
 * ad delegate to all three helpers, while bindThumbUp refreshes only the thumb-up area. The panel
 * does not store the click and completion listeners itself. Each setter forwards its listener to
 * the matching helper, so the setters depend on the helpers created during construction.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentHelper;
import unnamed.LikeButtonController;
import unnamed.ShareButtonViewHolder;
import unnamed.ThumbUpViewHolder;

/**
 * A panel which shows user interaction
 * Include :
 * 1. the number of thumb up
 * 2. the number of comments
 * 3. share
 */
public class CardUserInteractionPanel extends YdFrameLayout {

    /**
     * The three helpers are created once in initView, and every later bind call reuses them with
     * the new card.
     */
    public ThumbUpViewHolder thumbUpHelper;
    public CommentHelper commentHelper;
    public ShareButtonViewHolder shareHelper;
    /**
     * shareArea is the one child view kept directly, so setShareVisible can hide it without going
     * through shareHelper.
     */
    public TextWithImageView shareArea;

    /**
     * The three click listeners: onXClick is asked first and returns true to take over the click
     * (the panel then does nothing more); afterXClick is told once the panel has done its part.
     * Most cards need nothing afterwards, hence the empty default.
     */
    public interface ThumbUpClickListener {
        boolean onThumbUpClick();

        default void afterThumbUpClick() {
        }
    }

    public interface CommentClickListener {
        boolean onCommentClick();

        default void afterCommentClick() {
        }
    }

    public interface ShareClickListener {
        boolean onShareClick();

        default void afterShareClick() {
        }
    }

    /** Told how the card's like/unlike requests ended (ThumbUpViewHolder forwards them). */
    public interface ThumbUpCompleteListener {

        void onLikeSuccess();

        void onUnlikeSuccess();

        void onUnlikeFailed();

        void onLikeFailed();
    }


    public CardUserInteractionPanel(@NonNull Context context) {
        super(context);
        initView(context);
    }


    public CardUserInteractionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public CardUserInteractionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_user_interaction_panel, this);
        TextWithLeftLottieImageView thumbUpView = (TextWithLeftLottieImageView) findViewById(R.id.thumb_up_area);
        TextWithImageView commentView = (TextWithImageView) findViewById(R.id.comment_area);
        shareArea = (TextWithImageView) findViewById(R.id.share_area);


        thumbUpHelper = new ThumbUpViewHolder(thumbUpView);
        commentHelper = new CommentHelper(commentView);
        shareHelper = new ShareButtonViewHolder(shareArea);

    }


    /**
     * Binds the thumb-up, comment and share areas in that order. Unlike bindThumbUp, it has no
     * null checks and relies on initView having run in the constructor.
     */
    public void bind(Card card, AdvertisementCardDelegate advertisementCardDelegate) {
        thumbUpHelper.bind(card, advertisementCardDelegate);
        commentHelper.bind(card, advertisementCardDelegate);
        shareHelper.bind(card, advertisementCardDelegate);
    }

    public void bindThumbUp(Card card, AdvertisementCardDelegate advertisementCardDelegate) {
        if (thumbUpHelper != null) {
            thumbUpHelper.bind(card, advertisementCardDelegate);
        }

    }

    /**
     * Returns the thumb-up helper's like controller, or null when there is no thumb-up helper, so
     * callers must handle null.
     */
    @Nullable
    public LikeButtonController getThumbUpCardWithLottie() {
        if (thumbUpHelper == null) {
            return null;
        }
        return thumbUpHelper.getThumbUpHelper();
    }

    public void setOnCommentClickListener(CommentClickListener listener) {
        commentHelper.setCommentClickListener(listener);
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        // The share listener reaches the share helper through setInteractionPanel; the panel keeps
        // no copy of it.
        shareHelper.setInteractionPanel(listener);
    }

    public void setOnThumbUpClickListener(ThumbUpClickListener listener) {
        thumbUpHelper.setInteractionListener(listener);
    }

    public void setOnThumbUpCompleteListener(ThumbUpCompleteListener listener) {
        thumbUpHelper.setPanelListener(listener);
    }

    public void setShareVisible(boolean visible) {
        // A hidden share area uses GONE, so it also gives up its layout space instead of only
        // becoming invisible.
        if (shareArea != null)
            shareArea.setVisibility(visible ? VISIBLE : GONE);
    }
}
