package com.torbedor.iReader.View.box;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSwitch;

/**
 * A row with a title and a switch. The listener hears only changes the user makes, not
 * {@link #setChecked(boolean)}.
 */
public class Line_SwitchCompat extends LinearLayout {

    private final TextView mTitle;
    private final SwitchCompat mSwitch;
    private ListenerSwitch mListener;
    private boolean mSettingChecked;

    public Line_SwitchCompat(Context context) {
        this(context, null);
    }

    public Line_SwitchCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Line_SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new SwitchCompat(context);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingChecked && mListener != null) {
                    mListener.onChange(isChecked);
                }
            }
        });
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setChecked(boolean checked) {
        mSettingChecked = true;
        mSwitch.setChecked(checked);
        mSettingChecked = false;
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setListenerSwitch(ListenerSwitch listener) {
        mListener = listener;
    }
}
