package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The check box of the download lists' rows: unchecked (0), checked (1), or disabled (2, a
 * chapter that can't be picked, e.g. one still to buy). A tap on an enabled box flips it between
 * unchecked and checked and tells the listener; the rows set the state they show with
 * {@link #setCheckedStatus}. Drawn as a circle, red with a tick when checked, grey when disabled.
 */
public class ThreeStateCheckBox extends View {

    public static final int STATUS_UNCHECKED = 0;
    public static final int STATUS_CHECKED = 1;
    public static final int STATUS_DISABLED = 2;

    /** Hears a user's change of the box (not a state set by the row). */
    public interface OnCheckStateListener {
        void onCheckStateChanged(boolean checked);
    }

    private static final int COLOR_CHECKED = 0xFFE8554D;
    private static final int COLOR_BORDER = 0xFFCCCCCC;
    private static final int COLOR_DISABLED = 0xFFEEEEEE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private int mStatus = STATUS_UNCHECKED;
    private OnCheckStateListener mListener;

    public ThreeStateCheckBox(Context context) {
        this(context, null);
    }

    public ThreeStateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateState();
            }
        });
    }

    public void setOnCheckStateListener(OnCheckStateListener listener) {
        mListener = listener;
    }

    public int getCheckedStatus() {
        return mStatus;
    }

    /** Shows the state (0, 1 or 2) without telling the listener. */
    public void setCheckedStatus(int status) {
        mStatus = status;
        invalidate();
    }

    public boolean isDisabled() {
        return mStatus == STATUS_DISABLED;
    }

    /** Flips an enabled box between unchecked and checked and tells the listener. */
    public void updateState() {
        if (isDisabled()) {
            return;
        }
        mStatus = mStatus == STATUS_CHECKED ? STATUS_UNCHECKED : STATUS_CHECKED;
        invalidate();
        if (mListener != null) {
            mListener.onCheckStateChanged(mStatus == STATUS_CHECKED);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(Math.min(cx, cy), 10 * density) - density;
        if (radius <= 0) {
            return;
        }
        if (mStatus == STATUS_CHECKED) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1.5f * density);
            mPaint.setColor(Color.WHITE);
            mTick.reset();
            mTick.moveTo(cx - radius * 0.45f, cy);
            mTick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            mTick.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            canvas.drawPath(mTick, mPaint);
        } else if (mStatus == STATUS_DISABLED) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_DISABLED);
            canvas.drawCircle(cx, cy, radius, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(density);
            mPaint.setColor(COLOR_BORDER);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
