/*
 * Builds a row of thumb-up, comment and share controls from an inflated layout and wraps each area
 * in its own handler object. Every constructor runs initViews, so the three handlers exist before
 * bindPanel or any setter is called. bindPanel hands the same item and delegate to all three
 * handlers, and the comment, share and thumb-up click setters each pass their listener to the
 * matching handler. The nested interfaces declare the callbacks that those listeners implement.
 */
package com.wellatro.news.profile.viewholder.userinteraction;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentClickHandler;
import unnamed.ProfileCommentItemHolder;
import unnamed.ProfileCommentWrapper;
import unnamed.ThumbUpClickHandler;

public class ProfileCommentUserInteractionPanel extends YdFrameLayout {
    public ThumbUpClickHandler thumbUpButton;
    public CommentClickHandler commentButton;
    public ProfileCommentItemHolder shareButton;

    public ProfileCommentUserInteractionPanel(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ProfileCommentUserInteractionPanel(@NonNull Context context,
                                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProfileCommentUserInteractionPanel(@NonNull Context context,
                                              @Nullable AttributeSet attrs,
                                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with this panel as the parent, so the layout's children are attached here before
     * the lookups by id. Each cast assumes the view has that widget type; a different type throws
     * ClassCastException while the panel is being constructed.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_user_interaction_panel, this);
        TextWithLeftLottieImageView thumbUpView = (TextWithLeftLottieImageView) findViewById(R.id.thumb_up_area);
        TextWithImageView commentView = (TextWithImageView)findViewById(R.id.comment_area);
        TextWithImageView shareView = (TextWithImageView) findViewById(R.id.share_area);
        thumbUpButton = new ThumbUpClickHandler(thumbUpView, true);
        commentButton = new CommentClickHandler(commentView);
        shareButton = new ProfileCommentItemHolder(shareView);
    }
    
    /**
     * Needs the handlers created by initViews. All three receive the same item and delegate, so
     * every control reflects the same comment.
     */
    public void bindPanel(ProfileCommentWrapper item, AdvertisementCardDelegate advertisementCardDelegate) {
        thumbUpButton.bind(item, advertisementCardDelegate);
        commentButton.bind(item, advertisementCardDelegate);
        shareButton.bind(item, advertisementCardDelegate);
    }

    public void setOnCommentClickListener(CommentClickListener listener) {
        commentButton.setListener(listener);
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        shareButton.setListener(listener);
    }

    public void setOnThumbUpClickListener(ThumbUpClickListener listener) {
        thumbUpButton.setListener(listener);
    }

    public void setOnThumbUpCompleteListener(ThumbUpCompleteListener listener) {
    }

    public interface ShareClickListener {
        boolean onShareClick();
    }

    public interface CommentClickListener {
        boolean onCommentClick();
    }

    /**
     * Unlike the share and comment callbacks, thumb-up splits into a query that can block the
     * action and a separate click notification.
     */
    public interface ThumbUpClickListener {
        boolean isThumbUpBlocked();
        void onThumbUpClick();
    }

    public interface ThumbUpCompleteListener {
        void onThumbUpComplete();
    }
}
