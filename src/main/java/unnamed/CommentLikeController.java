/*
 * Drives the like button of a comment; each click toggles the like state that HipuDBUtil reports
 * for the bound card and comment. bind() must come first, since onClick returns early until both
 * comment and card are set. A like updates the count view at once, plays the Lottie animation and
 * sends a ShareComment request through CommentFavoriteUseCase on the io scheduler, with results on
 * the main thread. An unlike resets the animation and sends the same request with action "cancel".
 * LikeActionListener hears when an action starts and can block clicks; LikeStateListener hears
 * each request's success or error.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentLikeController implements View.OnClickListener {
    public final LottieAnimationView likeAnimation;
    public final TextView likeCountView;
    public SuperLikeHandler clickGuard;
    public boolean guardEnabled;

    public Comment comment;
    public Card card;

    public LifecycleOwner lifecycleOwner;

    public LikeStateListener stateListener;
    public LikeActionListener actionListener;

    public CommentLikeController(@NonNull View clickTarget,
                                @NonNull LottieAnimationView player,
                                @Nullable TextView count,
                                boolean guardEnabled) {
        this.likeAnimation = player;
        this.likeCountView = count;
        this.guardEnabled = guardEnabled;
        clickTarget.setOnClickListener(this);
        // The guard is built only when enabled and the view sits in an Activity context; otherwise
        // clickGuard stays null and onClick skips the guard step.
        if (guardEnabled && clickTarget.getContext() instanceof Activity) {
            this.clickGuard = new SuperLikeHandler(clickTarget, clickTarget.getContext());
        }
    }

    @Override
    public void onClick(View v) {
        if (comment == null || card == null) {
            return;
        }

        // When the guard takes the tap on a comment that is not yet liked, the click still falls
        // through to the toggle below, as it does when handleTap returns false.
        if (guardEnabled && clickGuard != null && clickGuard.handleTap(v)) {
            if (HipuDBUtil.isCommentUp(card.id, comment.id)) {
                // the guard took the tap and the comment is already liked, so keep it liked
                return;
            }
        }
        if (likeAnimation.isAnimating()) {
            // animating, disable button
            return;
        }

        // A listener that reports busy blocks the click before any state or view changes.
        if (actionListener != null && actionListener.isBusy()) {
            return;
        }
        // Flipping the speed back to positive makes playAnimation below run forward.
        if (likeAnimation.getSpeed() < 0.0f) {
            // the animation is set to run in reverse
            likeAnimation.reverseAnimationSpeed();
        }

        // The toggle follows the stored state in HipuDBUtil, not the view's selected flag.
        if (!HipuDBUtil.isCommentUp(card.id, comment.id)) {
            doLike();

            if (actionListener != null) {
                actionListener.onLikeStarted();
            }

            likeAnimation.playAnimation();
        } else {
            doUnlike();
            if (actionListener != null) {
                actionListener.onUnlikeStarted();
            }
        }
    }

    /**
     * Records the target and shows the stored state without animating: progress 1 is the liked end
     * frame, 0 the unliked start, and the count view's selected flag matches.
     */
    public void bind(@NonNull Comment comment, @NonNull Card card,
                     @Nullable LifecycleOwner lifecycleOwner) {
        this.comment = comment;
        this.card = card;
        this.lifecycleOwner = lifecycleOwner;

        if (HipuDBUtil.isCommentUp(card.id, comment.id)) {
            if (likeCountView != null) {
                likeCountView.setSelected(true);
            }
            likeAnimation.setProgress(1.0f);
        } else {
            if (likeCountView != null) {
                likeCountView.setSelected(false);
            }
            likeAnimation.setProgress(0.0f);
        }
        // This also clamps a negative count from the data to 0 before it is shown.
        updateLikeCount();
    }

    public void setActionListener(LikeActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The count is incremented and shown before the request returns; LikeCallback only reports the
     * outcome to handleError and stateListener.
     */
    public final void doLike() {
        if (likeCountView != null) {
            likeCountView.setSelected(true);
        }
        comment.likeCount++;
        updateLikeCount();
        // A new use case is created per click and tied to lifecycleOwner, which bind accepts as
        // null.
        new CommentFavoriteUseCase(lifecycleOwner,
                Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(buildRequest(""),
                        new LikeCallback());
    }

    /**
     * Mirror of doLike with action "cancel"; a count of 0 becomes -1 here and updateLikeCount
     * turns it back to 0.
     */
    public final void doUnlike() {
        if (likeCountView != null) {
            likeCountView.setSelected(false);
        }

        if (likeAnimation != null) {
            likeAnimation.setProgress(0.0f);
        }

        comment.likeCount--;
        updateLikeCount();
        new CommentFavoriteUseCase(lifecycleOwner,
                Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(buildRequest("cancel"),
                        new UnlikeCallback());
    }

    /**
     * doLike passes an empty action and doUnlike passes "cancel"; card and comment are the ones
     * from the last bind.
     */
    public final ShareComment buildRequest(String action) {
        ShareComment.Builder builder
                = ShareComment.newBuilder();
        builder.setCard(card);
        builder.setReplyComment(comment);
        builder.setAction(action);
        return builder.build();
    }

    /**
     * Clamps before display, so a count driven below zero is stored and shown as 0; without a
     * count view only the clamp happens.
     */
    public final void updateLikeCount() {
        if (comment.likeCount < 0) {
            comment.likeCount = 0;
        }
        if (likeCountView == null) {
            return;
        }
        likeCountView.setText(TextStyleUtils.formatCount(comment.likeCount));
    }

    /**
     * Only an ApiException with a non-empty message produces a toast; any other error shows
     * nothing here.
     */
    public final void handleError(Throwable e) {
        if (e instanceof ApiException
                && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.showToastIfNotEmpty(e.getMessage(), false);
        }
    }

    /**
     * Forwards the like request's outcome to stateListener when one is set; errors pass through
     * handleError first.
     */
    public class LikeCallback extends ResultObserver<CommentPair> {
        @Override
        public void onNext(CommentPair result) {
            if (stateListener != null) {
                stateListener.onLikeSuccess();
            }
        }

        @Override
        public void onError(Throwable e) {
            handleError(e);
            if (stateListener != null) {
                stateListener.onLikeError();
            }
        }
    }

    /**
     * Same handling as LikeCallback, for the cancel request sent by doUnlike.
     */
    public class UnlikeCallback extends ResultObserver<CommentPair> {
        @Override
        public void onNext(CommentPair result) {
            if (stateListener != null) {
                stateListener.onUnlikeSuccess();
            }
        }

        @Override
        public void onError(Throwable e) {
            handleError(e);
            if (stateListener != null) {
                stateListener.onUnlikeError();
            }
        }
    }

    /**
     * onLikeStarted fires after the count update but before the animation starts; isBusy returning
     * true makes onClick ignore the tap.
     */
    public interface LikeActionListener {
        void onLikeStarted();

        void onUnlikeStarted();

        boolean isBusy();
    }

    public interface LikeStateListener {
        void onLikeSuccess();

        void onUnlikeSuccess();

        void onLikeError();

        void onUnlikeError();
    }

}
