/*
 * Builds a compound widget from an image with a corner-tag image layered on it, plus a vertical
 * column that holds a main text and a sub text, and hands the image group and the text column to
 * ImageTextLayout to place them relative to each other. The one-argument constructor uses fixed
 * defaults, while the attribute constructors read every size, drawable, text, color, scale type
 * and position from the styleable set in initAttributes. Each view is wrapped in a holder
 * (ImageViewConfigurator or TextViewStyler), and the public setters forward to those holders or to
 * the layout. Building order matters: the text column and the image group must exist before
 * ImageTextLayout is created, since it receives both.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ImageOverlayGroup;
import unnamed.ImageTextLayout;
import unnamed.ImageViewConfigurator;
import unnamed.TextViewStyler;
import unnamed.ScaleTypeConverter;
import unnamed.ThemeAttrUtils;

/**
 * A view component that composed by two text views and one image view(with one corner tag image view)
 * According to specified image position to position image view and text views.
 */

public class MainAndSubTextWithImageView extends YdFrameLayout {

    /**
     * Holder for the main image; replaceImageView swaps the view it wraps, so fetch the view
     * through getImageView instead of keeping an old reference.
     */
    public ImageViewConfigurator imageHolder;
    public TextViewStyler mainTextHolder;
    public TextViewStyler subTextHolder;
    /**
     * Holder for the corner-tag image; both construction paths build it with FIT_XY and zero
     * padding.
     */
    public ImageViewConfigurator imageCornerTagHolder;
    /**
     * Combines the image and corner-tag views; its getGroup result is what ImageTextLayout places,
     * so setViews is called again whenever the image view changes.
     */
    public ImageOverlayGroup imageGroup;
    /**
     * Vertical column of main text, spacer and sub text; it is created on the first
     * layoutTextViews call, reused after that, and passed to ImageTextLayout as the text side.
     */
    public LinearLayout textContainer;
    /**
     * Places the image group against textContainer inside this view; it is built last because it
     * needs both.
     */
    public ImageTextLayout imageTextLayout;

    public MainAndSubTextWithImageView(@NonNull Context context) {
        super(context);

        // Code-created defaults: FIT_CENTER, wrap-content size, no padding and no drawable.
        imageHolder = new ImageViewConfigurator(new ImageView(getContext()), ImageView.ScaleType.FIT_CENTER,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, null, -1);

        imageCornerTagHolder = new ImageViewConfigurator(new ImageView(getContext()), ImageView.ScaleType.FIT_XY,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, null, -1);

        // Both texts start empty, at size 16 and black, the same fallback values initAttributes
        // uses when attributes are absent.
        mainTextHolder = new TextViewStyler(new TextView(getContext()), "", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                16, Color.BLACK, -1);

        subTextHolder = new TextViewStyler(new TextView(getContext()), "", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                16, Color.BLACK, -1);

        // Must run before ImageTextLayout is created below, because this call is what assigns
        // textContainer; a zero gap gives the spacer a height of 0.
        layoutTextViews(mainTextHolder.getTextView(), subTextHolder.getTextView(), 0);

        imageGroup = new ImageOverlayGroup();
        imageGroup.setViews(imageHolder.getImageView(), imageCornerTagHolder.getImageView());

        // By default the image sits on the left, with no spacing between image and text.
        imageTextLayout = new ImageTextLayout(this, imageGroup.getGroup(),
                textContainer, ImagePosition.LEFT, 0);
    }

