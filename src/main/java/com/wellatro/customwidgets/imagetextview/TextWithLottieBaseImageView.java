/*
 * Builds a compound widget that inflates a subclass-supplied layout holding a Lottie animation
 * view, a text view and a ConstraintLayout container, then sizes and fills them from XML
 * attributes. The constructors inflate the layout first and then read attributes into the public
 * fields. onFinishInflate later applies those fields to the child views and asks the subclass,
 * through positionImage, to set the text's margins relative to the image. The text color and the
 * animation can each come from a literal value or from a theme attribute, and setTheme resolves
 * both again against the new theme while keeping the animation's progress.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ThemeAttrUtils;

public abstract class TextWithLottieBaseImageView extends YdFrameLayout {
    public LottieAnimationView lottieView;
    public TextView mainTextView;
    public ConstraintLayout container;

    /**
     * Theme attribute id used to look up the animation name; -1 makes applyAnimation use
     * animationFile as given instead, and setAnimationFile forces that.
     */
    public int animationAttr;
    public String animationFile;
    public int imageTextPadding;
    public String lottieImageFolder;
    public int imageWidth;
    public int imageHeight;
    public int lottieWidth;
    public int lottieHeight;
    public String mainText;
    public int mainTextWidth;
    public int mainTextHeight;
    public int mainTextSize;
    public ColorStateList mainTextColor;
    /**
     * Theme attribute id for the text color; -1 makes applyMainTextColor use mainTextColor
     * instead.
     */
    public int mainTextColorAttr;
    public boolean showMainText;
    public float imageWidthRatio;
    public float imageHeightRatio;
    /**
     * True only when the animation attribute appears in XML; onFinishInflate loads an animation
     * only in that case.
     */
    public boolean hasAnimationFile;
    /**
     * Theme used to resolve the two theme attributes; it starts as the context's theme and
     * setTheme replaces it.
     */
    public Resources.Theme theme;

    /**
     * No attributes are read here, so sizes stay 0, strings stay null and showMainText stays false
     * until a setter changes them.
     */
    public TextWithLottieBaseImageView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TextWithLottieBaseImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating first means the child views exist before anything touches them; attribute
        // values are only stored here and are applied to the views in onFinishInflate.
        initView();
        readAttributes(context, attrs, 0);
    }

    public TextWithLottieBaseImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        readAttributes(context, attrs, defStyleAttr);
    }

    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextWithLottieBaseImageView, defStyle, 0);
        // Dimensions default to WRAP_CONTENT (-2) so they can be written straight into layout
        // params.
        imageWidth = typedArray.getDimensionPixelOffset(R.styleable.TextWithLottieBaseImageView_widgetImageWidth, LayoutParams.WRAP_CONTENT);
        imageHeight = typedArray.getDimensionPixelOffset(R.styleable.TextWithLottieBaseImageView_widgetImageHeight, LayoutParams.WRAP_CONTENT);

        imageWidthRatio = typedArray.getFloat(R.styleable.TextWithLottieBaseImageView_widgetImageAndLottieViewHeightRatio, 1);
        imageHeightRatio = typedArray.getFloat(R.styleable.TextWithLottieBaseImageView_widgetImageAndLottieViewHeightRatio, 1);

        // The Lottie view size is the image size divided by the ratio; for example, a 60 px image
        // width with ratio 0.5 gives a 120 px Lottie view.
        lottieWidth = (int) (imageWidth / imageWidthRatio);
        lottieHeight = (int) (imageHeight / imageHeightRatio);

        lottieImageFolder = typedArray.getString(R.styleable.TextWithLottieBaseImageView_widgetLottieImageFolder);

        hasAnimationFile = typedArray.hasValue(R.styleable.TextWithLottieBaseImageView_widgetLottieAnimationFile);
        animationFile = typedArray.getString(R.styleable.TextWithLottieBaseImageView_widgetLottieAnimationFile);
        // Indexing the styleable array with the attribute's index gives the attribute's own
        // resource id, which is passed to resolveThemeAttr. A result other than -1 is kept and
        // looked up in the theme by applyAnimation.
        animationAttr = ThemeAttrUtils.resolveThemeAttr(
                getContext(),
                attrs,
                R.styleable.TextWithLottieBaseImageView[R.styleable.TextWithLottieBaseImageView_widgetLottieAnimationFile]
        );
        imageTextPadding = typedArray.getDimensionPixelOffset(R.styleable.TextWithLottieBaseImageView_widgetImageTextPadding, 0);

        mainText = typedArray.getString(R.styleable.TextWithLottieBaseImageView_widgetMainText);
        mainTextWidth = typedArray.getDimensionPixelOffset(R.styleable.TextWithLottieBaseImageView_widgetMainTextWidth, LayoutParams.WRAP_CONTENT);
        mainTextHeight = typedArray.getDimensionPixelOffset(R.styleable.TextWithLottieBaseImageView_widgetMainTextHeight, LayoutParams.WRAP_CONTENT);
        // Falls back to 48 pixels; onFinishInflate applies the size in px units, not sp.
        mainTextSize = typedArray.getDimensionPixelSize(R.styleable.TextWithLottieBaseImageView_widgetMainTextSize, 48);
        mainTextColor = typedArray.getColorStateList(R.styleable.TextWithLottieBaseImageView_widgetMainTextColor);
        mainTextColorAttr = ThemeAttrUtils.resolveThemeAttr(
                getContext(),
                attrs,
                R.styleable.TextWithLottieBaseImageView[R.styleable.TextWithLottieBaseImageView_widgetMainTextColor]
        );

        showMainText = typedArray.getBoolean(R.styleable.TextWithLottieBaseImageView_showMainText, true);

        typedArray.recycle();
    }

    public final void initView() {
        // Inflates the subclass layout into this view; the layout must contain the ids
        // animation_view, main_text and widget_container, because these fields are used later
        // without null checks.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        lottieView = findViewById(R.id.animation_view);
        mainTextView = findViewById(R.id.main_text);
        container = findViewById(R.id.widget_container);
        theme = getContext().getTheme();
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieView;
    }

    public TextView getTextView() {
        return mainTextView;
    }

    public abstract int getLayoutId();

    /**
     * With a theme attribute, the name is looked up in the current theme and applied only if it is
     * non-empty, so a theme that lacks it keeps the current animation; a null theme changes
     * nothing. Without one, animationFile is applied as it is.
     */
    public final void applyAnimation() {
        if (animationAttr != -1) {
            if (theme != null) {
                TypedArray animationFile = theme.obtainStyledAttributes(new int[]{animationAttr});
                String animationName = animationFile.getString(0);
                if (!TextUtils.isEmpty(animationName)) {
                    lottieView.setAnimation(animationName);
                }
            }
        } else {
            lottieView.setAnimation(animationFile);
        }
    }

    /**
     * Resolves the color in the same order as applyAnimation, theme attribute first and literal
     * color second, and uses black when either source yields no color.
     */
    public final void applyMainTextColor() {
        // 从主题属性中获取颜色
        if (mainTextColorAttr != -1) {
            if (theme != null) {
                TypedArray colorArray = theme.obtainStyledAttributes(new int[]{mainTextColorAttr});
                ColorStateList colorStateList = colorArray.getColorStateList(0);
                mainTextView.setTextColor(colorStateList != null ? colorStateList : ColorStateList.valueOf(Color.BLACK));
                colorArray.recycle();
            }
        } else {
            mainTextView.setTextColor(mainTextColor != null ? mainTextColor : ColorStateList.valueOf(Color.BLACK));
        }
    }

    /**
     * Pushes the stored width and height to the text view; the width and height setters call this
     * after inflation.
     */
    public final void applyMainTextLayout() {
        ViewGroup.LayoutParams mainTextLayoutParams = mainTextView.getLayoutParams();
        mainTextLayoutParams.width = mainTextWidth;
        mainTextLayoutParams.height = mainTextHeight;
        mainTextView.setLayoutParams(mainTextLayoutParams);
    }

    /**
     * Subclasses set margins on the text view's params, named imageLayoutParams here, so the text
     * clears the image. The params already carry the text width and height and are applied after
     * this returns.
     */
    public abstract void positionImage(ConstraintLayout.LayoutParams imageLayoutParams,
                                       int lottieWidth,
                                       int lottieHeight,
                                       int imageWidth,
                                       int imageHeight,
                                       int imageTextPadding);

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // set the size of lottieView
        ViewGroup.MarginLayoutParams lottieLayoutParams = (ConstraintLayout.LayoutParams) lottieView.getLayoutParams();
        lottieLayoutParams.width = lottieWidth;
        lottieLayoutParams.height = lottieHeight;
        lottieView.setLayoutParams(lottieLayoutParams);
        // Set before applyAnimation so the image folder is in place when the animation is loaded.
        lottieView.setImageAssetsFolder(lottieImageFolder);

        if (hasAnimationFile) {
            applyAnimation();
        }

        // position the main text
        ConstraintLayout.LayoutParams mainTextLayoutParams = (ConstraintLayout.LayoutParams) mainTextView.getLayoutParams();
        mainTextLayoutParams.width = mainTextWidth;
        mainTextLayoutParams.height = mainTextHeight;

        // The margins are set before the single setLayoutParams call below, so size and position
        // take effect together.
        positionImage(mainTextLayoutParams, lottieWidth, lottieHeight, imageWidth, imageHeight, imageTextPadding);

        mainTextView.setLayoutParams(mainTextLayoutParams);
        mainTextView.setText(mainText);
        applyMainTextColor();
        // Pixel units match getDimensionPixelSize, which was used when the attribute was read.
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);

        // GONE removes the text from layout, so only the image takes space.
        if (!showMainText) {
            mainTextView.setVisibility(GONE);
        }

        // position the whole container
        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Centres the container inside this FrameLayout whatever size the container ends up with.
        containerLayoutParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerLayoutParams);
    }

    public void setText(String text) {
        mainText = text;
        mainTextView.setText(text);
    }

    /**
     * Resolves the string now, so mainText holds the text rather than the resource id.
     */
    public void setText(@StringRes int id) {
        mainText = getContext().getResources().getString(id);
        mainTextView.setText(mainText);
    }

    /**
     * Setting -1 makes the literal file take priority over any theme attribute, including on later
     * setTheme calls.
     */
    public void setAnimationFile(String animationFile) {
        this.animationFile = animationFile;
        this.animationAttr = -1;
        applyAnimation();
    }

    /**
     * Stores a single-color list; while a theme attribute is set, a later setTheme replaces this
     * color with the theme's color.
     */
    public void setTextColor(@ColorInt int color) {
        mainTextColor = ColorStateList.valueOf(color);
        mainTextView.setTextColor(mainTextColor);
    }

    public void setTextSize(int textSize) {
        mainTextSize = textSize;
        // Pixels, as applied in onFinishInflate.
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTextWidth(int width) {
        mainTextWidth = width;
        applyMainTextLayout();
    }

    public void setTextHeight(int height) {
        mainTextHeight = height;
        applyMainTextLayout();
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        this.theme = theme;
        applyMainTextColor();
        // Progress is saved before the animation is replaced. Playing, cancelling and then
        // restoring the progress leaves the new animation stopped at the same point rather than at
        // its start.
        float progress = lottieView.getProgress();
        applyAnimation();
        lottieView.playAnimation();
        lottieView.cancelAnimation();
        lottieView.setProgress(progress);
    }
}
