/*
 * Holds the layout and image settings for one ImageView and pushes them onto it: the constructor
 * applies scale type, image and fresh MarginLayoutParams at once, and each setter stores its value
 * and re-applies only the part it affects. The image comes from a theme attribute when attrResId
 * is not -1, otherwise from placeholderDrawable. setImageView re-applies the full layout to the
 * new view, while the width and height setters reuse the view's existing layout params.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * {@link ImageView} 的缩放、尺寸、边距与图片配置
 */
public class ImageViewConfigurator {
    public final Context context;
    public ImageView imageView;
    public ImageView.ScaleType scaleType;
    /**
     * 宽高
     */
    public int width, height;
    /**
     * 下方及右边距
     */
    public final int rightMargin, bottomMargin;
    /**
     * 主题
     */
    public Resources.Theme theme;
    /**
     * 主题中图片属性的 id，-1 表示使用 {@link #placeholderDrawable}
     */
    public final int attrResId;
    public Drawable placeholderDrawable;

    /**
     * 参数配置
     *
     * @param imageView           {@link ImageView}
     * @param scaleType           {@link android.widget.ImageView.ScaleType}
     * @param width               宽度
     * @param height              高度
     * @param rightMargin         右边距
     * @param bottomMargin        下边距
     * @param placeholderDrawable 图片
     * @param attrResId           主题中图片属性的 id，-1 表示使用 placeholderDrawable
     */
    public ImageViewConfigurator(ImageView imageView, ImageView.ScaleType scaleType, int width, int height,
            int rightMargin, int bottomMargin, Drawable placeholderDrawable, int attrResId) {

        // The context comes from the first view and is final, so it stays that view's context even
        // after setImageView swaps in another view; the initial view must not be null.
        this.context = imageView.getContext();
        this.imageView = imageView;
        this.scaleType = scaleType;
        this.width = width;
        this.height = height;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.placeholderDrawable = placeholderDrawable;
        this.attrResId = attrResId;

        // The theme must be read before applyLayout, because applyDrawable resolves attrResId
        // through it.
        theme = context.getTheme();
        applyLayout();
    }

    /**
     * 设置主题
     *
     * @param theme 当前主题
     */
    public void setTheme(Resources.Theme theme) {
        this.theme = theme;
        applyDrawable();
    }

    /**
     * {@link #imageView}布局配置注入
     */
    public final void applyLayout() {
        imageView.setScaleType(scaleType);
        applyDrawable();

        // Any existing layout params are replaced by a plain MarginLayoutParams, so width and
        // height go straight to its constructor and keep only the two margins.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width, height);
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 根据主题属性或 drawable 设置 {@link #imageView} 的图片
     */
    public final void applyDrawable() {
        // When attrResId is set, placeholderDrawable is ignored; a null theme, or an attribute
        // that resolves to no drawable, leaves the current image untouched, and so does attrResId
        // -1 with a null placeholder.
        if (attrResId != -1) {
            if (theme != null) {
                int[] attr = {attrResId};
                TypedArray typedArray = theme.obtainStyledAttributes(attr);
                Drawable drawable = typedArray.getDrawable(0);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
                // The typed array is recycled only after its drawable has been read.
                typedArray.recycle();
            }
        } else if (placeholderDrawable != null) {
            imageView.setImageDrawable(placeholderDrawable);
        }
    }

    public final void applySize() {
        // Relies on the view already having layout params, which applyLayout sets in the
        // constructor and in setImageView.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        applyLayout();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        imageView.setScaleType(this.scaleType);
    }

    public void setDrawableRes(@DrawableRes int placeholderResId) {
        // Sets the image directly even when attrResId is not -1, so a later applyDrawable, for
        // example through setTheme, replaces it with the themed image.
        placeholderDrawable = context.getResources().getDrawable(placeholderResId);
        imageView.setImageDrawable(placeholderDrawable);
    }

    public void setHeight(int height) {
        this.height = height;
        applySize();
    }

    public void setWidth(int width) {
        this.width = width;
        applySize();
    }

    public void setDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        imageView.setImageDrawable(this.placeholderDrawable);
    }
}
