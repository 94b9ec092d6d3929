/*
 * Image view that wraps its content drawable, and its background when useBackground is set, in a
 * RoundedDrawable carrying the corner radius, border, oval flag, tile modes and scale type,
 * recursing into each layer of a LayerDrawable. Values come from the YdRoundedImageView styleable
 * at construction. Each setter stores its value, reapplies it to content and background through
 * updateDrawable and updateBackground, and usually redraws. setImageDrawable, setImageBitmap,
 * setImageResource and setImageURI all end by handing a wrapped contentDrawable to ImageView. A
 * colour filter mutates the content drawable before it is set, and the placeholder's corners
 * follow the radius.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import com.makeramen.roundedimageview.RoundedDrawable;

/**
 *
 * 自定义圆图像展示绘制View
 */
public class YdOvalImageView extends YdNetworkImageView {

    public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;
    /**
     * The scale type attribute picks an entry by position, so 0 gives MATRIX and 6 gives
     * CENTER_CROP; a negative or missing value falls back to FIT_CENTER.
     */
    private static final ImageView.ScaleType SCALE_TYPES[] = {
            ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};
    /**
     * The scale type handed to each RoundedDrawable by applyAttributes; setImageResource swaps it
     * briefly while styling the default image.
     */
    private ImageView.ScaleType scaleTypeValue;
    private float cornerRadius = 0;
    /**
     * 边框的宽度
     */
    private float borderWidth = 0;
    /**
     * 圆形边框的色值
     */
    private ColorStateList borderColors = ColorStateList.valueOf(Color.BLACK);
    /**
     * 是否绘制成圆形
     */
    private boolean oval = false;
    private Drawable contentDrawable;
    private Drawable backgroundDrawable;
    /**
     * 是否同样处理背景
     */
    private boolean useBackground;
    /**
     * Resource id of the current image, or 0 when the image came from a drawable, bitmap or URI or
     * the lookup failed; setImageResource compares against it to skip reloading.
     */
    private int resId;
    private Shader.TileMode tileModeXValue;
    private Shader.TileMode tileModeYValue;
    /**
     * The filter and its flags are kept so mutateDrawable can reapply the filter whenever
     * contentDrawable is replaced.
     */
    private ColorFilter colorFilterValue = null;
    private boolean colorFilterApplied = false;
    private boolean mutateNeeded = false;

    public YdOvalImageView(Context context) {
        super(context);
        tileModeXValue = DEFAULT_TILE_MODE;
        tileModeYValue = DEFAULT_TILE_MODE;
    }

