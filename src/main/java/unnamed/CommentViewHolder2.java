/*
 * Binds one comment row to its views and keeps it in step with later like, follow and font-size
 * changes. The constructor looks up the views, routes every tap to CommentItemActions and
 * registers with FontSizeManager. bindComment must run after the model holds a comment. It fills
 * name, badge, avatar, time, text, emotion image, like state, follow tag and area, and can inflate
 * an entrance to the comment's article. Like UI is always redrawn by refreshLikeState from the
 * model's like flag and count, whether the trigger is a tap or a CommentLikeEvent posted on the
 * main thread.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithRightLottieImageView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentViewHolder2 extends BaseCommentViewHolder implements FontSizeManager.FontSizeListener {

    /**
     * Per-row actions object that supplies the bound comment and card and performs the avatar,
     * reply, like and navigation actions; every listener below routes through it.
     */
    public final CommentItemActions model;
    public final View followedTag;
    public final YdRoundedImageView profileIcon;
    public final TextView commentTime, profileName, commentText;
    public final TextWithRightLottieImageView thumbUpButton;
    public final YdNetworkImageView commentGifView;
    public View articleEntrance;
    /**
     * Base comment text size in dp, captured from the layout on the first font change; zero means
     * it has not been captured yet.
     */
    public float fontSize;
    public Comment comment;
    /**
     * Super-like effect helper; it stays null when the view's context is not an Activity, which is
     * why the click handler null-checks it.
     */
    public SuperLikeHandler lottieHelper;
    public YdTextView commentArea;

    public CommentViewHolder2(View itemView, CommentLikePresenter likePresenter) {
        super(itemView);

        model = CommentItemActions.create(itemView, likePresenter);

        profileIcon = itemView.findViewById(R.id.profile_icon);
        profileIcon.setRoundedEnabled(true);
        commentTime = itemView.findViewById(R.id.comment_time);
        thumbUpButton = itemView.findViewById(R.id.thumb_up_button);
        profileName = itemView.findViewById(R.id.profile_name);
        commentText = itemView.findViewById(R.id.comment);
        commentGifView = itemView.findViewById(R.id.comment_gif);
        commentArea = itemView.findViewById(R.id.comment_area);

        View followView = itemView.findViewById(R.id.profile_follow_btn);

        // The lookup can return null, so the follow button is hidden only when it is present.
        if (followView != null) {
            followView.setVisibility(View.GONE);
        }

        // Tapping either the name or the avatar runs the same profile action.
        profileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onAvatarClick();
            }
        });

        profileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onAvatarClick();
            }
        });

        // Tapping the text or the emotion image replies to the comment; long-pressing either one
        // triggers the like action and consumes the event.
        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.replyToComment();
            }
        });

        commentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                model.onLikeClick();
                return true;
            }
        });

        commentGifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.replyToComment();
            }
        });

        commentGifView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                model.onLikeClick();
                return true;
            }
        });

        // Plays the super-like effect when a helper exists, then redraws the like state as a click
        // (animated) only when the model reports the comment as deletable.
        thumbUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lottieHelper != null) {
                    lottieHelper.showLike(v);
                }
                if (model.isDeletable()) {
                    applyLikeState(CommentViewHolder2.this, true);
                }
            }
        });

        if (thumbUpButton.getContext() instanceof Activity) {
            lottieHelper = new SuperLikeHandler(thumbUpButton, thumbUpButton.getContext());
        }

        followedTag = itemView.findViewById(R.id.is_followed_tag);

        // Registers for global font-size changes, then applies the current scale once so a new row
        // starts at the right size.
        FontSizeManager.register(this);
        onFontSizeChange();
    }

    public CommentItemActions getCommentModel() {
        return this.model;
    }

    /**
     * Fills the row from the model's current comment and returns without touching any view when
     * there is none. A true throughDetail is dropped when the model has no card, because the
     * article entrance needs the card's title and cover.
     */
    public void bindComment(boolean throughDetail) {

        Comment comment = this.model.getComment();
        if (comment == null) {
            return;
        }
        this.comment = comment;

        Card card = this.model.getCard();

        if (throughDetail && card == null) {
            throughDetail = false;
        }

        // The entrance lives in a ViewStub: the first bind inflates it and caches the view, and
        // later binds on the same holder only make it visible again.
        if (throughDetail) {
            if (this.articleEntrance != null) {
                this.articleEntrance.setVisibility(View.VISIBLE);
            } else {
                ViewStub stub = (ViewStub) itemView.findViewById(R.id.article_stub);
                if (stub != null) {
                    stub.inflate();
                }
                this.articleEntrance = itemView.findViewById(R.id.article_entrance);
            }
            bindArticleCover(card, (YdNetworkImageView) articleEntrance.findViewById(R.id.news_cover));
            TextView newsTitle = (TextView) this.articleEntrance.findViewById(R.id.news_title);
            newsTitle.setText(card.title);
            // Clicks go by card type: album cards open the album detail, comic cards open the
            // article, and any other type opens the news detail.
            this.articleEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("album".equals(card.cType)) {
                        model.openAlbumDetail();
                    } else if ("comic".equals(card.cType)) {
                        model.openArticle();
                    } else {
                        model.openNewsDetail();
                    }
                }
            });

        }

        // Nickname
        String nickName;
        // A media account name wins over the personal nickname; for example, mediaAccoutName "X"
        // with nickname "y" shows "X".
        if (TextUtils.isEmpty(comment.mediaAccoutName)) {
            nickName = comment.nickname;
        } else {
            nickName = comment.mediaAccoutName;
        }
        // A non-empty name goes through TextLengthUtils.truncateToWidth with limit 20; an empty
        // result sets a single space instead.
        if (!TextUtils.isEmpty(nickName)) {
            nickName = TextLengthUtils.truncateToWidth(nickName, 20, true);
            profileName.setText(nickName);
        } else {
            profileName.setText(" ");
        }

        // Verified users get the V badge at the right of the name, in place of the author or
        // wemedia badge that applyNicknameIcon would pick.
        if (comment.verified) {
            profileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
        } else {
            applyNicknameIcon(profileName, comment);
        }

        // Icon
        profileIcon.setImageUrl(comment.profileIcon, 4, false);

        // Time
        commentTime.setText(DateUtils.formatCommentTime(comment.date, commentTime.getContext(), UserDataStore.getInstance().lastDiffTime));

        // Content
        if (!TextUtils.isEmpty(comment.comment)) {
            // Empty comment text sets the view to GONE, so a comment with only an emotion image
            // leaves no blank text line.
            commentText.setVisibility(View.VISIBLE);
            commentText.setText(comment.comment);
        } else {
            commentText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment.commentGif)) {
            // The emotion code is resolved through a callback; the image is shown only when that
            // gives a non-empty URL and multiImage is true, and otherwise it stays hidden.
            EmotionUtils.loadEmotionResource(comment.commentGif, new EmotionUtils.EmotionResultCallback() {
                @Override
                public void onEmotionResolved(String commentGifUrl, boolean multiImage) {

                    if (TextUtils.isEmpty(commentGifUrl) || !multiImage) {
                        commentGifView.setVisibility(View.GONE);
                    } else {
                        // Load the emotion image
                        commentGifView.setVisibility(View.VISIBLE);
                        commentGifView.setFallbackUrl2(commentGifUrl)
                                .setFadeIn(true)
                                .build();
                    }
                }
            });
        } else {
            commentGifView.setVisibility(View.GONE);
        }

        // Binding redraws the like state without animation, jumping straight to the final frame.
        refreshLikeState(false);

        // An empty or null area sets an empty string, so a recycled row never keeps the previous
        // comment's area.
        followedTag.setVisibility(comment.mbIsFollowed ? View.VISIBLE : View.GONE);
        String area = comment.area;
        commentArea.setText(TextUtils.isEmpty(area) ? "" : area);
    }

    /**
     * Sets the count label and the Lottie icon from the model. When liked, the text is selected
     * and the animation either plays (fromClick) or jumps to progress 1; when not liked, the text
     * is deselected and the animation reset to progress 0.
     */
    public final void refreshLikeState(boolean fromClick) {
        showLikeCount(model.getComment().likeCount);
        LottieAnimationView lottieAnimationView = thumbUpButton.getLottieAnimationView();
        if (model.isCommentLiked()) {
            thumbUpButton.getTextView().setSelected(true);
            if (fromClick) {
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.setProgress(1.0f);
            }
        } else {
            thumbUpButton.getTextView().setSelected(false);
            lottieAnimationView.setProgress(0.0f);
        }
    }

    /**
     * Toggles the follow tag when a follow change concerns this row's user token, matched against
     * the comment field set by bindComment.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.equals(event.utk, comment.mCommentUtk)) {
            followedTag.setVisibility(event.isFollowed ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onFontSizeChange() {
        // Caching the unscaled size stops scaling from compounding: after setTextSize the view
        // already reports a scaled size, so recomputing from getTextSize would scale a scaled
        // value. A base of 16 dp stays the input for every later change.
        if (fontSize == 0) {
            fontSize = ScreenUtil.pxToDp(commentText.getTextSize());
        }
        commentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.getScaledTextSize(fontSize));
    }

    /**
     * Shared entry used by the like button click and the like event, so both redraw through
     * refreshLikeState.
     */
    public static void applyLikeState(CommentViewHolder2 holder, boolean fromClick) {
        holder.refreshLikeState(fromClick);
    }

    public final void showLikeCount(int count) {

        // Counts below 1, including zero, show a fixed label instead of a number; larger counts
        // are formatted by CommentSpanHelper.formatCount.
        if (count < 1) {
            thumbUpButton.setText("赞");
        } else {
            thumbUpButton.setText(CommentSpanHelper.formatCount(count));
        }
    }

    /**
     * Comic cards are cast to ComicAlbum and load coverV through the builder chain. Other cards
     * load image at a custom size of 150 by 150, and a card with no image leaves the cover as it
     * was.
     */
    public final void bindArticleCover(Card card, YdNetworkImageView cover) {
        if ("comic".equals(card.cType)) {
            ComicAlbum album = (ComicAlbum) card;
            cover.setFallbackUrl2(album.coverV).setFadeIn(true).build();
        } else if (!TextUtils.isEmpty(card.image)) {
            cover.setCustomizedImageSize(150, 150);
            cover.setImageUrl(card.image, 5, false);
        }
    }

    /**
     * Ignores like events for any comment id other than the model's. For a match, the like UI is
     * redrawn without animation only when the model now reports the comment as not liked.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent event) {
        if (event == null) {
            return;
        }

        if (!TextUtils.equals(event.commentId, model.getComment().id)) {
            return;
        }

        if (!model.isCommentLiked()) {
            applyLikeState(this, false);
        }
    }

    /**
     * Centers the name vertically, then sets the right-hand badge: the author badge takes priority
     * over the wemedia badge, and with neither flag all compound drawables are cleared.
     */
    public final void applyNicknameIcon(TextView profileName, Comment comment) {
        profileName.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.showAuthorLogo) {
            profileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author2, 0);
        } else if (comment.showWemediaLogo) {
            profileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            profileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
