package com.wellatro.news.ui.content.video.vine.praise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.FloatPraiseViewHolder;
import unnamed.ScreenUtil;

/**
 * Layer over a short-video item (VideoLiveCardViewHolder) that answers a double tap with a praise
 * animation floating up at the touch point; when the shown card is not yet praised, the hosting
 * VineActivity praises it (VineActivity.praise, the same as tapping the praise button). Touches
 * are only watched, so single taps still reach the player underneath.
 */
public class FloatPraiseView extends FrameLayout {

    /** Side of one floating praise animation, in dp. */
    public static final int PRAISE_SIZE_DP = 100;

    public VideoLiveCard card;
    public VineActivity view;
    public FloatPraiseViewHolder itemPool;
    public final GestureDetector gestureDetector;

    public FloatPraiseView(@NonNull Context context) {
        this(context, null);
    }

    public FloatPraiseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatPraiseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showPraise(e.getX(), e.getY());
                return true;
            }
        });
    }

    /** The card whose praise state decides whether a double tap praises it. */
    public void setCard(VideoLiveCard card) {
        this.card = card;
    }

    /** The screen that praises the current card; null detaches it. */
    public void setView(VineActivity view) {
        this.view = view;
    }

    /** The pool that hands out this view's animations (FloatPraiseViewHolder.setPraiseView). */
    public void setItemPool(FloatPraiseViewHolder itemPool) {
        this.itemPool = itemPool;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Plays one praise animation centred on (x, y) and removes it when done; a card that is not
     * praised yet is praised through the host screen.
     */
    public final void showPraise(float x, float y) {
        int size = ScreenUtil.dpToPx(PRAISE_SIZE_DP);
        final FloatPraiseViewHolder pool = itemPool;
        final LottieAnimationView praise = pool != null ? pool.acquire() : new LottieAnimationView(getContext());
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = (int) x - size / 2;
        params.topMargin = (int) y - size;
        addView(praise, params);
        praise.setAnimation("anims/vine/vine_praise.json");
        praise.loop(false);
        praise.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(praise);
                if (pool != null) {
                    pool.release(praise);
                }
            }
        });
        praise.playAnimation();
        if (card != null && !card.isUp && view != null) {
            view.praise();
        }
    }
}