    public YdOvalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdOvalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tileModeXValue = DEFAULT_TILE_MODE;
        tileModeYValue = DEFAULT_TILE_MODE;
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.YdRoundedImageView,
                defStyle, 0);
        int index = arr.getInt(0, -1);
        if (index >= 0) {
            scaleTypeValue = SCALE_TYPES[index];
        } else {
            scaleTypeValue = ImageView.ScaleType.FIT_CENTER;
        }
        setScaleType(ScaleType.CENTER_INSIDE);

        // A default of -1 marks an absent attribute; negative values are clamped to 0 below.
        cornerRadius = arr.getDimensionPixelSize(1, -1);
        borderWidth = arr.getDimensionPixelSize(2, -1);
        if (cornerRadius < 0) {
            cornerRadius = 0f;
        }
        if (borderWidth < 0) {
            borderWidth = 0f;
        }
        borderColors = arr.getColorStateList(3);
        if (borderColors == null) {
            borderColors = ColorStateList.valueOf(Color.BLACK);
        }
        useBackground = arr.getBoolean(4, false);
        oval = arr.getBoolean(5, false);

        // -2 marks an absent attribute. The index-6 attribute sets both axes, then index 7
        // overrides X and index 8 overrides Y, so the more specific values win. An unknown index
        // maps to null through toTileMode.
        final int tileModeXIndex = arr.getInt(6, -2);
        if (tileModeXIndex != -2) {
            final Shader.TileMode tileModeX = toTileMode(tileModeXIndex);
            setTileModeX(tileModeX);
            setTileModeY(tileModeX);
        }
        final int tileModeYIndex = arr.getInt(7, -2);
        if (tileModeYIndex != -2) {
            setTileModeX(toTileMode(tileModeYIndex));
        }
        final int tileModeX = arr.getInt(8, -2);
        if (tileModeX != -2) {
            setTileModeY(toTileMode(tileModeX));
        }
        // Attributes are read only at this point, so any content set while the superclass
        // constructor ran is styled again here. Passing the stored background through again lets
        // updateBackground wrap it now that useBackground is known.
        updateDrawable();
        setBackgroundDrawable(backgroundDrawable);
        // The placeholder is a flat colour picked from the night-mode flag at construction time
        // (the image background colours; the numbers written here named no colour of this build).
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (HipuApplication.getInstance().nightMode) {
            gradientDrawable.setColor(getResources().getColor(R.color.app_recommend_image_bg_nt));
        } else {
            gradientDrawable.setColor(getResources().getColor(R.color.app_recommend_image_bg));
        }
        placeholderDrawable = gradientDrawable;
        arr.recycle();
    }

    /**
     * Maps 0, 1 and 2 to CLAMP, REPEAT and MIRROR; any other value yields null, which the setters
     * store as it is.
     */
    private static Shader.TileMode toTileMode(int index) {
        Shader.TileMode tileMode;
        switch (index) {
            case 0:
                tileMode = Shader.TileMode.CLAMP;
                break;
            case 1:
                tileMode = Shader.TileMode.REPEAT;
                break;
            case 2:
                tileMode = Shader.TileMode.MIRROR;
                break;
            default:
                tileMode = null;
                break;
        }
        return tileMode;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Requests a redraw after every drawable state change.
        invalidate();
    }

    /**
     * This returns the stored value, which setImageResource briefly swaps and which can differ
     * from what ImageView holds. While ImageView is still being built (YdNetworkImageView reads
     * it then for its image loader) nothing is stored yet, and ImageView's own value is given.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        return scaleTypeValue != null ? scaleTypeValue : super.getScaleType();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        assert scaleType != null;
        // The same type returns early without a redraw. A new type is stored, passed to ImageView
        // and reapplied to content and background.
        if (scaleTypeValue != scaleType) {
            scaleTypeValue = scaleType;
            super.setScaleType(scaleType);
            updateDrawable();
            updateBackground(false);
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing resId makes a later setImageResource with the previous id reload instead of
        // returning early.
        resId = 0;
        contentDrawable = RoundedDrawable.fromDrawable(drawable);
        updateDrawable();
        super.setImageDrawable(contentDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        resId = 0;
        contentDrawable = RoundedDrawable.fromBitmap(bitmap);
        updateDrawable();
        super.setImageDrawable(contentDrawable);
    }

    @Override
    public void setImageBitmapCompat(Bitmap bm) {
        // Cancels any pending image request, then calls the superclass setImageBitmap, bypassing
        // this class's override, so the bitmap is not wrapped here.
        cancelImageRequest();
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int resId) {
        // setLocalResId runs before the early-return check, so it sees every call.
        setLocalResId(resId);
        // The same id as the current image does nothing. For the default image, scaleTypeValue is
        // swapped to defaultImageScaleType while the drawable is loaded and styled, then restored.
        // For example, a CENTER_CROP view whose default uses FIT_CENTER draws the default with
        // FIT_CENTER and keeps CENTER_CROP for later images.
        if (this.resId != resId) {
            ImageView.ScaleType scaleType = null;
            if (resId == defaultImageResId) {
                scaleType = scaleTypeValue;
                scaleTypeValue = defaultImageScaleType;
            }
            this.resId = resId;
            contentDrawable = loadDrawable();
            updateDrawable();
            super.setImageDrawable(contentDrawable);
            if (resId == defaultImageResId) {
                scaleTypeValue = scaleType;
            }
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // ImageView loads the URI first, and its drawable is then rewrapped through
        // setImageDrawable, which also clears resId.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    private Drawable loadDrawable() {
        Drawable drawable = null;
        Resources rs = getResources();
        if (rs != null) {
            // A failed lookup is logged and resets resId to 0, so the next call with the same id
            // retries instead of returning early.
            if (resId != 0) {
                try {
                    drawable = rs.getDrawable(resId);
                } catch (Exception e) {
                    Log.w("RoundedImageView", "Unable to find resource: " + resId, e);
                    resId = 0;
                }
            }
            drawable = RoundedDrawable.fromDrawable(drawable);
        }
        return drawable;
    }

    @Override
    public void setBackground(Drawable background) {
        // Routes the newer API through setBackgroundDrawable, so both paths wrap the background.
        setBackgroundDrawable(background);
    }

    private void updateDrawable() {
        applyAttributes(contentDrawable);
    }

    private void updateBackground(boolean isFirst) {
        if (useBackground) {
            // Only a newly set background is wrapped; later attribute changes restyle the existing
            // wrapper instead of wrapping it again. Without useBackground the background is left
            // untouched.
            if (isFirst) {
                backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
            }
            applyAttributes(backgroundDrawable);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compares by reference, so passing the same filter again does nothing; null after a
        // filter counts as a change and is applied.
        if (colorFilterValue != cf) {
            colorFilterValue = cf;
            colorFilterApplied = true;
            mutateNeeded = true;
            mutateDrawable();
            invalidate();
        }
    }

    private void mutateDrawable() {
        if (contentDrawable == null) {
            return;
        }
        if (mutateNeeded) {
            // mutate gives the drawable its own state, so the filter does not spread to other
            // drawables sharing that state. This also runs each time applyAttributes styles a
            // RoundedDrawable, keeping the filter on replaced content.
            contentDrawable = contentDrawable.mutate();
            if (colorFilterApplied) {
                contentDrawable.setColorFilter(colorFilterValue);
            }
        }
    }

    private void applyAttributes(Drawable drawable) {
        if (drawable != null) {
            // A RoundedDrawable gets every setting, a LayerDrawable is walked layer by layer so
            // nested layers are styled too, and other drawable types are left as they are.
            // mutateDrawable acts on contentDrawable, not on the drawable passed in.
            if (drawable instanceof RoundedDrawable) {
                ((RoundedDrawable) drawable).setScaleType(scaleTypeValue).setCornerRadius(cornerRadius)
                        .setBorderWidth(borderWidth).setBorderColor(borderColors).setOval(oval)
                        .setTileModeX(tileModeXValue).setTileModeY(tileModeYValue);
                mutateDrawable();
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable stack = (LayerDrawable) drawable;
                int N = stack.getNumberOfLayers();
                for (int i = 0; i < N; i++) {
                    applyAttributes(stack.getDrawable(i));
                }
            }
        }
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        // The background is stored and wrapped (when useBackground is set) before ImageView gets
        // it, so the view shows the wrapper.
        backgroundDrawable = background;
        updateBackground(true);
        super.setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * 返回圆角的半径
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * 设置圆角的半径的dimen资源
     */
    public YdNetworkImageView setCornerRadius(int dimen) {
        // Converts a dimension resource to pixels and returns this for chaining.
        setCornerRadius(getResources().getDimension(dimen));
        return this;
    }

    /**
     * 设置圆角的半径
     */
    public void setCornerRadius(float cornerRadius) {
        // An unchanged radius returns early. The placeholder's corners follow the radius when it
        // is a GradientDrawable, and no redraw is requested here.
        if (this.cornerRadius == cornerRadius) {
            return;
        }
        this.cornerRadius = cornerRadius;
        if (placeholderDrawable instanceof GradientDrawable) {
            ((GradientDrawable) placeholderDrawable).setCornerRadius(this.cornerRadius);
        }
        updateDrawable();
        updateBackground(false);
    }

    /**
     * 获得边框的宽度
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * 设置边框的宽度（dimen资源）
     */
    public void setBorderWidth(int dimen) {
        setBorderWidth(getResources().getDimension(dimen));
    }

    /**
     * 设置边框的宽度
     */
    public void setBorderWidth(float borderWidth) {
        // An unchanged width returns early.
        if (this.borderWidth == borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        updateDrawable();
        updateBackground(false);
        invalidate();
    }

    /**
     * 获得边框默认状态的色值
     */
    public int getBorderColor() {
        // Returns only the default colour; colours for specific states come from getBorderColors.
        return borderColors.getDefaultColor();
    }

    /**
     * 设置边框的（color色值）
     */
    public void setBorderColor(int borderColor) {
        setBorderColor(ColorStateList.valueOf(borderColor));
    }

    /**
     * 返回边框色值的颜色状态
     */
    public ColorStateList getBorderColors() {
        return borderColors;
    }

    /**
     * 设置边框的（ColorStateList色值）
     */
    public void setBorderColor(ColorStateList colors) {
        // A null argument never equals the current list, so it gets through and becomes black. The
        // redraw is skipped when the border has no width, since nothing would change on screen.
        if (borderColors.equals(colors)) {
            return;
        }
        borderColors = (colors != null) ? colors : ColorStateList.valueOf(Color.BLACK);
        updateDrawable();
        updateBackground(false);
        if (borderWidth > 0) {
            invalidate();
        }
    }

    public void setOval(boolean oval) {
        // There is no early return here: the flag is always stored and reapplied.
        this.oval = oval;
        updateDrawable();
        updateBackground(false);
        invalidate();
    }

    public Shader.TileMode getTileModeX() {
        return tileModeXValue;
    }

    public void setTileModeX(Shader.TileMode tileModeX) {
        // Compares by reference on the enum values; null is accepted and stored.
        if (this.tileModeXValue != tileModeX) {
            this.tileModeXValue = tileModeX;
            updateDrawable();
            updateBackground(false);
            invalidate();
        }
    }

    public Shader.TileMode getTileModeY() {
        return tileModeYValue;
    }

    public void setTileModeY(Shader.TileMode tileModeY) {
        if (this.tileModeYValue != tileModeY) {
            this.tileModeYValue = tileModeY;
            updateDrawable();
            updateBackground(false);
            invalidate();
        }
    }
}
