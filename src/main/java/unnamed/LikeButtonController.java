/*
 * Drives a like button. A click on a card that is not liked plays the Lottie like animation, and a
 * click on a liked card resets the animation to its start frame. Either click updates the bound
 * Card through card.thumbUp(), refreshes the optional count label, runs ThumbUpUseCase on the io
 * scheduler with results on the main thread, and posts a TypedChannelItem on EventBus. bind must
 * run before any click, because onClick and the thumb methods read card without a null check.
 * Use-case results reach the optional ThumbStateListener through LikeObserver or UnlikeObserver,
 * and an optional ClickInterceptor can veto a click and is told after each handled one.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class LikeButtonController implements View.OnClickListener {
    @NonNull
    public final LottieAnimationView lottieView;
    @Nullable
    public final TextView textView;
    public Card card;
    public String channelId;
    public int position;
    public LifecycleOwner lifecycleOwner;
    public ClickInterceptor clickInterceptor;
    /**
     * When true and the view's context is an Activity, a SuperLikeHandler gets the first say on
     * every click.
     */
    public boolean hasClickGuard;
    public SuperLikeHandler clickGuard;
    public ThumbStateListener thumbListener;

    public LikeButtonController(@NonNull View v, @NonNull LottieAnimationView lottieView, @Nullable TextView textView) {
        this.lottieView = lottieView;
        this.textView = textView;
        v.setOnClickListener(this);
    }


    public LikeButtonController(@NonNull View v, @NonNull LottieAnimationView lottieView,
                                @Nullable TextView textView, boolean hasClickGuard) {
        this.lottieView = lottieView;
        this.textView = textView;
        this.hasClickGuard = hasClickGuard;
        v.setOnClickListener(this);

        // The guard is built only for an Activity context. Otherwise clickGuard stays null, and
        // onClick skips it even though hasClickGuard is set.
        if (hasClickGuard && v.getContext() instanceof Activity) {
            clickGuard = new SuperLikeHandler(v, v.getContext());
        }
    }

    public final void thumbUp() {
        // A card already marked down that is a JokeCard, or a PictureCard on the Beauty page,
        // cannot be liked. A toast is shown and neither the card nor the view changes.
        if (card.isDown && (card instanceof JokeCard
                || (card instanceof PictureCard
                && card.getPageType() == Card.PageType.Beauty))) {
            ToastUtil.showToastIfNotEmpty("踩过的不能再赞哦～", false);
            return;
        }
        // A negative speed means the animation was last set to run backward; reversing it makes
        // playAnimation run forward toward the liked frame.
        if (lottieView.getSpeed() < 0) {
            lottieView.reverseAnimationSpeed();
        }
        lottieView.playAnimation();
        card.thumbUp();
        if (textView != null) {
            textView.setSelected(true);
        }
        updateCountText();
        // The snapshot is taken after card.thumbUp(), so it carries the updated state.
        // LikeObserver passes the outcome on to thumbListener.
        new ThumbUpUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardSnapshot.create(card, position, channelId), new LikeObserver());

        // The event is tagged with this controller's hashCode, together with the card's id, isUp
        // and its up and down counts as they are after the change.
        EventBus.getDefault().post(new TypedChannelItem(hashCode(),
                card.id, card.isUp, false, card.up, card.down));
    }

    public final void thumbDown() {
        // Jumps straight to the start frame without playing a reverse animation.
        lottieView.setProgress(0);
        card.thumbUp();
        if (textView != null) {
            textView.setSelected(false);
        }
        updateCountText();
        new ThumbUpUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardSnapshot.create(card, position, channelId), new UnlikeObserver());

        EventBus.getDefault().post(new TypedChannelItem(hashCode(),
                card.id, card.isUp, false, card.up, card.down));
    }

    public final void updateCountText() {
        // A negative count is clamped to zero on the card itself, so later reads of card.up also
        // see zero.
        if (card.up < 0) {
            card.up = 0;
        }
        if (textView == null) {
            return;
        }
        // A count of zero shows the thumb_up string instead of a number; any other count is
        // formatted by TextStyleUtils.formatCount.
        if (card.up == 0) {
            textView.setText(textView.getResources().getString(R.string.thumb_up));
        } else {
            textView.setText(TextStyleUtils.formatCount(card.up));
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: guard, running animation, interceptor. Any one of them consumes
        // the click, and onIntercepted is then not called.
        if (hasClickGuard && clickGuard != null
                && clickGuard.handleTapState(v, card.isUp)) {
            return;
        }
        // While an animation is running, clicks are ignored, so a second toggle cannot start
        // before the first one has finished.
        if (lottieView.isAnimating()) {
            return;
        }
        if (clickInterceptor != null && clickInterceptor.shouldIntercept()) {
            return;
        }
        if (card.isUp) {
            thumbDown();
        } else {
            thumbUp();
        }

        // onIntercepted runs after every click that gets past the checks. This includes a click
        // that thumbUp turned away with the down-card toast.
        if (clickInterceptor != null) {
            clickInterceptor.onIntercepted();
        }
    }

    public void setClickInterceptor(ClickInterceptor interceptor) {
        this.clickInterceptor = interceptor;
    }

    public void bind(@NonNull Card card, @NonNull String channelId, int position, @Nullable LifecycleOwner lifecycleOwner) {
        this.card = card;
        this.channelId = channelId;
        this.position = position;
        this.lifecycleOwner = lifecycleOwner;
        // A recycled view may still be animating for its previous card. Cancelling first keeps
        // that animation from overriding the progress set below.
        if (lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }

        // Progress 1 is the end (liked) frame and 0 is the start frame, matching where thumbUp and
        // thumbDown leave the view.
        if (card.isUp) {
            if (textView != null) {
                textView.setSelected(true);
            }
            lottieView.setProgress(1);
        } else {
            if (textView != null) {
                textView.setSelected(false);
            }
            lottieView.setProgress(0);
        }
        updateCountText();
    }

    public void setThumbListener(ThumbStateListener thumbListener) {
        this.thumbListener = thumbListener;
    }

    public interface ThumbStateListener {
        void onLikeSuccess();

        void onUnlikeSuccess();

        void onUnlikeFailed();

        void onLikeFailed();
    }

    /**
     * As an inner class, it reads the controller's thumbListener at the moment the result arrives,
     * not the listener that was set at click time.
     */
    public class LikeObserver extends ResultObserver<CardHolder> {

        @Override
        public void onNext(@io.reactivex.annotations.NonNull CardHolder result) {
            if (thumbListener != null) {
                thumbListener.onLikeSuccess();
            }
        }

        @Override
        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
            if (thumbListener != null) {
                thumbListener.onLikeFailed();
            }
        }
    }

    public class UnlikeObserver extends ResultObserver<CardHolder> {

        @Override
        public void onNext(@io.reactivex.annotations.NonNull CardHolder result) {
            if (thumbListener != null) {
                thumbListener.onUnlikeSuccess();
            }
        }

        @Override
        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
            if (thumbListener != null) {
                thumbListener.onUnlikeFailed();
            }
        }
    }

    public interface ClickInterceptor {
        boolean shouldIntercept();

        void onIntercepted();
    }
}
