package com.torbedor.iReader.setting.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;

/**
 * One row of a menu list: the Aliquot's text, its background and, at the right end, its right
 * drawable (for example the check mark of the current value). The row's tag is the Aliquot; a
 * click goes to {@link #slideListener} with the row itself.
 */
public class Line_SlideText extends LinearLayout {

    public ListenerSlideText slideListener;

    private final TextView mText;
    private final ImageView mRightIcon;

    public Line_SlideText(Context context) {
        this(context, null);
    }

    public Line_SlideText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mText.setSingleLine(true);
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightIcon = new ImageView(context);
        addView(mRightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new LineSlideClickListener(this));
    }

    public void setListenerSlideText(ListenerSlideText listener) {
        slideListener = listener;
    }

    public void bind(Aliquot aliquot) {
        setTag(aliquot);
        mText.setText(aliquot.mContent);
        if (aliquot.mBackgroundId != 0) {
            setBackgroundResource(aliquot.mBackgroundId);
        }
        if (aliquot.mSrcRightDrawableId != 0) {
            mRightIcon.setImageResource(aliquot.mSrcRightDrawableId);
            mRightIcon.setVisibility(VISIBLE);
        } else {
            mRightIcon.setVisibility(GONE);
        }
    }

    public TextView getTextView() {
        return mText;
    }
}
