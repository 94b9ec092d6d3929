/*
 * Builds a widget that pairs one text view with an image carrying a corner-tag image on top, and
 * places that image group beside the text through ImageTextLayout. The one-argument constructor
 * uses fixed defaults; the attribute constructors read size, drawable, text, color, scale type,
 * position and spacing from the TextWithImageView styleable in initAttributes. Holders wrap each
 * view, and the public setters forward to them or to the layout. The image and corner-tag holders
 * must exist before the image group, and the group and the text view before ImageTextLayout.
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
 * A view component that composed by one text view and one image view,
 * According to specified image position to locate image view and text view.
 */

public class TextWithImageView extends YdFrameLayout {

    public ImageViewConfigurator imageHolder;
    public TextViewStyler textHolder;
    /**
     * Combines the image and corner-tag views; imageTextLayout places its getGroup result.
     */
    public ImageOverlayGroup imageGroup;
    /**
     * This class has no setter or getter for the corner tag, so it is set at construction or
     * through this public field.
     */
    public ImageViewConfigurator imageCornerTagHolder;
    /**
     * Places the image group against the text view inside this view; it is built last because it
     * needs both.
     */
    public ImageTextLayout imageTextLayout;

    public TextWithImageView(@NonNull Context context) {
        super(context);

        // Code-created defaults: FIT_CENTER, wrap-content size, no padding and no drawable.
        imageHolder = new ImageViewConfigurator(new ImageView(getContext()), ImageView.ScaleType.FIT_CENTER,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, null, -1);

        imageCornerTagHolder = new ImageViewConfigurator(new ImageView(getContext()), ImageView.ScaleType.FIT_XY,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, null, -1);

        // The text starts empty, at size 16 and black, the same fallbacks initAttributes uses.
        textHolder = new TextViewStyler(new TextView(getContext()), "", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                16, Color.BLACK, -1);

        imageGroup = new ImageOverlayGroup();
        imageGroup.setViews(this.imageHolder.getImageView(), this.imageCornerTagHolder.getImageView());

        // Here the bare text view, not a container, is the text side; the image starts on the left
        // with zero spacing.
        imageTextLayout = new ImageTextLayout(this, imageGroup.getGroup(),
                this.textHolder.getTextView(), ImagePosition.LEFT, 0);
    }

