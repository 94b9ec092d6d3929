/*
 * A player view that scales the video frame with a matrix and chooses the fit by whether the view
 * is at least as wide as the screen. computeVideoMatrix reads the rotation from the controller
 * that setPresenter stores, so setPresenter must run before any matrix is computed. It scales
 * around a pivot that is centred for full-width views and placed on the top edge otherwise, then
 * rotates.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.video.R;
import com.wellatro.video.view.BaseVideoPlayerView;

import unnamed.ScreenUtil;
import unnamed.VideoPlayerView;

public class AdFlowScalePlayerView extends BaseVideoPlayerView {


    public AdFlowScalePlayerView(@NonNull Context context) {
        super(context);
    }

    public AdFlowScalePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFlowScalePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Matrix computeVideoMatrix(int vWidth, int vHeight, int viewWidth, int viewHeight) {
        float rotateDegrees = playerController.getVideoRotate();
        // Only quarter turns to 90 or 270 degrees count as rotated; the frame's display aspect is
        // then inverted.
        final boolean isRotated = (rotateDegrees == 90f || rotateDegrees == 270f);
        // Example: 1920x1080 gives 1.778, and the same video rotated by 90 degrees has a display
        // aspect of 0.5625.
        float vSar = vWidth / (float) vHeight;
        float vDar = vSar;
        if (isRotated)
            vDar = 1 / vDar;
        float w = viewWidth;
        float h = viewHeight;
        float dDar = w / h;
        float sx;
        float sy;
        // A view spanning the screen width may shrink the video horizontally; narrower views
        // always shrink it vertically.
        final boolean fitHorizontal = viewWidth >= ScreenUtil.getScreenWidth();
        // Example: a 1080x810 full-width view has dDar 1.333, below 1.778 for 16:9 video, so the
        // else branch gives sx 1 and sy 0.75, about 607 px of picture height.
        if (fitHorizontal && dDar > vDar) {
            sx = vDar / dDar; //scale horizontally
            sy = 1;
        } else {
            sx = 1; //scale vertically
            sy = dDar / vDar;
        }
        // viewWidth / 2 is integer division before widening, so an odd width such as 1081 gives a
        // pivot of 540.
        float px = viewWidth / 2;
        // With a pivot on the top edge, the vertical shrink of a narrow view keeps the picture
        // against its top instead of centring it.
        float py = fitHorizontal ? viewHeight / 2 : 0;

        Matrix adjustment = new Matrix();
        if (isRotated) {
            float dv = 1 / vDar;
            // For rotated video this extra scale runs first, stretching x by 1/vDar and y by vDar
            // around the same pivot before the fit scale and the rotation.
            adjustment.postScale(dv, vDar, px, py);
        }

        adjustment.postScale(sx, sy, px, py);
        // The rotation comes last, so it turns the already scaled frame around the same pivot.
        adjustment.postRotate(rotateDegrees, px, py);
        return adjustment;
    }

    @Override
    public int getScaleTypeIndex(TypedArray ta) {
        // Falls back to scale type index 3 when the layout does not set video_scaleType.
        return ta.getInt(R.styleable.VideoPlayerView_video_scaleType, 3);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void setPresenter(VideoPlayerView playerController) {
        this.playerController = playerController;
    }
}
