/*
 * Binds one Comment to its row views: author name and icons, time, reply target, text, optional
 * GIF emotion, follow tag, area and like state. The comment and every user action go through the
 * CommentItemActions helper, which all click listeners forward to. Like display is recomputed by
 * updateLikeState from the helper's comment and isRootReply, both on taps and when a
 * CommentLikeEvent for the same comment id arrives on the main thread. The holder registers with
 * FontSizeManager in its constructor and rescales the comment text on each font change relative to
 * the size it first measured.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithRightLottieImageView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holder for displaying comment item
 */
public class CommentViewHolder3 extends BaseCommentViewHolder implements FontSizeManager.FontSizeListener {
    public final YdRoundedImageView avatarView;
    public final ImageView verifiedIconView;
    public final TextView nameView;
    public final TextView replyToView;
    public final TextView commentView;
    public final TextView timeView;
    public final TextView replyTextView;
    public final TextWithRightLottieImageView thumbUpButton;
    public final TextView thumbUpCountView;
    public final TextView areaView;
    public final View followedTagView;

    /**
     * Holds the bound comment and performs the click actions; bindComment, updateLikeState and the
     * event handler all read the comment through it.
     */
    public final CommentItemActions helper;

    /**
     * Created only when the button's context is an Activity, so it can stay null; the tap handler
     * checks it first.
     */
    public SuperLikeHandler thumbUpAnimator;
    public final YdNetworkImageView commentGifView;
    /**
     * Comment text size in sp captured on the first font change; 0 means not yet measured.
     */
    public float baseTextSize;

