package com.torbedor.iReader.ui.fragment.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * The frame that {@link CoverFragmentManager} stacks its fragments' views in: the last child is
 * the top fragment. Views of closed fragments slide out to the right and leave through
 * {@link ViewRemoveAnimListener}; the flags below say whether a transition is still running.
 */
public class FragmentViewContainer extends FrameLayout {

    /** The object whose animating state follows a running transition. */
    public interface AnimTarget {
        void setAnimating(boolean animating);
    }

    /** True once the last transition has ended (or was cancelled). */
    public boolean animationDone = true;
    /** True once the views have settled after the last transition. */
    public boolean animationSettled = true;

    private AnimTarget mAnimTarget;
    private int mAnimationCount;
    private boolean mRemoving;

    public FragmentViewContainer(Context context) {
        super(context);
    }

    public FragmentViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimTarget getAnimTarget() {
        return mAnimTarget;
    }

    public void setAnimTarget(AnimTarget target) {
        mAnimTarget = target;
    }

    /** How many transitions this container has run. */
    public int getAnimationCount() {
        return mAnimationCount;
    }

    public boolean isRemoving() {
        return mRemoving;
    }

    public void setRemoving(boolean removing) {
        mRemoving = removing;
    }

    /** Slides the view in from the right. */
    public void animateIn(View view, AnimTarget target) {
        startTransition(target);
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(250);
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                endTransition();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(in);
    }

    /** Slides the view out to the right, then takes it out of the container. */
    public void animateOut(View view, AnimTarget target) {
        startTransition(target);
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        out.setDuration(250);
        out.setFillAfter(true);
        final ViewRemoveAnimListener remover = new ViewRemoveAnimListener(this, view);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                remover.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                endTransition();
                remover.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                remover.onAnimationRepeat(animation);
            }
        });
        view.startAnimation(out);
    }

    /** Takes the top view out on the next frame. */
    public void removeTopView() {
        post(new RemoveLastChildRunnable(this));
    }

    private void startTransition(AnimTarget target) {
        mAnimTarget = target;
        mAnimationCount++;
        animationDone = false;
        animationSettled = false;
        if (target != null) {
            target.setAnimating(true);
        }
    }

    private void endTransition() {
        if (mAnimTarget != null) {
            mAnimTarget.setAnimating(false);
        }
        animationDone = true;
        animationSettled = true;
    }

    @Override
    public void removeViewInLayout(View view) {
        view.clearAnimation();
        super.removeViewInLayout(view);
        mRemoving = false;
        invalidate();
    }
}