    /**
     * Inflation path: initAttributes builds every field.
     */
    public TextWithImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public TextWithImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // All reads must happen before recycle at the end of this method; each absent attribute
        // falls back to the default in its call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextWithImageView, defStyleAttr, 0);
        //build the configurator for image, which is composed with: scaleType, width, height, padding, drawable;
        final ImageView.ScaleType imageScaleType = ScaleTypeConverter.toScaleType(typedArray.getInt(R.styleable.TextWithImageView_widgetImageScaleType, ImageView.ScaleType.FIT_CENTER.ordinal()));
        final int imageWidth = typedArray.getDimensionPixelOffset(R.styleable.TextWithImageView_widgetImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int imageHeight = typedArray.getDimensionPixelOffset(R.styleable.TextWithImageView_widgetImageHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int imagePaddingRight = typedArray.getDimensionPixelOffset(R.styleable.TextWithImageView_widgetImagePaddingRight, 0);
        final int imagePaddingBottom = typedArray.getDimensionPixelOffset(R.styleable.TextWithImageView_widgetImagePaddingBottom, 0);
        final Drawable imageDrawable = typedArray.getDrawable(R.styleable.TextWithImageView_widgetImageSrc);
        // Indexing the styleable array at the attribute's index gives the attribute's own id; the
        // int ThemeAttrUtils returns goes to the holder along with the drawable.
        final int imageDrawableResId = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.TextWithImageView[R.styleable.TextWithImageView_widgetImageSrc]);

        this.imageHolder = new ImageViewConfigurator(new ImageView(getContext()), imageScaleType,
                imageWidth, imageHeight, imagePaddingRight, imagePaddingBottom, imageDrawable, imageDrawableResId);

        final int imageCornerTagWidth = typedArray.getDimensionPixelOffset(R.styleable.TextWithImageView_widgetImageCornerTagWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int imageCornerTagHeight = typedArray.getDimensionPixelOffset(R.styleable.TextWithImageView_widgetImageCornerTagHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Drawable imageCornerTagDrawable = typedArray.getDrawable(R.styleable.TextWithImageView_widgetImageCornerTagSrc);
        final int imageCornerTagDrawableResId = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.TextWithImageView[R.styleable.TextWithImageView_widgetImageCornerTagSrc]);

        // The corner tag's scale type is fixed at FIT_XY with zero padding; only its size and
        // drawable come from attributes.
        this.imageCornerTagHolder = new ImageViewConfigurator(new ImageView(getContext()), ImageView.ScaleType.FIT_XY,
                imageCornerTagWidth, imageCornerTagHeight, 0, 0, imageCornerTagDrawable, imageCornerTagDrawableResId);

        // Must follow both holders, because the group is filled from their new views.
        imageGroup = new ImageOverlayGroup();
        imageGroup.setViews(this.imageHolder.getImageView(), this.imageCornerTagHolder.getImageView());

        //build the configurator for text, which is composed with: text, width, height, text size, text color;
        final String text = typedArray.getString(R.styleable.TextWithImageView_widgetMainText);
        final int textWidth = typedArray.getDimensionPixelOffset(R.styleable.TextWithImageView_widgetMainTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int textHeight = typedArray.getDimensionPixelOffset(R.styleable.TextWithImageView_widgetMainTextHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimensionPixelSize returns the fallback 16 as raw pixels, while a set attribute is
        // converted to whole pixels.
        final int textSize = typedArray.getDimensionPixelSize(R.styleable.TextWithImageView_widgetMainTextSize, 16);
        final int textColor = typedArray.getColor(R.styleable.TextWithImageView_widgetMainTextColor, Color.BLACK);
        // Resolved like the image source, so the holder gets both the color and the returned id.
        final int textColorResId = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.TextWithImageView[R.styleable.TextWithImageView_widgetMainTextColor]);

        this.textHolder = new TextViewStyler(new TextView(getContext()), text,
                textWidth, textHeight, textSize, textColor, textColorResId);

        //build the image text relative position;
        final ImagePosition imagePosition = ImagePosition.getPosition(typedArray.getInt(R.styleable.TextWithImageView_widgetImagePosition, ImagePosition.LEFT.ordinal()));
        // This value becomes the spacing in ImageTextLayout, which setImagePadding later changes
        // through setSpacing.
        final int padding = typedArray.getDimensionPixelOffset(R.styleable.TextWithImageView_widgetImageTextPadding, 0);

        // Created only after the image group and the text holder exist.
        this.imageTextLayout = new ImageTextLayout(this, imageGroup.getGroup(),
                this.textHolder.getTextView(), imagePosition, padding);

        // Releases the TypedArray; it must not be read after this point.
        typedArray.recycle();
    }

    public ImageView getImageView() {
        return this.imageHolder.getImageView();
    }

    public TextView getTextView() {
        return this.textHolder.getTextView();
    }

    public void setImageDrawable(Drawable drawable) {
        this.imageHolder.setDrawable(drawable);
    }

    public void setImageHeight(int imageHeight) {
        this.imageHolder.setHeight(imageHeight);
    }

    /**
     * Changes the image-to-text spacing, not the image's right and bottom padding from
     * initAttributes.
     */
    public void setImagePadding(int padding) {
        this.imageTextLayout.setSpacing(padding);
    }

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
     * The String overload and the string-resource overload both update the same text holder.
     */
    public void setText(String text) {
        this.textHolder.setText(text);
    }

    public void setText(@StringRes int textResId) {
        this.textHolder.setText(textResId);
    }

    public void setTextColor(@ColorInt int color) {
        this.textHolder.setTextColor(color);
    }

    public void setTextHeight(int textHeight) {
        this.textHolder.setHeight(textHeight);
    }

    public void setTextSize(int textSize) {
        this.textHolder.setTextSize(textSize);
    }

    public void setTextWidth(int textWidth) {
        this.textHolder.setWidth(textWidth);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // Passes the theme to the text holder and the main image holder after the base class
        // handles it.
        textHolder.setTheme(theme);
        imageHolder.setTheme(theme);
    }
}
