/*
 * Renders an image layer from a bitmap that is looked up by the layer model's reference id each
 * time bounds are computed or the layer is drawn. The bitmap is drawn at its pixel size times
 * screen density, under the parent matrix, with parent alpha and an optional color filter.
 * setValue installs or clears that filter. A missing bitmap leaves bounds as the base class set
 * them and skips drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.model.layer.BaseLayer;

public class BitmapLayer extends BaseLayer {
    /**
     * Reused on every draw; the filter flag smooths the density-scaled bitmap, and alpha is
     * overwritten on each drawLayer call.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    /**
     * Scratch rectangles refilled on every draw so drawLayer allocates none.
     */
    public final Rect src = new Rect();
    public final Rect dst = new Rect();
    /**
     * Null until setValue receives a COLOR_FILTER callback; its value is read on each draw.
     */
    @Nullable public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public BitmapLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override
    public void adjustBounds(RectF rect, Matrix parentMatrix) {
        super.adjustBounds(rect, parentMatrix);
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            // Right and bottom are capped at the density-scaled bitmap size before mapping. For
            // example, a right edge of 500 with a 300-pixel-wide bitmap at density 1.0 becomes 300.
            float density = PathUtils.getDensity();
            rect.set(rect.left,
                    rect.top,
                    Math.min(rect.right, bitmap.getWidth() * density),
                    Math.min(rect.bottom, bitmap.getHeight() * density));
            // Only this branch maps through boundsMatrix; with no bitmap the rect stays as the
            // base class left it.
            boundsMatrix.mapRect(rect);
        }
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = getBitmap();
        // A missing or recycled bitmap draws nothing, since drawing a recycled bitmap throws.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        final float density = PathUtils.getDensity();

        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // save and restore bracket the concat so the parent matrix does not carry over to later
        // drawing on this canvas.
        canvas.save();
        canvas.concat(parentMatrix);

        // Source is the whole bitmap; for example, a 200x100 bitmap at density 2.0 gets a 400x200
        // destination, with the product truncated to int.
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Scale the destination by the screen density
        dst.set(0, 0, (int) (bitmap.getWidth() * density), (int) (bitmap.getHeight() * density));

        canvas.drawBitmap(bitmap, src, dst, paint);
        canvas.restore();
    }

    @Nullable
    public final Bitmap getBitmap() {
        // Fetched fresh on every call, so an asset swapped in the drawable is used on the next
        // draw; the result may be null.
        String refId = layerModel.getReferenceId();
        return lottieDrawable.getImageAsset(refId);
    }

    @Override public <T> void setValue(T property, @Nullable ValueCallback2<T> callback) {
        super.setValue(property, callback);
        // Compared by identity on the property key; a null callback removes the filter animation.
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(callback);
            }
        }
    }
}
