/*
 * Lays out a row of overlapping round avatars inside a frame and rotates them one step at a time
 * with a half-second animation. setImageSources rebuilds one child per URL (plus, when circular is
 * on and there are two or three URLs, a hidden copy of the front one) in reverse order, so the
 * last child is the first URL, drawn on top at the left. Each animation step slides the row one
 * slot left, fades the front avatar out, and on end moves that view to child index 0 at the back.
 * Offset, extra space, outline and circular settings must be set before setImageSources, which
 * reads them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.ScreenUtil;

public class CircularAvatarLayout extends FrameLayout {

    public ValueAnimator animator;
    public String[] imageUrls;

    public float avatarSide;//头像的宽度
    /**
     * Overlap between neighbouring avatars; slots are avatarSide minus this apart, e.g. with a 20
     * px side and a 5 px offset, 15 px.
     */
    public float offset = ScreenUtil.dpToPx(5.0f);
    public float extraSpace;//额外的空间
    //是否需要显示外边框
    public boolean needOutline;
    public final int borderWidth = ScreenUtil.dpToPx(1.5f);
    /**
     * When on, the two-or-three-URL layout gets an extra invisible copy of the first avatar one
     * slot right of the row, which fades in during each step.
     */
    public boolean circular;

    public final void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float offsetPercent = (float) valueAnimator.getAnimatedValue();
                if (imageUrls.length > 3) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        OutlinedRoundImageView imageView = (OutlinedRoundImageView) getChildAt(i);
                        // With more than three avatars only the last three children, the visible
                        // front, middle and back slots, move; the rest stay stacked under the back
                        // slot.
                        if (i >= getChildCount() - 3) {
                            // Child count-1-k slides from slot k to slot k-1 as the fraction goes
                            // from 0 to 1, e.g. the front child goes from extraSpace to one step
                            // left of it.
                            imageView.setTranslationX((getChildCount() - i - 1 - offsetPercent) * (avatarSide - offset) + extraSpace);
                        }
                        if (i == getChildCount() - 1) {
                            // The front avatar fades out completely while the one behind it gains
                            // the outline.
                            imageView.setImageAlpha(1 - offsetPercent);
                            imageView.setOutlineAlpha(1 - offsetPercent);
                        }

                        if (i == getChildCount() - 2) {
                            imageView.setOutlineAlpha(offsetPercent);
                        }
                    }
                } else if (imageUrls.length > 1) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        OutlinedRoundImageView imageView = (OutlinedRoundImageView) getChildAt(i);
                        // Every child moves here, including child 0, which in circular mode is the
                        // hidden copy sliding into the last visible slot as it fades in.
                        imageView.setTranslationX((getChildCount() - i - 1 - offsetPercent) * (avatarSide - offset) + extraSpace);
                        if (i == getChildCount() - 1) {
                            imageView.setImageAlpha(1 - offsetPercent);
                            imageView.setOutlineAlpha(1 - offsetPercent);
                        }

                        if (i == getChildCount() - 2) {
                            imageView.setOutlineAlpha(offsetPercent);
                        }

                        if (i == 0) {
                            imageView.setImageAlpha(offsetPercent);
                        }
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (imageUrls.length > 3) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        OutlinedRoundImageView imageView = (OutlinedRoundImageView) getChildAt(i);
                        if (i >= getChildCount() - 3) {
                            // Snaps the three moving children to their final slots, so a step cut
                            // short by end() or cancel() still leaves a consistent row.
                            imageView.setTranslationX((getChildCount() - 2 - i) * (avatarSide - offset) + extraSpace);
                        }
                        if (i == getChildCount() - 1) {
                            imageView.setImageAlpha(0f);
                            imageView.setOutlineAlpha(0f);
                        }
                        if (i == getChildCount() - 2) {
                            imageView.setOutlineAlpha(1f);
                        }
                    }
                    OutlinedRoundImageView lastImageView = (OutlinedRoundImageView) getChildAt(getChildCount() - 1);
                    // The faded-out front view is reused as the rearmost child, at the back slot
                    // where the other hidden avatars sit, and its image is shown again there.
                    removeView(lastImageView);
                    addView(lastImageView, 0);
                    lastImageView.setImageAlpha(1f);
                    lastImageView.setTranslationX((avatarSide - offset) * 2 + extraSpace);
                } else if (imageUrls.length > 1) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        OutlinedRoundImageView imageView = (OutlinedRoundImageView) getChildAt(i);
                        imageView.setTranslationX((getChildCount() - 2 - i) * (avatarSide - offset) + extraSpace);
                        if (i == getChildCount() - 1) {
                            imageView.setImageAlpha(0f);
                            imageView.setOutlineAlpha(0f);
                        }

                        if (i == getChildCount() - 2) {
                            imageView.setOutlineAlpha(1f);
                        }

                        if (i == 0) {
                            imageView.setImageAlpha(1f);
                        }
                    }
                    // The old front view becomes the new hidden copy: it moves to child 0, turns
                    // invisible, takes the URL of the new front child and waits one slot right of
                    // the row. E.g. with two URLs A and B, children [A copy, B, A] become [B copy,
                    // A, B].
                    OutlinedRoundImageView lastImageView = (OutlinedRoundImageView) getChildAt(getChildCount() - 1);
                    removeView(lastImageView);
                    addView(lastImageView, 0);
                    lastImageView.setImageAlpha(0f);
                    lastImageView.setImageUrl(((OutlinedRoundImageView) getChildAt(getChildCount() - 1)).getImageUrl());
                    lastImageView.setTranslationX(imageUrls.length * (avatarSide - offset) + extraSpace);
                }
            }
        });
    }

    public CircularAvatarLayout(Context context) {
        super(context);
        initAnimator();
    }

    public CircularAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public CircularAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircularAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAnimator();
    }

    /**
     * Moves the avatars one step on (the front one fades out and goes to the back), as the card
     * shows the next standpoint. A step still running is finished first; one avatar never moves.
     */
    public void showNext() {
        if (imageUrls == null || imageUrls.length < 2) {
            return;
        }
        if (animator.isRunning()) {
            animator.end();
        }
        animator.start();
    }

    public void setImageSources(String[] imageUrls) {
        setImageSources(imageUrls, ScreenUtil.dpToPx(10.0f));
    }

    public void setImageSources(String[] imageUrls, int radius) {
        // Diameter plus, with an outline, a border on each side; e.g. radius 10 px and a 2 px
        // border give 24 px.
        avatarSide = radius * 2 + (needOutline ? (borderWidth << 1) : 0);
        // Stops any running step before the children are replaced, so no update from it reaches
        // the new views.
        animator.cancel();
        removeAllViews();
        // With null or empty input the layout ends up with no children and an empty URL array.
        this.imageUrls = new String[0];
        if (imageUrls != null && imageUrls.length != 0) {
            this.imageUrls = imageUrls.clone();

            if (this.imageUrls.length > 3) {
                // Starts at the back slot, two steps right of the front, less one border width
                // when outlined.
                float translateX = extraSpace + (avatarSide - offset) * 2 - (needOutline ? borderWidth : 0);
                for (int i = this.imageUrls.length - 1; i >= 0; i--) {
                    OutlinedRoundImageView circularImageView = new OutlinedRoundImageView(getContext());
                    circularImageView.setNeedOutline(needOutline);
                    circularImageView.setRadius(radius);
                    circularImageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    circularImageView.setTranslationX(translateX);
                    circularImageView.setImageUrl(this.imageUrls[i]);
                    // Only the first three URLs get their own slots; URLs from index 3 on all
                    // share the back slot under the third, e.g. five URLs with a 15 px step and no
                    // extra space put URLs 4, 3, 2, 1, 0 at 30, 30, 30, 15 and 0.
                    if (i < 3) {
                        translateX -= (avatarSide - offset);
                    }

                    // The first URL is created last, so it is the top child and the only one with
                    // a full outline.
                    if (i == 0) {
                        circularImageView.setOutlineAlpha(1f);
                    }
                    addView(circularImageView);
                }
            } else if (this.imageUrls.length > 1) {
                // Circular mode starts one slot further right, at URL count times the step plus
                // extraSpace, to hold the hidden copy; otherwise it starts at the last real slot
                // without extraSpace.
                float translateX = circular ? imageUrls.length * (avatarSide - offset) + extraSpace : (imageUrls.length - 1) * (avatarSide - offset);
                translateX -= (needOutline ? borderWidth : 0);
                for (int i = this.imageUrls.length; i >= 0; i--) {
                    if (!circular && i == this.imageUrls.length) {
                        continue;
                    }

                    //每从右边开始
                    OutlinedRoundImageView circularImageView = new OutlinedRoundImageView(getContext());
                    circularImageView.setNeedOutline(needOutline);
                    circularImageView.setRadius(radius);
                    circularImageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    circularImageView.setTranslationX(translateX);
                    translateX -= (avatarSide - offset);
                    // The index equal to the URL count is the hidden copy of the first URL, fully
                    // transparent until a step fades it in.
                    if (i == this.imageUrls.length) {
                        circularImageView.setOutlineAlpha(0f);
                        circularImageView.setImageAlpha(0f);
                        circularImageView.setImageUrl(this.imageUrls[0]);
                    } else {
                        circularImageView.setImageUrl(this.imageUrls[i]);
                    }

                    if (i == 0) {
                        circularImageView.setOutlineAlpha(1f);
                    }
                    addView(circularImageView);
                }
            }
        }
    }

    public void setCircularEnabled(boolean circular) {
        this.circular = circular;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setExtra(float extra) {
        this.extraSpace = extra;
    }

    public void setNeedOutline(boolean needOutline) {
        this.needOutline = needOutline;
    }

    public void startAnimation() {
        // Unlike showNext, a running step is left alone; exactly one URL never animates, and an
        // empty array starts an animation that moves nothing.
        if (imageUrls.length == 1 || animator.isRunning()) return;
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageUrls == null || imageUrls.length == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //先修正子元素的尺寸
        for (int i = 0; i < getChildCount(); ++i) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST));
        }


        int width;
        int height;
        // Mode 0 is UNSPECIFIED, treated like AT_MOST so the layout sizes to its content.
        boolean widthAtMost = (widthMode == MeasureSpec.AT_MOST || widthMode == 0);
        boolean heightAtMost = (heightMode == MeasureSpec.AT_MOST || heightMode == 0);

        // Child 0 is the rearmost avatar and sits furthest right, so its translation plus its
        // width gives the content width; e.g. a back slot at 30 px and a 20 px avatar give 50 px
        // plus padding.
        if (getChildCount() > 0 && (widthAtMost || heightAtMost)) {
            final View container = getChildAt(0);
            width = widthAtMost ?
                    (int) (container.getTranslationX() + container.getMeasuredWidth()) + getPaddingLeft() + getPaddingRight() : widthSize;
            height = heightAtMost ? container.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() : heightSize;
        } else {
            width = widthSize;
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    public float getAvatarSide() {
        return avatarSide;
    }
}
