/*
 * Drives the thumb-up button on a profile comment card. bind sets the animation to its liked or
 * unliked frame, installs this click listener, creates a SuperLikeHandler when animated, and takes
 * lifecycleOwner from the presenter, which onClick later passes to CommentFavoriteUseCase. onClick
 * passes a chain of guards and then sends the like request. On success or error, applyLikeState
 * raises the count, replays the animation and sets thumbedUp, and later clicks are ignored.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Comment;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.client.ICProfileFeedPresenter;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThumbUpClickHandler extends BaseCardPresenter implements View.OnClickListener {

    public final TextWithLeftLottieImageView thumbView;
    public final LottieAnimationView lottieView;
    public ProfileCommentUserInteractionPanel.ThumbUpClickListener panelListener;
    public CommentFavoriteUseCase likeUseCase;
    public ProfileCommentUserInteractionPanel.ThumbUpCompleteListener panelCallback;
    /**
     * When true, bind creates a SuperLikeHandler that sees each click before the normal like flow.
     */
    public boolean animated;
    /**
     * requesting drops clicks while a request is pending. thumbedUp records that this handler has
     * already applied a like.
     */
    public boolean requesting, thumbedUp;
    public SuperLikeHandler clickGuard;

    public ThumbUpClickHandler(TextWithLeftLottieImageView thumbView, boolean animated) {
        this.thumbView = thumbView;
        this.animated = animated;
        lottieView = thumbView.getLottieAnimationView();
    }

    /**
     * Raises the count locally instead of reading it back, restarts the animation from frame 0
     * even if it was mid-run, refreshes the label and notifies panelCallback.
     */
    public final void applyLikeState() {
        view.setLikeCount(view.getLikeCount() + 1);
        if (lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        lottieView.setProgress(0f);
        lottieView.playAnimation();
        updateLikeText();
        if (panelCallback != null) {
            panelCallback.onThumbUpComplete();
        }
        thumbedUp = true;
    }

    public final void updateLikeText() {
        // A negative count is clamped to 0, so the label shows the plain thumb-up string. Any
        // positive count is formatted by getLabel.
        if (view.getLikeCount() < 0) {
            view.setLikeCount(0);
        }

        if (view.getLikeCount() == 0) {
            thumbView.setText(ResourceUtil.getString(R.string.thumb_up));
        } else {
            thumbView.setText(getLabel(view.getLikeCount()));
        }
    }

    @Override
    public void onClick(View v) {
        // When animated, SuperLikeHandler may consume the tap, and it is told whether this handler
        // has already liked.
        if (animated && clickGuard != null && clickGuard.handleTapState(v, thumbedUp)) {
            return;
        }
        // Clicks are also dropped while the animation plays, when the panel blocks them, before
        // bind has set view, when HipuDBUtil already marks the comment liked, after a like was
        // applied, or while a request is pending.
        if (lottieView.isAnimating()) {
            return;
        }
        if (panelListener != null && panelListener.isThumbUpBlocked()) {
            return;
        }
        if (view == null) {
            return;
        }
        if (isLiked()) {
            return;
        }
        if (thumbedUp) {
            return;
        }
        if (requesting) {
            return;
        }
        // Set before the use case is created so that a quick second click is dropped. Both
        // callbacks below clear it.
        requesting = true;
        likeUseCase = new CommentFavoriteUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread());
        if (likeUseCase.isDisposed()) {
            return;
        }
        ShareComment shareComment;

        // replyComment carries the tapped comment's ID and comment carries its root ID. The root
        // is attached only when the card has reply info.
        Comment replyComment = new Comment();
        replyComment.id = view.getCommentId();

        Comment comment = new Comment();
        comment.id = view.getRootCommentId();

        if (view.getReplyInfo() != null) {
            ShareComment.Builder builder = ShareComment.newBuilder();
            builder.setReplyComment(replyComment);
            builder.setComment(comment);
            builder.setCard(view.getDocInfo());
            shareComment = builder.build();
        } else {
            ShareComment.Builder builder = ShareComment.newBuilder();
            builder.setReplyComment(replyComment);
            builder.setCard(view.getDocInfo());
            shareComment = builder.build();
        }
        likeUseCase.execute(shareComment, new ResultObserver<CommentPair>() {
            @Override
            public void onNext(CommentPair commentPair) {
                applyLikeState();
                requesting = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only ApiException messages are toasted. As on success, the like is still applied
                // locally.
                if (e instanceof ApiException) {
                    ToastUtil.showToastIfNotEmpty(e.getMessage(), false);
                }
                applyLikeState();
                requesting = false;
            }
        });
        // The panel listener is notified right after the request starts, not when it completes.
        if (panelListener != null) {
            panelListener.onThumbUpClick();
        }
    }

    @Override
    public void bind(ProfileCommentWrapper wrapper, AdvertisementCardDelegate actionContext) {
        super.bind(wrapper, actionContext);
        if (isLiked()) {
            lottieView.setProgress(1.0f);
        } else {
            lottieView.setProgress(0.0f);
        }
        thumbView.setOnClickListener(this);
        if (animated) {
            clickGuard = new SuperLikeHandler(thumbView, thumbView.getContext());
        }
        updateLikeText();

        // lifecycleOwner is set only from a NewsListView or ProfileFeedAdapter presenter. Any
        // other source keeps the previous value.
        ComicAlbumSource comicDetailChapterSource = actionContext.presenter;
        if (comicDetailChapterSource instanceof NewsListView) {
            IRefreshPagePresenter presenter = ((NewsListView) comicDetailChapterSource).getPresenter();
            lifecycleOwner = presenter.getLifecycleOwner();
        } else if (comicDetailChapterSource instanceof ProfileFeedAdapter) {
            ICProfileFeedPresenter presenter = ((ProfileFeedAdapter) comicDetailChapterSource).getPresenter();
            lifecycleOwner = presenter.getLifecycleOwner();
        }
    }

    public final boolean isLiked() {
        // A comment without a root ID is checked as a top-level comment under its document.
        // Otherwise it is checked as a reply under its root comment.
        if (TextUtils.isEmpty(view.getRootCommentId())) {
            return HipuDBUtil.isCommentUp(view.getDocId(), view.getCommentId());
        } else {
            return HipuDBUtil.isReplyUp(view.getRootCommentId(), view.getCommentId());
        }
    }

    public void setListener(ProfileCommentUserInteractionPanel.ThumbUpClickListener listener) {
        panelListener = listener;
    }

}
