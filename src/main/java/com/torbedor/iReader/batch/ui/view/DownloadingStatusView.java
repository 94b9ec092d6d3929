package com.torbedor.iReader.batch.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The status icon at the end of a downloading row: 0 none, 1 downloading (an arrow falls into a
 * tray, over and over: {@link DownloadingStatusUpdateListener} moves it), 2 paused (the arrow
 * stands above the tray), 3 waiting (a ring), 4 failed (an exclamation mark). The arrow (top)
 * and the tray (bottom) are pictures drawn on first use.
 */
public class DownloadingStatusView extends View {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_WAITING = 3;
    public static final int STATUS_ERROR = 4;

    private static final int COLOR = 0xFFE8554D;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mTopView;
    private Bitmap mBottomView;
    private int mOffsetY;
    private int mStatus = STATUS_NONE;
    private ValueAnimator mAnimator;

    public DownloadingStatusView(Context context) {
        this(context, null);
    }

    public DownloadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(COLOR);
    }

    public static Bitmap getTopView(DownloadingStatusView view) {
        return view.mTopView;
    }

    public static Bitmap getBottomView(DownloadingStatusView view) {
        return view.mBottomView;
    }

    public static void setOffsetY(DownloadingStatusView view, int offsetY) {
        view.mOffsetY = offsetY;
    }

    public void setStatus(int status) {
        if (mStatus == status) {
            return;
        }
        mStatus = status;
        if (status == STATUS_DOWNLOADING) {
            startFalling();
        } else {
            stopFalling();
        }
        invalidate();
    }

    private void startFalling() {
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new DownloadingStatusUpdateListener(this));
        mAnimator.start();
    }

    private void stopFalling() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mOffsetY = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStatus == STATUS_DOWNLOADING) {
            startFalling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFalling();
        super.onDetachedFromWindow();
    }

    private void ensurePictures() {
        if (mTopView != null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = Math.max(1, (int) (10 * density));
        mTopView = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas top = new Canvas(mTopView);
        Path arrow = new Path();
        arrow.moveTo(size * 0.35f, 0);
        arrow.lineTo(size * 0.65f, 0);
        arrow.lineTo(size * 0.65f, size * 0.5f);
        arrow.lineTo(size, size * 0.5f);
        arrow.lineTo(size * 0.5f, size);
        arrow.lineTo(0, size * 0.5f);
        arrow.lineTo(size * 0.35f, size * 0.5f);
        arrow.close();
        top.drawPath(arrow, mPaint);
        mBottomView = Bitmap.createBitmap(size + size / 2, Math.max(1, (int) (2 * density)), Bitmap.Config.ARGB_8888);
        mBottomView.eraseColor(COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStatus == STATUS_NONE) {
            return;
        }
        ensurePictures();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        switch (mStatus) {
            case STATUS_DOWNLOADING:
            case STATUS_PAUSED: {
                int bottomTop = (int) (cy + mTopView.getHeight() / 2f);
                int arrowTop = mStatus == STATUS_DOWNLOADING ? mOffsetY : (int) (cy - mTopView.getHeight() / 2f);
                canvas.save();
                canvas.clipRect(0, 0, getWidth(), bottomTop);
                canvas.drawBitmap(mTopView, cx - mTopView.getWidth() / 2f, arrowTop, mPaint);
                canvas.restore();
                canvas.drawBitmap(mBottomView, cx - mBottomView.getWidth() / 2f, bottomTop, mPaint);
                break;
            }
            case STATUS_WAITING:
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(1.5f * density);
                canvas.drawCircle(cx, cy, 6 * density, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                break;
            case STATUS_ERROR:
                mPaint.setStrokeWidth(2 * density);
                canvas.drawLine(cx, cy - 6 * density, cx, cy + 2 * density, mPaint);
                canvas.drawCircle(cx, cy + 5 * density, density, mPaint);
                break;
            default:
                break;
        }
    }
}