    /**
     * Inflation path: initAttributes builds every field.
     */
    public MainAndSubTextWithImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public MainAndSubTextWithImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Every read below must happen before recycle at the end of this method; each absent
        // attribute falls back to the default given in its own call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainAndSubTextWithImageView, defStyleAttr, 0);
        //build the configurator for image, which is composed with: scaleType, width, height, padding, drawable;
        final ImageView.ScaleType imageScaleType = ScaleTypeConverter.toScaleType(typedArray.getInt(R.styleable.MainAndSubTextWithImageView_widgetImageScaleType, ImageView.ScaleType.FIT_CENTER.ordinal()));
        // Absent sizes fall back to WRAP_CONTENT, so a layout that omits them gets wrap-content
        // sizing, not zero.
        final int imageWidth = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int imageHeight = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetImageHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int imagePaddingRight = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetImagePaddingRight, 0);
        final int imagePaddingBottom = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetImagePaddingBottom, 0);
        final Drawable imageDrawable = typedArray.getDrawable(R.styleable.MainAndSubTextWithImageView_widgetImageSrc);
        // Indexing the styleable array at the attribute's index gives the attribute's own id; the
        // int that ThemeAttrUtils returns for it goes to the holder together with the
        // already-loaded drawable.
        final int imageDrawableResId = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.MainAndSubTextWithImageView[R.styleable.MainAndSubTextWithImageView_widgetImageSrc]);

        imageHolder = new ImageViewConfigurator(new ImageView(getContext()), imageScaleType,
                imageWidth, imageHeight, imagePaddingRight, imagePaddingBottom, imageDrawable, imageDrawableResId);

        final int imageCornerTagWidth = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetImageCornerTagWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int imageCornerTagHeight = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetImageCornerTagHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Drawable imageCornerTagDrawable = typedArray.getDrawable(R.styleable.MainAndSubTextWithImageView_widgetImageCornerTagSrc);
        final int imageCornerTagDrawableResId = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.MainAndSubTextWithImageView[R.styleable.MainAndSubTextWithImageView_widgetImageCornerTagSrc]);

        // The corner tag's scale type is fixed at FIT_XY and its padding at zero; only its size
        // and drawable come from attributes.
        imageCornerTagHolder = new ImageViewConfigurator(new ImageView(getContext()), ImageView.ScaleType.FIT_XY,
                imageCornerTagWidth, imageCornerTagHeight, 0, 0, imageCornerTagDrawable, imageCornerTagDrawableResId);

        // Must come after both holders exist, because the group is filled from their new views.
        imageGroup = new ImageOverlayGroup();
        imageGroup.setViews(this.imageHolder.getImageView(), this.imageCornerTagHolder.getImageView());

        //build the configurator for main text, which is composed with: text, width, height, text size, text color;
        final String mainText = typedArray.getString(R.styleable.MainAndSubTextWithImageView_widgetMainText);
        final int mainTextWidth = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetMainTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int mainTextHeight = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetMainTextHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimensionPixelSize returns the fallback 16 as a raw pixel value, while a set
        // attribute is converted to whole pixels.
        final int mainTextSize = typedArray.getDimensionPixelSize(R.styleable.MainAndSubTextWithImageView_widgetMainTextSize, 16);
        final int mainTextColor = typedArray.getColor(R.styleable.MainAndSubTextWithImageView_widgetMainTextColor, Color.BLACK);
        // Resolved the same way as the image source, so the holder receives both the color and the
        // returned id.
        final int mainTextColorResId = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.MainAndSubTextWithImageView[R.styleable.MainAndSubTextWithImageView_widgetMainTextColor]);

        this.mainTextHolder = new TextViewStyler(new TextView(getContext()), mainText,
                mainTextWidth, mainTextHeight, mainTextSize, mainTextColor, mainTextColorResId);

        //build the configurator for subordinate text, which is composed with: text, width, height, text size, text color;
        final String subText = typedArray.getString(R.styleable.MainAndSubTextWithImageView_widgetSubText);
        final int subTextWidth = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetSubTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int subTextHeight = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetSubTextHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int subTextSize = typedArray.getDimensionPixelSize(R.styleable.MainAndSubTextWithImageView_widgetSubTextSize, 16);
        final int subTextColor = typedArray.getColor(R.styleable.MainAndSubTextWithImageView_widgetSubTextColor, Color.BLACK);
        final int subTextColorResId = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.MainAndSubTextWithImageView[R.styleable.MainAndSubTextWithImageView_widgetSubTextColor]);
        this.subTextHolder = new TextViewStyler(new TextView(getContext()), subText, subTextWidth,
                subTextHeight, subTextSize, subTextColor, subTextColorResId);

        // layout the text views
        final int textPadding = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetTextPadding, 0);
        // Builds the column from the two new text views; textPadding becomes the spacer height, so
        // 12 puts a 12-pixel gap between the main text and the sub text.
        layoutTextViews(mainTextHolder.getTextView(), subTextHolder.getTextView(), textPadding);

        //build the image text relative position;
        final ImagePosition imagePosition = ImagePosition.getPosition(typedArray.getInt(R.styleable.MainAndSubTextWithImageView_widgetImagePosition, ImagePosition.LEFT.ordinal()));
        final int imageTextPadding = typedArray.getDimensionPixelOffset(R.styleable.MainAndSubTextWithImageView_widgetImageTextPadding, 0);

        // Created only once textContainer and imageGroup are both ready; imageTextPadding is the
        // spacing that setImagePadding later changes through setSpacing.
        this.imageTextLayout = new ImageTextLayout(this, imageGroup.getGroup(), textContainer, imagePosition, imageTextPadding);

        // Releases the TypedArray; it must not be read after this point.
        typedArray.recycle();
    }

    /**
     * Rebuilds textContainer as a vertical LinearLayout holding, in order, the main text, a
     * full-width Space that is padding pixels tall, and the sub text.
     */
    public final void layoutTextViews(TextView mainText, TextView subText, int padding) {
        if (textContainer == null) {
            textContainer = new LinearLayout(getContext());
        } else {
            // Clears the earlier children so that a repeated call does not add the texts and the
            // spacer twice.
            textContainer.removeAllViews();
        }

        textContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textContainer.setOrientation(LinearLayout.VERTICAL);

        // Copies the width and height from the text view's current params into LinearLayout
        // params, so sizes set on the view carry into the column.
        textContainer.addView(mainText, new LinearLayout.LayoutParams(mainText.getLayoutParams()));

        Space space = new Space(getContext());
        // The Space spans the column width; with padding 0 the two texts touch.
        textContainer.addView(space, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding));
        textContainer.addView(subText, new LinearLayout.LayoutParams(subText.getLayoutParams()));
    }

    /**
     * Replaces the image view and rebuilds the image group and its placement.
     */
    public void replaceImageView(ImageView target) {
        // Order matters: the holder takes the new view first, the group is then refilled from the
        // holder, and the layout is then given the rebuilt group to place.
        this.imageHolder.setImageView(target);

        this.imageGroup.setViews(this.imageHolder.getImageView(), this.imageCornerTagHolder.getImageView());

        this.imageTextLayout.setFirstView(this.imageGroup.getGroup());
    }

    public ImageView getImageCornerTagView() {
        return this.imageCornerTagHolder.getImageView();
    }

    public ImageView getImageView() {
        return this.imageHolder.getImageView();
    }

    public TextView getMainTextView() {
        return this.mainTextHolder.getTextView();
    }

    public TextView getSubTextView() {
        return this.subTextHolder.getTextView();
    }

    /**
     * Drawable and resource-id setters for the corner tag go only to its holder; the main image is
     * untouched.
     */
    public void setImageCornerTagDrawable(Drawable drawable) {
        this.imageCornerTagHolder.setDrawable(drawable);
    }

    public void setImageCornerTagHeight(int imageCornerTagHeight) {
        this.imageCornerTagHolder.setHeight(imageCornerTagHeight);
    }

    public void setImageCornerTagResource(@DrawableRes int imageCornerTagResource) {
        this.imageCornerTagHolder.setDrawableRes(imageCornerTagResource);
    }

    public void setImageCornerTagWidth(int imageCornerTagWidth) {
        this.imageCornerTagHolder.setWidth(imageCornerTagWidth);
    }

    public void setImageDrawable(Drawable drawable) {
        this.imageHolder.setDrawable(drawable);
    }

    public void setImageHeight(int imageHeight) {
        this.imageHolder.setHeight(imageHeight);
    }

    /**
     * Changes the image-to-text spacing held by imageTextLayout, not the image's own right and
     * bottom padding read in initAttributes.
     */
    public void setImagePadding(int padding) {
        this.imageTextLayout.setSpacing(padding);
    }

    /**
     * Moves the image group to another side of the text through imageTextLayout.
     */
    public void setImagePosition(ImagePosition imagePosition) {
        this.imageTextLayout.setPosition(imagePosition);
    }

    public void setImageResource(@DrawableRes int resourcdId) {
        this.imageHolder.setDrawableRes(resourcdId);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.imageHolder.setScaleType(scaleType);
    }

    public void setImageWidth(int imageWidth) {
        this.imageHolder.setWidth(imageWidth);
    }

    /**
     * The String overload and the string-resource overload both update the same main text holder.
     */
    public void setMainText(String text) {
        this.mainTextHolder.setText(text);
    }

    public void setMainText(@StringRes int textResId) {
        this.mainTextHolder.setText(textResId);
    }

    public void setMainTextColor(@ColorInt int color) {
        this.mainTextHolder.setTextColor(color);
    }

    public void setMainTextHeight(int textHeight) {
        this.mainTextHolder.setHeight(textHeight);
    }

    public void setMainTextSize(int textSize) {
        this.mainTextHolder.setTextSize(textSize);
    }

    public void setMainTextWidth(int textWidth) {
        this.mainTextHolder.setWidth(textWidth);
    }

    /**
     * Sub-text setters mirror the main-text ones but act only on subTextHolder.
     */
    public void setSubText(String text) {
        this.subTextHolder.setText(text);
    }

    public void setSubText(@StringRes int textResId) {
        this.subTextHolder.setText(textResId);
    }

    public void setSubTextColor(@ColorInt int color) {
        this.subTextHolder.setTextColor(color);
    }

    public void setSubTextHeight(int textHeight) {
        this.subTextHolder.setHeight(textHeight);
    }

    public void setSubTextSize(int textSize) {
        this.subTextHolder.setTextSize(textSize);
    }

    public void setSubTextWidth(int textWidth) {
        this.subTextHolder.setWidth(textWidth);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // Passes the theme on to all four holders, so both texts, the image and the corner tag
        // receive it after the base class does.
        mainTextHolder.setTheme(theme);
        subTextHolder.setTheme(theme);
        imageHolder.setTheme(theme);
        imageCornerTagHolder.setTheme(theme);
    }
}
