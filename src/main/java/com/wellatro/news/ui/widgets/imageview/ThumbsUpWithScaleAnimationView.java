/*
 * Shows a thumbs-up button made of two stacked, centered 20dp icons: a themed outline and a
 * highlighted version that starts invisible. The button switches between them by crossfading their
 * alpha. The constructors call initViews, which builds both icons and then calls initAnimators, so
 * the animator fields are set before any other method can use them. setThumbsUpStatus snaps to a
 * resting state without animation. thumbUp and thumbDown update the Card, send it through
 * ThumbUpUseCase (io scheduler for the work, main thread for the result) and play likeAnimator or
 * unlikeAnimator. Both animators are cancelled when the view is detached from its window.
 */
package com.wellatro.news.ui.widgets.imageview;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CardSnapshot;
import unnamed.ResultObserver;
import unnamed.ToastUtil;
import unnamed.ScreenUtil;
import unnamed.ThumbUpUseCase;

public class ThumbsUpWithScaleAnimationView extends YdFrameLayout {
    public YdImageView icon;
    public YdImageView highlightIcon;

    public AnimatorSet likeAnimator;
    public ValueAnimator unlikeAnimator;

    public ThumbsUpWithScaleAnimationView(Context context) {
        super(context);
        initViews(context);
    }

    public ThumbsUpWithScaleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ThumbsUpWithScaleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Both icons get the same size and center gravity so they overlap exactly. highlightIcon is
     * added after icon, so it draws on top, and its alpha of 0 leaves the outline visible until a
     * like.
     */
    public final void initViews(Context context) {
        int iconSize = ScreenUtil.dp2px(20.0f);
        icon = new YdImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        layoutParams.gravity = Gravity.CENTER;
        icon.setLayoutParams(layoutParams);
        icon.setSrcAttr(R.attr.news_thumbs_up_icon);

        highlightIcon = new YdImageView(context);
        layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        layoutParams.gravity = Gravity.CENTER;
        highlightIcon.setLayoutParams(layoutParams);
        highlightIcon.setImageResource(R.drawable.thumbs_up_highlight);
        highlightIcon.setAlpha(0f);
        addView(icon);
        addView(highlightIcon);

        initAnimators();
    }

    /**
     * The like animation is a bounce applied to both icons: scale 1 to 1.15 over 130ms, down to
     * 0.95 over 100ms, then back to 1 over 100ms, 330ms in all. That matches the 330ms alpha fade
     * that plays alongside it in likeAnimator. Both icons always receive the same scale value so
     * they stay aligned while crossfading.
     */
    public final void initAnimators() {
        ValueAnimator increaseAnimator = ValueAnimator.ofFloat(1f, 1.15f);
        increaseAnimator.setDuration(130);
        increaseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        increaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                icon.setScaleX(value);
                icon.setScaleY(value);
                highlightIcon.setScaleX(value);
                highlightIcon.setScaleY(value);
            }
        });

        ValueAnimator decreaseAnimator = ValueAnimator.ofFloat(1.15f, 0.95f);
        decreaseAnimator.setDuration(100);
        decreaseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        decreaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                icon.setScaleX(value);
                icon.setScaleY(value);
                highlightIcon.setScaleX(value);
                highlightIcon.setScaleY(value);
            }
        });

        ValueAnimator intoPlaceAnimator = ValueAnimator.ofFloat(0.95f, 1f);
        intoPlaceAnimator.setDuration(100);
        intoPlaceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        intoPlaceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                icon.setScaleX(value);
                icon.setScaleY(value);
                highlightIcon.setScaleX(value);
                highlightIcon.setScaleY(value);
            }
        });

        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playSequentially(increaseAnimator, decreaseAnimator, intoPlaceAnimator);

        // The fade value runs 0 to 1. icon takes 1 minus the value and highlightIcon takes the
        // value, so at 0.5 both are half visible and at the end only the highlight shows.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1f);
        alphaAnimator.setDuration(330);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                icon.setAlpha(1f - value);
                highlightIcon.setAlpha(value);
            }
        });

        likeAnimator = new AnimatorSet();
        likeAnimator.playTogether(scaleAnimator, alphaAnimator);

        // This runs the same crossfade in reverse, with no bounce. When the value reaches 0, icon
        // is at alpha 1 and highlightIcon at 0. No duration is set, so ValueAnimator's default
        // applies.
        unlikeAnimator = ValueAnimator.ofFloat(1f, 0);
        unlikeAnimator.setInterpolator(new DecelerateInterpolator());
        unlikeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                icon.setAlpha(1f - value);
                highlightIcon.setAlpha(value);
            }
        });
    }

    /**
     * Returns true while either transition is still playing.
     */
    public boolean isAnimating() {
        return likeAnimator.isRunning() || unlikeAnimator.isRunning();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the update listeners from changing the icons after the view has
        // left its window.
        likeAnimator.cancel();
        unlikeAnimator.cancel();
    }

    /**
     * Jumps straight to a final state without animating. Running animators are cancelled first,
     * because otherwise their next frames would overwrite the alpha and scale set below. Scale is
     * reset because a cancelled bounce can stop anywhere between 0.95 and 1.15.
     */
    public void setThumbsUpStatus(boolean isThumbsUp) {
        if (likeAnimator.isRunning()) {
            likeAnimator.cancel();
        }

        if (unlikeAnimator.isRunning()) {
            unlikeAnimator.cancel();
        }

        icon.setScaleX(1f);
        icon.setScaleY(1f);
        highlightIcon.setScaleX(1f);
        highlightIcon.setScaleY(1f);

        if (isThumbsUp) {
            icon.setAlpha(0f);
            highlightIcon.setAlpha(1f);
        } else {
            icon.setAlpha(1f);
            highlightIcon.setAlpha(0f);
        }
    }

    public void thumbUp(LifecycleOwner lifecycleOwner, Card card, int pageInfo, String expPack) {
        // A null card or one already up is ignored, so repeated taps do not send repeated requests
        // or replay the animation.
        if (card == null || card.isUp) {
            return;
        }

        if (card.isDown) {
            // A card already marked down is refused, with a toast, only when it is a JokeCard or a
            // PictureCard on the Beauty page type. Other down-marked cards continue along the like
            // path.
            if (card instanceof JokeCard ||
                    (card instanceof PictureCard && card.getPageType() == Card.PageType.Beauty)) {
                ToastUtil.showToast("踩过的不能再赞哦～", false);
                return;
            }
        }

        // card.thumbUp() runs before the snapshot is created. The animation starts right after the
        // request is issued and does not wait for its result.
        card.thumbUp();
        new ThumbUpUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardSnapshot.create(card, pageInfo, expPack), new ResultObserver());
        likeAnimator.start();
    }

    public void thumbDown(LifecycleOwner lifecycleOwner, Card card, int pageInfo, String expPack) {
        // Acts only on a card that is currently up; a null or not-up card is ignored. Otherwise it
        // sends the same use case as thumbUp and plays the fade back to the outline icon.
        if (card == null || !card.isUp) {
            return;
        }
        card.thumbUp();
        new ThumbUpUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardSnapshot.create(card, pageInfo, expPack), new ResultObserver());
        unlikeAnimator.start();
    }
}
