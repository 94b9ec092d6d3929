/*
 * Builds an ImageView that shows a bitmap copy of a view, placed using a matrix passed through
 * TransitionViewUtils; it also merges two optional animators. createSnapshot computes the matrix
 * and bounds, then captureBitmap draws the view into a bitmap whose area is capped at maxPixels.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ViewSnapshots {

    /**
     * Upper limit on bitmap area; larger bounds are scaled down to fit while keeping their aspect
     * ratio.
     */
    public static int maxPixels = 1024 * 1024;

    @Nullable
    public static Animator mergeAnimators(@Nullable Animator animator1, @Nullable Animator animator2) {
        // If both animators are null the result is null; only when both exist are they wrapped in
        // a set that starts them together.
        if (animator1 == null) {
            return animator2;
        } else if (animator2 == null) {
            return animator1;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        return animatorSet;
    }

    @NonNull
    public static View createSnapshot(@NonNull ViewGroup sceneRoot,
                               @NonNull View fromSnapshot, @NonNull View exceptChildSnapshot) {
        Matrix matrix = new Matrix();
        // The matrix starts by undoing the scroll of exceptChildSnapshot and then goes through the
        // two TransitionViewUtils calls. The rectangle it maps, rounded, becomes the ImageView's
        // size and layout position.
        matrix.setTranslate(-exceptChildSnapshot.getScrollX(), -exceptChildSnapshot.getScrollY());
        TransitionViewUtils.transformMatrixToGlobal(fromSnapshot, matrix);
        TransitionViewUtils.transformMatrixToLocal(sceneRoot, matrix);

        RectF bounds = new RectF(0, 0, fromSnapshot.getWidth(), fromSnapshot.getHeight());
        matrix.mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);

        ImageView sceneView = new ImageView(fromSnapshot.getContext());
        sceneView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Bitmap bitmap = captureBitmap(fromSnapshot, matrix, bounds);
        // A null bitmap, from empty bounds or a failed allocation, still leaves a sized and placed
        // ImageView with no image.
        if (bitmap != null) {
            sceneView.setImageBitmap(bitmap);
        }
        sceneView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
        sceneView.layout(left, top, right, bottom);
        return sceneView;
    }

    @Nullable
    public static Bitmap captureBitmap(@NonNull View view, @NonNull Matrix matrix,
                                        @NonNull RectF bounds) {
        int bitmapWidth = Math.round(bounds.width());
        int bitmapHeight = Math.round(bounds.height());
        Bitmap bitmap = null;

        if (bitmapWidth > 0 && bitmapHeight > 0) {
            // For bounds of 2048 by 1024 (2097152 pixels) the scale is 0.5, so the bitmap becomes
            // 1024 by 512. The compound assignment truncates the result to int.
            float scale = Math.min(1f, (float) maxPixels / (float) (bitmapWidth * bitmapHeight));
            bitmapWidth *= scale;
            bitmapHeight *= scale;
            // These calls change the caller's matrix: drawing starts at the top-left corner of the
            // bounds and shrinks by the same scale as the bitmap.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            try {
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.concat(matrix);
                view.draw(canvas);
            } catch (OutOfMemoryError e) {
                // Failed to allocate bitmap
            }
        }
        return bitmap;
    }

}
