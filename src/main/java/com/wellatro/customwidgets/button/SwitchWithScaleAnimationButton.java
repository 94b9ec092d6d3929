/*
 * Implements a two-image toggle whose left and right images grow, shrink, fade and recolor to mark
 * which side is selected. The constructors inflate the two images and read sizes, margins,
 * drawables, scale, alpha and color bounds and a duration from XML attributes into public fields.
 * onFinishInflate then applies the sizes and drawables and builds one animator set per direction
 * from those fields. setLeftPressed and setRightPressed jump straight to a final state, while the
 * animator sets move between states over time and report their end to an optional
 * AnimationCompleteListener. The bounds must be loaded before the animators are built, because
 * each animator takes its start and end values when it is created.
 */
package com.wellatro.customwidgets.button;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwitchWithScaleAnimationButton extends YdFrameLayout {
    /**
     * Pixel sizes of the two images; they default to WRAP_CONTENT (a negative flag value) when the
     * attribute is absent, so the layout keeps wrapping the drawable.
     */
    public int leftWidth;
    public int leftHeight;
    public int rightWidth;
    public int rightHeight;
    /**
     * Only the outer edge gets a margin: the left image's left margin and the right image's right
     * margin, both defaulting to zero.
     */
    public int leftMargin;
    public int rightMargin;

    public Drawable leftDrawable;
    public Drawable rightDrawable;

    public ImageView leftImage;
    public ImageView rightImage;

    /**
     * The selected side animates toward its Max value and the other side toward its Min value. All
     * four default to 1.0, so with no attributes set the scale animators run but nothing visibly
     * changes.
     */
    public float leftMaxScale;
    public float leftMinScale;
    public float rightMaxScale;
    public float rightMinScale;

    /**
     * Each enabled flag is true only when both bounds were set in XML; when false, alpha is
     * neither animated nor set and the view keeps whatever alpha it has.
     */
    public boolean leftAlphaEnabled;
    public float leftMaxAlpha;
    public float leftMinAlpha;

    public boolean rightAlphaEnabled;
    public float rightMaxAlpha;
    public float rightMinAlpha;

    /**
     * Color bounds are applied through ImageView.setColorFilter(int), which tints the drawable
     * with SRC_ATOP; the BLACK defaults are never used unless both bounds were given.
     */
    public boolean leftColorEnabled;
    @ColorInt
    public int leftMaxScaleColor;
    @ColorInt
    public int leftMinScaleColor;

    public boolean rightColorEnabled;
    @ColorInt
    public int rightMaxScaleColor;
    @ColorInt
    public int rightMinScaleColor;

    /**
     * Milliseconds, default 300; it is applied to every child animator through
     * AnimatorSet.setDuration.
     */
    public int animationDuration;
    /**
     * Built in onFinishInflate and not started anywhere in this class; each holds the field values
     * that were current when it was built.
     */
    public AnimatorSet leftAnimator;
    public AnimatorSet rightAnimator;
    /**
     * ArgbEvaluator keeps no state, so one instance is shared by every color animator in both
     * sets.
     */
    public ArgbEvaluator colorEvaluator;

    /**
     * Single listener slot; a later call to the setter replaces it, and null is allowed because
     * both end callbacks check for it.
     */
    public AnimationCompleteListener listener;

    public SwitchWithScaleAnimationButton(@NonNull Context context) {
        // This constructor neither inflates the images nor reads attributes, so the image fields
        // and bounds keep their Java defaults.
        super(context);
    }

    public SwitchWithScaleAnimationButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Views are inflated before attributes are read, but neither step depends on the other;
        // both must finish before onFinishInflate uses the fields.
        initViews();
        loadAttributes(context, attrs, 0);
    }

    public SwitchWithScaleAnimationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initViews();
        loadAttributes(context, attrs, defStyleAttrs);
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated children to this FrameLayout, so the two
        // ids can be found from here.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_switch_with_scale_animation_view, this);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightImage = (ImageView) findViewById(R.id.right_image);

        colorEvaluator = new ArgbEvaluator();
    }

    @Override
    public void onFinishInflate() {
        // Called after inflation from XML, by which time the constructor has already filled the
        // size, drawable and bound fields used below.
        super.onFinishInflate();

        // The cast assumes the image's parent is a FrameLayout; the new params only take effect
        // once passed back through setLayoutParams.
        FrameLayout.LayoutParams leftImageLayoutParams = (LayoutParams) leftImage.getLayoutParams();
        leftImageLayoutParams.width = leftWidth;
        leftImageLayoutParams.height = leftHeight;
        leftImageLayoutParams.leftMargin = leftMargin;
        leftImage.setLayoutParams(leftImageLayoutParams);

        FrameLayout.LayoutParams rightImageLayoutParams = (LayoutParams) rightImage.getLayoutParams();
        rightImageLayoutParams.width = rightWidth;
        rightImageLayoutParams.height = rightHeight;
        rightImageLayoutParams.rightMargin = rightMargin;
        rightImage.setLayoutParams(rightImageLayoutParams);

        leftImage.setImageDrawable(leftDrawable);
        rightImage.setImageDrawable(rightDrawable);

        // Both sets are rebuilt from the current fields; if a caller later changes the public
        // bounds, these two calls must be repeated for the animators to see the new values.
        animateToLeftPressed();
        animateToRightPressed();
    }

    public final void loadAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        // defStyleRes is 0, so only the XML attributes, the theme and the style attribute
        // contribute values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchWithScaleAnimationButton, defStyleAttrs, 0);

        // getDimensionPixelOffset truncates, so a 24.6px dimension becomes 24.
        leftWidth = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonWidth,
                LayoutParams.WRAP_CONTENT);
        leftHeight = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonHeight,
                LayoutParams.WRAP_CONTENT);
        rightWidth = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonWidth,
                LayoutParams.WRAP_CONTENT);
        rightHeight = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonHeight,
                LayoutParams.WRAP_CONTENT);

        leftMargin = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMarginLeft, 0);
        rightMargin = typedArray.getDimensionPixelOffset(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMarginRight, 0);

        leftDrawable = typedArray.getDrawable(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonImageSrc);
        rightDrawable = typedArray.getDrawable(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonImageSrc);

        leftMaxScale = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxScaleValue, 1.0f);
        leftMinScale = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinScaleValue, 1.0f);
        rightMaxScale = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxScaleValue, 1.0f);
        rightMinScale = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinScaleValue, 1.0f);

        // Alpha and color animations are only used when both of their bounds are set
        leftAlphaEnabled = typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxAlphaValue) &&
                typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinAlphaValue);
        leftMaxAlpha = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxAlphaValue, 1.0f);
        leftMinAlpha = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinAlphaValue, 1.0f);
        rightAlphaEnabled = typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxAlphaValue) &&
                typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinAlphaValue);
        rightMaxAlpha = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxAlphaValue, 1.0f);
        rightMinAlpha = typedArray.getFloat(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinAlphaValue, 1.0f);

        leftColorEnabled = typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxScaleColor) &&
                typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinScaleColor);
        leftMaxScaleColor = typedArray.getColor(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMaxScaleColor, Color.BLACK);
        leftMinScaleColor = typedArray.getColor(R.styleable.SwitchWithScaleAnimationButton_widgetLeftButtonMinScaleColor, Color.BLACK);
        rightColorEnabled = typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxScaleColor) &&
                typedArray.hasValue(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinScaleColor);
        rightMaxScaleColor = typedArray.getColor(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMaxScaleColor, Color.BLACK);
        rightMinScaleColor = typedArray.getColor(R.styleable.SwitchWithScaleAnimationButton_widgetRightButtonMinScaleColor, Color.BLACK);

        // getInt reads a plain integer; with no attribute each set runs 300 ms.
        animationDuration = typedArray.getInt(R.styleable.SwitchWithScaleAnimationButton_widgetAnimationDuration, 300);

        // Recycling returns the TypedArray to the pool; it must not be read after this line.
        typedArray.recycle();
    }

    // Builds the animator set for switching to the left button; it is not started here
    public final void animateToLeftPressed() {
        // Every animator is collected first and then handed to playTogether, so all of them start
        // at once and share one duration. With the default interpolator, leftMinScale 0.8 and
        // leftMaxScale 1.2, the left image is at scale 1.0 halfway through the 300 ms.
        List<Animator> animatorList = new ArrayList<>();
        animatorList.add(ObjectAnimator.ofFloat(leftImage, "scaleX", leftMinScale, leftMaxScale));
        animatorList.add(ObjectAnimator.ofFloat(leftImage, "scaleY", leftMinScale, leftMaxScale));
        animatorList.add(ObjectAnimator.ofFloat(rightImage, "scaleX", rightMaxScale, rightMinScale));
        animatorList.add(ObjectAnimator.ofFloat(rightImage, "scaleY", rightMaxScale, rightMinScale));

        if (leftAlphaEnabled) {
            animatorList.add(ObjectAnimator.ofFloat(leftImage, "alpha", leftMinAlpha, leftMaxAlpha));
        }
        if (rightAlphaEnabled) {
            animatorList.add(ObjectAnimator.ofFloat(rightImage, "alpha", rightMaxAlpha, rightMinAlpha));
        }

        if (leftColorEnabled) {
            // The colorFilter property makes ObjectAnimator call setColorFilter(int) on each frame
            // with a color blended by the evaluator between the two bounds.
            animatorList.add(ObjectAnimator.ofObject(leftImage, "colorFilter", colorEvaluator, leftMinScaleColor, leftMaxScaleColor));
        }
        if (rightColorEnabled) {
            animatorList.add(ObjectAnimator.ofObject(rightImage, "colorFilter", colorEvaluator, rightMaxScaleColor, rightMinScaleColor));
        }

        leftAnimator = new AnimatorSet();
        leftAnimator.setDuration(animationDuration);
        leftAnimator.playTogether(animatorList);
        // Animator calls onAnimationEnd after onAnimationCancel as well, so the listener is
        // notified even when this set is cancelled.
        leftAnimator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onLeftAnimationEnd();
                }
            }
        });
    }

    // Builds the animator set for switching to the right button; it is not started here
    public final void animateToRightPressed() {
        List<Animator> animatorList = new ArrayList<>();
        // Mirror of animateToLeftPressed: every start and end value is swapped, so running one set
        // after the other returns each image to its earlier state.
        animatorList.add(ObjectAnimator.ofFloat(leftImage, "scaleX", leftMaxScale, leftMinScale));
        animatorList.add(ObjectAnimator.ofFloat(leftImage, "scaleY", leftMaxScale, leftMinScale));
        animatorList.add(ObjectAnimator.ofFloat(rightImage, "scaleX", rightMinScale, rightMaxScale));
        animatorList.add(ObjectAnimator.ofFloat(rightImage, "scaleY", rightMinScale, rightMaxScale));

        if (leftAlphaEnabled) {
            animatorList.add(ObjectAnimator.ofFloat(leftImage, "alpha", leftMaxAlpha, leftMinAlpha));
        }
        if (rightAlphaEnabled) {
            animatorList.add(ObjectAnimator.ofFloat(rightImage, "alpha", rightMinAlpha, rightMaxAlpha));
        }

        if (leftColorEnabled) {
            animatorList.add(ObjectAnimator.ofObject(leftImage, "colorFilter", colorEvaluator, leftMaxScaleColor, leftMinScaleColor));
        }
        if (rightColorEnabled) {
            animatorList.add(ObjectAnimator.ofObject(rightImage, "colorFilter", colorEvaluator, rightMinScaleColor, rightMaxScaleColor));
        }

        rightAnimator = new AnimatorSet();
        rightAnimator.setDuration(animationDuration);
        rightAnimator.playTogether(animatorList);
        // As with the left set, a cancel still ends up reporting onRightAnimationEnd.
        rightAnimator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onRightAnimationEnd();
                }
            }
        });
    }

    /**
     * Sets the final values of the left animation at once, with no animation and no listener call;
     * alpha and color stay untouched when their flags are false.
     */
    public void setLeftPressed() {
        leftImage.setScaleX(leftMaxScale);
        leftImage.setScaleY(leftMaxScale);
        rightImage.setScaleX(rightMinScale);
        rightImage.setScaleY(rightMinScale);

        if (leftAlphaEnabled) {
            leftImage.setAlpha(leftMaxAlpha);
        }
        if (rightAlphaEnabled) {
            rightImage.setAlpha(rightMinAlpha);
        }

        if (leftColorEnabled) {
            leftImage.setColorFilter(leftMaxScaleColor);
        }
        if (rightColorEnabled) {
            rightImage.setColorFilter(rightMinScaleColor);
        }
    }

    /**
     * Sets the final values of the right animation at once, without animating or notifying the
     * listener.
     */
    public void setRightPressed() {
        leftImage.setScaleX(leftMinScale);
        leftImage.setScaleY(leftMinScale);
        rightImage.setScaleX(rightMaxScale);
        rightImage.setScaleY(rightMaxScale);

        if (leftAlphaEnabled) {
            leftImage.setAlpha(leftMinAlpha);
        }
        if (rightAlphaEnabled) {
            rightImage.setAlpha(rightMaxAlpha);
        }

        if (leftColorEnabled) {
            leftImage.setColorFilter(leftMinScaleColor);
        }
        if (rightColorEnabled) {
            rightImage.setColorFilter(rightMaxScaleColor);
        }
    }

    public void setOnAnimationCompleteListener(AnimationCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the end of whichever animator set finishes; it is called on the thread that runs
     * the animation.
     */
    public interface AnimationCompleteListener {
        void onLeftAnimationEnd();

        void onRightAnimationEnd();
    }

    /**
     * Empty bodies for the other three callbacks, so an anonymous subclass only needs
     * onAnimationEnd. Being an inner class, each instance keeps a reference to its button.
     */
    public abstract class AnimationEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