    public CommentViewHolder3(View itemView, CommentLikePresenter presenter) {
        super(itemView);
        // Created before any listener is attached because every listener below forwards to it.
        helper = CommentItemActions.create(itemView, presenter);

        avatarView = itemView.findViewById(R.id.imgIcon);
        avatarView.setRoundedEnabled(true);
        verifiedIconView = itemView.findViewById(R.id.img_v_icon);
        timeView = itemView.findViewById(R.id.time);
        thumbUpButton = itemView.findViewById(R.id.thumb_up_button);
        // The count is the text view inside the thumb-up widget, so count and Lottie icon share
        // one control.
        thumbUpCountView = thumbUpButton.getTextView();
        nameView = itemView.findViewById(R.id.name);
        replyTextView = itemView.findViewById(R.id.reply_txt);
        replyToView = itemView.findViewById(R.id.reply_to);
        commentView = itemView.findViewById(R.id.comment);
        commentGifView = itemView.findViewById(R.id.comment_gif_reply);
        areaView = itemView.findViewById(R.id.comment_area);
        followedTagView = itemView.findViewById(R.id.is_followed_tag);

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.onAvatarClick();
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.onAvatarClick();
            }
        });
        replyToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile of the parent comment, the one being replied to.
                helper.openUserProfile(helper.getComment().parent);
            }
        });
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.replyInDetail();
            }
        });
        // Returning true consumes the long press, so no click follows it.
        commentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                helper.onDislikeClick();
                return true;
            }
        });
        commentGifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.replyInDetail();
            }
        });
        commentGifView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                helper.onDislikeClick();
                return true;
            }
        });

        thumbUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like effect shows on every tap when available; the state is redrawn with
                // animation only if the helper reports the comment as reportable.
                if (thumbUpAnimator != null) {
                    thumbUpAnimator.showLike(v);
                }
                if (helper.isReportable()) {
                    updateLikeState(true);
                }
            }
        });

        if (thumbUpButton.getContext() instanceof Activity) {
            thumbUpAnimator = new SuperLikeHandler(thumbUpButton, thumbUpButton.getContext());
        }
        // Registers for later font changes and applies the current scale at once, which also
        // records baseTextSize.
        FontSizeManager.register(this);
        onFontSizeChange();
    }

    public CommentItemActions getHelper() {
        return helper;
    }

    public void bindComment() {
        Comment comment = helper.getComment();
        // With no comment in the helper, the views keep whatever they showed before.
        if (comment == null) {
            return;
        }

        // The media account name wins over the nickname; the chosen name goes through
        // truncateToWidth with a limit of 20, and an empty one shows as a single space.
        String author = TextUtils.isEmpty(comment.mediaAccoutName) ? comment.nickname : comment.mediaAccoutName;
        if (!TextUtils.isEmpty(author)) {
            String adjusted = TextLengthUtils.truncateToWidth(author, 20, true);
            nameView.setText(adjusted);
        } else {
            nameView.setText(" ");
        }
        timeView.setText(DateUtils.formatDate(comment.date, timeView.getContext(), UserDataStore.getInstance().lastDiffTime));

        // Verified comments always show the V icon; otherwise applyAuthorDrawable picks the
        // author, wemedia or no icon.
        if (comment.verified) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
        } else {
            applyAuthorDrawable(nameView, comment);
        }
        avatarView.setImageUrl(comment.profileIcon, 4, ImageUrlBuilder.isNonStandardImageUrl((CharSequence) comment.profileIcon));
        verifiedIconView.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(comment.plusV));

        // When parent and root are the same object the reply-to label is hidden; otherwise parent
        // is read for its nickname and plusV, so it must be non-null.
        if (comment.root == comment.parent) {
            replyTextView.setVisibility(View.GONE);
            replyToView.setVisibility(View.GONE);
        } else {
            replyTextView.setVisibility(View.VISIBLE);
            replyToView.setVisibility(View.VISIBLE);
            replyToView.setText(comment.parent.nickname);
            replyToView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    ProfileIconUtils.getBigVerifyIcon(comment.parent.plusV),  0);
        }

        if (!TextUtils.isEmpty(comment.comment)) {
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(comment.comment);
        } else {
            commentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(comment.commentGif)) {
            // The GIF view is shown only when the callback gives a non-empty URL flagged as an
            // emotion; any other result hides it.
            EmotionUtils.loadEmotionResource(comment.commentGif, new EmotionUtils.EmotionResultCallback() {
                @Override
                public void onEmotionResolved(String url, boolean isEmotion) {
                    if (!TextUtils.isEmpty(url) && isEmotion) {
                        commentGifView.setVisibility(View.VISIBLE);
                        commentGifView.setUrl(url).setFadeIn(true).build();
                    } else {
                        commentGifView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            commentGifView.setVisibility(View.GONE);
        }
        // The followed tag shows only when the reply label is hidden, so it depends on the
        // visibility set above.
        followedTagView.setVisibility(
                (comment.mbIsFollowed && replyTextView.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);
        // Binding never animates the like icon.
        updateLikeState(false);

        // set area
        String areaId = comment.area;
        // A null or empty area becomes empty text.
        areaView.setText(TextUtils.isEmpty(areaId) ? "" : areaId);
    }

    /**
     * When isRootReply is true the count is selected and the icon either plays (animate) or jumps
     * to its last frame (progress 1); otherwise it is unselected and reset to frame 0.
     */
    public final void updateLikeState(boolean animate) {
        setLikeCount(helper.getComment().likeCount);
        final LottieAnimationView likeIcon = thumbUpButton.getLottieAnimationView();
        if (helper.isRootReply()) {
            thumbUpCountView.setSelected(true);
            if (animate) {
                likeIcon.playAnimation();
            } else {
                likeIcon.setProgress(1);
            }
        } else {
            thumbUpCountView.setSelected(false);
            likeIcon.setProgress(0);
        }
    }

    /**
     * Priority 100 delivers this event here ahead of lower-priority subscribers; events for other
     * comment ids are ignored, and the state is redrawn without animation only when isRootReply is
     * false.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent event) {
        if (event == null) {
            return;
        }
        if (!TextUtils.equals(event.commentId, helper.getComment().id)) {
            return;
        }
        if (!helper.isRootReply()) {
            updateLikeState(false);
        }
    }

    @Override
    public final void onFontSizeChange() {
        // Example: a 16 sp default is captured once, so each later change scales 16 rather than
        // the already scaled size.
        if (baseTextSize == 0) {
            baseTextSize = ScreenUtil.pxToSp(commentView.getTextSize());
        }
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleTextSize(baseTextSize));
    }

    public final void setLikeCount(int likeCount) {
        // Zero or negative counts show no number; 1 and above go through formatCount.
        if (likeCount < 1) {
            thumbUpCountView.setText("");
        } else {
            thumbUpCountView.setText(CommentSpanHelper.formatCount(likeCount));
        }
    }

    /**
     * Gravity is set first so the trailing icon centers with the text; the author logo wins, the
     * wemedia logo also needs parent and root to be the same object, and otherwise the icons are
     * cleared.
     */
    public static void applyAuthorDrawable(TextView textView, Comment comment) {
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.showAuthorLogo) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author2, 0);
        } else if (comment.showWemediaLogo && comment.root == comment.parent) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
