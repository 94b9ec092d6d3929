package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSeek;

/**
 * A slider between two step buttons: the left button adds its Aliquot's value (usually negative),
 * the right one its own, and the bar can be dragged between minimum and maximum. The current
 * value can be shown as text after the right button.
 */
public class Line_SeekBar extends LinearLayout {

    private ImageView mLeftButton;
    private ImageView mRightButton;
    private SeekBar mSeekBar;
    private TextView mValueText;

    private int mMin;
    private int mMax;
    private Aliquot mLeftAliquot;
    private Aliquot mRightAliquot;
    private ListenerSeek mListener;

    public Line_SeekBar(Context context) {
        this(context, null);
    }

    public Line_SeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Line_SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);

        mLeftButton = new ImageView(context);
        mLeftButton.setOnClickListener(new StepClickListener(true));
        addView(mLeftButton, new LayoutParams(dp(32), dp(32)));

        mSeekBar = new SeekBar(context);
        mSeekBar.setPadding(padding * 2, padding, padding * 2, padding);
        mSeekBar.setOnSeekBarChangeListener(new BarListener());
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightButton = new ImageView(context);
        mRightButton.setOnClickListener(new StepClickListener(false));
        addView(mRightButton, new LayoutParams(dp(32), dp(32)));

        mValueText = new TextView(context);
        mValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mValueText.setPadding(padding, 0, 0, 0);
        mValueText.setVisibility(GONE);
        addView(mValueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets the range, the current value (clamped; below the minimum means "at the minimum"), the
     * two step buttons and whether the value is shown as text.
     */
    public void init(int max, int min, int current, Aliquot left, Aliquot right, boolean showValue) {
        mMax = Math.max(max, min);
        mMin = min;
        mLeftAliquot = left;
        mRightAliquot = right;
        if (left != null && left.mDrawableId != 0) {
            mLeftButton.setBackgroundResource(left.mDrawableId);
        }
        if (right != null && right.mDrawableId != 0) {
            mRightButton.setBackgroundResource(right.mDrawableId);
        }
        mSeekBar.setMax(mMax - mMin);
        mSeekBar.setProgress(clamp(current) - mMin);
        mValueText.setVisibility(showValue ? VISIBLE : GONE);
        updateValueText();
    }

    public void setListenerSeek(ListenerSeek listener) {
        mListener = listener;
    }

    public View getLeftButton() {
        return mLeftButton;
    }

    public View getRightButton() {
        return mRightButton;
    }

    /** The current value, between minimum and maximum. */
    public int getValue() {
        return mMin + mSeekBar.getProgress();
    }

    /** Moves to a value (clamped) without telling the listener. */
    public void setValue(int value) {
        mSeekBar.setProgress(clamp(value) - mMin);
        updateValueText();
    }

    private int clamp(int value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private void updateValueText() {
        mValueText.setText(String.valueOf(getValue()));
    }

    private void step(boolean left) {
        Aliquot aliquot = left ? mLeftAliquot : mRightAliquot;
        if (aliquot == null) {
            return;
        }
        int value = clamp(getValue() + aliquot.mAliquotValue);
        if (value == getValue()) {
            return;
        }
        mSeekBar.setProgress(value - mMin);
        updateValueText();
        if (mListener != null) {
            mListener.onProgressChanges(value);
            mListener.onSeek(this, value - mMin, mMax - mMin);
        }
    }

    private final class StepClickListener implements OnClickListener {
        private final boolean mLeft;

        StepClickListener(boolean left) {
            mLeft = left;
        }

        @Override
        public void onClick(View v) {
            step(mLeft);
        }
    }

    private final class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            updateValueText();
            if (fromUser && mListener != null) {
                mListener.onProgressChanges(mMin + progress);
                mListener.adjust(Line_SeekBar.this, progress, mMax - mMin);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (mListener != null) {
                mListener.onTouch(true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mListener != null) {
                mListener.onTouch(false);
                mListener.onSeek(Line_SeekBar.this, seekBar.getProgress(), mMax - mMin);
            }
        }
    }
}
